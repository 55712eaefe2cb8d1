/*
 * An enum with no constants, so its only possible value is null.
 */
package com.torlelor.mycommunity.entity;

public enum EmptyEnum {
  //空枚举
}
