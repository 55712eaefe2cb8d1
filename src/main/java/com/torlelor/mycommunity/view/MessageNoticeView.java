/*
 * Binds ResultView to MessageNoticeResult and adds two callbacks. Both take a CommonResult and are
 * told apart only by the method called.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.MessageNoticeResult;

public interface MessageNoticeView extends ResultView<MessageNoticeResult> {
    void cleanAllNotice(CommonResult commonResult);

    void setHaveRead(CommonResult commonResult);
}
