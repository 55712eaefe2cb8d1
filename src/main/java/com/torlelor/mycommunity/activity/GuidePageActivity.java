/*
 * Shows a swipeable series of full-screen guide images and, from the last page, sends the user on
 * to MainActivity. onCreate binds the views, makes the status bar transparent, reads the incoming
 * "status" extra and builds the pager. The button's click handler passes that same status on. The
 * pager adapter creates one cropped ImageView per drawable in guideImages, and the page listener
 * switches the button's visibility.
 */
package com.torlelor.mycommunity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.transforms.DepthPageTransformer;
import com.bumptech.glide.Glide;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mylibrary.util.StatusBarUtil;

public class GuidePageActivity extends BasePresentActivity {
    /**
     * Drawables in page order; getCount and the last-page check both use this length, so adding an
     * entry adds a page and moves the button to the new last page.
     */
    private static final int[] guideImages = new int[]{
            R.drawable.ic_guide_pager01,
            R.drawable.ic_guide_pager02,
            R.drawable.ic_guide_pager03
    };
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.btn_experience_now)
    Button mBtnExperienceNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
        // Read once here and captured by the click lambda; it is null if the launching intent had
        // no such extra, and it is passed on unchanged in either case.
        String status = getIntent().getStringExtra("status");
        initViewPager();

        mBtnExperienceNow.setOnClickListener(view -> {
            // Clears the guide flag before starting MainActivity, and closes the guide so back
            // does not return to it.
            mPreferencesUtil.setFirstOpenApp(false);
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("status", status);
            startActivity(intent);
            finish();
        });
    }

    private void initViewPager() {
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this);
        // The true argument asks the pager to draw pages from last to first while the transformer
        // is applied.
        mViewPager.setPageTransformer(true, new DepthPageTransformer());
        mViewPager.setAdapter(pagerAdapter);
        // Added after setAdapter, so until the first page change the button keeps the visibility
        // set in the layout. With three images, selecting index 2 shows it and selecting 0 or 1
        // hides it.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The button only shows on the last guide page
                if(position == guideImages.length - 1){
                    mBtnExperienceNow.setVisibility(View.VISIBLE);
                }else {
                    mBtnExperienceNow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private class GuidePagerAdapter extends PagerAdapter {

        private Context context;

        public GuidePagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return guideImages.length;
        }

        /**
         * Returns the ImageView itself as the page key, so isViewFromObject can compare by
         * identity and destroyItem can remove the object directly.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The drawable id is boxed into an Integer so that Glide loads it as a resource id.
            Glide.with(context)
                    .load(Integer.valueOf(guideImages[position]))
                    .into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

    }
}
