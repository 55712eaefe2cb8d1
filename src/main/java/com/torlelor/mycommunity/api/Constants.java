/*
 * Holds app-wide values: fixed ids, Intent extra keys, numeric codes and a few mutable statics
 * that screens use to share state. The mutable fields live only in memory and return to their
 * initial values when the process restarts. Nothing here synchronises access to them.
 */
package com.torlelor.mycommunity.api;

public class Constants {
    /**
     * InitApplication uses this to register with WeChat in onCreate.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * A fixed address; unlike ApiUrls.BASE_URL it does not change with isDebugMode or the
     * mycommunity.baseUrl property.
     */
    public static final String BASE_URL = "https://sq.community.example";
    public static String ORIGIN_ID = "YOUR_WX_ORIGIN_ID";

    /**
     * An extra key; ORDER_TYPE_1 to ORDER_TYPE_3 are the string values stored under it.
     */
    public static final String KEY_ORDER_TYPE = "order_type";
    public static final String ORDER_TYPE_1 = "1";
    public static final String ORDER_TYPE_2 = "2";
    public static final String ORDER_TYPE_3 = "3";

    /**
     * These flags are public, not final and start false, so any class can read or change them.
     */
    public static boolean firstFlag;
    public static boolean secondFlag;
    public static boolean thirdFlag;
    public static boolean fourthFlag;
    public static final String DEFAULT_CODE = "111111";
    public static final String KEY_CONV_TITLE = "conv_title";
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;
    public static final int CODE_FIVE = 5;
    public static final int CODE_SIX = 6;
    public static final int CODE_SEVEN = 7;
    public static final int CODE_TWENTY_SIX = 26;
    /**
     * ActivityAppraiseActivity sets this as its result code after a review is accepted.
     */
    public static final int CODE_TWENTY_TWO = 22;
    public static final String KEY_DRAFT = "draft";
    public static final String KEY_GROUP_ID = "groupId";
    public static final String KEY_POSITION = "position";
    public static final String KEY_MSG_IDS = "msgIDs";
    public static final String KEY_NAME = "name";
    public static final String KEY_AT_ALL = "atall";
    public static final String KEY_SEARCH_AT_MEMBER_NAME = "search_at_member_name";
    public static final String KEY_SEARCH_AT_MEMBER_USERNAME = "search_at_member_username";
    public static final String KEY_SEARCH_AT_APPKEY = "search_at_appkey";
    public static final String KEY_MEMBERS_COUNT = "membersCount";
    public static String currentPath;
    /**
     * Each folder path ends with a slash, so a file name can be appended directly.
     */
    public static String picturePath = "sdcard/JChatDemo/pictures/";
    public static String recvFilesPath = "sdcard/JChatDemo/recvFiles/";
    public static String sendFilesPath = "sdcard/JChatDemo/sendFiles/";
    public static final String KEY_TARGET_ID = "targetId";
    public static final String KEY_AT_USER = "atuser";
    public static final String KEY_TARGET_APP_KEY = "targetAppKey";
    public static int mode = 0;
    public static final String KEY_GROUP_NAME = "groupName";
    /**
     * Same value as CODE_FOUR, and CODE_SIX_ALT equals CODE_SIX, so each pair cannot be separate
     * labels in one switch.
     */
    public static final int CODE_FOUR_ALT = 4;
    public static final int CODE_SIX_ALT = 6;
    public static final int CODE_EIGHTEEN = 18;
    public static final int CODE_FOURTEEN = 14;
    public static final int CODE_SEVENTEEN = 17;
    public static final int CODE_TWENTY_ONE = 21;
    public static final int CODE_TWENTY_NINE = 29;
    public static final String KEY_NOTE_NAME = "notename";
    public static final int CODE_THIRTY = 30;
    public static final int CODE_THIRTY_ONE = 31;
    public static final int CODE_THIRTY_TWO = 32;
    public static final int CODE_THIRTY_THREE = 33;
    public static final int CODE_TWO_ALT = 2;
    /**
     * A year range from 1900 to 2050, both ends included as given.
     */
    public static final int MIN_YEAR = 1900;
    public static final int MAX_YEAR = 2050;
    public static final int CODE_TWENTY_THREE = 23;
    public static final int CODE_TEN = 10;
    public static final int CODE_ELEVEN = 11;
    public static final int CODE_EIGHT = 8;
    public static final int CODE_TWELVE = 12;
    public static final int CODE_THIRTEEN = 13;
    public static final int CODE_TWENTY_FIVE = 25;
    public static final int CODE_TWENTY_SEVEN = 27;
    public static final int CODE_TWENTY_FOUR = 24;
    public static final int CODE_SIXTEEN = 16;
    public static final int CODE_FIFTEEN = 15;
    public static final int CODE_THREE_THOUSAND_FOUR = 3004;
    public static final String KEY_DELETE_MODE = "deleteMode";
    public static final int CODE_TWENTY = 20;
    /**
     * Mutable ints starting at 1, 2 and 1; shared by whoever reads them.
     */
    public static int primaryMode = 1;
    public static int secondaryMode = 2;
    public static int tertiaryMode = 1;
    private static final String PREFS_NAME = "JChat_configs";
    public static String KEY_TRANSLATION_X = "translationX";
    public static String KEY_TRANSLATION_Y = "translationY";
    /**
     * Order number of the last activity sign-up, shown by the sign-up success screen.
     */
    public static String orderNumber;
    /**
     * Set when an order payment is confirmed; the pay success screen then empties the cart.
     */
    public static boolean isConfirmPayment;
    /**
     * Which order a WeChat payment belongs to: 1 goods order, 2 activity sign-up.
     */
    public static int wxPayType;

    /**
     * Starts as an empty string, never null, until setCurrentValue changes it.
     */
    private static String currentValue = "";

    public static String getCurrentValue() {
        return currentValue;
    }

    public static void setCurrentValue(String currentValue) {
        // The parameter hides the field, so the field must be named through the class here.
        Constants.currentValue = currentValue;
    }

}
