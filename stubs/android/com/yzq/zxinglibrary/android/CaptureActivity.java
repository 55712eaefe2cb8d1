// Stand-in for yzq zxing's CaptureActivity (com.yzq.zxinglibrary, not served). The camera scanner is
// a device, so this plain screen takes the scanned text — typed in, or passed in the starting
// intent as "codedContent" — and returns it as "codedContent" with RESULT_OK.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {
    public static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText content = new EditText(this);
        content.setHint("扫描内容");
        content.setText(getIntent().getStringExtra(CODED_CONTENT));
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, content.getText().toString()));
            finish();
        });
        root.addView(content);
        root.addView(done);
        setContentView(root);
    }
}
