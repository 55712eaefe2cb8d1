/*
 * Declares an empty presenter type with no fields or behavior.
 */
package com.torlelor.mycommunity.presenter;

public class EmptyPresenter {}
