/*
 * Lets a user review a purchased product with text, four star ratings and up to three photos, then
 * publish it through ProfileSubmitPresenter. Photos chosen in the picker come back through
 * onActivityResult. It copies them into selectedImages for the grid and hands them to
 * compressAndUpload, which compresses them on an IO thread and asks the presenter to upload them.
 * The URL delivered to saveImageFile is kept in imageUrl. The publish button runs checkInput and
 * sends whatever imageUrl holds at that moment along with the text and scores, and getResult
 * closes the screen on status 1.
 */
package com.torlelor.mycommunity.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.PhotoPickerAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.SaveImage;
import com.torlelor.mycommunity.presenter.ProfileSubmitPresenter;
import com.torlelor.mycommunity.view.ImageSaveView;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.widget.RecyclerItemClickListener;
import com.torlelor.mylibrary.widget.SimpleRatingBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import nucleus.factory.RequiresPresenter;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * 我要评价页面
 */

@RequiresPresenter(ProfileSubmitPresenter.class)
public class AppraisePostActivity extends BasePresentActivity<ProfileSubmitPresenter> implements ImageSaveView {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_tv)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.goods_image)
    ImageView mGoodsImage;
    @BindView(R.id.ratingBar)
    SimpleRatingBar mRatingBar;
    @BindView(R.id.edit_content)
    EditText mEditContent;
    @BindView(R.id.recyclerView)
    RecyclerView mImageRecycler;
    @BindView(R.id.park_service_ratingBar)
    SimpleRatingBar mParkServiceRatingBar;
    @BindView(R.id.manger_service_ratingBar)
    SimpleRatingBar mMangerServiceRatingBar;
    @BindView(R.id.logistics_speed_ratingBar)
    SimpleRatingBar mLogisticsSpeedRatingBar;

    /**
     * Null until an upload succeeds and replaced by each later successful upload; only the 666
     * branch of onActivityResult clears it. A submit made before an upload reports back therefore
     * sends null or the previous URL.
     */
    private String imageUrl;  //服务器图片地址
    String content;           //评论的内容

    /**
     * Filled by checkInput just before each submit, always as whole-number strings.
     */
    String overallScore;       //商品评分
    String parkServiceScore;   //园区服务评分
    String managerServiceScore; //物管服务评分
    String logisticsSpeedScore; //物流服务评分

    private PhotoPickerAdapter imageAdapter;
    /**
     * Used by the adapter, as the picker's preselection and by the preview; it is refilled in
     * place rather than reassigned.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();
    private String productId;
    private String orderId;
    private String productImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise_post);
        ButterKnife.bind(this);

        mToolbarTitle.setText("发表评价");
        mToolbar.setNavigationOnClickListener((view) -> finish());
        mRightTextView.setText("发布");

        // A missing extra leaves the field null; productId and orderId go unchanged into
        // requestSubmit, and productImage only feeds the header picture.
        productId = getIntent().getStringExtra("product_id");
        orderId = getIntent().getStringExtra("order_id");
        productImage = getIntent().getStringExtra("product_image");

        ImageLoader.loadAvatar(this, mGoodsImage, productImage);

        setupListeners();
    }

    /**
     * 检测输入
     */
    private boolean checkInput() {
        // Trimming means whitespace-only text counts as empty, and then the scores are not read at
        // all.
        content = mEditContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastNow("您的评价内容不能为空哦");
            return false;
        }
        // The int cast drops any fractional part before the string is built, so a rating of 3.5 is
        // sent as "3" and 0.9 as "0".
        overallScore = ((int) mRatingBar.getRating()) + "";
        parkServiceScore = ((int) mParkServiceRatingBar.getRating()) + "";
        managerServiceScore = ((int) mMangerServiceRatingBar.getRating()) + "";
        logisticsSpeedScore = ((int) mLogisticsSpeedRatingBar.getRating()) + "";
        return true;
    }

    private void setupListeners() {
        mRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkInput also refreshes content and the four score fields, so it must run
                // before requestSubmit reads them.
                if (checkInput()) {
                    Log.i(TAG, "onClick: strImages=" + imageUrl);
                    getPresenter().requestSubmit(mPreferencesUtil.getUserId(), productId, orderId, content, imageUrl,
                            overallScore, parkServiceScore, managerServiceScore, logisticsSpeedScore, TAG);
                }
            }
        });

        // The grid shows selectedImages and only reflects changes to it after
        // notifyDataSetChanged.
        imageAdapter = new PhotoPickerAdapter(this, selectedImages);

        mImageRecycler.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        mImageRecycler.setAdapter(imageAdapter);

        mImageRecycler.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener());
        mImageRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Cells of view type 1 open the picker, limited to three photos, with the camera
                // on and in-picker preview off, preselecting the current list. Any other cell
                // opens a full preview starting at the tapped position.
                if (imageAdapter.getItemViewType(position) == 1) {
                    PhotoPicker.builder()
                            .setPhotoCount(3)
                            .setShowCamera(true)
                            .setPreviewEnabled(false)
                            .setSelected(selectedImages)
                            .start(AppraisePostActivity.this);
                } else {
                    PhotoPreview.builder()
                            .setPhotos(selectedImages)
                            .setCurrentItem(position)
                            .start(AppraisePostActivity.this);
                }
            }
        }));
    }

    @Override
    public void saveImageFile(SaveImage result) {
        // Closes the dialog that onNext in compressAndUpload opened. On failure the old imageUrl
        // is kept and the message is toasted; a null msg shows as "null" because of the string
        // concatenation.
        DialogUtils.dismissLoadingDialog();
        if (result.status == 1) {
            Log.i(TAG, "saveImageFile: imageUrl=" + result.data);
            imageUrl = result.data;
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }


    @Override
    public void getResult(CommonResult result) {
        // Only status 1 closes the screen; otherwise the form stays filled so publishing can be
        // retried.
        if (result.status == 1) {
            ToastUtils.showToastNow("评价成功");
            finish();
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToastNow(error + "");
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results skip all handling and go straight to super.
        if (resultCode != Activity.RESULT_CANCELED) {
            Log.i(TAG, "onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                // Replaces the selection with the returned paths and uploads them, leaving
                // imageUrl unchanged until the new upload reports back.
                if (requestCode == 233) {
                    List<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");

                    selectedImages.clear();
                    selectedImages.addAll(paths);
                    imageAdapter.notifyDataSetChanged();

                    compressAndUpload(paths);//图片压缩上传

                } else if (requestCode == 666) {
                    List<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");

                    selectedImages.clear();
                    selectedImages.addAll(paths);
                    imageAdapter.notifyDataSetChanged();

                    // Clearing first means that removing every photo submits no image URL; if
                    // photos remain, the new upload sets it again.
                    imageUrl = null;
                    if (!paths.isEmpty()) {
                        compressAndUpload(paths);//图片压缩上传
                    }
                }
            }
        }
        // Runs for every result, including cancelled and unmatched ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 图片压缩上传
     */
    private void compressAndUpload(List<String> paths) {            //导入listfile上传
        // The observeOn(Schedulers.io()) placed before map moves the Luban compression off the
        // main thread. The second observeOn brings onNext back to the main thread for the dialog
        // and the presenter call.
        Observable.just(paths)
                .observeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> list) {
                        List<File> files = new ArrayList<>();
                        try {
                            // Luban leaves files under 100 KB uncompressed; get() works
                            // synchronously and may throw IOException.
                            files = Luban.with(AppraisePostActivity.this)
                                    .load(list)
                                    .ignoreBy(100)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Rethrowing as unchecked turns the failure into an onError call,
                            // which shows the compression-failed toast instead of uploading.
                            throw new RuntimeException(e);
                        }
                        return files;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<File>>() {
            @Override
            public void onNext(List<File> list) {
                if (list != null) {
                    // requestUploadImages takes an array, so the list is copied into one of the
                    // same length.
                    File[] files = new File[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        files[i] = list.get(i);
                        Log.i(TAG, "onNext: dd" + files[i].length());
                    }
                    // The loading dialog opened here stays up until saveImageFile dismisses it.
                    DialogUtils.showLoading(AppraisePostActivity.this, false);
                    getPresenter().requestUploadImages(files, TAG);
                } else {
                    LogUtil.logInfo(TAG, "list is null");
                }
            }

            @Override
            public void onCompleted() {
                Log.i(TAG, "onCompleted: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: e" + e.getMessage());
                ToastUtils.showToastNow("图片压缩失败，请重新选择图片");
            }

        });
    }
}
