/*
 * Keeps the app's login session, user profile, community group, location and third-party token
 * values in one private SharedPreferences file, with a typed getter and setter per key. Callers
 * can reach it through getInstance, which builds one instance lazily and then keeps returning it.
 * Each getter reads straight from the preferences with a fixed default: an empty string, false, 0,
 * or true for the first-open flag. Each setter writes one key and commits it at once, so the value
 * is on disk before the call returns.
 */
package com.torlelor.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    /**
     * Set only by getInstance, not by the constructor, and kept once created.
     */
    private static AppPreferences instance;
    private SharedPreferences preferences;
    /**
     * Static, so one editor serves all instances. Each constructor call replaces it with an editor
     * for that instance's preferences, and every setter writes through whichever editor was
     * assigned last.
     */
    private static SharedPreferences.Editor editor;


    /**
     * Opens the private preference file named below. The Context is used only here and is not
     * stored.
     */
    public AppPreferences(Context mContext) {
        preferences = mContext.getSharedPreferences(
                "369sp", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Synchronized so two threads can't both see null and build two instances. Only the first
     * call's context is used; later context arguments are ignored once the instance exists.
     */
    public synchronized static AppPreferences getInstance(final Context context) {
        if (null == instance) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    //是否是普通用户：不是热心人
    public boolean isGeneralUser() {
        // Not read from storage: it is the negation of the is_manager flag, so only setManager
        // changes what it returns.
        return !isManager();
    }

    public void setGeneralUser(boolean isGeneralUser) {
        editor.putBoolean("is_general_user", isGeneralUser);
        // commit() writes synchronously on the calling thread, and its boolean success result is
        // discarded here, as in every setter below.
        editor.commit();
    }

    public boolean isShopTwo() {
        // Missing boolean keys read as false, so these shop flags stay off until a setter stores
        // true.
        return preferences.getBoolean("is_shop_two", false);
    }

    public void setShopTwo(boolean isShopTwo) {
        editor.putBoolean("is_shop_two", isShopTwo);
        editor.commit();
    }

    public boolean isOpenShopTwo() {
        return preferences.getBoolean("is_open_shop_two", false);
    }

    public void setOpenShopTwo(boolean isOpenShopTwo) {
        editor.putBoolean("is_open_shop_two", isOpenShopTwo);
        editor.commit();
    }

    public boolean isLogin() {
        return preferences.getBoolean("isLogin", false);
    }

    public void setLogin(boolean isLogin) {
        editor.putBoolean("isLogin", isLogin);
        editor.commit();
    }

    public boolean isFirstOpenApp() {
        // Defaults to true, unlike the other flags, so the first launch reports true until
        // setFirstOpenApp(false) has been stored.
        return preferences.getBoolean("is_first_open_app", true);
    }

    public void setFirstOpenApp(boolean isFirstOpenApp) {
        editor.putBoolean("is_first_open_app", isFirstOpenApp);
        editor.commit();
    }

    public String getCommunityId() {
        // Unset string keys return an empty string rather than null, so an empty result can mean
        // either never set or stored as empty.
        return preferences.getString("community_id", "");
    }

    public void setCommunityId(String communityId) {
        editor.putString("community_id", communityId);
        editor.commit();
    }

    public String getImGroupId() {
        return preferences.getString("im_group_id", "");
    }

    public void setImGroupId(String imGroupId) {
        editor.putString("im_group_id", imGroupId);
        editor.commit();
    }

    public String getGroupId() {
        return preferences.getString("group_id", "");
    }

    public void setGroupId(String groupId) {
        editor.putString("group_id", groupId);
        editor.commit();
    }

    public String getGroupType() {
        return preferences.getString("group_type", "");
    }

    public void setGroupType(String groupType) {
        editor.putString("group_type", groupType);
        editor.commit();
    }

    //获取群名字
    public String getGroupName() {
        return preferences.getString("group_name", "");
    }

    public void setGroupName(String groupName) {
        editor.putString("group_name", groupName);
        editor.commit();
    }

    //获取群头像
    public String getGroupAvatar() {
        return preferences.getString("group_avatar", "");
    }

    public void setGroupAvatar(String groupAvatar) {
        editor.putString("group_avatar", groupAvatar);
        editor.commit();
    }


    //管理员名字
    public void setMangerName(String mangerName) {
        editor.putString("manger_name", mangerName);
        editor.commit();
    }

    public String getMangerName() {
        return preferences.getString("manger_name", "");
    }

    //管理员手机号
    public void setMangerPhone(String mangerPhone) {
        editor.putString("manger_phone", mangerPhone);
        editor.commit();
    }

    public String getMangerPhone() {
        return preferences.getString("manger_phone", "");
    }

    //详细地址
    public String getDetailAddress() {
        return preferences.getString("detail_address", "");
    }

    public void setDetailAddress(String detailAddress) {
        editor.putString("detail_address", detailAddress);
        editor.commit();
    }

    //当前用户的位置信息
    public void setLocationMessage(String locationMessage) {
        editor.putString("location_message", locationMessage);
        editor.commit();
    }

    public String getLocationMessage() {
        return preferences.getString("location_message", "");
    }

    //当前用户的位置详细信息
    public void setLocationDetailMessage(String locationMessage) {
        editor.putString("location_detail_message", locationMessage);
        editor.commit();
    }

    public String getLocationDetailMessage() {
        return preferences.getString("location_detail_message", "");
    }

    //用户名称
    public String getUsername() {
        return preferences.getString("username", "");
    }

    public void setUsername(String username) {
        editor.putString("username", username);
        editor.commit();
    }

    //用户的id
    public String getUserId() {
        return preferences.getString("userId", "");
    }

    public void setUserId(String userId) {
        editor.putString("userId", userId);
        editor.commit();
    }

    public String getImageUrl() {
        return preferences.getString("imageUrl", "");
    }

    public void setImageUrl(String imageUrl) {
        editor.putString("imageUrl", imageUrl);
        editor.commit();
    }

    public String getCkey() {
        return preferences.getString("Ckey", "");
    }

    public void setCkey(String Ckey) {
        editor.putString("Ckey", Ckey);
        editor.commit();
    }

    public String getPassword() {
        return preferences.getString("password", "");
    }

    public void setPassword(String password) {
        editor.putString("password", password);
        editor.commit();
    }

    //用户头像的url
    public String getUserLogoUrl() {
        return preferences.getString("userLogoUrl", "");
    }

    public void setUserLogoUrl(String userLogoUrl) {
        editor.putString("userLogoUrl", userLogoUrl);
        editor.commit();
    }

    //用户昵称
    public String getUserNickName() {
        return preferences.getString("user_nick_name", "");
    }

    public void setUserNickName(String userNickName) {
        editor.putString("user_nick_name", userNickName);
        editor.commit();
    }

    //用户是否加入群聊
    public boolean isJoinGroup() {
        return preferences.getBoolean("is_join_group", false);
    }

    public void setJoinGroup(boolean isJoinGroup) {
        editor.putBoolean("is_join_group", isJoinGroup);
        editor.commit();
    }

    //当前的appcert
    public void setAppcert(String appcert) {
        editor.putString("appcert", appcert);
        editor.commit();
    }

    /**
     * Written and read as an opaque string; nothing here checks its format.
     */
    public String getAppcert() {
        return preferences.getString("appcert", "");
    }

    public String getWxAccessTokenKey() {
        return preferences.getString("wx_access_token_key", "");
    }

    public void setWxAccessTokenKey(String wxAccessTokenKey) {
        editor.putString("wx_access_token_key", wxAccessTokenKey);
        editor.commit();
    }

    public String getOpenidKey() {
        return preferences.getString("openid_key", "");
    }

    public void setOpenidKey(String openId) {
        editor.putString("openid_key", openId);
        editor.commit();
    }

    public String getRefreshTokenKey() {
        return preferences.getString("refresh_token_key", "");
    }

    public void setRefreshTokenKey(String refreshTokenKey) {
        editor.putString("refresh_token_key", refreshTokenKey);
        editor.commit();
    }

    /**
     * Coordinates are kept as strings, exactly as passed in, so no rounding happens here and any
     * parsing is left to the caller.
     */
    public void setLatitude(String latitude) {
        editor.putString("latitude", latitude);
        editor.commit();
    }

    public String getLatitude() {
        return preferences.getString("latitude", "");
    }

    public void setLongtitude(String longtitude) {
        editor.putString("longtitude", longtitude);
        editor.commit();
    }

    public String getLongtitude() {
        return preferences.getString("longtitude", "");
    }

    public void setConversationTopCancel(int isCancel) {
        // Stored as an int, not a boolean, and read as 0 when never set.
        editor.putInt("conversation_top_cancel", isCancel);
        editor.commit();
    }

    public int getConversationTopCancel() {
        return preferences.getInt("conversation_top_cancel", 0);
    }

    //区分用户是否是体验用户
    public void setTiyan(boolean tiyan){
        editor.putBoolean("is_tiyan", tiyan);
        editor.commit();
    }

    public boolean isTiyan(){
        return preferences.getBoolean("is_tiyan", false);
    }

    //用户手机号（登录账号）
    public String getPhone() {
        return preferences.getString("phone", "");
    }

    public void setPhone(String phone) {
        editor.putString("phone", phone);
        editor.commit();
    }

    //当前社群的ids
    public String getGroupIds() {
        // Several ids share this one string; the class never splits or validates it, so its layout
        // is whatever the caller stored.
        return preferences.getString("group_ids", "");
    }

    public void setGroupIds(String groupIds) {
        editor.putString("group_ids", groupIds);
        editor.commit();
    }

    //是否是临时群组
    public void setProvisional(boolean isProvisional) {
        // No getter in this class reads is_provisional; the same holds for the identity-removed
        // and refresh flags below, which are only written here.
        editor.putBoolean("is_provisional", isProvisional);
        editor.commit();
    }

    //是否是热心人
    public boolean isManager() {
        // isGeneralUser reads this same key, so setManager changes both answers at once.
        return preferences.getBoolean("is_manager", false);
    }

    public void setManager(boolean isManager) {
        editor.putBoolean("is_manager", isManager);
        editor.commit();
    }


    //是否是园区账号
    public boolean isPark() {
        // No setter in this class writes is_park, so this returns false unless the key already
        // exists in the file.
        return preferences.getBoolean("is_park", false);
    }

    //审核通过后已点击开始使用，不再进入申请状态页
    public boolean isSkipApplyStatus() {
        return preferences.getBoolean("is_skip_apply_status", false);
    }

    public void setSkipApplyStatus(boolean isSkipApplyStatus) {
        editor.putBoolean("is_skip_apply_status", isSkipApplyStatus);
        editor.commit();
    }

    //店小二身份已解除
    public void setIdentityRemoved(boolean isIdentityRemoved) {
        editor.putBoolean("is_identity_removed", isIdentityRemoved);
        editor.commit();
    }

    //成为店小二后首页和列表需要刷新
    public void setNeedRefreshMain(boolean needRefreshMain) {
        editor.putBoolean("need_refresh_main", needRefreshMain);
        editor.commit();
    }

    public void setNeedRefreshFeeds(boolean needRefreshFeeds) {
        editor.putBoolean("need_refresh_feeds", needRefreshFeeds);
        editor.commit();
    }

    //地址是否显示单元号
    public boolean isShowUnit() {
        // Like isPark, the getters from here to the end have no matching setter in this class and
        // return their defaults until their keys exist in the file.
        return preferences.getBoolean("is_show_unit", false);
    }

    //加入社区时填写的单元门牌号
    public String getUnit() {
        return preferences.getString("unit", "");
    }

    //群详情是否隐藏社区地址
    public boolean isHideAddress() {
        return preferences.getBoolean("is_hide_address", false);
    }

    //手机号是否已验证
    public boolean isPhoneVerified() {
        return preferences.getBoolean("is_phone_verified", false);
    }

    //搜索页是否只搜索商品
    public boolean isGoodsSearchOnly() {
        return preferences.getBoolean("is_goods_search_only", false);
    }

    //园区详情是否隐藏商品页
    public boolean isGoodsTabHidden() {
        return preferences.getBoolean("is_goods_tab_hidden", false);
    }

    //商品分享图的标签
    public String getLabel() {
        return preferences.getString("label", "");
    }

}
