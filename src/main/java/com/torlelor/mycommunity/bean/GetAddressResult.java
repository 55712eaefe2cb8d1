/*
 * Holds a response listing area entries, each with a name and integer ids, parent id and area
 * code.
 */
package com.torlelor.mycommunity.bean;

import java.util.List;

public class GetAddressResult {


    public int status;
    public String msg;
    public List<DataEntity> data;

    public static class DataEntity {
        public String name;
        public int ids;
        public int parentId;
        public int areacode;
    }
}
