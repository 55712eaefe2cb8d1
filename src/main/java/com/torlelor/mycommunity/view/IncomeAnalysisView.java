/*
 * Binds ResultView's type parameter to IncomeAnalysisResult and adds no methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.IncomeAnalysisResult;

public interface IncomeAnalysisView extends ResultView<IncomeAnalysisResult> {
}
