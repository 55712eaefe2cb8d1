// Stand-in for CheckVersionLib's update dialog screen (com.allenliu.versionchecklib, not served):
// shows the new version's title and notes; "立即更新" hands the download URL to the system.
package com.allenliu.versionchecklib.v2.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public class UIActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_DOWNLOAD_URL = "download_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String url = getIntent().getStringExtra(EXTRA_DOWNLOAD_URL);
        new AlertDialog.Builder(this)
                .setTitle(getIntent().getStringExtra(EXTRA_TITLE))
                .setMessage(getIntent().getStringExtra(EXTRA_CONTENT))
                .setPositiveButton("立即更新", (dialog, which) -> {
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException ignored) {
                            // No app on this device opens the URL.
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
