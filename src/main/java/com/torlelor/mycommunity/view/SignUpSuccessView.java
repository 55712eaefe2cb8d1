/*
 * Binds ResultView to SignUpSuccessResult and declares no further methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.SignUpSuccessResult;

public interface SignUpSuccessView extends ResultView<SignUpSuccessResult>{
}
