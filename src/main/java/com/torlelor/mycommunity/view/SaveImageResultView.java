/*
 * Binds ResultView's type parameter to SaveImage and adds no methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.SaveImage;

public interface SaveImageResultView extends ResultView<SaveImage> {
}
