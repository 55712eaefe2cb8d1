/*
 * Binds ResultView to ActivityNoticeResult and declares nothing further.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.ActivityNoticeResult;

public interface ActivityNoticeView extends ResultView<ActivityNoticeResult>{
}
