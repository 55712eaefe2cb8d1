/*
 * Holds lastmonthmoney, presentmonthmoney and money as floats, which keep only about seven
 * significant digits.
 */
package com.torlelor.mycommunity.bean;

public class CommissionResult {

    public String msg;
    public int status;
    public DataEntity data;


    public static class DataEntity {

        public float lastmonthmoney;
        public float presentmonthmoney;
        public float money;
    }
}
