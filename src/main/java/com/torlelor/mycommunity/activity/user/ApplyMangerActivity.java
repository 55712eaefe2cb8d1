/*
 * Runs the form a user fills in to apply as a community helper: region, community, address, pickup
 * points, contact and ID details, a texted verification code and three photos, all submitted
 * through ApplyManagerPresenter. Click listeners set up in onCreate start pickers and child
 * screens. Their results come back through onActivityResult or the AddressVerifyView callbacks
 * (getAddress, getVerificationCode, saveImageFile, getResult, showError) and are stored in fields.
 * On submit, validateForm reads every text view into those fields, and the fields are copied into
 * an ApplyMangerBean. Photos go camera or gallery, then crop, then an optional watermark, then
 * upload; the imageType field decides which URL field the upload result fills.
 */
package com.torlelor.mycommunity.activity.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.DataProvider;
import chihane.jdaddressselector.ISelectAble;
import chihane.jdaddressselector.SelectedListener;
import chihane.jdaddressselector.Selector;

import com.bumptech.glide.Glide;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.ApplyMangerStatusActivity;
import com.torlelor.mycommunity.activity.MapAddressActivity;
import com.torlelor.mycommunity.activity.manger.ServiceAgreementActivity;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.ApplyMangerBean;
import com.torlelor.mycommunity.bean.ApplyVerifyStatusResult;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GetAddressResult;
import com.torlelor.mycommunity.bean.NearbyCommunityResult;
import com.torlelor.mycommunity.bean.SaveImage;
import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.presenter.ApplyManagerPresenter;
import com.torlelor.mycommunity.utils.ImageCropUtils;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ImageUtils;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.PermissionUtils;
import com.torlelor.mycommunity.utils.StringUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.AddressVerifyView;
import com.torlelor.mycommunity.widget.SmsCodeTimer;
import com.torlelor.mylibrary.util.DensityUtils;
import com.torlelor.mylibrary.util.KeyboardUtils;
import com.torlelor.mylibrary.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ApplyManagerPresenter.class)
public class ApplyMangerActivity extends BasePresentActivity<ApplyManagerPresenter> implements AddressVerifyView {

    /**
     * The bound fields below stay null until ButterKnife.bind in onCreate, so no listener or fill
     * method may touch them before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right)
    TextView mRightTextView;

    @BindView(R.id.tv_select_region)
    TextView mTvSelectRegion;//所属区域
    @BindView(R.id.tv_select_address)
    TextView mTvSelectAddress;//详细地址
    @BindView(R.id.edit_delivery_location)
    EditText mEditDeliveryLocation;//自提地点
    @BindView(R.id.edit_pick_up_location)
    EditText mEditPickUpLocation;//接货地点
    @BindView(R.id.edit_spare_phone)
    EditText mEditSparePhone;//备用电话

    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.edit_yzm)
    EditText mEditYzm;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    @BindView(R.id.edit_ID_card)
    EditText editIDCard;
    @BindView(R.id.tv_select_community)
    TextView mTvSelectCommunity;//小区名称

    @BindView(R.id.image_ID_front)
    ImageView mImageIDFront;
    @BindView(R.id.image_ID_back)
    ImageView mImageIDBack;
    @BindView(R.id.image_community_front)
    ImageView mImageCommunityFront;

    @BindView(R.id.linear_ID)
    LinearLayout linearID;
    @BindView(R.id.linear_name)
    LinearLayout linearName;
    @BindView(R.id.linear_phone)
    LinearLayout linearPhone;
    @BindView(R.id.linear_ID_card)
    LinearLayout linearIDCard;
    @BindView(R.id.linear_protocol)
    LinearLayout linear_protocol;

    /**
     * Request codes passed to startActivityForResult, used by onActivityResult to tell the
     * map-address result from the community-picker result.
     */
    public static final int MAP_SELECT_REQUESTCODE = 10;
    public static final int COMMUNITY_SELECT_REQUESTCODE = 11;

    /**
     * Receiver handed over by the address selector for the level now loading; getAddress sends the
     * built items back through it once the server replies.
     */
    private DataProvider.DataReceiver addressCallback;
    private ArrayList<ISelectAble> addressItems;
    /**
     * Depth (0 for the first level) and the picked index in the parent level, saved by provideData
     * so that getAddress can build items for the same request.
     */
    private int selectedIndex;
    private int selectedSubIndex;

    /**
     * Code the server returned after the send-code request. It starts empty, and validateForm
     * treats empty as "code never requested".
     */
    private String sentCode = "";
    private String verificationPhone;
    /**
     * 0 means ID back, 1 ID front, 2 community front. It is set when the source dialog opens and
     * read again when the upload finishes, so it names the photo being processed.
     */
    private int imageType;
    private ProgressDialog loadingDialog;
    /**
     * cameraFile is the capture target handed to the camera app; imageFile is the cropped (and,
     * for ID photos, watermarked) file that gets uploaded and shown.
     */
    private File cameraFile;
    private File imageFile;
    private static final int REQUEST_TAKE_PHOTO = 12;
    private static final int REQUEST_PICK_IMAGE = 13;
    private String reservePhone;
    private String regionText;
    /**
     * Region ids. They are filled from the address picker or the prefill data, and province_id
     * being empty blocks opening the community picker.
     */
    public String province_id;
    public String city_id;
    public String area_id;

    private String communityId;
    private String communityName;
    private String detailAddress;
    private String longitude;
    private String latitude;
    private String deliveryLocation;
    private String pickUpLocation;
    private String contactName;
    private String contactPhone;
    private String idCardNumber;
    private String inputCode;
    private String idFrontUrl;
    private String idBackUrl;
    private String doorFrontUrl;

    /**
     * Optional extras read in onCreate, each of which prefills a different part of the form.
     */
    private ApplyVerifyStatusResult.DataEntity applyStatusData;//审核信息
    private NearbyCommunityResult.DataBean.CommonBean searchItem;//热心人区域选择
    private ApplyVerifyStatusResult.DataEntity newApplyData;//热心人绑定
    private String flag;
    private List<GetAddressResult.DataEntity> addressList = new ArrayList<>();
    /**
     * Id of the row last chosen in the address picker; it is written but not read anywhere in this
     * class.
     */
    private String addressId = "";

    /**
     * Listeners are attached before any prefill runs. The prefills then run in the order search
     * item, apply status, new apply data, so a later source overwrites region, community or
     * personal fields that an earlier one set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_manger);
        ButterKnife.bind(this);
        mToolbarTitle.setText("申请热心人");
        mRightTextView.setText("提交");
        mToolbar.setNavigationOnClickListener((View v) -> {
            finish();
        });

        flag = getIntent().getStringExtra("flag");
        applyStatusData = (ApplyVerifyStatusResult.DataEntity) getIntent().getSerializableExtra("data");
        searchItem = (NearbyCommunityResult.DataBean.CommonBean) getIntent().getSerializableExtra("search_item");
        newApplyData = (ApplyVerifyStatusResult.DataEntity) getIntent().getSerializableExtra("newApplyData");
        setupListeners();
        if (null != searchItem) {
            fillFromSearchItem();
        }
        if (null != applyStatusData) {
            fillFromApplyStatus();
        }
        if (null != newApplyData) {
            fillFromNewApply();
        }
    }

    //根据小区选择填充信息
    private void fillFromSearchItem() {
        // Region text is the three names joined by single spaces, the same format
        // onAddressSelected writes.
        regionText = searchItem.province + " " + searchItem.city + " " + searchItem.area;
        mTvSelectRegion.setText(regionText);
        province_id = searchItem.province_id;
        city_id = searchItem.city_id;
        area_id = searchItem.area_id;

        communityName = searchItem.group_name;
        mTvSelectCommunity.setText(communityName);
        communityId = searchItem.community_id;

    }

    /**
     * Wires up every interactive control. Submission, region, community, address, code request,
     * the three photo slots and the agreement link each start their own flow, and those flows
     * report back through the callbacks further down.
     */
    private void setupListeners() {
        //提交申请
        mRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateForm also copies the current text of every input into the fields, so the
                // bean below is built from what is on screen now, not from values stored earlier.
                if (validateForm()) {
                    ApplyMangerBean applyMangerBean = new ApplyMangerBean();
                    applyMangerBean.setUserId(mPreferencesUtil.getUserId());
                    applyMangerBean.setProvince_id(province_id);
                    applyMangerBean.setCity_id(city_id);
                    applyMangerBean.setArea_id(area_id);
                    applyMangerBean.setCommunity_id(communityId);
                    applyMangerBean.setCommunity_name(communityName);
                    applyMangerBean.setDetailAddress(detailAddress);
                    applyMangerBean.setLongitude(longitude);
                    applyMangerBean.setLatitude(latitude);
                    applyMangerBean.setDelivery_location(deliveryLocation);
                    applyMangerBean.setPickUpLocation(pickUpLocation);
                    applyMangerBean.setName(contactName);
                    applyMangerBean.setStrIDCard(idCardNumber);
                    applyMangerBean.setPhone(contactPhone);
                    // Both the typed code and the code the server sent go into the request; the
                    // two are never compared in this class.
                    applyMangerBean.setIntputYzm(inputCode);//上面手动输入获取到的验证码
                    applyMangerBean.setSendYzm(sentCode);//服务器发送的
                    applyMangerBean.setIdBackUrl(idBackUrl);
                    applyMangerBean.setIdFrontUrl(idFrontUrl);
                    applyMangerBean.setDoorFrontUrl(doorFrontUrl);
                    applyMangerBean.setReserve_phone(reservePhone);
                    // The submit dialog is closed again in getResult or showError.
                    showLoadingDialog();
                    getPresenter().requestApply(applyMangerBean, TAG);
                }
            }
        });
        mTvSelectRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(ApplyMangerActivity.this, mTvSelectRegion);
                //弹出地址选择器
                showAddressPicker();
            }
        });
        mTvSelectCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Community lookup is scoped by region, so the region ids must exist first; the
                // ids are passed to SelectCommunityActivity as extras.
                if (TextUtils.isEmpty(province_id)) {
                    ToastUtils.showToastNow("请先选择地区，再选择小区名称");
                    return;
                }
                Intent intent = new Intent(ApplyMangerActivity.this, SelectCommunityActivity.class);
                intent.putExtra("province_id", province_id);
                intent.putExtra("city_id", city_id);
                intent.putExtra("area_id", area_id);
                startActivityForResult(intent, COMMUNITY_SELECT_REQUESTCODE);
            }
        });
        mTvSelectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map screen opens only when the permission check returns true; otherwise
                // nothing is started from this click.
                if (PermissionUtils.checkLocationPermission(ApplyMangerActivity.this)) {
                    Intent intent = new Intent();
                    intent.setClass(ApplyMangerActivity.this, MapAddressActivity.class);
                    startActivityForResult(intent, MAP_SELECT_REQUESTCODE);
                }
            }
        });
        mBtnGetCode.setOnClickListener((View v) -> {
            //请求服务器获取验证码
            verificationPhone = mEditPhone.getText().toString().trim();
            if (!TextUtils.isEmpty(verificationPhone)) {
                // Only an empty value is rejected here; the phone is not checked for format before
                // the request.
                getPresenter().requestVerificationCode(verificationPhone, TAG);
            } else {
                ToastUtils.showToastNow("您输入的手机号不能为空");
            }
        });
        // The argument becomes imageType, so which view is tapped decides which URL field
        // saveImageFile fills later.
        mImageIDBack.setOnClickListener((View v) -> showImageSourceDialog(0));
        mImageIDFront.setOnClickListener((View v) -> showImageSourceDialog(1));
        mImageCommunityFront.setOnClickListener((View v) -> showImageSourceDialog(2));

        linear_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: 跳转到协议查看界面");
                openActivity(ServiceAgreementActivity.class);
            }
        });
    }


    /**
     * 展示加载进度弹窗
     */
    private void showLoadingDialog() {
        // A new dialog is created on each submit. setContentView runs after show() so the custom
        // layout replaces the default progress content at a size of 150 by 100 dp.
        loadingDialog = new ProgressDialog(this, R.style.succinct_dialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 150.0F), DensityUtils.dip2px(this, 100.0F));
        //加载自定义布局
        View view = LayoutInflater.from(this).inflate(R.layout.loading_layout, null);
        TextView tip = (TextView) view.findViewById(R.id.tv_tip);
        tip.setVisibility(View.VISIBLE);
        tip.setText("正在提交中...");
        loadingDialog.setContentView(view, params);
    }

    /**
     * 隐藏加载弹窗
     */
    private void dismissLoadingDialog() {
        // Null check covers showError arriving before any submit has created the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 表单验证、提取数据
     */
    private boolean validateForm() {

        // The picker text views hold a placeholder string until a choice is made, so "empty" for
        // region, community and address means the text still equals that resource string.
        regionText = mTvSelectRegion.getText().toString().trim();
        detailAddress = mTvSelectAddress.getText().toString().trim();
        communityName = mTvSelectCommunity.getText().toString().trim();
        reservePhone = mEditSparePhone.getText().toString().trim();
        deliveryLocation = mEditDeliveryLocation.getText().toString().trim();
        pickUpLocation = mEditPickUpLocation.getText().toString().trim();
        contactName = mEditName.getText().toString().trim();
        contactPhone = mEditPhone.getText().toString().trim();
        inputCode = mEditYzm.getText().toString().trim();
        idCardNumber = editIDCard.getText().toString().trim();
        // Checks run top to bottom and only the first failure is shown, so a user fixes one field
        // per tap.
        if (regionText.equals(getString(R.string.select_region))) {
            ToastUtils.showToastNow("选择地区不能为空");
            return false;
        }
        if (TextUtils.isEmpty(communityName) || communityName.equals(getString(R.string.select_community))) {
            ToastUtils.showToastNow("小区名称不能为空");
            return false;
        }
        if (detailAddress.equals(getString(R.string.detail_address))) {
            ToastUtils.showToastNow("详细地址不能为空");
            return false;
        }
        if (TextUtils.isEmpty(deliveryLocation)) {
            ToastUtils.showToastNow("自提地点不能为空");
            return false;
        }
        if (TextUtils.isEmpty(pickUpLocation)) {
            ToastUtils.showToastNow("接货地点不能为空");
            return false;
        }
        if (TextUtils.isEmpty(contactName)) {
            ToastUtils.showToastNow("联系人不能为空");
            return false;
        }
        if (TextUtils.isEmpty(idCardNumber)) {
            ToastUtils.showToastNow("身份证号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(contactPhone)) {
            ToastUtils.showToastNow("联系电话不能为空");
            return false;
        }
        if (TextUtils.isEmpty(inputCode)) {
            ToastUtils.showToastNow("验证码不能为空");
            return false;
        }
        //判断请求服务器传回的验证码是否为空，为空则没有请求验证码
        if (TextUtils.isEmpty(sentCode)) {
            ToastUtils.showToastNow("请点击获取验证码按钮");
            return false;
        }
        // Only the community photo is required. The ID photo URLs go into the bean with whatever
        // they hold, which may be null if no photo was uploaded or prefilled.
        if (TextUtils.isEmpty(doorFrontUrl)) {
            ToastUtils.showToastNow("您还没有选择小区正门照");
            return false;
        }
        return true;
    }


    /**
     * 获取地址数据，交给地址选择器
     */
    @Override
    public void getAddress(GetAddressResult result) {
        // On success with rows, the list is replaced with the new level. Otherwise the list ends
        // up empty, and the selector still gets a reply, an empty one, so the pending level is
        // always answered.
        if (result.status == 1) {
            List<GetAddressResult.DataEntity> data = result.data;
            if (data != null && data.size() > 0) {
                addressList = data;
            } else {
                LogUtil.logInfo(TAG, "getAddress status entityList is null");
                addressId = addressList.get(selectedSubIndex).ids + "";
                addressList.clear();
            }
        } else {
            addressList.clear();
            LogUtil.logInfo(TAG, "getAddress status=" + result.status + " msg" + result.msg);
        }
        // addressList can become null if the server reply's data was null on the success path;
        // this keeps buildAddressItems from failing on size().
        if (addressList == null) {
            addressList = new ArrayList<>();
        }
        // addressCallback must have been set by provideData before this reply arrives, so this
        // callback only follows a request made from the address picker.
        addressCallback.send(buildAddressItems(addressList, selectedIndex, selectedSubIndex));
    }

    /**
     * 获取验证码随机数字符串
     */
    @Override
    public void getVerificationCode(CommonResult result) {
        // On success, the countdown on the button starts and the server's code is kept for
        // submission. On failure, only the message is shown and sentCode keeps its earlier value.
        if (result.status == 1) {
            new SmsCodeTimer(mBtnGetCode).start();
            sentCode = (String) result.data;
        } else {
            ToastUtils.showToastNow(result.msg);
        }
    }

    /**
     * 图片上传结果
     *
     * @param entity
     */
    @Override
    public void saveImageFile(SaveImage entity) {
        // This closes the DialogUtils loading view shown in onActivityResult, which is separate
        // from the submit dialog.
        DialogUtils.dismissLoadingDialog();
        if (entity.status == 1) {
            String imageUrl = entity.data;
            LogUtil.logInfo(TAG, "saveImageFile imageUrl=" + imageUrl);
            // The local file is shown in the slot while the server URL is stored for submission.
            // For example, with imageType 1 the front-ID view shows imageFile and idFrontUrl
            // receives entity.data.
            switch (imageType) {
                case 0:// ID back
                    ImageLoader.loadPlaceholderFile(this, mImageIDBack, imageFile);
                    idBackUrl = imageUrl;
                    break;
                case 1:// ID front
                    ImageLoader.loadPlaceholderFile(this, mImageIDFront, imageFile);
                    idFrontUrl = imageUrl;
                    break;
                case 2://community front
                    ImageLoader.loadPlaceholderFile(this, mImageCommunityFront, imageFile);
                    doorFrontUrl = imageUrl;
                    break;
            }
        } else {
            LogUtil.logInfo(TAG, "saveImageFile status=" + entity.status + " msg" + entity.msg);
        }
    }


    @Override
    public void getResult(CommonResult result) {
        // On success, the status screen opens with status "0" and the flag this screen was started
        // with. FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward and closes the
        // activities above it, and this screen then finishes itself.
        dismissLoadingDialog();
        if (result.status == 1) {//成功
            Constants.secondFlag = true;
            Intent intent = new Intent(this, ApplyMangerStatusActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("status", "0");
            intent.putExtra("flag", flag);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showToastNow(result.msg);
        }
    }

    @Override
    public void showError(String msg) {
        DialogUtils.dismissLoadingDialog();
        dismissLoadingDialog();
        ToastUtils.showToastNow(msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode);
        switch (requestCode) {
            // The map screen returns "address" plus a "lng;lat" string. For example, "116.4;39.9"
            // gives longitude "116.4" and latitude "39.9"; coordinates stay unchanged when
            // location is empty.
            case MAP_SELECT_REQUESTCODE:
                if (data != null) {
                    String addressName = data.getStringExtra("address");
                    String location = data.getStringExtra("location");
                    Log.i(TAG, "onActivityResult: addressName=" + addressName + " location=" + location);
                    if (!TextUtils.isEmpty(location)) {
                        String[] split = location.split(";");
                        longitude = split[0];
                        latitude = split[1];
                    }
                    // Appending "" shows the text "null" rather than failing when no address name
                    // came back.
                    mTvSelectAddress.setText(addressName + "");
                }
                break;
            case COMMUNITY_SELECT_REQUESTCODE:
                // The community picker signals a pick with result code 5, not RESULT_OK. Only the
                // visible text is updated here, and validateForm later copies it into
                // communityName.
                if (resultCode == 5) {
                    String communityNameSelected = data.getStringExtra("community_name");
                    communityId = data.getStringExtra("community_id");
                    mTvSelectCommunity.setText(communityNameSelected + "");
                }
                break;
            // Request code 2 is handled as the finished image step. It uploads imageFile as set by
            // the camera or gallery branches below, and the community photo (type 2) skips the
            // watermark.
            case 2:
                if (resultCode == RESULT_OK) {
                    if (imageFile != null) {
                        DialogUtils.showLoading(this, false);
                        if (imageType == 2) {
                            File[] files = {imageFile};
                            getPresenter().requestSaveImage(files, TAG);
                        } else {
                            uploadWatermarkedImage(this);
                        }
                    } else {
                        ToastUtils.showToastNow("resultImage is null");
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    Log.i(TAG, "onActivityResult: onActivityResult 结果取消了");
                }
                break;
            case REQUEST_TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    Log.i(TAG, "onActivityResult: 拍照已完成");
                    // The photo written to cameraFile is cropped at a 4:3 ratio, and the returned
                    // file becomes imageFile, which the code-2 branch uploads.
                    imageFile = ImageCropUtils.cropImageFile(this, cameraFile, 4, 3);
                }
                break;
            case REQUEST_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Log.i(TAG, "onActivityResult: 打开相册选择照片");
                        // The gallery URI from the result is cropped at the same 4:3 ratio as
                        // camera shots.
                        imageFile = ImageCropUtils.cropImageUri(this, data.getData(), 4, 3);
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    Log.i(TAG, "onActivityResult: 结果取消了");
                }
                break;
        }
    }

    /**
     * Glide's submit().get() blocks until the bitmap is decoded, so it runs on a new thread.
     * Watermarking and the upload request then run on the UI thread, and any failure closes the
     * loading view and shows a toast.
     */
    private void uploadWatermarkedImage(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap thumb = Glide.with(context)
                            .asBitmap()
                            .load(imageFile)
                            .submit()
                            .get();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A centered red text at size 23 is drawn over the ID image, and
                            // imageFile is replaced with the watermarked file before it is
                            // uploaded.
                            imageFile = ImageUtils.saveCenterTextWatermark(context, thumb,
                                    "身份证信息仅作为热心人审核使用", 23, Color.RED);
                            File[] files = {imageFile};
                            getPresenter().requestSaveImage(files, TAG);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        DialogUtils.dismissLoadingDialog();
                        ToastUtils.showToastNow("图片处理失败");
                    });
                }
            }
        }).start();
    }

    /**
     * Records which slot is being filled, then shows a bottom dialog offering camera, album or
     * cancel. Each choice dismisses the dialog whether or not the permission check passed.
     */
    private void showImageSourceDialog(final int code) {
        imageType = code;
        NiceDialog
                .init()
                .setLayoutId(R.layout.popup_avatar_select)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.take_photo,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (PermissionUtils.checkCameraPermission(ApplyMangerActivity.this)) {
                                            openCamera();
                                        }
                                        dialog.dismiss();
                                    }
                                });
                        holder.setOnClickListener(R.id.open_album,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (PermissionUtils.checkStoragePermission(ApplyMangerActivity.this)) {
                                            openAlbum();
                                        }
                                        dialog.dismiss();
                                    }
                                });
                        holder.setOnClickListener(R.id.cancel, (View v) -> {
                            dialog.dismiss();
                        });
                    }
                })
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }


    private void openCamera() {
        // The same file name is used for every capture, so each new photo overwrites the previous
        // one in the image directory.
        cameraFile = new File(StorageUtils.getImageDir(), "image_file.jpg");
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            //nougat(7.0) 暴露真实文件，抛出FileUriExposedException异常原因
            imageUri = FileProvider.getUriForFile(this, "com.torlelor.mycommunity.provider", cameraFile);
        } else {
            imageUri = Uri.fromFile(cameraFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    private void openAlbum() {
        // Asks any gallery app for a single image from external storage; the chosen URI comes back
        // as data.getData() under REQUEST_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionsResult: requestCode=" + requestCode);
        // When a grant arrives under the camera or storage request code, the action the user
        // tapped is started here, because the earlier check returned false and skipped it.
        if (requestCode == PermissionUtils.REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "onRequestPermissionsResult: 打开相机");
                openCamera();//启动拍照
            } else {
                Toast.makeText(this, "you denied the CAMERA permission", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == PermissionUtils.REQUEST_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openAlbum();
            } else {
                Toast.makeText(this, "you denied the WRITE permission", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Prefills from an earlier application. The image views load the stored values as given, while
     * the three URL fields keep the stripDomain result, which is what a resubmission sends.
     * Coordinates become strings through concatenation.
     */
    private void fillFromApplyStatus() {
        if (applyStatusData != null) {
            mTvSelectRegion.setText(applyStatusData.province_name + " " + applyStatusData.city_name + " " + applyStatusData.area_name);//所属区域
            province_id = applyStatusData.province_id;
            city_id = applyStatusData.city_id;
            area_id = applyStatusData.area_id;
            mTvSelectCommunity.setText(applyStatusData.community_name);//小区名称
            communityId = applyStatusData.community_id;
            mTvSelectAddress.setText(applyStatusData.address);//详细地址
            longitude = applyStatusData.lng + "";
            latitude = applyStatusData.lat + "";
            mEditDeliveryLocation.setText(applyStatusData.receiving_address);//自提点
            mEditPickUpLocation.setText(applyStatusData.arrive_address); //接货地点
            mEditName.setText(applyStatusData.name);//姓名
            mEditPhone.setText(applyStatusData.phone);//手机号
            editIDCard.setText(applyStatusData.u_card);
            ImageLoader.loadPlaceholder(ApplyMangerActivity.this, mImageIDBack, applyStatusData.identification_card_back);//身份证反面照
            ImageLoader.loadPlaceholder(ApplyMangerActivity.this, mImageIDFront, applyStatusData.identification_card_front);
            ImageLoader.loadPlaceholder(ApplyMangerActivity.this, mImageCommunityFront, applyStatusData.community_image);//小区正门照
            idFrontUrl = StringUtils.stripDomain(applyStatusData.identification_card_front);
            idBackUrl = StringUtils.stripDomain(applyStatusData.identification_card_back);
            doorFrontUrl = StringUtils.stripDomain(applyStatusData.community_image);
        }
    }

    /**
     * Personal fields and both ID photos come from existing data and are greyed out and disabled.
     * The community photo stays editable and its URL is not prefilled, so validateForm still asks
     * for it.
     */
    private void fillFromNewApply() {
        //填充个人信息并禁止编辑
        linearName.setBackgroundColor(ContextCompat.getColor(this, R.color.Grey_300));
        mEditName.setEnabled(false);
        mEditName.setText(newApplyData.name);
        linearPhone.setBackgroundColor(ContextCompat.getColor(this, R.color.Grey_300));
        mEditPhone.setEnabled(false);
        mEditPhone.setText(newApplyData.phone);
        linearIDCard.setBackgroundColor(ContextCompat.getColor(this, R.color.Grey_300));
        editIDCard.setEnabled(false);
        editIDCard.setText(newApplyData.u_card);
        linearID.setBackgroundColor(ContextCompat.getColor(this, R.color.Grey_300));
        mImageIDBack.setEnabled(false);
        mImageIDFront.setEnabled(false);
        ImageLoader.loadPlaceholder(ApplyMangerActivity.this, mImageIDBack, newApplyData.identification_card_back);
        ImageLoader.loadPlaceholder(ApplyMangerActivity.this, mImageIDFront, newApplyData.identification_card_front);
        idFrontUrl = StringUtils.stripDomain(newApplyData.identification_card_front);
        idBackUrl = StringUtils.stripDomain(newApplyData.identification_card_back);
    }

    /**
     * 弹出地址选择器
     */
    private void showAddressPicker() {
        //先清空地址数据
        addressList.clear();
        final BottomDialog builder = new BottomDialog(this);
        // A three-level selector whose levels are loaded lazily. Each level's provideData asks the
        // server, and getAddress answers through the saved receiver.
        Selector addressProvider = new Selector(this, 3);
        addressProvider.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int currentDeep, int preId, List<List<ISelectAble>> oldSelectItems, DataProvider.DataReceiver callback) {
                selectedIndex = currentDeep;
                selectedSubIndex = preId;
                addressCallback = callback;
                //如果不是首次获取
                if (currentDeep > 0) {
                    // preId is the getId of the item picked one level up, which buildAddressItems
                    // sets to its list index. The child request therefore uses that item's area
                    // code; for example, depth 1 with preId 3 asks for the children of the fourth
                    // top-level entry.
                    getPresenter().requestAddress(oldSelectItems.get(currentDeep - 1).get(preId).getCode(), TAG);//下一级的id
                } else {
                    Log.i(TAG, "  : else");
                    // Code 0 asks for the top level.
                    getPresenter().requestAddress(0, TAG);//index固定为0即是省级地址
                }
            }

            @Override
            public void selectorPosition(int position) {
                Log.i(TAG, "selectorPosition: position=" + position);
                // addressList holds the level loaded most recently, so position is read against
                // that level.
                addressId = addressList.get(position).ids + "";
                Log.i(TAG, "getDatas: addressId=" + addressId);
            }
        });
        addressProvider.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> selectedItems) {
                String name = "";
                String id = "";
                // Names and codes are each joined with a trailing space. For example, codes 1, 12
                // and 120 give "1 12 120 ", and split drops the trailing empty part, leaving 3
                // entries.
                for (ISelectAble item : selectedItems) {
                    name += item.getName() + " ";
                    id += item.getCode() + " ";
                }
                mTvSelectRegion.setText(name);
                String[] split = id.split(" ");
                // Cases fall through on purpose. With 3 entries the first case sets area_id =
                // "120", the next sets city_id = "12" and the last sets province_id = "1". With 4
                // or 5 entries the first three are still used, and with fewer entries the deeper
                // ids keep their old values.
                switch (split.length) {
                    case 5:
                    case 4:
                    case 3:
                        area_id = split[2];
                        Log.i(TAG, "onAddressSelected: 3 city_id=" + city_id);
                    case 2:
                        city_id = split[1];
                        Log.i(TAG, "onAddressSelected: 2 area_id=" + area_id);
                    case 1:
                        province_id = split[0];
                        Log.i(TAG, "onAddressSelected: 1 province_id=" + province_id);
                }
                builder.dismiss();
            }

            @Override
            public void onCancel(View v) {
                builder.dismiss();
            }
        });
        builder.init(this, addressProvider);
        builder.show();
    }

    /**
     * Converts one server level into selector items. getName returns the row name, getId returns
     * the row index (later passed back as preId), and getCode returns the area code used to
     * request the next level. An empty list yields an empty result.
     */
    private ArrayList<ISelectAble> buildAddressItems(List<GetAddressResult.DataEntity> entityList, int currentDeep, int preId) {
        int count = entityList.size();
        Log.i(TAG, "provideData: currentDeep >>> " + currentDeep + " preId >>> " + preId);
        final String datas[] = new String[count];
        final int areaCode[] = new int[count];
        for (int i = 0; i < count; i++) {
            datas[i] = entityList.get(i).name;
            areaCode[i] = entityList.get(i).areacode;
        }
        addressItems = new ArrayList<>(datas.length);
        for (int i = 0; i < datas.length; i++) {
            final int finalI = i;
            // Each anonymous item captures its own index through finalI, and the shared arrays are
            // final, so every item reads its own row.
            final ISelectAble item = new ISelectAble() {
                @Override
                public String getName() {
                    return datas[finalI];
                }

                @Override
                public int getId() {
                    return finalI;
                }

                @Override
                public int getCode() {
                    return areaCode[finalI];
                }

                @Override
                public Object getArg() {
                    // The argument is the item itself.
                    return this;
                }
            };
            addressItems.add(item);
        }
        return addressItems;
    }

}
