/*
 * Binds ResultView's type parameter to MyAppraiseNewResult and adds no methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.MyAppraiseNewResult;

public interface MyAppraiseNewView extends ResultView<MyAppraiseNewResult> {
}
