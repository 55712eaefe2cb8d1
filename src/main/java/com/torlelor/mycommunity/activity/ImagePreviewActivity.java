/*
 * Shows a swipeable, zoomable gallery of image URLs from the launching intent's "imageList" extra,
 * opening at the index in its "position" extra (default 0). onCreate binds the views and reads
 * both extras, then setupPager builds the page adapter, where each page is a PhotoView filled by
 * Glide. setupPager also keeps the "current / total" counters in step with swipes and wires the
 * save button to saveBit for the page on screen. saveBit and downloadImage do their blocking work
 * on a new thread.
 */
package com.torlelor.mycommunity.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.widget.FixedSizeTarget;
import com.torlelor.mylibrary.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片放大查看显示界面
 */
public class ImagePreviewActivity extends BasePresentActivity {

  @BindView(R.id.viewPager) ViewPager mPager;
  @BindView(R.id.image_finish) ImageView mImageFinish;
  @BindView(R.id.tv_current_pager) TextView mTvCurrentPager;
  @BindView(R.id.tv_total_pager) TextView mTvTotalPager;
  @BindView(R.id.tv_save) TextView tvSave;
  private ArrayList<String> imageUrls = new ArrayList<>();
  /**
   * Start index from the intent. It is read only during setup, because swipes never update it.
   */
  private int currentPosition;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_preview);
    ButterKnife.bind(this);
    mImageFinish.setOnClickListener(v -> finish());
    currentPosition = getIntent().getIntExtra("position", 0);
    // This replaces the empty list from the field initializer, and setupPager reads its size and
    // items, so the two calls must stay in this order.
    imageUrls = getIntent().getStringArrayListExtra("imageList");
    setupPager();
  }

  /**
   * 初始化viewpager
   */
  private void setupPager() {
    mTvTotalPager.setText(imageUrls.size() + "");
    // Converts 15dp to pixels for the gap between pages. For example, a density of 2.0 gives a
    // 30px gap.
    mPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
    mPager.setAdapter(new PagerAdapter() {

      @Override public int getCount() {
        return imageUrls.size();
      }

      @Override public Object instantiateItem(ViewGroup container, int position) {
        //图片加载使用的glide
        final PhotoView photoView = new PhotoView(ImagePreviewActivity.this);
        // The new PhotoView is set up and joins the container before any drawable reaches it, so
        // a page whose image fails still stands, and destroyItem removes what it added.
        photoView.enable();
        container.addView(photoView);
        // Glide is given the activity, so the request follows this activity's lifecycle.
        Glide.with(ImagePreviewActivity.this).load(imageUrls.get(position))
            .listener(new RequestListener<Drawable>() {
              @Override public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target,
                  DataSource dataSource, boolean b) {
                // Returning false leaves Glide's default handling in place, so the target below
                // still receives the drawable.
                return false;
              }

              @Override
              public boolean onLoadFailed(@Nullable GlideException e, Object o,
                  Target<Drawable> target, boolean b) {
                // Returning false lets the failure take Glide's normal path. The page keeps its
                // empty PhotoView.
                return false;
              }
            }).into(new FixedSizeTarget<Drawable>() {
          @Override public void onResourceReady(Drawable d, Transition<? super Drawable> glideAnimation) {
            // Writes into the PhotoView captured for this page, not into any view looked up later.
            photoView.setImageDrawable(d);
          }
        });
        return photoView;
      }

      @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
      }

      @Override public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the PhotoView itself, so identity comparison is enough.
        return view == object;
      }
    });

    // The listener is added only afterwards, so the counter below is set by hand. For position 2
    // it shows "3".
    mPager.setCurrentItem(currentPosition);

    mTvCurrentPager.setText(currentPosition + 1 + "");

    mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        mTvCurrentPager.setText((position + 1) + "");
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });

    tvSave.setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View arg0) {

        // Reads the pager's current item rather than currentPosition, since that field keeps the
        // start index.
        saveBit(imageUrls.get(mPager.getCurrentItem()));
      }
    });
  }

  /**
   * 保存图片到本地相册
   *
   * @param objUrl 图片url路径
   */
  public void saveBit(String objUrl) {
    // Shows a loading dialog and then, on a new thread, loads the bitmap from the URL and saves it
    // to the gallery. A toast reports the outcome, and the dialog is dismissed on both branches.
    DialogUtils.showLoading(this, false);

    new Thread(new Runnable() {
      @Override public void run() {

        if (StorageUtils.saveImageToGallery(ImagePreviewActivity.this, StorageUtils.loadBitmap(
            ImagePreviewActivity.this, objUrl))) {
          ToastUtils.showToastNow("保存成功");
        } else {
          ToastUtils.showToastNow("保存失败");
        }
        DialogUtils.dismissLoadingDialog();
      }
    }).start();
  }

  //download image
  public void downloadImage() {
    // submit().get() blocks until Glide has fetched the file, so the work runs on its own thread.
    // The path toast is posted back with runOnUiThread. Any exception, such as an interrupted or
    // failed load, is only printed, and no toast appears.
    new Thread(new Runnable() {
      @Override public void run() {
        try {
          final Context context = getApplicationContext();
          final File file = Glide.with(context)
              .asFile()
              .load("http://images.example/book.png")
              .submit()
              .get();
          runOnUiThread(new Runnable() {
            @Override public void run() {
              Toast.makeText(context, file.getPath(), Toast.LENGTH_LONG).show();
            }
          });
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }).start();
  }
}
