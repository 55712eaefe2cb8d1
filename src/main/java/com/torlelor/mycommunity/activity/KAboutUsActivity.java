/*
 * Shows a fixed title and the installed version name, read through AppUtils.getVersionName, under
 * a toolbar whose back arrow closes the screen.
 */
package com.torlelor.mycommunity.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mylibrary.util.AppUtils;

/**
 * 关于我们: the app's name and installed version.
 */
public class KAboutUsActivity extends BasePresentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_k_about_us);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Closing is the only navigation here, and no result is set before finish, so a caller
        // using startActivityForResult receives RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.toolbar_title)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + AppUtils.getVersionName(this));
    }
}
