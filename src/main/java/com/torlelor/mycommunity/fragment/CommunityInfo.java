package com.torlelor.mycommunity.fragment;

import com.torlelor.mycommunity.InitApplication;
import com.torlelor.mylibrary.util.AppPreferences;

/**
 * The community the user is currently in, as login and community switching stored it in
 * AppPreferences.
 */
public class CommunityInfo {

    /**
     * group_type of a shop-two (店小二) community: a business district (商圈). The group types are
     * 0 office building, 1 residential community (小区) and 2 business district, as
     * NearbyCommunityResult lists them.
     */
    private static final String SHOP_TWO_GROUP_TYPE = "2";

    private static AppPreferences preferences() {
        return AppPreferences.getInstance(InitApplication.getContext());
    }

    public static String getCommunityName() {
        return preferences().getGroupName();
    }

    public static String getCommunityAddress() {
        return preferences().getDetailAddress();
    }

    public static String getCommunityImage() {
        return preferences().getGroupAvatar();
    }

    public static String getGroupId() {
        return preferences().getGroupId();
    }

    /**
     * The banners are listed per group, so the request carries the group id.
     */
    public static String getBannerRequestId() {
        return getGroupId();
    }

    public static boolean isShopTwoCommunity() {
        return SHOP_TWO_GROUP_TYPE.equals(preferences().getGroupType());
    }

    /**
     * Appended to the path decoded from a scanned code, so the server knows the scanning group.
     */
    public static String getScanSuffix() {
        return "&group_id=" + getGroupId();
    }
}
