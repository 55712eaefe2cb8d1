// Stand-in for PhotoPicker's picking screen (me.iwf.photopicker, not served). Choosing from the
// device's images is a device, so this plain screen lists the paths it is given, one a line, lets
// them be edited, and returns up to the photo count as SELECTED_PHOTOS.
package me.iwf.photopicker;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int maxCount = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        ArrayList<String> selected = getIntent().getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText paths = new EditText(this);
        paths.setHint("图片路径，每行一个，最多" + maxCount + "张");
        paths.setGravity(Gravity.TOP);
        paths.setMinLines(5);
        if (selected != null) {
            paths.setText(TextUtils.join("\n", selected));
        }
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            ArrayList<String> result = new ArrayList<>();
            for (String line : paths.getText().toString().split("\n")) {
                if (!line.trim().isEmpty() && result.size() < maxCount) {
                    result.add(line.trim());
                }
            }
            setResult(RESULT_OK, getIntent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, result));
            finish();
        });
        root.addView(paths);
        root.addView(done);
        setContentView(root);
    }
}
