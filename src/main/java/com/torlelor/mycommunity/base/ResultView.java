/*
 * Callbacks a view implements for progress, errors and a result.
 */
package com.torlelor.mycommunity.base;

public interface ResultView<T> {

     void showProgress();

     void dismissProgress();

     void showError(String msg);

     void getResult(T t);

}
