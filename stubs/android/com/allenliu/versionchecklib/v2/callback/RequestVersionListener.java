// Stand-in for CheckVersionLib's RequestVersionListener (com.allenliu.versionchecklib, not served):
// gets the version reply's body, and returns the update dialog's data, or null for none.
package com.allenliu.versionchecklib.v2.callback;

import android.support.annotation.Nullable;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {
    @Nullable
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
