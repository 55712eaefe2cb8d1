// Stand-in for PhotoPicker's preview screen (me.iwf.photopicker, not served): shows the given photos
// one at a time from the current item, lets the shown one be deleted, and on leaving returns the
// photos that are left as SELECTED_PHOTOS.
package me.iwf.photopicker;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class PhotoPagerActivity extends Activity {
    private ArrayList<String> photos;
    private int current;
    private ImageView image;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = getIntent().getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        if (photos == null) {
            photos = new ArrayList<>();
        }
        current = getIntent().getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        title = new TextView(this);
        bar.addView(title);
        bar.addView(button("上一张", () -> current--));
        bar.addView(button("下一张", () -> current++));
        // The photo is removed at once, whereas PhotoPicker's preview asks for confirmation before
        // deleting the last photo and otherwise offers an undo.
        bar.addView(button("删除", () -> photos.remove(current)));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> onBackPressed());
        bar.addView(done);
        image = new ImageView(this);
        root.addView(bar);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        show();
    }

    private Button button(String text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (!photos.isEmpty()) {
                action.run();
                show();
            }
        });
        return button;
    }

    private void show() {
        current = Math.max(0, Math.min(current, photos.size() - 1));
        title.setText(photos.isEmpty() ? "0/0" : (current + 1) + "/" + photos.size());
        image.setImageBitmap(photos.isEmpty() ? null : BitmapFactory.decodeFile(photos.get(current)));
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, getIntent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        finish();
    }
}
