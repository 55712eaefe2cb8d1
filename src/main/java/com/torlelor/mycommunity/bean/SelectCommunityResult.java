/*
 * Holds the reply that lists communities: DataEntity rows with address, image, group id,
 * coordinates, add time and status.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

/**
 * @project MyCommunity
 * @package com/torlelor/mycommunity/bean
 */

public class SelectCommunityResult {

    public int status;
    public String msg;
    public List<DataEntity> data;

    public static class DataEntity {

        public String ids;
        public String address;
        public String image;
        public String group_id;
        /**
         * lat and lng are doubles here, unlike the String coordinates in ParkDetailResult and
         * QueryTemplateResult.
         */
        public double lat;
        public String name;
        public double lng;
        public String add_time;
        public int status;
    }
}
