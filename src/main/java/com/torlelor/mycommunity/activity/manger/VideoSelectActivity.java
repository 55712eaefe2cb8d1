// Stand-in for the local video picker: the device's video library is a device. The videos on offer
// are the one given in the starting intent ("video_path", with "poster_path" for its cover and
// "duration" in milliseconds); a tap on it hands it back as VideoShootingActivity does.
package com.torlelor.mycommunity.activity.manger;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.torlelor.mycommunity.adapter.LocalVideoAdapter;
import com.torlelor.mycommunity.bean.LocalVideoBean;

import java.util.ArrayList;
import java.util.List;

public class VideoSelectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<LocalVideoBean> videos = new ArrayList<>();
        String path = getIntent().getStringExtra(VideoShootingActivity.VIDEO_PATH);
        String posterPath = getIntent().getStringExtra(VideoShootingActivity.POSTER_PATH);
        if (!TextUtils.isEmpty(path)) {
            videos.add(new LocalVideoBean(path, posterPath == null ? "" : posterPath, getIntent().getLongExtra("duration", 0)));
        }
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        LocalVideoAdapter adapter = new LocalVideoAdapter(videos);
        adapter.setOnItemClickListener((a, view, position) -> {
            LocalVideoBean video = (LocalVideoBean) a.getItem(position);
            VideoShootingActivity.returnVideo(this, video.getPath(), video.getThumbPath());
        });
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }
}
