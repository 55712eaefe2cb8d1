/*
 * Shows the API base URL, plus the installed version name followed by the version code in
 * parentheses, under a toolbar whose back arrow closes the screen.
 */
package com.torlelor.mycommunity.activity.test;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.api.ApiUrls;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mylibrary.util.AppUtils;

/**
 * 内部测试 (reached from settings in debug builds only): shows the server and the build this
 * installation talks to.
 */
public class InternalTestActivity extends BasePresentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internal_test);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.toolbar_title)).setText("内部测试");
        ((TextView) findViewById(R.id.tv_server)).setText("服务器：" + ApiUrls.BASE_URL);
        ((TextView) findViewById(R.id.tv_version)).setText("版本：" + AppUtils.getVersionName(this)
                + " (" + AppUtils.getVersionCode(this) + ")");
    }
}
