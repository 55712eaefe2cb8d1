/*
 * Drives a RecyclerView grid of picked photos followed by an add tile, with at most MAX_COUNT
 * tiles in all. getItemViewType marks the tile just after the last path as the add tile, and
 * onCreateViewHolder inflates the matching layout. bindPhoto loads only photo tiles through Glide,
 * by URL for http and https paths and as a file Uri otherwise. The adapter reads the caller's
 * paths list directly, so changes to it show after a notify call.
 */
package com.torlelor.mycommunity.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torlelor.mycommunity.R;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

/**
 * 照片的装配器，最后一项为加号
 */
public class PhotoPickerAdapter extends RecyclerView.Adapter {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;
    /**
     * Caps the tiles, add tile included; once 9 paths are held, the add tile is no longer shown.
     */
    public static final int MAX_COUNT = 9;

    //图片路径
    private ArrayList<String> paths = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;



    public PhotoPickerAdapter(Context mContext, ArrayList<String> paths) {
        this.paths = paths;
        context = mContext;
        inflater = LayoutInflater.from(context);
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView photo;
        private View selectedMark;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            this.photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            this.selectedMark = itemView.findViewById(R.id.v_selected);

            // The selection mark is hidden whenever the layout has one, and the null check lets a
            // layout without it pass.
            if (this.selectedMark != null) this.selectedMark.setVisibility(View.GONE);
        }
    }

    /**
     * 获取viewholder
     */
    public PhotoViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        //根据viewType返回对应的view
        switch (viewType) {
            case TYPE_ADD:
                //加号
                view = inflater.inflate(R.layout.item_add, parent, false);
                break;
            case TYPE_PHOTO:
                //照片
                view = inflater.inflate(R.layout.__picker_item_photo, parent, false);
                break;
        }

        // Both view types share PhotoViewHolder, and only photo tiles are filled later.
        return new PhotoViewHolder(view);
    }

    /**
     * 绑定viewholder的数据
     */
    public void bindPhoto(PhotoViewHolder holder, int position) {
        //只有在照片显示的情况下才调用glide加载图片
        if (getItemViewType(position) == TYPE_PHOTO) {

            //显示照片
            boolean canLoadImage = AndroidLifecycleUtils.canLoadImage(holder.photo.getContext());
            //获取路径
            final String path = paths.get(position);
            // When AndroidLifecycleUtils reports that the view's context can't load images, the
            // tile is left as it is.
            if (canLoadImage) {
                //创建设置
                RequestOptions options = new RequestOptions();
                // The image is cropped to fill the tile, with the photo placeholder shown while
                // loading and the broken image icon on failure.
                options.centerCrop();
                //加载时候显示的图片
                options.placeholder(R.drawable.__picker_ic_photo_black_48dp);
                //错误时显示的图片
                options.error(R.drawable.__picker_ic_broken_image_black_48dp);

                //判断是网络图片还是本地图片
                if ((path != null && path.startsWith("http://")) || path.startsWith("https://")) {
                    //网络图片
                    Glide.with(context)
                            .load(path)
                            .apply(options)
                            .thumbnail(0.1f)
                            .into(holder.photo);
                } else {
                    //本地图片
                    Uri uri = Uri.fromFile(new File(path));
                    // Local paths are wrapped as file Uris. Both branches first show a thumbnail
                    // at a tenth of full size while the full image loads.
                    Glide.with(context)
                            .load(uri)
                            .apply(options)
                            .thumbnail(0.1f)
                            .into(holder.photo);
                }
            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //如果要修改getViewType里面的type，这里也要修改一下
        return createPhotoViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto((PhotoViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        //照片加上加号，最多显示MAX_COUNT项
        int size = paths.size() + 1;
        // Example: 4 paths give 5 tiles; 9 paths would give 10, which is capped to 9.
        return size > MAX_COUNT ? MAX_COUNT : size;
    }

    /**
     * The tile at index paths.size() is the add tile, so 4 paths put it at index 4 after photos 0
     * to 3; with 9 paths that index is outside the count, so every tile is a photo.
     */
    @Override
    public int getItemViewType(int position) {
        //如果position是列表的最后一个显示加号否则显示照片
        return position == paths.size() && position != MAX_COUNT ? TYPE_ADD : TYPE_PHOTO;
    }
}
