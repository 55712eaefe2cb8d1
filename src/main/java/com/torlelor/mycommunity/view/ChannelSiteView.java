/*
 * Binds ResultView to ChannelSiteResult and declares no further methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.ChannelSiteResult;

public interface ChannelSiteView extends ResultView<ChannelSiteResult>{
}
