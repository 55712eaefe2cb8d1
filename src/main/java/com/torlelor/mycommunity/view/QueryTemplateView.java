/*
 * Binds ResultView to QueryTemplateResult and declares no further methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.QueryTemplateResult;

public interface QueryTemplateView extends ResultView<QueryTemplateResult>{
}
