// Stand-in for PinnedSectionItemDecoration's OnHeaderClickListener (com.oushangfeng, not served).
package com.oushangfeng.pinnedsectionitemdecoration.callback;

import android.view.View;

public interface OnHeaderClickListener {
    /** id is that of the tapped view inside the pinned header; position is the header's adapter position. */
    void onHeaderClick(View view, int id, int position);

    void onHeaderLongClick(View view, int id, int position);
}
