/*
 * Holds a reply whose single DataBean holds three separate lists: journeyList, journeyTicket and
 * journey. Ticket and journey entries each carry a journey_id field.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * @project MyCommunity
 * @package com/torlelor/mycommunity/bean
 */

public class QueryTemplateResult {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<JourneyListBean> journeyList;
        public List<JourneyTicketBean> journeyTicket;
        public List<JourneyBean> journey;

        public static class JourneyListBean {

            /**
             * content, days, sort and phone are typed Object, so any value type fits; check the
             * type before casting.
             */
            public Object content;
            public String cover;
            public String price;
            /**
             * journeycategory is an array, not a List.
             */
            public String[] journeycategory;
            public String add_time;
            public String ids;
            /**
             * max_num, min_num, price, lat and lng are Strings, so parse them before comparing. As
             * text, "10" sorts before "9".
             */
            public String max_num;
            public Object days;
            public Object sort;
            public String startting_time;
            public String closing_time;
            public String category_id;
            public Object phone;
            public String address;
            public String end_time;
            public String start_time;
            public String title;
            public String min_num;
            public String lat;
            public String lng;
        }

        /**
         * ticket_price and ticket_number are Strings as well.
         */
        public static class JourneyTicketBean {

            public String ticket_name;
            public String ids;
            public String journey_id;
            public String add_time;
            public String ticket_price;
            public String ticket_number;
        }

        public static class JourneyBean {

            public String journey_id;
            public String title;
            /**
             * add_time and sort are typed Object in this entry, unlike the String add_time used
             * elsewhere.
             */
            public Object add_time;
            public String time;
            public String content;
            public String ids;
            public Object sort;

        }
    }
}
