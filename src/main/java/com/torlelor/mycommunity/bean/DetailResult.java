/*
 * Declares a public class with no fields or methods, so instances carry no data.
 */
package com.torlelor.mycommunity.bean;

public class DetailResult {
}
