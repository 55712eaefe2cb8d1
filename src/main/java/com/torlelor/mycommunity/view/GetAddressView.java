/*
 * Binds ResultView to GetAddressResult and declares no further methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.GetAddressResult;

public interface GetAddressView extends ResultView<GetAddressResult>{
}
