/*
 * Screen where a user rates an activity they joined and posts a review, optionally with photos.
 * The launching Intent supplies the activity item, which fills the header image and title. Picked
 * photos are compressed with Luban on an IO thread, then uploaded through BankInfoPresenter, and
 * saveImageFile keeps the returned URL. Pressing the publish text checks the input and sends the
 * ids, order number, image URL, text and both scores. A successful result sets CODE_TWENTY_TWO as
 * the activity result and closes the screen.
 */
package com.torlelor.mycommunity.activity;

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
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.PhotoPickerAdapter;
import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.ActivityBean;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.SaveImage;
import com.torlelor.mycommunity.presenter.BankInfoPresenter;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.SaveImageFileView;
import com.torlelor.mycommunity.widget.RecyclerItemClickListener;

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
 * Nucleus creates the presenter; its answers come back through the SaveImageFileView callbacks
 * saveImageFile, getResult and showError.
 */
@RequiresPresenter(BankInfoPresenter.class)
public class ActivityAppraiseActivity extends BasePresentActivity<BankInfoPresenter> implements SaveImageFileView {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text_view)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.recyclerView)
    RecyclerView mImageRecycler;
    /**
     * Cleared and refilled in place rather than replaced, because this same instance is handed to
     * PhotoPickerAdapter and to the picker and preview builders.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private PhotoPickerAdapter imageAdapter;

    ActivityBean.DataBean.ListBean listItem;

    private String activityIds;

    /**
     * These three are only filled by validateInput, which runs just before each submission.
     */
    private String content;
    private String parkServiceScore;
    private String mangerScore;

    @BindView(R.id.park_service_ratingBar)
    RatingBar parkServiceRatingBar;
    @BindView(R.id.manger_ratingBar)
    RatingBar mangerRatingBar;

    /**
     * URL from the last successful upload; null until an upload succeeds, and reset to null after
     * a preview edit.
     */
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise);
        ButterKnife.bind(this);
        mToolbarTitle.setText("活动评价");
        mToolbar.setNavigationOnClickListener(v -> finish());
        mRightTextView.setText("发布");

        // The Intent must carry an "item" extra of this type; ids, order_no, the title and the
        // image all come from it.
        listItem = (ActivityBean.DataBean.ListBean) getIntent().getSerializableExtra("item");
        activityIds = listItem.ids;


        initImageRecycler();

        mRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless validateInput passes; imageUrl is sent as is, so a review
                // without photos carries null.
                if (validateInput()) {
                    getPresenter().submitBankInfo(
                            activityIds,
                            listItem.order_no,
                            imageUrl,
                            content,
                            mangerScore,
                            parkServiceScore,
                            TAG);
                }
            }
        });
    }

    /**
     * Fails with a toast when the trimmed text is empty. Ratings are cast to int, so 3.5 stars
     * becomes "3" and an untouched bar gives "0". Photos are not required.
     */
    private boolean validateInput() {
        content = editContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastNow("您的评价内容不能为空哦");
            return false;
        }

        float rating = mangerRatingBar.getRating();
        mangerScore = "" + (int) rating;
        float rating1 = parkServiceRatingBar.getRating();
        parkServiceScore = "" + (int) rating1;
        return true;
    }

    private void initImageRecycler() {
        ImageLoader.loadPlaceholder(this, image, listItem.activity_image);
        tvTitle.setText(listItem.activity_title);
        imageAdapter = new PhotoPickerAdapter(this, selectedPhotos);
        // Thumbnails are laid out in a vertical staggered grid with 4 columns.
        mImageRecycler.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        mImageRecycler.setAdapter(imageAdapter);
        mImageRecycler.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener());
        mImageRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tile of view type 1 opens the picker, capped at 3 photos with the current
                // selection ticked; any other tile opens the preview at the tapped position.
                if (imageAdapter.getItemViewType(position) == 1) {
                    PhotoPicker.builder()
                            .setPhotoCount(3)
                            .setShowCamera(true)
                            .setPreviewEnabled(false)
                            .setSelected(selectedPhotos)
                            .start(ActivityAppraiseActivity.this);
                } else {
                    PhotoPreview.builder()
                            .setPhotos(selectedPhotos)
                            .setCurrentItem(position).start(ActivityAppraiseActivity.this);
                }
            }
        }));
    }


    /**
     * The upload wait is shown and hidden with DialogUtils in uploadImages and saveImageFile, so
     * these callbacks do nothing.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void showError(String msg) {
        // Concatenating with "" means a null message shows the text "null" instead of throwing.
        ToastUtils.showToastNow("" + msg);
    }

    @Override
    public void saveImageFile(SaveImage saveImage) {
        // Closes the loading dialog opened in onNext of uploadImages, whether the upload succeeded
        // or failed.
        DialogUtils.dismissLoadingDialog();
        if (saveImage.status == 1) {
            Log.i(TAG, "saveImageFile: imageUrl=" + saveImage.data);
            imageUrl = saveImage.data;
        } else {
            ToastUtils.showToastNow("" + saveImage.msg);
        }
    }

    @Override
    public void getResult(CommonResult commonResult) {
        // Status 1 means success; on any other status the screen stays open so the user can try
        // again.
        if (commonResult.status == 1) {
            ToastUtils.showToastNow("评价成功");
            setResult(Constants.CODE_TWENTY_TWO);
            finish();
        } else {
            ToastUtils.showToastNow("" + commonResult.msg);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or preview changes nothing; super is still called for every result.
        if (resultCode != RESULT_CANCELED) {
            Log.i(TAG, "onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode);
            switch (requestCode) {
                // photo picker
                case 233:
                    if (resultCode == RESULT_OK) {
                        List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        selectedPhotos.clear();
                        selectedPhotos.addAll(photos);
                        imageAdapter.notifyDataSetChanged();
                        // A fresh pick replaces the list and uploads again.
                        uploadImages(photos);

                    }
                    break;

                // photo preview
                case 666:
                    if (resultCode == RESULT_OK) {
                        List<String> photos = data
                                .getStringArrayListExtra("SELECTED_PHOTOS");
                        selectedPhotos.clear();
                        selectedPhotos.addAll(photos);
                        imageAdapter.notifyDataSetChanged();

                        // The preview can remove photos, so the old URL is dropped first. If every
                        // photo was removed, no upload starts and the review is sent without an
                        // image.
                        imageUrl = null;
                        if (!photos.isEmpty()) {
                            uploadImages(photos);
                        }
                    }
                    break;
            }


        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Compresses the chosen photos, then uploads them all in a single presenter call. The result
     * arrives later in saveImageFile.
     */
    private void uploadImages(List<String> imgList) {
        // observeOn before map moves the compression off the calling thread onto an IO thread.
        Observable.just(imgList).observeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> list) {
                        List<File> files = new ArrayList<>();
                        try {
                            // ignoreBy(100) sets the size threshold below which Luban leaves a
                            // file unchanged.
                            files = Luban.with(ActivityAppraiseActivity.this)
                                    .load(list)
                                    .ignoreBy(100)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Rethrowing sends the failure to onError, which shows the toast
                            // asking the user to pick the photos again.
                            throw new RuntimeException(e);
                        }
                        return files;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<File>>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: e" + e.getMessage());
                        ToastUtils.showToastNow("图片压缩失败，请重新选择图片");
                    }

                    @Override
                    public void onNext(List<File> fileList) {
                        if (fileList != null) {
                            // The presenter takes an array, so the list is copied into one in the
                            // same order.
                            File[] files = new File[fileList.size()];
                            for (int i = 0; i < fileList.size(); i++) {
                                files[i] = fileList.get(i);
                                Log.i(TAG, "onNext: dd" + files[i].length());
                            }
                            // The dialog stays up until saveImageFile dismisses it.
                            DialogUtils.showLoading(ActivityAppraiseActivity.this, false);
                            getPresenter().uploadImages(files, TAG);
                        } else {
                            LogUtil.logInfo(TAG, "list is null");
                        }
                    }
                });
    }
}
