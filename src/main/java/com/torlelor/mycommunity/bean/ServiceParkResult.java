/*
 * Holds a single boolean, isWatch, which starts false.
 */
package com.torlelor.mycommunity.bean;

/**
 * Describe: 景区服务界面data
 */

public class ServiceParkResult {


    public boolean isWatch;

}
