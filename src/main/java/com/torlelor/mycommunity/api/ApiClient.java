/*
 * Sends the app's calls to the community backend and returns each one as an RxJava 1 Observable,
 * with one public method per endpoint. Each endpoint method creates a fresh parameter map, assigns
 * the shared path field, and hands both to one of four request helpers: postEncrypted for nearly
 * every call, getAsync for the version check, and uploadFiles or uploadFile for file uploads.
 * postEncrypted adds the common parameters and signs them with the value Constants holds, calling
 * fetchSecretKey first when that value is empty. It also stores an encrypted row through saveLog,
 * posts the request, and decrypts the body when it is not plain JSON. Every helper runs its
 * request on the io scheduler and delivers the String body on the Android main thread, where the
 * endpoint method's map step parses it into a result bean with fastjson.
 */
package com.torlelor.mycommunity.api;

import android.text.TextUtils;
import android.util.Log;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlelor.mycommunity.InitApplication;
import com.torlelor.mycommunity.bean.ActivityAppraiseBean;
import com.torlelor.mycommunity.bean.ActivityBean;
import com.torlelor.mycommunity.bean.ActivityChooseDeclareResult;
import com.torlelor.mycommunity.bean.ActivityDetailBean;
import com.torlelor.mycommunity.bean.ActivityDetailParkDataResult;
import com.torlelor.mycommunity.bean.ActivityInsuranceType;
import com.torlelor.mycommunity.bean.ActivityMangerBean;
import com.torlelor.mycommunity.bean.ActivityNoticeResult;
import com.torlelor.mycommunity.bean.ActivityOrderDetailResult;
import com.torlelor.mycommunity.bean.ActivitySaveBean;
import com.torlelor.mycommunity.bean.ActivityScanCodeResult;
import com.torlelor.mycommunity.bean.ActivitySignUpBean;
import com.torlelor.mycommunity.bean.ActivitySignUpInfoResult;
import com.torlelor.mycommunity.bean.ActivityTemplateResult;
import com.torlelor.mycommunity.bean.ActivityTicketBean;
import com.torlelor.mycommunity.bean.ActivityTypeResult;
import com.torlelor.mycommunity.bean.AddGoodsBean;
import com.torlelor.mycommunity.bean.ApplyMangerBean;
import com.torlelor.mycommunity.bean.ApplyVerifyStatusResult;
import com.torlelor.mycommunity.bean.AssociatedParkResult;
import com.torlelor.mycommunity.bean.BannerResult;
import com.torlelor.mycommunity.bean.BillResult;
import com.torlelor.mycommunity.bean.ChannelSiteResult;
import com.torlelor.mycommunity.bean.CollectionResult;
import com.torlelor.mycommunity.bean.CommissionIncomeResult;
import com.torlelor.mycommunity.bean.CommissionOrderDetailResult;
import com.torlelor.mycommunity.bean.CommissionRecordResult;
import com.torlelor.mycommunity.bean.CommissionResult;
import com.torlelor.mycommunity.bean.CommissionScaleResult;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.CommunityListResult;
import com.torlelor.mycommunity.bean.DeliveryMethodsResult;
import com.torlelor.mycommunity.bean.GetAddressResult;
import com.torlelor.mycommunity.bean.GetReceiverInfoResult;
import com.torlelor.mycommunity.bean.GoodsBean;
import com.torlelor.mycommunity.bean.GoodsCommissionResult;
import com.torlelor.mycommunity.bean.GoodsDetailResult;
import com.torlelor.mycommunity.bean.GoodsSearchResult;
import com.torlelor.mycommunity.bean.GroupAddressBean;
import com.torlelor.mycommunity.bean.GroupAddressResult;
import com.torlelor.mycommunity.bean.GroupBuyResult;
import com.torlelor.mycommunity.bean.IncomeAnalysisResult;
import com.torlelor.mycommunity.bean.InquireIsShopTwoResult;
import com.torlelor.mycommunity.bean.LoginInfoResult;
import com.torlelor.mycommunity.bean.MessageNoticeResult;
import com.torlelor.mycommunity.bean.MineResult;
import com.torlelor.mycommunity.bean.MyAddressResult;
import com.torlelor.mycommunity.bean.MyAppraiseNewResult;
import com.torlelor.mycommunity.bean.MyAppraiseResult;
import com.torlelor.mycommunity.bean.MyBrowseResult;
import com.torlelor.mycommunity.bean.MyCommunityResult;
import com.torlelor.mycommunity.bean.MyFocusResult;
import com.torlelor.mycommunity.bean.MyOrderResult;
import com.torlelor.mycommunity.bean.NearbyCommunityResult;
import com.torlelor.mycommunity.bean.OrderDetailResult;
import com.torlelor.mycommunity.bean.OrderDetailsResult;
import com.torlelor.mycommunity.bean.ParkAllResult;
import com.torlelor.mycommunity.bean.ParkAttractionsResult;
import com.torlelor.mycommunity.bean.ParkDetailResult;
import com.torlelor.mycommunity.bean.ParkFeaturesResult;
import com.torlelor.mycommunity.bean.ParkRecommendResult;
import com.torlelor.mycommunity.bean.PersonalInfoChatResult;
import com.torlelor.mycommunity.bean.PersonalInfoResult;
import com.torlelor.mycommunity.bean.ProductsLabelResult;
import com.torlelor.mycommunity.bean.QueryTemplateResult;
import com.torlelor.mycommunity.bean.RecommendLabelResult;
import com.torlelor.mycommunity.bean.RecommendResult;
import com.torlelor.mycommunity.bean.SaveImage;
import com.torlelor.mycommunity.bean.SearchHistoryResult;
import com.torlelor.mycommunity.bean.SelectCommunityResult;
import com.torlelor.mycommunity.bean.ShareResult;
import com.torlelor.mycommunity.bean.ShopTwoDetailDeliveryResult;
import com.torlelor.mycommunity.bean.ShopTwoDetailReceiptResult;
import com.torlelor.mycommunity.bean.ShopTwoHelpResult;
import com.torlelor.mycommunity.bean.ShopTwoInviteResult;
import com.torlelor.mycommunity.bean.SignUpSuccessResult;
import com.torlelor.mycommunity.bean.SingleRecordResult;
import com.torlelor.mycommunity.bean.TodayDeliveredResult;
import com.torlelor.mycommunity.bean.UserActivityCommissionResult;
import com.torlelor.mycommunity.bean.UserCommissionResult;
import com.torlelor.mycommunity.bean.UserWalletInfoResult;
import com.torlelor.mycommunity.bean.VersionCheckResult;
import com.torlelor.mycommunity.bean.WXPayResult;
import com.torlelor.mycommunity.bean.WithdrawalRecordResult;
import com.torlelor.mycommunity.bean.ZhiFuBaoPayResult;
import com.torlelor.mycommunity.sql.bean.LogBean;
import com.torlelor.mycommunity.sql.dao.LogBeanDao;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.RequestParams;
import com.torlelor.mycommunity.utils.StringUtils;
import com.torlelor.mycommunity.utils.codec.AesCbcUtil;
import com.torlelor.mycommunity.utils.codec.CharShiftUtil;
import com.torlelor.mycommunity.utils.codec.SignUtil;
import com.torlelor.mylibrary.exception.ConfigException;
import com.torlelor.mylibrary.exception.TimeoutException;

import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Every endpoint method on this singleton follows the same three steps: replace params with a new
 * map, assign path, then return a helper's Observable mapped into a result bean. params and path
 * are instance fields shared by all of these methods. The steps must therefore stay in that order
 * inside each method, and the helper must be called last so that it sees this method's path.
 */
public class ApiClient {
    /**
     * Created on first use by getInstance and returned unchanged by every later call; nothing in
     * this class sets it back to null.
     */
    public static ApiClient instance = null;
    /**
     * Holds the map built by the most recent endpoint call. Each method replaces it with a new
     * HashMap or TreeMap before filling it, and the helpers receive that map as an argument. An
     * earlier request therefore keeps its own map even after a later call replaces the field.
     */
    public Map<String, String> params;
    /**
     * Server path of the request being built, appended to ApiUrls.BASE_URL by the helpers. It
     * starts empty and afterwards holds whatever the last endpoint method assigned, so it has no
     * meaning between calls.
     */
    private String path = "";
    /**
     * DAO for the local log table, used only by saveLog. It is assigned only inside getInstance,
     * in the same block that creates the singleton, so saveLog depends on getInstance having run,
     * which is the only way to obtain an instance.
     */
    private static LogBeanDao logDao;

    /**
     * Private, so getInstance is the only way to obtain an instance, and getInstance is also what
     * sets logDao.
     */
    private ApiClient() {
    }

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists. The
     * second test inside the synchronized block stops two threads that both saw null from each
     * building an instance. logDao is taken from the application's DAO session in the same block,
     * so it is set together with the instance and only on that first creation.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                    logDao = InitApplication.getDaoInstant().getLogBeanDao();
                }
            }
        }
        return instance;
    }

    /**
     * Cancels, through OkHttpHelper, the calls started with this tag. Each endpoint method passes
     * its tag argument through to the request or upload delegate, so the same string given here
     * targets those requests; fetchSecretKey passes a null tag instead.
     */
    public void cancelRequests(String tag) {
        OkHttpHelper.cancelTag(tag);
    }

    /**
     * 广告联系方式
     */
    public Observable<CommonResult> updateReservePhone(String reservePhone, String tag) {
        // This method and isSingleProduct use a HashMap, while the other endpoint methods use a
        // TreeMap. A TreeMap iterates its keys in ascending order and a HashMap in no defined
        // order, which is visible to any code that walks the map, such as addCommonParams and
        // SignUtil.sign.
        params = new HashMap<>();


        path = "/sq/app/mgtGroup/updateReservePhone";

        params.put("reserve_phone", reservePhone);

        // postEncrypted reads path as soon as it is called, not when the Observable is subscribed,
        // so the path assignment above must come first. A path set after this call would only
        // affect the next request built on this instance.
        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 商品是否单卖
     */
    public Observable<CommonResult> isSingleProduct(String group_id, String tag) {
        params = new HashMap<>();


        // The group_id is the only parameter, so the single-sale answer is asked per group rather
        // than per product id; the reply is parsed as a CommonResult.
        path = "/sq/app/products/is_Single";

        params.put("group_id", group_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 按类型查询资金流水
     */
    public Observable<WithdrawalRecordResult> findMoneyLogByType(String type, String tag) {
        params = new TreeMap<>();


        // Only type is sent. findMoneyLogByUserId, further down, posts to the same path without
        // the trailing T and adds page_index and page_size for paging.
        path = "/sq/app/enthusiasticPersonMoney/findMoneyLogByUserIdT";

        params.put("type", type);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, WithdrawalRecordResult.class);
        });
    }


    /**
     * 保存分成比例
     */
    public Observable<CommonResult> saveGroupDivide(String ids, String group_id, int site_product_first_proportion, int site_product_second_proportion, int site_product_send_proportion,
                                               int site_product_prim_proportion, int group_product_first_proportion, int group_product_second_proportion, int group_product_send_proportion,
                                               int group_product_prim_proportion, int is_sync_site, int is_sync_group, String tag) {

        // The eight proportion ints and the two sync flags become decimal strings through + "",
        // e.g. 30 becomes "30" and a flag of 1 becomes "1". The strings are sent in the order the
        // TreeMap sorts them, not the order they are put below.
        params = new TreeMap<>();


        path = "/sq/app/mgtGroup/saveGroupDivide";

        params.put("ids", ids);
        params.put("group_id", group_id);
        // Insertion order here does not shape the request, because the TreeMap sorts by key; all
        // group_product_* entries iterate before ids, is_sync_*, site_product_* and tag.
        params.put("group_product_first_proportion", group_product_first_proportion + "");
        params.put("group_product_second_proportion", group_product_second_proportion + "");
        params.put("group_product_prim_proportion", group_product_prim_proportion + "");
        params.put("group_product_send_proportion", group_product_send_proportion + "");
        params.put("site_product_first_proportion", site_product_first_proportion + "");
        params.put("site_product_second_proportion", site_product_second_proportion + "");
        params.put("site_product_prim_proportion", site_product_prim_proportion + "");
        params.put("site_product_send_proportion", site_product_send_proportion + "");
        params.put("is_sync_site", is_sync_site + "");
        params.put("is_sync_group", is_sync_group + "");
        // The tag argument is also sent as an ordinary request parameter named tag, in addition to
        // being passed to postEncrypted for cancellation.
        params.put("tag", tag);




        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 查看分成比例
     */
    public Observable<GoodsCommissionResult> findGroupDivide(String group_id, String tag) {
        params = new TreeMap<>();


        path = "/sq/app/mgtGroup/findGroupDivide";

        params.put("group_id", group_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, GoodsCommissionResult.class);
        });
    }

    /**
     * 查询活动模板
     */
    public Observable<QueryTemplateResult> findJourney(String journeyId, String tag) {
        params = new TreeMap<>();


        path = "/sq/app/activityfind/findJourney";

        // The journeyId argument goes out under the all-lowercase key journeyid.
        params.put("journeyid", journeyId);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, QueryTemplateResult.class);
        });
    }

    /**
     * 活动模板列表
     */
    public Observable<ActivityTemplateResult> findJourneyList(String tag) {
        params = new TreeMap<>();


        // The map stays empty, so the request carries only what addCommonParams and the signature
        // add; the template list needs no argument.
        path = "/sq/app/activityfind/findJourneyList";

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ActivityTemplateResult.class);
        });
    }

    /**
     * 我的社区
     */
    public Observable<MyCommunityResult> findApplicationsByUserId(String tag) {
        params = new TreeMap<>();


        // No user id is put in the map; only the common parameters and the signature accompany
        // this call. Compare findApplicationByUserId, which sends user_id explicitly.
        path = "/sq/app/apply/findAppliationByUserIdNew";


        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, MyCommunityResult.class);
        });
    }

    /**
     * 根据申请id查询申请
     */
    public Observable<ApplyVerifyStatusResult> findApplicationById(String application_id, String tag) {
        params = new TreeMap<>();


        path = "/sq/app/apply/findApplidationById";

        // application_id is sent under the key applidation_id, matching the path's spelling. The
        // server receives exactly this key, so changing it changes the request.
        params.put("applidation_id", application_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ApplyVerifyStatusResult.class);
        });
    }

    /**
     * 个人信息修改判断验证码
     */
    public Observable<CommonResult> verifyCode(String phone, String inputMsg, String sendMsg, String tag) {
        params = new TreeMap<>();


        // No comparison of inputMsg and sendMsg happens here. The phone, the code the user typed
        // and the sendMsg value are only forwarded, and the outcome comes back in the
        // CommonResult.
        path = "/sq/app/personal/proving";

        params.put("phone", phone);
        params.put("inputMsg", inputMsg);
        params.put("sendMsg", sendMsg);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 忘记密码修改密码
     */
    public Observable<CommonResult> updatePassword(String phone, String newPass, String againPass, String tag) {
        params = new TreeMap<>();


        // newPass and againPass are forwarded as two separate keys without being compared locally.
        path = "/sq/app/personal/updatePass";

        params.put("phone", phone);
        params.put("newPass", newPass);
        params.put("againPass", againPass);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 获取分类
     */
    public Observable<ProductsLabelResult> getProductsLabel(String site_id, String is_upload, String tag) {
        params = new TreeMap<>();


        path = "/sq/app/products/getProductsLabel";

        //根据siteid获取标签
        params.put("site_id", site_id);

        // is_upload is left out when it is null or empty, because TextUtils.isEmpty is true for
        // both. site_id is always put, even when null, since a TreeMap accepts null values.
        if (!TextUtils.isEmpty(is_upload)) {
            params.put("is_upload", is_upload);
        }

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ProductsLabelResult.class);
        });
    }

    /**
     * 获取所有默认标签
     */
    public Observable<ProductsLabelResult> getDefaultProductsLabel(String tag) {
        params = new TreeMap<>();


        // Same endpoint as getProductsLabel with a trailing /1 path segment and no parameters at
        // all, so no site_id filter is applied from this side.
        path = "/sq/app/products/getProductsLabel/1";

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ProductsLabelResult.class);
        });
    }


    public Observable<SaveImage> uploadImages(File[] files, String tag) {
        params = new TreeMap<>();


        // Goes through uploadFiles rather than postEncrypted, so the empty map is neither signed
        // nor given common parameters, and no saveLog row is written. The files are handed to the
        // upload delegate under the form field name file.
        path = "/sq/public/image/index";


        return uploadFiles(params, files, tag).map(response -> {
            return JSON.parseObject(response, SaveImage.class);
        });
    }

    public Observable<SaveImage> uploadImagesHttp(File[] files, String tag) {
        params = new TreeMap<>();


        // Same upload flow and SaveImage parsing as uploadImages; only the haveHttp path differs.
        path = "/sq/public/image/haveHttp";


        return uploadFiles(params, files, tag).map(response -> {
            return JSON.parseObject(response, SaveImage.class);
        });
    }

    /**
     * 检查版本更新
     */
    public Observable<VersionCheckResult> checkVersion(String tag) {
        params = new TreeMap<>();


        // This is the only caller of getAsync, so the version check is sent unsigned and its body
        // is parsed as received, with no decryption step. fetchSecretKey parses the same
        // VersionCheckResult type from ApiUrls.VERSION_URL.
        path = "/jf/appnew/login/getVersion";

        return getAsync(params, tag).map(response -> {
            return JSON.parseObject(response, VersionCheckResult.class);
        });
    }

    /**
     * 获取当前社区列表
     */
    public Observable<CommunityListResult> findGroupByUserId(String tag) {
        params = new TreeMap<>();


        // No argument narrows this query; the map stays empty and only common parameters go out.
        path = "/sq/app/mgtGroup/findGroupByUserId";


        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommunityListResult.class);
        });
    }

    /**
     * 修改当前社区
     */
    public Observable<CommonResult> updateManageGroup(String group_id, String tag) {
        params = new TreeMap<>();


        path = "/sq/app/mgtGroup/updateManageGroup";

        params.put("group_id", group_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 搜索附近社区
     */
    public Observable<NearbyCommunityResult> findNeighborhood(String name, String latitude, String longitude, String tag) {
        params = new TreeMap<>();


        path = "/sq/app/apply/findNeighborhoodNew";
        // keyword is included only when name is non-empty, so a blank search asks by lat and lng
        // alone. Both coordinates are sent as the strings the caller passes, with no formatting
        // here.
        if (!TextUtils.isEmpty(name)) {
            params.put("keyword", name);
        }
        params.put("lat", latitude);
        params.put("lng", longitude);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, NearbyCommunityResult.class);
        });
    }

    /**
     * 设为常驻社区
     */
    public Observable<CommonResult> saveAlwaysGroup(String group_id, String tag) {
        params = new TreeMap<>();


        path = "/sq/app/apply/saveAlwaysGroup";

        params.put("group_id", group_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 删除常驻社区
     */
    public Observable<CommonResult> deleteAlwaysGroup(String group_id, String tag) {
        params = new TreeMap<>();


        // Takes the same single group_id as saveAlwaysGroup; only the path differs between the
        // two.
        path = "/sq/app/apply/deleteAlwaysGroup";

        params.put("group_id", group_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 个人中心查看用户信息
     */
    public Observable<PersonalInfoResult> findPersonalByUserId(String tag) {
        params = new TreeMap<>();


        // Empty map again; the personal record is requested with no explicit user id.
        path = "/sq/app/personal/findByUserId";


        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, PersonalInfoResult.class);
        });
    }

    /**
     * 修改用户信息
     */
    public Observable<CommonResult> updateUser(String ids, String nick_name, String sex, String avatar, String birthday, String tag) {
        params = new TreeMap<>();


        path = "/sq/app/personal/updateUser";
        params.put("ids", ids);
        // nick_name, sex and birthday are skipped when they equal the literal 暂无, and avatar is
        // skipped when empty; ids is always sent. For example, sex "1", an empty avatar and 暂无 for
        // both nick_name and birthday leave only ids and sex in the map. A null nick_name, sex or
        // birthday throws NullPointerException here, on the calling thread, before any Observable
        // exists.
        if (!nick_name.equals("暂无"))
            params.put("nick_name", nick_name);
        if (!sex.equals("暂无"))
            params.put("sex", sex);
        if (!TextUtils.isEmpty(avatar))
            params.put("avatar", avatar);
        if (!birthday.equals("暂无"))
            params.put("birthday", birthday);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 通过用户名修改密码
     */
    public Observable<CommonResult> updatePasswordByUsername(String username, String oldpassword,
                                                        String newpassword, String newpasswords, String tag) {
        params = new TreeMap<>();


        // The old password and both copies of the new one are forwarded as given; newpassword and
        // newpasswords are not compared here.
        path = "/sq/app/password/updatePassword";
        params.put("username", username);
        params.put("oldpassword", oldpassword);
        params.put("newpassword", newpassword);
        params.put("newpasswords", newpasswords);
        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 普通用户登陆
     */
    public Observable<LoginInfoResult> commonLogin(String username, String password, String tag) {
        params = new TreeMap<>();


        // Like every postEncrypted call, this map, password included, is also written by saveLog
        // in AES-encrypted form before the post. The reply is parsed as LoginInfoResult, the same
        // type phoneLogin uses.
        path = "/sq/app/login/commonLogin";
        params.put("username", username);
        params.put("password", password);
        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, LoginInfoResult.class);
        });
    }

    /**
     * 手机号码登陆
     */
    public Observable<LoginInfoResult> phoneLogin(String phone, String inputMsg, String sendMsg, String tag) {
        params = new TreeMap<>();


        // Sends the same phone, inputMsg and sendMsg keys as verifyCode, but to the login path,
        // and parses a LoginInfoResult.
        path = "/sq/app/login/phoneLogin";
        params.put("phone", phone);
        params.put("inputMsg", inputMsg);
        params.put("sendMsg", sendMsg);
        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, LoginInfoResult.class);
        });
    }

    /**
     * 注册请求
     */
    public Observable<CommonResult> regist(String phone, String inputMsg, String sendMsg, String password, String confirmpassword, String tag) {
        params = new TreeMap<>();


        // password and confirmpassword are both forwarded without a local equality check,
        // alongside the same three verification keys that phoneLogin uses.
        path = "/sq/app/regist/regist";
        params.put("phone", phone);
        params.put("inputMsg", inputMsg);
        params.put("sendMsg", sendMsg);
        params.put("password", password);
        params.put("confirmpassword", confirmpassword);
        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 发送验证码
     */
    public Observable<CommonResult> sendSms(String phone, String tag) {
        params = new TreeMap<>();


        // Only the phone number is sent; the CommonResult is returned as parsed, and no field of
        // it is pulled out here.
        path = "/sq/app/sms/sendMSM";
        params.put("phone", phone);
        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 填写本人信息的请求
     */
    public Observable<CommonResult> updateCommunityAndIdentification(String phone, String u_card,
                                                                String inputMsg, String sendMsg, String identification_card_front, String identification_card_back, String tag) {
        params = new TreeMap<>();
        // Every field is put unconditionally, so a null argument becomes a null map value rather
        // than a missing key; a TreeMap accepts null values.
        path = "/sq/app/enthusiasticPersonMoney/updateCommunityAndIdentification";
        params.put("phone", phone);
        params.put("u_card", u_card);
        params.put("inputMsg", inputMsg);
        params.put("sendMsg", sendMsg);
        params.put("identification_card_front", identification_card_front);
        params.put("identification_card_back", identification_card_back);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 添加商品
     */
    public Observable<CommonResult> saveOrUpdateProduct(AddGoodsBean addGoodsBean, String tag) {
        params = new TreeMap<>();


        // Shares its path with saveOrUpdateProductById. This variant never sends ids, which is the
        // only key the other one adds; the remaining key lists are the same, so an edit to one
        // usually belongs in the other too.
        path = "/sq/app/products/saveorupdateProducts";
        params.put("group_id", addGoodsBean.group_id);
        params.put("name", addGoodsBean.name);

        // The bean's specification field is sent under the key subtitle, and deliveryMethods is
        // turned into text with + "" before it is sent as shipping_method_type.
        params.put("subtitle", addGoodsBean.specification);
        params.put("shipping_method_type", addGoodsBean.deliveryMethods + "");

        params.put("shopprice", addGoodsBean.shopprice);
        params.put("marketprice", addGoodsBean.marketprice);
        params.put("unit", addGoodsBean.unit);
        params.put("showimg", addGoodsBean.showimg);

        params.put("description", addGoodsBean.description);
        params.put("stock_quantity", addGoodsBean.stock_quantity);
        params.put("label", addGoodsBean.label);
        params.put("state", addGoodsBean.state);
        params.put("is_limit", addGoodsBean.is_limit);
        params.put("number", addGoodsBean.number);

        // isContinuousSale is tested as a boolean below, so is_series is sent as the text true or
        // false, not as 1 or 0.
        params.put("is_series", addGoodsBean.isContinuousSale + "");

        params.put("send_time", addGoodsBean.send_time);
        params.put("arrive_time", addGoodsBean.arrive_time);

        //连续售卖
        if (addGoodsBean.isContinuousSale) {

            // send_week and have_festival are added only for continuous sale; otherwise those keys
            // are absent from the request rather than sent empty.
            params.put("send_week", addGoodsBean.send_week);
            params.put("have_festival", addGoodsBean.have_festival);

        }

        //默认，推荐，热销

        params.put("is_best", addGoodsBean.is_best);
        params.put("is_sale", addGoodsBean.is_sale);
        params.put("type", addGoodsBean.type);

        // isSynchronize_all_community is put directly into this String map, so it already holds
        // the text sent as is_synchronize.
        params.put("is_synchronize", addGoodsBean.isSynchronize_all_community);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 修改商品
     */
    public Observable<CommonResult> saveOrUpdateProductById(AddGoodsBean addGoodsBean, String tag) {
        params = new TreeMap<>();


        path = "/sq/app/products/saveorupdateProducts";
        // ids comes first here; it is the only entry saveOrUpdateProduct does not send, on the
        // same path.
        params.put("ids", addGoodsBean.ids);
        params.put("group_id", addGoodsBean.group_id);
        params.put("name", addGoodsBean.name);

        params.put("subtitle", addGoodsBean.specification);
        params.put("shipping_method_type", addGoodsBean.deliveryMethods + "");

        params.put("shopprice", addGoodsBean.shopprice);
        params.put("marketprice", addGoodsBean.marketprice);
        params.put("unit", addGoodsBean.unit);
        params.put("showimg", addGoodsBean.showimg);

        params.put("description", addGoodsBean.description);
        params.put("stock_quantity", addGoodsBean.stock_quantity);
        params.put("label", addGoodsBean.label);
        params.put("state", addGoodsBean.state);
        params.put("is_limit", addGoodsBean.is_limit);
        params.put("number", addGoodsBean.number);

        params.put("send_time", addGoodsBean.send_time);
        params.put("arrive_time", addGoodsBean.arrive_time);

        //连续售卖

        params.put("is_series", addGoodsBean.isContinuousSale + "");

        if (addGoodsBean.isContinuousSale) {

            params.put("send_week", addGoodsBean.send_week);
            params.put("have_festival", addGoodsBean.have_festival);

        }


        params.put("is_best", addGoodsBean.is_best);
        params.put("is_sale", addGoodsBean.is_sale);
        params.put("type", addGoodsBean.type);

        //同步到其他社区

        params.put("is_synchronize", addGoodsBean.isSynchronize_all_community);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 分享
     */
    public Observable<ShareResult> shareGroup(String group_id, String tag) {
        params = new TreeMap<>();


        // group_id is the only parameter; the ShareResult body is parsed the same way as in
        // shareChannelSite.
        path = "/sq/app/invite/share";
        params.put("group_id", group_id);
        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ShareResult.class);
        });
    }

    /**
     * 查询配送方式
     */
    public Observable<DeliveryMethodsResult> findProductShippingMethods(String tag) {
        params = new TreeMap<>();


        // Empty map; the list of shipping methods is requested without any filter.
        path = "/sq/app/products/findProductShippingMethodList";

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, DeliveryMethodsResult.class);
        });
    }

    /**
     * 分享园区等
     */
    public Observable<ShareResult> shareChannelSite(String type, String id, String tag) {
        params = new TreeMap<>();


        // type and id are both sent unchanged; unlike shareGroup, this call carries no group_id.
        path = "/sq/app/channelsite/share";
        params.put("type", type);
        params.put("id", id);
        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ShareResult.class);
        });
    }

    /**
     * 查询是否有未查看的消息
     */
    public Observable<CommonResult> findUnreadNotice(String user_id, String tag) {
        params = new TreeMap<>();

        // Takes user_id explicitly, while other user-related calls such as findPersonalByUserId
        // send no user id at all.
        path = "/sq/app/appNotice/findUnreadNotice";
        params.put("user_id", user_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * Paging keys here are pageNum and pageSize, while the order calls use page_index or page_num
     * with page_size. Each key has to match what its own endpoint reads, so they are not
     * interchangeable between methods.
     */
    public Observable<MyBrowseResult> findBrowseRecords(String user_id, String type, String pageNum, String pageSize, String tag) {
        params = new TreeMap<>();

        path = "/sq/app/browseRecords/findBrowseRecords";
        params.put("user_id", user_id);
        params.put("type", type);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, MyBrowseResult.class);
        });
    }

    public Observable<CommonResult> deleteBrowseRecords(String user_id, String tag) {
        params = new TreeMap<>();

        // Only user_id is sent, so this call carries no type filter like the one findBrowseRecords
        // sends.
        path = "/sq/app/browseRecords/deleteBrowseRecords";
        params.put("user_id", user_id);
        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 移交服务
     */
    public Observable<CommonResult> confirmService(String group_id, String productid, String tag) {
        params = new TreeMap<>();

        path = "/sq/app/order/confirmService";

        params.put("group_id", group_id);
        // productid goes out under the key product_ids, the same key updateUp, updateDown and
        // deleteUploadProduct use.
        params.put("product_ids", productid);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 根据条目查看订单详情
     */
    public Observable<OrderDetailsResult> findOrderProductsByGroupId(String group_id, String channelsite_id, String status, String tag) {
        params = new TreeMap<>();

        path = "/sq/app/order/findOrderProductsByGroupId";

        // All three filters are put unconditionally. findChannelSiteByOrder sends the same
        // group_id and status without channelsite_id.
        params.put("group_id", group_id);
        params.put("channelsite_id", channelsite_id);
        params.put("status", status);


        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, OrderDetailsResult.class);
        });
    }

    /**
     * 订单列表
     */
    public Observable<MyOrderResult> findOrdersByUserId(String type, int pageNum, int pageSize, String tag) {
        params = new TreeMap<>();

        path = "/sq/app/order/findOrdersByUserId";

        params.put("type", type);
        // The int page arguments become decimal strings, e.g. pageNum 2 and pageSize 10 send
        // page_index "2" and page_size "10".
        params.put("page_index", pageNum + "");
        params.put("page_size", pageSize + "");
        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, MyOrderResult.class);
        });
    }

    /**
     * 订单详情
     */
    public Observable<OrderDetailResult> findOrderByOrderId(String order_id, String tag) {
        params = new TreeMap<>();

        path = "/sq/app/order/findOrderByOrderId";

        // order_id goes out under the key ids, the same key cancelOrder and deleteOrder use for
        // their order argument.
        params.put("ids", order_id);
        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, OrderDetailResult.class);
        });
    }

    /**
     * 同意退款
     */
    public Observable<CommonResult> agreeOrderRefund(String refund_id, String tag) {
        params = new TreeMap<>();

        path = "/sq/app/order/agreeOrderRefund";

        // Only refund_id is sent, with no reason, unlike disAgreeOrderRefund.
        params.put("refund_id", refund_id);
        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 拒绝退款
     */
    public Observable<CommonResult> disAgreeOrderRefund(String refund_id, String refusereason, String tag) {
        params = new TreeMap<>();

        path = "/sq/app/order/disAgreeOrderRefund";

        params.put("refund_id", refund_id);
        // refusereason is sent under the key remark.
        params.put("remark", refusereason);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 取消订单
     */
    public Observable<CommonResult> cancelOrder(String id, String tag) {
        params = new TreeMap<>();

        path = "/sq/app/order/cancelOrder";

        // The id argument is sent as ids; deleteOrder sends the same single key to its own path.
        params.put("ids", id);
        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 删除订单
     */
    public Observable<CommonResult> deleteOrder(String id, String tag) {
        params = new TreeMap<>();

        path = "/sq/app/order/deleteOrder";

        params.put("ids", id);
        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 申请退款
     */
    public Observable<CommonResult> saveOrderRefund(String order_id,String admin_ids,String admin_name,String tag){
        params = new TreeMap<>();

        path = "/sq/app/order/saveOrderRefund";

        params.put("order_id", order_id);

        params.put("admin_ids", admin_ids);
        // An empty or null admin_name is replaced by the literal 暂无, so admin_name is always
        // present in the request; admin_ids is sent as given, null included.
        if (TextUtils.isEmpty(admin_name))
            params.put("admin_name", "暂无");
        else
            params.put("admin_name", admin_name);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 活动报名
     */
    public Observable<CommonResult> signActivity(String userId, String activityId, String price,
                                            String realPrice, String payPrice, String mobile,
                                            String activitySignDetail, String groupId, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/activity/sginActivity";
        // price goes out as total_price, payPrice as pay_price and mobile as phone.
        // activitySignDetail is sent as a single string exactly as the caller built it.
        params.put("user_id", userId);
        params.put("activity_id", activityId);
        params.put("total_price", price);
        params.put("pay_price", payPrice);
        params.put("phone", mobile);
        params.put("activitySignDetail", activitySignDetail);
        params.put("group_id", groupId);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 生成订单
     */
    public Observable<CommonResult> saveOrder(String user_id, String merchant_id, String merchant_name, String price,
                                         String real_price, String receiving_address, String consignee, String consignee_mobile, String order_auxiliary, String remark, String tag) {
        params = new TreeMap<>();

        path = "/sq/app/order/saveOrder";

        params.put("user_id", user_id);
        params.put("merchant_id", merchant_id);
        params.put("merchant_name", merchant_name);
        params.put("total_price", price);
        // discount_price is always the string 0, and real_price is sent as payed_money. For
        // example, price "30" and real_price "28" send total_price 30, discount_price 0 and
        // payed_money 28. remark is added only when non-empty.
        params.put("discount_price", "0");
        params.put("payed_money", real_price);
        params.put("receiving_address", receiving_address);
        params.put("consignee", consignee);
        params.put("consignee_mobile", consignee_mobile);
        params.put("order_auxiliary", order_auxiliary);
        if (!TextUtils.isEmpty(remark))
            params.put("remark", remark);
        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 取得收件人地址
     */
    public Observable<GetReceiverInfoResult> findAcceptNameByUId(String group_id, String tag) {
        params = new TreeMap<>();

        path = "/sq/app/order/findAcceptNameByUId";

        params.put("group_id", group_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, GetReceiverInfoResult.class);
        });
    }

    /**
     * 微信支付
     */
    public Observable<WXPayResult> payByWeChat(String orderId, String coin, String tag) {
        params = new TreeMap<>();

        // Same path and keys as payByAlipay, so the request differs only in the coin value the
        // caller supplies. This method fixes the parse target as WXPayResult.
        path = "/sq/app/pay/thirdPay";

        params.put("order_id", orderId);
        params.put("coin", coin);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, WXPayResult.class);
        });
    }

    /**
     * 支付宝支付
     */
    public Observable<ZhiFuBaoPayResult> payByAlipay(String orderId, String coin, String tag) {
        params = new TreeMap<>();

        // Identical request to payByWeChat; only the result type differs, here ZhiFuBaoPayResult.
        path = "/sq/app/pay/thirdPay";

        params.put("order_id", orderId);
        params.put("coin", coin);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ZhiFuBaoPayResult.class);
        });
    }

    /**
     * 微信支付
     */
    public Observable<WXPayResult> payActivityByWeChat(String orderNo, String coin, String tag) {
        params = new TreeMap<>();

        // Activity payments use order_no instead of order_id and their own path.
        // payActivityByAlipay sends the same two keys and differs only in the parsed type.
        path = "/sq/app/activity/paySginActivity";

        params.put("order_no", orderNo);
        params.put("coin", coin);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, WXPayResult.class);
        });
    }

    /**
     * 支付宝支付
     */
    public Observable<ZhiFuBaoPayResult> payActivityByAlipay(String orderNo,String coin, String tag) {
        params = new TreeMap<>();

        // Same request as payActivityByWeChat, parsed as ZhiFuBaoPayResult.
        path = "/sq/app/activity/paySginActivity";

        params.put("order_no", orderNo);
        params.put("coin", coin);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ZhiFuBaoPayResult.class);
        });
    }

    /**
     * getPlace
     */
    public Observable<GetAddressResult> getPlace(int parent_id, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/apply/getPlace";
        // The int parent_id is sent as its decimal string, e.g. 110 becomes "110".
        params.put("parent_id", parent_id + "");

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, GetAddressResult.class);
        });
    }

    /**
     * findCommunityByName
     */
    public Observable<SelectCommunityResult> findCommunityByName(String status, String communityName, String province_id,
                                                            String city_id, String area_id, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/apply/findCommunityByName";
        params.put("status", status);
        params.put("communityName", communityName);
        params.put("province_id", province_id);
        params.put("city_id", city_id);
        // area_id is optional and dropped when empty, while status, communityName, province_id and
        // city_id are always sent, null included.
        if (!TextUtils.isEmpty(area_id))
            params.put("area_id", area_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, SelectCommunityResult.class);
        });
    }

    /**
     * findHouseNumber
     */
    public Observable<MyAddressResult> findHouseNumber(String userid, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/personal/findHouseNumber";
        params.put("user_id", userid);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, MyAddressResult.class);
        });
    }

    /**
     * updateHouseNumber
     */
    public Observable<CommonResult> updateHouseNumber(String userId, String groupId, String addressRoom, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/personal/updateHouseNumber";
        params.put("user_id", userId);
        params.put("group_id", groupId);
        // addressRoom is sent under the key unit, the same key saveGroupMember and updateGroup
        // use.
        params.put("unit", addressRoom);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 认证信息提交
     */
    public Observable<CommonResult> saveGroupMember(String groupid, String userId, String unit, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/mgtGroup/saveGroupMember";
        // Sends the same three keys as updateGroup, under a different path.
        params.put("group_id", groupid);
        params.put("user_id", userId);
        params.put("unit", unit);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 删除成员
     */
    public Observable<CommonResult> deleteMember(String userNames, String group, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/mgtGroup/deleteMember";
        // userNames is sent as one string under user_names and is not split or joined here.
        params.put("user_names", userNames);
        params.put("group_id", group);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 修改信息
     */
    public Observable<CommonResult> updateGroup(String userId, String groupId, String unit, String tag) {
        params = new TreeMap<>();
        // Same group_id, user_id and unit keys as saveGroupMember; only the path differs.
        path = "/sq/app/mgtGroup/updateGroup";
        params.put("user_id", userId);
        params.put("group_id", groupId);
        params.put("unit", unit);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 获取社区地址
     */
    public Observable<GroupAddressResult> findGroupAddress(String groupid, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/mgtGroup/findGroupAddress";
        params.put("group_id", groupid);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, GroupAddressResult.class);
        });
    }

    /**
     * updateGroupAddress
     */
    public Observable<CommonResult> updateGroupAddress(String group, GroupAddressBean groupAddressBean, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/mgtGroup/updateGroupAddress";
        params.put("group_id", group);
        params.put("lat", groupAddressBean.lat);
        params.put("lng", groupAddressBean.lng);
        // The three region ids are added only when non-empty. lat, lng, address and the two
        // delivery address fields are always sent, null included.
        if (!TextUtils.isEmpty(groupAddressBean.province_id))
            params.put("province_id", groupAddressBean.province_id);
        if (!TextUtils.isEmpty(groupAddressBean.city_id))
            params.put("city_id", groupAddressBean.city_id);
        if (!TextUtils.isEmpty(groupAddressBean.area_id))
            params.put("area_id", groupAddressBean.area_id);
        params.put("address", groupAddressBean.address);
        //添加系统配送相关
        params.put("receiving_address", groupAddressBean.receiving_address);
        params.put("arrive_address", groupAddressBean.arrive_address);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 商品上架
     */
    public Observable<CommonResult> updateUp(String ids, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/products/updateUp";
        // Sends ids under product_ids; updateDown differs only in its path.
        params.put("product_ids", ids);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 商品下架
     */
    public Observable<CommonResult> updateDown(String ids, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/products/updateDown";
        // Mirror of updateUp with the updateDown path and the same product_ids key.
        params.put("product_ids", ids);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 获取本地库存
     */
    public Observable<GoodsBean> findProductsByUploadSync(String user_id, String status, String group_id, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/products/findProductsByUpload_Sync";
        // user_id goes out under the key __u, and status under state.
        params.put("__u", user_id);
        params.put("state", status);
        params.put("group_id", group_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, GoodsBean.class);
        });
    }

    /**
     * 删除同步仓库的商品
     */
    public Observable<CommonResult> deleteUploadProduct(String ids, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/products/deleteUploadProduct";
        // Uses the same product_ids key as updateUp and updateDown.
        params.put("product_ids", ids);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 同步商品
     */
    public Observable<CommonResult> synchronizeAllProducts(String groupId, String isSynchronize, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/products/productSynchronizeALL";
        params.put("group_id", groupId);
        // isSynchronize is sent under is_synchronize, the same key the product save methods use.
        params.put("is_synchronize", isSynchronize);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 申请社区经理
     */
    public Observable<CommonResult> saveApplyTable(ApplyMangerBean applyMangerBean, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/apply/saveApplyTable";
        // Builds the community-manager application from the bean's getters. Most fields are sent
        // as returned, and only area_id, community_id and the two identification card values are
        // conditional.
        params.put("user_id", applyMangerBean.getUserId());
        params.put("province_id", applyMangerBean.getProvince_id());
        params.put("city_id", applyMangerBean.getCity_id());
        if (!TextUtils.isEmpty(applyMangerBean.getArea_id()))
            params.put("area_id", applyMangerBean.getArea_id());
        if (!TextUtils.isEmpty(applyMangerBean.getCommunity_id()))
            params.put("community_id", applyMangerBean.getCommunity_id());
        params.put("community_name", applyMangerBean.getCommunity_name());
        // The bean's longitude is sent as lng, latitude as lat and the detailed address as
        // address.
        params.put("lng", applyMangerBean.getLongitude());
        params.put("lat", applyMangerBean.getLatitude());
        params.put("address", applyMangerBean.getDetailAddress());
        //添加系统配送相关
        params.put("receiving_address", applyMangerBean.getDelivery_location());
        params.put("arrive_address", applyMangerBean.getPickUpLocation());

        params.put("name", applyMangerBean.getName());
        params.put("phone", applyMangerBean.getPhone());
        // The ID card number goes out as u_card, and the two verification values as inputMsg and
        // sendMsg.
        params.put("u_card", applyMangerBean.getStrIDCard());
        params.put("inputMsg", applyMangerBean.getIntputYzm());
        params.put("sendMsg", applyMangerBean.getSendYzm());
        params.put("reserve_phone", applyMangerBean.getReserve_phone());
        // The back and front card values are each added only when non-empty, while community_image
        // is always sent.
        if (!TextUtils.isEmpty(applyMangerBean.getIdBackUrl()))
            params.put("identification_card_back", applyMangerBean.getIdBackUrl());
        if (!TextUtils.isEmpty(applyMangerBean.getIdFrontUrl()))
            params.put("identification_card_front", applyMangerBean.getIdFrontUrl());
        params.put("community_image", applyMangerBean.getDoorFrontUrl());

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 查询社区申请审核状态
     */
    public Observable<ApplyVerifyStatusResult> findApplicationByUserId(String user_id, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/apply/findAppliationByUserId";
        // Unlike findApplicationsByUserId, this method sends user_id explicitly and parses an
        // ApplyVerifyStatusResult.
        params.put("user_id", user_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ApplyVerifyStatusResult.class);
        });
    }

    /**
     * 重新申请删除
     */
    public Observable<CommonResult> deleteApplication(String user_id, String community_id, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/apply/deleteAppliation";
        params.put("user_id", user_id);
        params.put("community_id", community_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 钱包
     */
    public Observable<MineResult> findAllMoneyByUserId(String tag) {
        params = new TreeMap<>();
        // Empty map; the wallet totals are requested with no explicit user id.
        path = "/sq/app/enthusiasticPersonMoney/findAllMoneyByUserId";

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, MineResult.class);
        });
    }

    /**
     * 获取用户钱包信息
     */
    public Observable<UserWalletInfoResult> selUserAmountInfo(String userId, String tag) {
        params = new TreeMap<>();
        // user_id is put before path is set; the order of these two lines does not matter, because
        // path is read only when postEncrypted is called.
        params.put("user_id", userId);
        path = "/sq/app/useramount/selUserAmountInfo";

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, UserWalletInfoResult.class);
        });
    }

    /**
     * 判断是否商家
     */
    public Observable<InquireIsShopTwoResult> findMemberIsTwo(String tag) {
        params = new TreeMap<>();
        // Empty map; the result is parsed as InquireIsShopTwoResult.
        path = "/sq/app/mgtGroup/findMemberIsTwo";

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, InquireIsShopTwoResult.class);
        });
    }

    /**
     * 获取商品列表
     */
    public Observable<GroupBuyResult> findProductsList(String group_id, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/products/findProductsList";
        params.put("group_id", group_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, GroupBuyResult.class);
        });
    }

    /**
     * 修改商品
     */
    public Observable<CommonResult> saveProductsCommunityGroupRelation(String group_id, String product_id, String is_sale, String is_best, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/products/saveProductsCommunityGroupRelation";
        params.put("group_id", group_id);
        // product_id is sent as products_id. is_sale and is_best are optional, so an empty string
        // for one leaves that key out and only the other is sent.
        params.put("products_id", product_id);
        if (!TextUtils.isEmpty(is_sale))
            params.put("is_sale", is_sale);
        if (!TextUtils.isEmpty(is_best))
            params.put("is_best", is_best);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 存储搜索记录
     */
    public Observable<CommonResult> saveRecordFeedback(String group_id, String is_manager, String keywords, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/products/saveRecordFeedback";
        // The same three keys, group_id, is_manager and keywords, go out in
        // findProductLikeNameNew's search request.
        params.put("group_id", group_id);
        params.put("is_manager", is_manager);
        params.put("keywords", keywords);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 查询搜索记录
     */
    public Observable<SearchHistoryResult> findUserSelectRecord(String group_id, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/products/findUserSelectRecord";
        params.put("group_id", group_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, SearchHistoryResult.class);
        });
    }

    /**
     * 查询标签
     */
    public Observable<RecommendLabelResult> findGroupLabelListByGroupId(String group_id, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/products/findGroupLabelListByGroupId";
        params.put("group_id", group_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, RecommendLabelResult.class);
        });
    }

    /**
     * 标签中的商品
     */
    public Observable<RecommendResult> findProductsListByLabelId(String group_id, String label_ids, String pageIndex, String pageSize, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/products/findProductsListByLabelId";
        params.put("group_id", group_id);
        // label_ids is sent under the singular key label_id, with page_index and page_size for
        // paging.
        params.put("label_id", label_ids);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, RecommendResult.class);
        });
    }

    /**
     * 按站点查询商品
     */
    public Observable<ParkRecommendResult> findProductsListBySiteId(String site_id, String group_id, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/products/findProductsListBySiteId";
        params.put("group_id", group_id);
        params.put("site_id", site_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ParkRecommendResult.class);
        });
    }

    public Observable<CommonResult> deleteRecommendProduct(String group_id, String product_id, String tag) {
        params = new TreeMap<>();
        // This call sends product_id in the singular, whereas saveProductsCommunityGroupRelation
        // sends products_id and updateUp sends product_ids; each key matches its own endpoint.
        path = "/sq/app/products/deleteRecommendProduct";
        params.put("group_id", group_id);
        params.put("product_id", product_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<CommonResult> isBalance(String groupId, String orderAuxiliary, String tag) {
        params = new TreeMap<>();
        // order_auxiliary is the same key saveOrder sends.
        path = "/sq/app/order/isBalance";
        params.put("group_id", groupId);
        params.put("order_auxiliary", orderAuxiliary);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<ChannelSiteResult> findChannelSiteByOrder(String group_id, String status, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/order/findChannelSiteByOrder";
        params.put("group_id", group_id);
        params.put("status", status);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ChannelSiteResult.class);
        });
    }

    public Observable<ParkAllResult> findChannelsiteByCommunityId(String community_id, String keywords, boolean is_follow, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/channelsitecover/findChannelsiteByCommunityId";
        params.put("community_id", community_id);
        // keywords is dropped when empty or equal to -1, so -1 works as no keyword filter.
        if (!TextUtils.isEmpty(keywords) && !keywords.equals("-1"))
            params.put("keywords", keywords);
        // is_follow is sent only when true, and then always as "1"; false never produces an
        // is_follow entry at all.
        if (is_follow) {
            params.put("is_follow", "1");
        }

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ParkAllResult.class);
        });
    }

    public Observable<ParkAllResult> findChannelsiteByLabel(String community_id, String label_id, String tag) {
        params = new TreeMap<>();
        // Same path as findChannelsiteByCommunityId, but it filters by label_id under the same
        // empty-or--1 rule. keywords and is_follow are never sent from here.
        path = "/sq/app/channelsitecover/findChannelsiteByCommunityId";
        params.put("community_id", community_id);
        if (!TextUtils.isEmpty(label_id) && !label_id.equals("-1"))
            params.put("label_id", label_id);
        // Writes the raw label_id to the debug log even when it was not put in the map.
        Log.d("aaaa", "label_ids: " + label_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ParkAllResult.class);
        });
    }

    public Observable<MyOrderResult> findOrderByPhone(String group_id, String searchString, String status, String pageIndex, String pageSize, String tag) {
        params = new TreeMap<>();
        // searchString is sent as phone and is also written to the info log before the request is
        // built.
        path = "/sq/app/order/findOrderByPhone";
        params.put("group_id", group_id);
        params.put("phone", searchString);
        params.put("status", status);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        Log.i("请求的关键字", searchString);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, MyOrderResult.class);
        });
    }

    public Observable<MyOrderResult> findOrdersByGroupId(String group_id, String type, String pageIndex, String pageSize, String tag) {
        params = new TreeMap<>();
        // type rather than status selects the orders here, with page_index and page_size for
        // paging.
        path = "/sq/app/order/findOrdersByGroupId";
        params.put("group_id", group_id);
        params.put("type", type);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, MyOrderResult.class);
        });
    }

    public Observable<CommonResult> confirmDistribution(String orderIds, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/order/confirmDistribution";
        // orderIds is sent as one string under orderids.
        params.put("orderids", orderIds);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<CommonResult> saveCGCR(String site_id, String group_id, String tag) {
        params = new TreeMap<>();
        // site_id is sent as channelsite_id. deleteCGCR sends the same two keys to its own path.
        path = "/sq/app/communitygroupchannelsiterelation/saveCGCR";
        params.put("group_id", group_id);
        params.put("channelsite_id", site_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<MyAppraiseNewResult> findProductEvaluates(String product_id, String pageNum,
                                                           String pageSize, String tag) {
        params = new TreeMap<>();
        // Paging uses pageNum and pageSize, like findBrowseRecords.
        path = "/sq/app/userEvaluate/findProductEvaluatesNew";
        params.put("product_id", product_id);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);


        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, MyAppraiseNewResult.class);
        });
    }

    public Observable<CommonResult> updateKindheartedManAnswer(String evaluate_id, String answer, String tag) {
        params = new TreeMap<>();
        // answer goes out under the key anwser, matching the path's spelling.
        path = "/sq/app/userEvaluate/updateKindheartedManAnwser";
        params.put("evaluate_id", evaluate_id);
        params.put("anwser", answer);


        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<MyAppraiseResult> findGroupProductEvaluates(String group_id, String productType,
                                                             String evaluateType, String pageIndex, String pageSize, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/userEvaluate/findGroupProductEvaluates";
        params.put("group_id", group_id);
        params.put("product_type", productType);

        // evaluate_type is optional; page_num and page_size are always sent.
        if (!TextUtils.isEmpty(evaluateType))
            params.put("evaluate_type", evaluateType);
        params.put("page_num", pageIndex);
        params.put("page_size", pageSize);


        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, MyAppraiseResult.class);
        });
    }

    public Observable<CommonResult> deleteCGCR(String channelsiteId, String groupId, String tag) {
        params = new TreeMap<>();
        // Same keys as saveCGCR, with channelsiteId sent as channelsite_id.
        path = "/sq/app/communitygroupchannelsiterelation/deleteCGCR";
        params.put("group_id", groupId);
        params.put("channelsite_id", channelsiteId);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<CommonResult> saveChannelsiteProducts(String channelId, String groupId, String tag) {
        params = new TreeMap<>();
        // channelId goes out as channel_id, not as channelsite_id as in saveCGCR.
        path = "/sq/app/products/saveChannelsiteProducts";
        params.put("group_id", groupId);
        params.put("channel_id", channelId);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<CommonResult> saveFeedBack(String feedback, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/personal/saveFeedBack";
        params.put("feedback", feedback);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<ActivityChooseDeclareResult> selProtocol(String type, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/protocol/selProtocol";
        // Sends a fixed key and value pair: key is always the literal type, and value is
        // act_agreement when type is "0" and act_agreement_z for anything else, e.g. "1". A null
        // type throws NullPointerException before the request is built.
        params.put("key", "type");
        if (type.equals("0")) {
            params.put("value", "act_agreement");
        } else
            params.put("value", "act_agreement_z");

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ActivityChooseDeclareResult.class);
        });
    }

    public Observable<CommissionScaleResult> findRatio(String tag) {
        params = new TreeMap<>();
        // Empty map; the commission ratio needs no argument.
        path = "/sq/app/activityfind/findratio";

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommissionScaleResult.class);
        });
    }

    public Observable<IncomeAnalysisResult> findMoneyLog(String type, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/enthusiasticPersonMoney/findMoneyLog";

        // type is left out when empty. String.isEmpty throws on null, unlike TextUtils.isEmpty, so
        // this method needs a non-null type.
        if (!type.isEmpty())
            params.put("type", type);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, IncomeAnalysisResult.class);
        });
    }

    public Observable<PersonalInfoChatResult> findUserByUserName(String group_id, String follow_phone,
                                                            String tag) {
        params = new TreeMap<>();
        path = "/sq/app/personal/findUserByUserName";
        // follow_phone is sent under the key user_name.
        params.put("group_id", group_id);
        params.put("user_name", follow_phone);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, PersonalInfoChatResult.class);
        });
    }

    public Observable<CommonResult> generateQr(String user_id, String group_id, String tag) {
        params = new TreeMap<>();
        // Both ids are sent, and the QR result comes back in a plain CommonResult rather than a
        // dedicated bean.
        path = "/sq/app/invite/generateQR";
        params.put("user_id", user_id);
        params.put("group_id", group_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<CommonResult> requestByUrl(String url, String tag) {
        params = new TreeMap<>();
        // The url argument becomes path and is appended to ApiUrls.BASE_URL, so it must be a path
        // relative to that base, not a full address. The map is empty, so only common parameters
        // and the signature go out.
        path = url;

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<ActivityScanCodeResult> scanCodeByUrl(String url, String tag) {
        params = new TreeMap<>();
        //  扫码签到
        path = url;

        // Same URL rule as requestByUrl; the body is parsed as ActivityScanCodeResult instead of
        // CommonResult.
        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ActivityScanCodeResult.class);
        });
    }

    public Observable<BannerResult> findBanner(String group_id, String tag) {
        params = new TreeMap<>();
        //  查询banner
        path = "/sq/app/banner/findBanner";
        params.put("group_id", group_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, BannerResult.class);
        });
    }

    public Observable<GoodsDetailResult> findProductInfoById(String id, String group_id, boolean isUser, String tag) {
        params = new TreeMap<>();
        //  查询商品详情
        path = "/sq/app/products/findProductInfoById";
        params.put("product_ids", id);
        params.put("group_id", group_id);
        // isUser is sent as is_verification in text form, true or false.
        params.put("is_verification", isUser + "");

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, GoodsDetailResult.class);
        });
    }

    public Observable<ParkDetailResult> findChannelsite(String park_id, String tag) {
        params = new TreeMap<>();
        //  根据站点id查询站点
        path = "/sq/app/channelsite/findChannelsite";
        // park_id goes out under the key shannelsite_id.
        params.put("shannelsite_id", park_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ParkDetailResult.class);
        });
    }

    public Observable<ParkFeaturesResult> findCharacteristicListBySiteId(String park_id, String tag) {
        params = new TreeMap<>();
        //  根据站点id查询特色
        path = "/sq/app/channelsite/findCharacteristicListBySiteId";
        // park_id is sent under site_id; findSiteSpotsListBySiteId uses the same key.
        params.put("site_id", park_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ParkFeaturesResult.class);
        });
    }

    public Observable<ParkAttractionsResult> findSiteSpotsListBySiteId(String park_id, String tag) {
        params = new TreeMap<>();
        //  根据站点id查询景点
        path = "/sq/app/channelsite/findSiteSpotsListBySiteId";
        // Same site_id key as findCharacteristicListBySiteId, parsed as ParkAttractionsResult.
        params.put("site_id", park_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ParkAttractionsResult.class);
        });
    }

    public Observable<CommonResult> saveCollectById(String uid, String collect_id,String tag) {
        params = new TreeMap<>();
        path = "/sq/app/collect/saveCollectById";
        params.put("user_id", uid);
        params.put("collect_id", collect_id);
        // type is always "1", written as 1 + "", so callers cannot choose the collection type
        // here; deleteCollectById sends no type at all.
        params.put("type", 1 + "");

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<CommonResult> deleteCollectById(String uid, String collect_id, String tag) {
        params = new TreeMap<>();
        // Only user_id and collect_id are sent, with no type.
        path = "/sq/app/collect/deleteCollectById";
        params.put("user_id", uid);
        params.put("collect_id", collect_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<CollectionResult> findCollectByType(String uid, String type, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/collect/findCollectByType";
        params.put("user_id", uid);
        params.put("type", type);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CollectionResult.class);
        });
    }

    public Observable<CommonResult> removeCollectById(String uid, String collectId, String tag) {
        params = new TreeMap<>();
        // Same path and keys as deleteCollectById.
        path = "/sq/app/collect/deleteCollectById";
        params.put("user_id", uid);
        params.put("collect_id", collectId);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<MyFocusResult> findRelChannelsiteByUser(String uid, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/userRelChannelsite/findRelChannelsiteByUser";
        params.put("user_id", uid);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, MyFocusResult.class);
        });
    }

    public Observable<CommonResult> deleteRelChannelsite(String uid, String parkId, String tag) {
        params = new TreeMap<>();
        // Same two keys as saveRelChannelsite, with parkId sent as channelsite_id.
        path = "/sq/app/userRelChannelsite/deleteRelChannelsite";
        params.put("user_id", uid);
        params.put("channelsite_id", parkId);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<CommonResult> saveRelChannelsite(String uid, String parkId, String tag) {
        params = new TreeMap<>();
        // Same keys as deleteRelChannelsite; only the path differs.
        path = "/sq/app/userRelChannelsite/saveRelChannelsite";
        params.put("user_id", uid);
        params.put("channelsite_id", parkId);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }


    public Observable<CommonResult> saveMoneyLog(String user_id, String price, String group_id, String out_type, String tag) {
        params = new TreeMap<>();
        // All four values are forwarded as strings, price included, so any amount formatting
        // happens before this call.
        path = "/sq/app/enthusiasticPersonMoney/saveMoneyLog";
        params.put("user_id", user_id);
        params.put("price", price);
        params.put("group_id", group_id);

        params.put("out_type", out_type);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<CommissionResult> findMoneyByGroup(String group_id, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/enthusiasticPersonMoney/findMoneyByGroup";
        params.put("group_id", group_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommissionResult.class);
        });
    }

    public Observable<CommissionIncomeResult> findTodayAndYesterdayMoney(String group_id, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/enthusiasticPersonMoney/findTodayAndYesterdayMoney";
        params.put("group_id", group_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommissionIncomeResult.class);
        });
    }

    public Observable<CommissionRecordResult> findMoneyLogByUserId(String type, String page_num,
                                                              String page_size, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/enthusiasticPersonMoney/findMoneyLogByUserId";
        // type is optional here, while findMoneyLogByType always sends it; page_num is sent as
        // page_index.
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }

        params.put("page_index", page_num);
        params.put("page_size", page_size);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommissionRecordResult.class);
        });
    }

    public Observable<CommissionOrderDetailResult> findOrdersAndMoneyByGroupId(String group_id, String page_num, String page_size, String type, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/order/findOrdersAndMoneyByGroupId";
        params.put("group_id", group_id);
        // The paging keys mix styles: page_num goes out as pageNum, while page_size keeps its
        // underscore.
        params.put("pageNum", page_num);
        params.put("page_size", page_size);
        params.put("type", type);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommissionOrderDetailResult.class);
        });
    }

    public Observable<CommonResult> saveEvaluate(String userId, String product_id, String order_id,
                                            String evaluate_content, String images, String product_star,
                                            String channel_star, String enthusiast_star, String logistics_star, String tag) {
        params = new TreeMap<>();
        // evaluate_content is sent as content, and the four star ratings are always sent as the
        // strings given.
        path = "/sq/app/userEvaluate/saveEvaluate";
        params.put("user_id", userId);
        params.put("product_id", product_id);
        params.put("order_id", order_id);
        params.put("content", evaluate_content);
        //评价图片，可为空
        if (!TextUtils.isEmpty(images))
            params.put("image", images);
        params.put("product_star", product_star);
        params.put("channel_star", channel_star);
        params.put("enthusiast_star", enthusiast_star);
        params.put("logistics_star", logistics_star);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<CommonResult> addEvaluate(String active_id, String order_no, String images,
                                           String evaluate_content, String evaluate_grade1,
                                           String evaluate_grade2, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/activitySign/addEvaluate";
        // active_id is sent as activity_id, and a non-empty images value goes out as
        // evaluate_image.
        params.put("activity_id", active_id);
        params.put("order_no", order_no);
        //评价图片，可为空
        if (!TextUtils.isEmpty(images))
            params.put("evaluate_image", images);
        params.put("evaluate_content", evaluate_content);
        params.put("evaluate_grade1", evaluate_grade1);
        params.put("evaluate_grade2", evaluate_grade2);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<MyAppraiseResult> findMyEvaluates(String userId, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/userEvaluate/findMyEvaluates";
        params.put("user_id", userId);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, MyAppraiseResult.class);
        });
    }

    public Observable<CommonResult> deleteEvaluateById(String ids, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/userEvaluate/deleteEvaluateById";
        params.put("ids", ids);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<BillResult> findUserPaymentLog(String page_num, String page_size, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/personal/findUserPaymentLog";

        // Only paging is sent, with page_num going out as page_index.
        params.put("page_index", page_num);
        params.put("page_size", page_size);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, BillResult.class);
        });
    }

    public Observable<GoodsSearchResult> findProductLikeNameNew(String group_id, String is_manager, String keywords, String tag) {
        params = new TreeMap<>();
        // The keys match saveRecordFeedback, and the result is parsed as GoodsSearchResult.
        path = "/sq/app/products/findProductLikeNameNew";
        params.put("group_id", group_id);
        params.put("is_manager", is_manager);
        params.put("keywords", keywords);


        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, GoodsSearchResult.class);
        });
    }

    public Observable<MessageNoticeResult> findAllNoticeByUser(String uid, String isGroup, String type, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/appNotice/findAllNoticeByUSer";
        params.put("user_id", uid);


        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, MessageNoticeResult.class);
        });
    }

    public Observable<CommonResult> deleteNotice(String user_id, String tag) {
        params = new TreeMap<>();
        // Only user_id is sent, with no notice ids, unlike updateNoticeStatus, which takes an
        // idList.
        path = "/sq/app/appNotice/deleteNotice";
        params.put("user_id", user_id);


        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<CommonResult> updateNoticeStatus(String id_list, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/appNotice/updateNoticeStatus";
        // id_list is sent as one string under idList.
        params.put("idList", id_list);


        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<CommonResult> findIdentificationByUserId(String tag) {
        params = new TreeMap<>();
        // Empty map; the answer comes back as a CommonResult.
        path = "/sq/app/enthusiasticPersonMoney/findIdentificationByUserId";


        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<ActivityBean> findActivityList(String isFollow, String pageIndex, String pageSize, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/activitySign/findActivityList";
        // isFollow is passed through as a string, unlike findChannelsiteByCommunityId, which takes
        // a boolean and sends only "1".
        params.put("is_follow", isFollow);
        params.put("pageNum", pageIndex);
        params.put("pageSize", pageSize);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ActivityBean.class);
        });
    }

    public Observable<CommonResult> updateOrderStatus(String orderNo, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/activitySign/updateOrderStatus";
        params.put("order_no", orderNo);
        // status is fixed to "5" here; this method offers no way to send another status.
        params.put("status", "5");

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<CommonResult> saveActivityOrderRefund(String orderNo, String tag) {
        params = new TreeMap<>();
        // Activity refunds send only order_no to the activity path, while saveOrderRefund sends
        // order_id and admin fields to the order path.
        path = "/sq/app/activity/saveOrderRefund";
        params.put("order_no", orderNo);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<ActivityDetailBean> findActivityDetail(String activityId, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/activityfind/findDetail";
        // activityId goes out as activity_id, the same key findActivityTicket uses.
        params.put("activity_id", activityId);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ActivityDetailBean.class);
        });
    }

    public Observable<ActivityTicketBean> findActivityTicket(String activityId, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/activityfind/findActivityTicket";
        params.put("activity_id", activityId);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ActivityTicketBean.class);
        });
    }

    public Observable<ActivitySignUpBean> findAllApplicant(String activityId, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/activitySign/findAllApplicant";
        // activityId goes out as active_id here, whereas findActivityDetail and findActivityTicket
        // use activity_id.
        params.put("active_id", activityId);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ActivitySignUpBean.class);
        });
    }

    public Observable<ActivityAppraiseBean> findActivityEvaluation(String activityId, String type, String pageNum, String pageSize, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/activitySign/findActivityEvaluation";
        // Uses active_id with pageNum and pageSize; type is always sent.
        params.put("active_id", activityId);
        params.put("type", type);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);


        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ActivityAppraiseBean.class);
        });
    }

    public Observable<ActivityDetailParkDataResult> findChinnelsiteInfo(String issuerId, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/activityfind/findChinnelsiteInfo";
        // issuerId goes out as issuer_id, the same key saveOrUpdateActivity sends.
        params.put("issuer_id", issuerId);


        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ActivityDetailParkDataResult.class);
        });
    }

    public Observable<CommonResult> updateEvaluation(String isShow, String evaluationId, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/activitySign/updateEvaluation";
        // isShow goes out as is_show and evaluationId as evaluation_id, both unchanged.
        params.put("is_show", isShow);
        params.put("evaluation_id", evaluationId);


        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<ActivityTypeResult> findActivityCategory(String tag) {
        params = new TreeMap<>();
        path = "/sq/app/activityfind/findActivityCategory";
        // type is always "3"; the category list takes no caller argument.
        params.put("type", "3");

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ActivityTypeResult.class);
        });
    }

    public Observable<ActivityInsuranceType> findInsurance(String tag) {
        params = new TreeMap<>();
        // Empty map; the insurance list takes no argument.
        path = "/sq/app/activityfind/findInsurance";

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ActivityInsuranceType.class);
        });
    }

    public Observable<CommonResult> saveOrUpdateActivity(ActivitySaveBean activitySaveBean, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/activityfind/saveOrUpdateActivity";

        // ids is sent only when the bean has one, so the same endpoint receives a map with or
        // without ids.
        if (!TextUtils.isEmpty(activitySaveBean.ids)) {
            params.put("ids", activitySaveBean.ids);
        }
        // The fields from issuer_id through activity_item are always sent, null included.
        params.put("issuer_id", activitySaveBean.issuer_id);
        params.put("answer_id", activitySaveBean.answer_id);
        params.put("activity_type", activitySaveBean.activity_type);
        params.put("activity_image", activitySaveBean.activity_image);
        params.put("startting_time", activitySaveBean.startting_time);
        params.put("closing_time", activitySaveBean.closing_time);
        params.put("activity_title", activitySaveBean.activity_title);
        params.put("start_time", activitySaveBean.start_time);
        params.put("end_time", activitySaveBean.end_time);
        params.put("activity_place", activitySaveBean.activity_place);
        params.put("lat", activitySaveBean.lat);
        params.put("lng", activitySaveBean.lng);
        params.put("category_id", activitySaveBean.category_id);
        params.put("activity_item", activitySaveBean.activity_item);

        // height_number, lowest_number and insurance_id are each optional and dropped when empty.
        if (!TextUtils.isEmpty(activitySaveBean.height_number)) {
            params.put("height_number", activitySaveBean.height_number);
        }
        if (!TextUtils.isEmpty(activitySaveBean.lowest_number)) {
            params.put("lowest_number", activitySaveBean.lowest_number);
        }
        if (!TextUtils.isEmpty(activitySaveBean.insurance_id)) {
            params.put("insurance_id", activitySaveBean.insurance_id);
        }


        // journey and activity_detail are always sent, null included.
        params.put("journey", activitySaveBean.journey);
        params.put("activity_detail", activitySaveBean.activity_detail);

        // activity_park_detail is sent under the key site_activity_detail, and only when
        // non-empty.
        if (!TextUtils.isEmpty(activitySaveBean.activity_park_detail)){
            params.put("site_activity_detail",activitySaveBean.activity_park_detail);
        }

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<ActivityMangerBean> findActiveList(String userId, String type, String pageIndex, String pageSize, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/activitySign/findActiveList";
        // userId goes out under the camel-case key userId, while most other calls use user_id.
        params.put("userId", userId);
        params.put("type", type);
        params.put("page_num", pageIndex);
        params.put("page_size", pageSize);


        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ActivityMangerBean.class);
        });
    }

    public Observable<ActivityNoticeResult> findPublicActivity(String userId, String pageIndex, String pageSize, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/activitySign/findPublicActivity";
        // Uses user_id with page_num and page_size for paging.
        params.put("user_id", userId);
        params.put("page_num", pageIndex);
        params.put("page_size", pageSize);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ActivityNoticeResult.class);
        });
    }

    public Observable<SignUpSuccessResult> paySuccess(String orderNo, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/activity/paySuccess";
        params.put("order_no", orderNo);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, SignUpSuccessResult.class);
        });
    }

    public Observable<ActivityOrderDetailResult> findActivityInfo(String activity_id, String order_no, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/activitySign/findActivityInfo";
        // Both activity_id and order_no are sent unchanged.
        params.put("activity_id", activity_id);
        params.put("order_no", order_no);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ActivityOrderDetailResult.class);
        });
    }


    public Observable<ActivitySignUpInfoResult> findSignDetailByOrderNo(String orderNo, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/activitySign/findSignDetailByorderno";
        params.put("order_no", orderNo);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ActivitySignUpInfoResult.class);
        });
    }

    public Observable<CommonResult> consumeActivityOrder(String orderNo, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/activity/consumeActivityOrder";
        params.put("order_no", orderNo);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<MyOrderResult> findOrdersByProductIdWithStatus(String product_id, String groupId, String status, String searchString, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/order/findOrdersByProductIdWithStatus";
        params.put("product_id", product_id);
        params.put("group_id", groupId);
        params.put("status", status);
        // searchString is optional and sent as keywords; product_id, group_id and status are
        // always sent.
        if (!TextUtils.isEmpty(searchString))
            params.put("keywords", searchString);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, MyOrderResult.class);
        });
    }

    public Observable<SingleRecordResult> findDailyOrder(String group_id, String product_id, String time, String pageIndex, String pageSize, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/order/findDailyOrder";
        params.put("group_id", group_id);

        // time is sent as payed_time, with page_num and page_size for paging.
        params.put("payed_time", time);
        params.put("page_num", pageIndex);
        params.put("page_size", pageSize);


        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, SingleRecordResult.class);
        });
    }

    public Observable<CommonResult> saveOrUpdateProductsLabel(String label_id, String name, String site_id,
                                                         String tag) {
        params = new TreeMap<>();
        path = "/sq/app/products/saveorupdateProductsLabel";
        // Without a label_id the map has no ids entry; with one, label_id is sent as ids.
        if (!TextUtils.isEmpty(label_id)) {
            params.put("ids", label_id);
        }
        params.put("name", name);
        params.put("site_id", site_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<CommonResult> deleteProductsLabel(String label_id, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/products/deleteProductsLabel";
        // The label id is sent as label_id here, whereas saveOrUpdateProductsLabel sends it as
        // ids.
        params.put("label_id", label_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<TodayDeliveredResult> findUnreceivedProductOrderByTime(String group_id, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/order/findUnreceivedProductOrderByTime";
        params.put("group_id", group_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, TodayDeliveredResult.class);
        });
    }

    public Observable<MyOrderResult> findPersonalOrder(String group_id, String uid, String page_num, String page_size, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/order/findPersonalOrder";
        params.put("group_id", group_id);
        // uid goes out as user_id, with page_num and page_size for paging.
        params.put("user_id", uid);
        params.put("page_num", page_num);
        params.put("page_size", page_size);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, MyOrderResult.class);
        });
    }

    /**
     * 查询成员
     */
    public Observable<ShopTwoHelpResult> findInviteAssistant(String user_id, String group_id, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/mgtGroup/findInviteAssistant";
        params.put("user_id", user_id);
        params.put("group_id", group_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ShopTwoHelpResult.class);
        });
    }

    /**
     * 更新帮手成员信息
     */
    public Observable<CommonResult> updateInviteAssistant(String id, String group_id, String user_id,
                                                     String name, String idCard, String phone, String inputYZM, String sendYZM, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/mgtGroup/updateInviteAssistant";
        params.put("ids", id);
        params.put("group_id", group_id);
        params.put("user_id", user_id);
        params.put("name", name);
        // idCard is sent as ID_number, and inputYZM and sendYZM as inputMsg and sendMsg, the same
        // verification keys the login and register calls use.
        params.put("ID_number", idCard);
        params.put("phone", phone);
        params.put("inputMsg", inputYZM);
        params.put("sendMsg", sendYZM);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * 邀请团队成员,当前团队成员
     */
    public Observable<ShopTwoInviteResult> findAllMember(String group_id, String is_manager, String key, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/mgtGroup/findAllMember";
        // key is always sent, even when empty or null, alongside group_id and is_manager.
        params.put("group_id", group_id);
        params.put("is_manager", is_manager);
        params.put("key", key);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ShopTwoInviteResult.class);
        });
    }

    public Observable<CommonResult> saveInviteAssistant(String group_id, String user_ids, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/mgtGroup/saveInviteAssistant";
        params.put("group_id", group_id);
        // user_ids is passed through as one string.
        params.put("user_ids", user_ids);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<ShopTwoDetailReceiptResult> findConsigneeNew(String user_id, String group_id, String time, String tag) {
        params = new TreeMap<>();
        // findSenderNew sends the same three keys; only the path and the result type differ.
        path = "/sq/app/mgtGroup/findConsigneeNew";
        params.put("user_id", user_id);
        params.put("group_id", group_id);
        params.put("time", time);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ShopTwoDetailReceiptResult.class);
        });
    }

    public Observable<ShopTwoDetailDeliveryResult> findSenderNew(String user_id, String group_id, String time, String tag) {
        params = new TreeMap<>();
        // Same keys as findConsigneeNew, parsed as ShopTwoDetailDeliveryResult.
        path = "/sq/app/mgtGroup/findSenderNew";
        params.put("user_id", user_id);
        params.put("group_id", group_id);
        params.put("time", time);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, ShopTwoDetailDeliveryResult.class);
        });
    }

    public Observable<CommonResult> deleteInviteAssistant(String user_id, String group_id, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/mgtGroup/deleteInviteAssistant";
        // Sends group_id and user_id.
        params.put("group_id", group_id);
        params.put("user_id", user_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    public Observable<AssociatedParkResult> findSiteList(String keywords, String page_index, String page_size, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/activity/findSiteList";

        // keywords is optional; page_index and page_size are always sent.
        if (!TextUtils.isEmpty(keywords))
            params.put("keywords", keywords);
        params.put("page_index", page_index);
        params.put("page_size", page_size);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, AssociatedParkResult.class);
        });
    }

    public Observable<UserCommissionResult> selAmountByUserId(String user_id, String status, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/useramount/selAmountByUserid";
        // selAmountByUserIdActive sends the same two keys to its Active path and parses a
        // different bean.
        params.put("user_id", user_id);
        params.put("status", status);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, UserCommissionResult.class);
        });
    }

    public Observable<UserActivityCommissionResult> selAmountByUserIdActive(String user_id, String status, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/useramount/selAmountByUseridActive";
        // Same user_id and status keys as selAmountByUserId.
        params.put("user_id", user_id);
        params.put("status", status);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, UserActivityCommissionResult.class);
        });
    }

    public Observable<CommonResult> removeInviteAssistant(String user_id, String group_id, String tag) {
        params = new TreeMap<>();
        path = "/sq/app/mgtGroup/deleteInviteAssistant";
        // Same path and keys as deleteInviteAssistant. The insertion order differs, but a TreeMap
        // iterates both as group_id then user_id.
        params.put("user_id", user_id);
        params.put("group_id", group_id);

        return postEncrypted(params, tag).map(response -> {
            return JSON.parseObject(response, CommonResult.class);
        });
    }

    /**
     * Performs an unsigned GET: the map and tag go straight to the request delegate with no common
     * parameters, signature, log row or decryption, and the raw body is emitted.
     */
    private Observable<String> getAsync(final Map<String, String> params, final String tag) {
        // read now: the request runs on an io thread, after the next request may have set path
        final String url = ApiUrls.BASE_URL + path;
        // Observable.create defers the work until subscription, and each new subscriber runs the
        // whole request again; the URL, however, was fixed above when this method was called.
        // subscribeOn moves the request to the io scheduler, and observeOn delivers results on the
        // Android main thread.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // Returns only after the response is in, so it must not run on the main
                    // thread; subscribeOn below keeps it on an io thread.
                    Response result = OkHttpHelper.getInstance().getRequestDelegate().get(url, params, tag);
                    int statusCode = result.code();
                    // A non-200 response is closed immediately, because its body is never read.
                    // For a 200 response, body().string() reads the body fully and closes it.
                    if (statusCode != 200) result.close();
                    // Status mapping: 200 emits the body and then completes; 404 and 500 both fail
                    // with ConfigException; any other code, e.g. 302 or 401, fails with
                    // TimeoutException. That exception type therefore does not prove that a
                    // network timeout occurred.
                    switch (statusCode) {
                        case 200:
                            String response = result.body().string();
                            LogUtil.logInfo("请求结果什么值:", response);
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                            break;
                        case 404:
                            Log.i("异常", "404");
                            subscriber.onError(new ConfigException());
                            break;
                        case 500:
                            Log.i("异常", "500");
                            subscriber.onError(new ConfigException());
                            break;
                        default:
                            Log.i("异常", "default");
                            subscriber.onError(new TimeoutException());
                            break;
                    }
                } catch (Exception e) {
                    // Exceptions from the delegate or from reading the body end the stream through
                    // onError instead of escaping on the io thread.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs the full signed flow on subscription: fetch the key value if missing, add common
     * parameters, sign, log, post, then emit the body as plain JSON text. The status mapping and
     * the threading are the same as in getAsync.
     */
    private Observable<String> postEncrypted(final Map<String, String> params, final String tag) {
        final String url = ApiUrls.BASE_URL + path;
        // Both the full URL and the bare path are captured now, before a later call can change
        // path; the bare path is what saveLog records.
        final String requestPath = path;
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // The key value is fetched lazily by the first request that finds it empty,
                    // and fetchSecretKey blocks this io thread until it returns. If the fetch
                    // fails it only logs, and the request continues with whatever value Constants
                    // still holds.
                    if (Constants.getCurrentValue().equals("")) {
                        fetchSecretKey();
                    }
                    // addCommonParams runs before sign, so SignUtil.sign receives the common
                    // fields as well. The result of sign, not params, is the map posted below.
                    Map map = SignUtil.sign(RequestParams.addCommonParams(params), Constants.getCurrentValue());
                    // The log row is written before the network call, so it exists even if the
                    // post fails. An exception inside saveLog reaches the catch below, and in that
                    // case the request is never sent.
                    saveLog(params, "post", requestPath);
                    Response result = OkHttpHelper.getInstance().getRequestDelegate().post(url, map, tag);
                    int statusCode = result.code();
                    // As in getAsync, a non-200 response is closed before the switch because its
                    // body is not read.
                    if (statusCode != 200) result.close();
                    switch (statusCode) {
                        case 200:
                            String response = result.body().string();
                            try {

                                JSONObject.parseObject(response);//如果能解析就代表不是加密的
                            } catch (Exception e) {
                                // Any parse failure is taken to mean the body is encrypted, so it
                                // is decrypted with the current value. If that decryption throws,
                                // the outer catch reports it through onError; a body that parses
                                // as JSON passes through unchanged.
                                response = AesCbcUtil.decrypt(response, Constants.getCurrentValue());
                            }
                            LogUtil.logInfo("请求结果什么值:", response);
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                            break;
                        case 404:
                            Log.i("异常", "404");
                            subscriber.onError(new ConfigException());
                            break;
                        case 500:
                            Log.i("异常", "500");
                            subscriber.onError(new ConfigException());
                            break;
                        default:
                            Log.i("异常", "default");
                            subscriber.onError(new TimeoutException());
                            break;
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Stores one row per postEncrypted request. The row holds a UUID id, a local timestamp, and
     * three AES-encrypted strings made with the current value: the params as JSON, the method word
     * and the path. The method word is stored in the action field and the path in the url field.
     */
    private void saveLog(Map<String, String> params, String way, String logPath) {
        // loadAll is used here only for its size in the trimming check below.
        List<LogBean> list = logDao.loadAll();
        String id = StringUtils.generateUuid();
        // Uses the device's default time zone and locale, in the fixed pattern yyyy-MM-dd
        // HH:mm:ss.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // Only the map passed in is serialized here, not the signed map posted by postEncrypted.
        String data = AesCbcUtil.encrypt(JSONObject.toJSON(params).toString(), Constants.getCurrentValue());
        String urlStr = AesCbcUtil.encrypt(way, Constants.getCurrentValue());
        String pathStr = AesCbcUtil.encrypt(logPath, Constants.getCurrentValue());
        LogBean bean = new LogBean();
        bean.setId(id);
        bean.setAction(urlStr);
        bean.setMParams(data);
        bean.setTime(time);
        bean.setUrl(pathStr);
        // Trims at 5000 rows or more: the first 3000 rows of the loaded list, in the order loadAll
        // returned them, are deleted in one transaction, and then the new row is inserted. For
        // example, 5000 rows become 2000 and then 2001, so the table stays below 5001 rows.
        if (list.size() >= 5000) {
            List<LogBean> middleList = list.subList(0, 3000);
            logDao.deleteInTx(middleList);
            logDao.insert(bean);
        } else {
            logDao.insert(bean);
        }
    }

    /**
     * Sends a GET to ApiUrls.VERSION_URL with only the common parameters and a null tag. When the
     * parsed status is 1, data.sk is passed through CharShiftUtil.decodeShift and stored with
     * Constants.setCurrentValue, which becomes the value postEncrypted, saveLog and the upload
     * helpers use. Any other status or HTTP code is only logged, and an IOException propagates
     * into postEncrypted's catch.
     */
    private void fetchSecretKey() throws IOException {
        HashMap<String, String> params = new HashMap<>();
        Response result = OkHttpHelper.getInstance().getRequestDelegate().get(ApiUrls.VERSION_URL, RequestParams.addCommonParams(params), null);
        int statusCode = result.code();
        if (statusCode == 200) {
            String response = result.body().string();
            // The body is parsed as given, with no decryption, because this call runs before any
            // key value is available.
            VersionCheckResult defaultBean = JSON.parseObject(response, VersionCheckResult.class);
            if (defaultBean.status == 1) {
                String sk = CharShiftUtil.decodeShift(defaultBean.data.sk);
                Constants.setCurrentValue(sk);
            } else {
                Log.i("getSk() ", "msg: " + defaultBean.msg);
            }
        } else {
            Log.i("getSk() ", "code: " + statusCode);
        }
    }

    /**
     * Upload helper with no signing, no common parameters and no saveLog row. The files array goes
     * to the upload delegate under the field name file, with params alongside. Status handling
     * matches the other helpers, but nothing is logged for error codes.
     */
    private Observable<String> uploadFiles(final Map<String, String> params, final File[] files, final String tag) {
        final String url = ApiUrls.BASE_URL + path;
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    Response result = OkHttpHelper.getInstance().getUploadDelegate().upload(url, "file", files, params, tag);
                    int statusCode = result.code();
                    if (statusCode != 200) result.close();
                    switch (statusCode) {
                        case 200:
                            String response = result.body().string();

                            // On 200 the body is decrypted with the current value unless
                            // InitApplication.isDebugMode is set, in which case it is emitted as
                            // received. There is no JSON probe first as in postEncrypted, so a
                            // failed decryption goes to onError.
                            if (!InitApplication.isDebugMode) {
                                response = AesCbcUtil.decrypt(response, Constants.getCurrentValue());
                            }
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                            break;
                        case 404:
                            subscriber.onError(new ConfigException());
                            break;
                        case 500:
                            subscriber.onError(new ConfigException());
                            break;
                        default:
                            subscriber.onError(new TimeoutException());
                            break;
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Single-file form of uploadFiles, using the upload delegate's overload that takes one File
     * under the same field name file.
     */
    private Observable<String> uploadFile(final Map<String, String> params, final File file, final String tag) {
        final String url = ApiUrls.BASE_URL + path;
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    Response result = OkHttpHelper.getInstance().getUploadDelegate().upload(url, "file", file, params, tag);
                    int statusCode = result.code();
                    if (statusCode != 200) result.close();
                    switch (statusCode) {
                        case 200:
                            String response = result.body().string();
                            // The body is always decrypted here, with no debug-mode check, so any
                            // failure inside AesCbcUtil.decrypt is reported through onError.
                            response = AesCbcUtil.decrypt(response, Constants.getCurrentValue());
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                            break;
                        case 404:
                            subscriber.onError(new ConfigException());
                            break;
                        case 500:
                            subscriber.onError(new ConfigException());
                            break;
                        default:
                            subscriber.onError(new TimeoutException());
                            break;
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
