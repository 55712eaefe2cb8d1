/*
 * Binds ResultView to ActivityMangerBean and adds no methods of its own.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.ActivityMangerBean;

public interface ActivityManagerView extends ResultView<ActivityMangerBean>{
}
