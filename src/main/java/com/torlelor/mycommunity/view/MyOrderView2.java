/*
 * Binds ResultView to MyOrderResult and declares no further methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.MyOrderResult;

public interface MyOrderView2 extends ResultView<MyOrderResult>{
}
