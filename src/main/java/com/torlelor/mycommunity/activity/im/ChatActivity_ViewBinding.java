/*
 * Finds the chat list and the emoticon keyboard of ChatActivity by id and assigns them to its
 * lvChat and ekBar fields, then clears both in unbind. ButterKnife.bind on the activity uses this
 * class with the decor view as root.
 */
package com.torlelor.mycommunity.activity.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.widget.im.keyboard.XhsEmoticonsKeyBoard;
import com.torlelor.mycommunity.widget.im.listview.DropDownListView;

public class ChatActivity_ViewBinding implements Unbinder {
    private ChatActivity target;

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        this.target = target;

        target.lvChat = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'lvChat'", DropDownListView.class);
        // Like lvChat, this view is required: binding throws if R.id.ek_bar is missing or is not
        // an XhsEmoticonsKeyBoard.
        target.ekBar = Utils.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", XhsEmoticonsKeyBoard.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvChat = null;
        target.ekBar = null;
    }
}
