/*
 * Plain ListView with only the XML constructor, so it is created by layout inflation.
 */
package com.torlelor.mycommunity.widget.im.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 聊天消息列表
 */
public class DropDownListView extends ListView {

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
