/*
 * Binds ResultView to PersonalInfoChatResult and adds no other methods.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.PersonalInfoChatResult;

public interface PersonalInfoChatView extends ResultView<PersonalInfoChatResult>{
}
