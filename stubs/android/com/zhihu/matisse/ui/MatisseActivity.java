// Stand-in for Matisse's picking screen (com.zhihu.matisse, not served). Choosing from the device's
// images is a device, so this plain screen takes image paths, one a line, shows their thumbnails
// through the given ImageEngine, and returns those of the chosen types, up to maxSelectable, in
// numbered order when countable.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.io.File;
import java.util.ArrayList;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    private EditText paths;
    private LinearLayout thumbnails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (SelectionCreator.themeId != 0) {
            setTheme(SelectionCreator.themeId);
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(SelectionCreator.orientation);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        paths = new EditText(this);
        paths.setHint("图片路径，每行一个，最多" + SelectionCreator.maxSelectable + "张");
        paths.setGravity(Gravity.TOP);
        paths.setMinLines(5);
        Button preview = new Button(this);
        preview.setText("预览");
        preview.setOnClickListener(v -> showThumbnails());
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            // Only the path list is put in the result, whereas Matisse also returns the list of
            // content Uris that obtainResult reads.
            setResult(RESULT_OK, getIntent().putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selection()));
            finish();
        });
        thumbnails = new LinearLayout(this);
        root.addView(paths);
        root.addView(preview);
        root.addView(done);
        root.addView(thumbnails);
        setContentView(root);
    }

    private ArrayList<String> selection() {
        ArrayList<String> result = new ArrayList<>();
        for (String line : paths.getText().toString().split("\n")) {
            String path = line.trim();
            if (!path.isEmpty() && result.size() < SelectionCreator.maxSelectable && isChosenType(path)) {
                result.add(path);
            }
        }
        return result;
    }

    private boolean isChosenType(String path) {
        String name = path.toLowerCase();
        for (MimeType type : SelectionCreator.mimeTypes) {
            String subtype = type.toString().substring(type.toString().lastIndexOf('/') + 1).replace("x-ms-", "");
            if (name.endsWith("." + subtype) || (type == MimeType.JPEG && name.endsWith(".jpg"))) {
                return true;
            }
        }
        return false;
    }

    private void showThumbnails() {
        thumbnails.removeAllViews();
        int size = (int) (getResources().getDisplayMetrics().widthPixels / 4 * SelectionCreator.thumbnailScale);
        int number = 1;
        for (String path : selection()) {
            if (SelectionCreator.countable) {
                TextView count = new TextView(this);
                count.setText(String.valueOf(number++));
                thumbnails.addView(count);
            }
            ImageView image = new ImageView(this);
            thumbnails.addView(image, new LinearLayout.LayoutParams(size, size));
            if (SelectionCreator.imageEngine != null) {
                // A file Uri and a null placeholder are passed, where Matisse passes the item's
                // content Uri and the theme's placeholder drawable.
                SelectionCreator.imageEngine.loadThumbnail(this, size, null, image, Uri.fromFile(new File(path)));
            }
        }
    }
}
