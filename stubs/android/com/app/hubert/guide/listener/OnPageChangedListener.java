// Stand-in for NewbieGuide's OnPageChangedListener (com.app.hubert.guide, not served).
package com.app.hubert.guide.listener;

public interface OnPageChangedListener {
    void onPageChanged(int page);
}
