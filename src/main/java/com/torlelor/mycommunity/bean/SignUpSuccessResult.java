/*
 * Holds the sign-up reply: one DataBean with twoCode and the answerer's avatar, phone and name,
 * all as strings.
 */
package com.torlelor.mycommunity.bean;

/**
 * @project MyCommunity
 * @package com/torlelor/mycommunity/bean
 */

public class SignUpSuccessResult {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String twoCode;
        public String answer_avatar;
        public String answer_phone;
        public String answer_name;
    }
}
