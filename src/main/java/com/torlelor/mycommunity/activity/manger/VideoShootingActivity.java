// Stand-in for the video recording screen: recording a video is a device. The "recorded" file is
// given instead — typed in, or passed in the starting intent as "video_path" (its cover image as
// "poster_path") — and handed back under "result" as [video, cover] with result code 22, the way
// ActivityDescribeActivity and GoodsDescribeActivity read it.
package com.torlelor.mycommunity.activity.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.ArrayList;

public class VideoShootingActivity extends AppCompatActivity {
    public static final String VIDEO_PATH = "video_path";
    public static final String POSTER_PATH = "poster_path";
    public static final int RESULT_VIDEO = 22;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText videoPath = new EditText(this);
        videoPath.setHint("视频文件");
        videoPath.setText(getIntent().getStringExtra(VIDEO_PATH));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            String path = videoPath.getText().toString().trim();
            if (TextUtils.isEmpty(path)) {
                ToastUtils.showToastNow("请选择视频");
                return;
            }
            returnVideo(this, path, getIntent().getStringExtra(POSTER_PATH));
        });
        root.addView(videoPath);
        root.addView(done);
        setContentView(root);
    }

    /**
     * Hands [video, cover] back to the caller under "result" and closes the screen.
     */
    static void returnVideo(AppCompatActivity activity, String path, String posterPath) {
        ArrayList<String> result = new ArrayList<>();
        result.add(path);
        result.add(posterPath == null ? "" : posterPath);
        activity.setResult(RESULT_VIDEO, new Intent().putStringArrayListExtra("result", result));
        activity.finish();
    }
}
