/*
 * Lets the user build a description as an ordered list of text, image and video blocks in a
 * RecyclerView, and returns it as an HTML string. onCreate reads any earlier HTML from the intent,
 * and initView parses it into GoodDetailBean items with RichTextParser. The bottom popups add new
 * blocks. Picked photos are compressed off the UI thread and uploaded through
 * ImageUploadPresenter, and the resulting URLs come back in getResult. goodDetails is the
 * adapter's own data list, so every edit changes that list and then calls setNewData. getEditStr
 * turns the list back into HTML when the done button is pressed.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.GoodDetailAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.GoodDetailBean;
import com.torlelor.mycommunity.bean.RichedEditModel;
import com.torlelor.mycommunity.bean.SaveImage;
import com.torlelor.mycommunity.presenter.ImageUploadPresenter;
import com.torlelor.mycommunity.view.SaveImageResultView;
import com.torlelor.mycommunity.utils.RichTextParser;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.widget.BottomPopupWindow;

import me.iwf.photopicker.PhotoPicker;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates the presenter named here, which getPresenter() returns in compressAndUpload; its
 * replies arrive through the SaveImageResultView methods below.
 */
@RequiresPresenter(ImageUploadPresenter.class)
public class ActivityDescribeActivity extends BasePresentActivity<ImageUploadPresenter> implements  SaveImageResultView {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Request code shared by the video-shooting and video-selecting screens (0x21, which is 33);
     * onActivityResult tells their replies apart from photo picks by this value.
     */
    private static int videoRequestCode = 0x21;
    /**
     * Holds the incoming HTML at first and later the generated HTML, since getEditStr overwrites
     * it.
     */
    private String htmlString = "";
    /**
     * The same list object the adapter renders, taken from adapter.getData(), so changes made here
     * appear after setNewData.
     */
    List<GoodDetailBean> goodDetails;
    private GoodDetailAdapter adapter;
    /**
     * Scratch list of blocks, passed to the parser in initView and rebuilt by getEditStr, which
     * clears it first.
     */
    private List<RichedEditModel> editModels = new ArrayList<>();
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Starts at 1 and becomes 2 when the picture option is chosen; onActivityResult handles photo
     * results only while it is 2.
     */
    private int mediaType = 1;//2表示选择图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_describe);
        ButterKnife.bind(this);
        // Null when the caller passes no HTML; initView checks it with TextUtils.isEmpty before
        // parsing.
        htmlString = getIntent().getStringExtra("htmlString");
        mToolbar.setNavigationOnClickListener(v -> finish());
        mToolbarTitle.setText("活动描述");
        mRightTextView.setText("完成");
        // The done button returns the rebuilt HTML under the "data" extra with result code 1024,
        // which the calling screen has to match.
        mRightTextView.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("data", getEditStr());
            setResult(1024, intent);
            finish();
        });

        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GoodDetailAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        goodDetails = adapter.getData();
        //添加页脚
        View footView = createFooterView(v -> {
            showAddMenu();
        });
        adapter.addFooterView(footView);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_insert://添加
                    showAddMenu();
                    break;
                case R.id.tv_delete://删除
                    // After a removal the adapter's list is read again, so the following index
                    // work uses the current contents.
                    adapter.remove(position);
                    goodDetails = adapter.getData();
                    //删除后把第一项重新标记为首项
                    if (goodDetails.size() > 0) {
                        // Adding the item at index 1 and then removing index 0 leaves the order
                        // unchanged and only sets the flag: for [A,B,C] the list becomes [A,A,B,C]
                        // and then [A,B,C] again, with A marked as first.
                        GoodDetailBean item = goodDetails.get(0);
                        item.isFirstItem = true;
                        goodDetails.add(1, item);
                        goodDetails.remove(0);
                        adapter.setNewData(goodDetails);
                    }
                    break;
                case R.id.tv_up_move://上移
                    if (position == 0) {//如果是第一个不做处理
                        return;
                    }
                    goodDetails = adapter.getData();
                    int upPos = position - 1;
                    // Swapping with the first row also moves the isFirstItem flag. For [A,B,C] at
                    // position 1, B is flagged and inserted at 0, giving [B,A,B,C]. A is unflagged
                    // and inserted at 2, giving [B,A,A,B,C]. Removing index 1 and then index 2
                    // leaves [B,A,C].
                    if (position == 1) {
                        //移到首位时同时更新首项标记
                        GoodDetailBean upItem = goodDetails.get(position);
                        upItem.isFirstItem = true;
                        goodDetails.add(upPos, upItem);
                        GoodDetailBean nextItem = goodDetails.get(upPos + 1);
                        nextItem.isFirstItem = false;
                        goodDetails.add(position + 1, nextItem);
                        goodDetails.remove(upPos + 1);
                        goodDetails.remove(position + 1);
                    } else {

                        // The same swap without flags. For [A,B,C,D] at position 2, inserting C at
                        // 1 and B at 3 and then removing index 2 and index 3 gives [A,C,B,D]; the
                        // removal order matters because each removal shifts the later indexes.
                        goodDetails.add(upPos, goodDetails.get(position));
                        goodDetails.add(position + 1, goodDetails.get(upPos + 1));
                        goodDetails.remove(upPos + 1);
                        goodDetails.remove(position + 1);
                    }
                    adapter.setNewData(goodDetails);
                    break;
            }
        });

        //解析填写好后传过来的富文本
        if (!TextUtils.isEmpty(htmlString)) {
            // Input with a body tag is cut to the text between <body> and </body>, and beginIndex
            // + 6 skips the six characters of "<body>". In both branches carriage returns,
            // newlines and tabs are stripped before parsing.
            if (htmlString.indexOf("<body>") == -1) {
                //如果没有body就表示本身为content
                htmlString = htmlString.trim().replaceAll("\r|\n|\t", "");
            } else {
                int beginIndex = htmlString.indexOf("<body>");
                int endIndex = htmlString.indexOf("</body>");
                //去除body 标签
                htmlString = htmlString.substring(beginIndex + 6, endIndex).trim().replaceAll("\r|\n|\t", "");
            }
            LogUtil.logInfo("List<RichedEditModel>", "getEditModel: htmlstr=" + htmlString);
            // Each parsed block becomes a bean according to its tag: "img" gives type 2 with
            // imgUrl, "p" gives type 1 with editContent, and "video" gives type 3 with videoUrl
            // and posterUrl. Any other tag adds a bean with none of these fields set. Only index 0
            // is marked as first.
            List<RichedEditModel> editDataHaveUrls = RichTextParser.parseHtml(htmlString, editModels);
            if (editDataHaveUrls != null && editDataHaveUrls.size() > 0) {
                // The current items are cleared, so the parsed content replaces them instead of
                // being appended.
                goodDetails.clear();
                for (int i = 0; i < editDataHaveUrls.size(); i++) {
                    GoodDetailBean bean = new GoodDetailBean();
                    String type = editDataHaveUrls.get(i).getType();
                    if (type != null && type.equals("img")) {
                        bean.imgUrl = editDataHaveUrls.get(i).getContent();
                        bean.itemType = 2;
                    } else if (type != null && type.equals("p")) {
                        bean.editContent = editDataHaveUrls.get(i).getContent();
                        bean.itemType = 1;
                    } else if (type != null && type.equals("video")) {
                        bean.videoUrl = editDataHaveUrls.get(i).getContent();
                        bean.posterUrl = editDataHaveUrls.get(i).getPoster();
                        bean.itemType = 3;
                    }
                    if (i == 0) {
                        bean.isFirstItem = true;
                    }
                    goodDetails.add(bean);
                }
                adapter.setNewData(goodDetails);
            } else {
                LogUtil.logInfo(TAG, "initView model is null");
            }
        }
    }

    /**
     * Opens a bottom popup with text, picture and video choices, and each choice dismisses the
     * popup after it acts.
     */
    private void showAddMenu() {
        new BottomPopupWindow(this, R.layout.popupwindow_good_detail, Gravity.BOTTOM, true) {
            @Override
            protected void bindContent(View contentView) {
                TextView tvText = (TextView) contentView.findViewById(R.id.tv_text);
                TextView tvPicture = (TextView) contentView.findViewById(R.id.tv_picture);
                TextView tvVideo = (TextView) contentView.findViewById(R.id.tv_video);
                //隐藏视频选项
                tvVideo.setVisibility(View.INVISIBLE);
                TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
                tvCancel.setOnClickListener(v -> getPopupWindow().dismiss());
                tvText.setOnClickListener(v -> {
                    //点击添加文本
                    GoodDetailBean bean = new GoodDetailBean(1);
                    // A block added to an empty list is marked as first; pictures in getResult and
                    // videos in onActivityResult follow the same rule.
                    if (goodDetails.size() == 0) {
                        bean.isFirstItem = true;
                    }
                    goodDetails.add(bean);
                    adapter.setNewData(goodDetails);
                    mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    getPopupWindow().dismiss();
                });
                tvPicture.setOnClickListener(v -> {
                    // A fresh list means the picker opens with nothing preselected. It allows up
                    // to 9 photos, with the camera on and preview off, and its reply arrives in
                    // onActivityResult.
                    selectedPhotos = new ArrayList();
                    mediaType = 2;
                    PhotoPicker.builder().setPhotoCount(9).setShowCamera(true).setPreviewEnabled(false).setSelected(selectedPhotos).start(ActivityDescribeActivity.this);
                    getPopupWindow().dismiss();
                });
                // The handler stays registered although the option is hidden above; it opens the
                // video menu.
                tvVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showVideoMenu();
                        getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void onDismissed() {

            }
        };
    }

    /**
     * Both choices start an activity with videoRequestCode, so onActivityResult handles a shot
     * video and a selected video the same way.
     */
    private void showVideoMenu() {
        new BottomPopupWindow(this, R.layout.popupwindow_video_select, Gravity.BOTTOM, true) {
            @Override
            protected void bindContent(View contentView) {
                TextView tvText = (TextView) contentView.findViewById(R.id.tv_shooting_video);
                TextView tvPicture = (TextView) contentView.findViewById(R.id.tv_select_video);
                TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
                tvCancel.setOnClickListener(v -> getPopupWindow().dismiss());
                tvText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击视频拍摄
                        Intent intent = new Intent(ActivityDescribeActivity.this, VideoShootingActivity.class);
                        startActivityForResult(intent, videoRequestCode);
                        getPopupWindow().dismiss();
                    }
                });
                tvPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ActivityDescribeActivity.this, VideoSelectActivity.class);
                        startActivityForResult(intent, videoRequestCode);
                        getPopupWindow().dismiss();
                    }
                });
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A video reply with result code 22 carries a "result" list, and its first two entries go
        // to the three-argument constructor for a type-3 bean.
        if (requestCode == videoRequestCode && resultCode == 22) {
            ArrayList<String> results = data.getStringArrayListExtra("result");
            GoodDetailBean bean = new GoodDetailBean(3, results.get(0), results.get(1));
            if (goodDetails.size() == 0) {
                bean.isFirstItem = true;
            }
            goodDetails.add(bean);
            adapter.setNewData(goodDetails);
        }
        // Photo picks are handled only while mediaType is 2, with RESULT_OK and request code 233
        // or 666. The selection is copied into selectedPhotos and passed to compressAndUpload. A
        // null intent or a missing extra leaves selectedPhotos empty, and nothing is uploaded.
        if (mediaType == 2) {
            if (resultCode == RESULT_OK) {
                if (requestCode == 233 || requestCode == 666) {
                    List<String> photos = null;
                    if (data != null) {
                        photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    }
                    selectedPhotos.clear();
                    if (photos != null) {
                        selectedPhotos.addAll(photos);
                        compressAndUpload(selectedPhotos);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getResult(SaveImage saveImage) {
        DialogUtils.dismissLoadingDialog();
        if (saveImage.status == 1) {
            String[] urls = saveImage.data.split("-`-");
            for (int i = 0; i < urls.length; i++) {
                Log.i("游记每张插入图片值", urls[i]);
                GoodDetailBean bean = new GoodDetailBean(2, urls[i]);
                if (goodDetails.size() == 0) {
                    bean.isFirstItem = true;
                }
                goodDetails.add(bean);
            }
            adapter.setNewData(goodDetails);

        } else {
            Toast.makeText(this, "上传图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This method and dismissProgress do nothing, because the loading dialog is handled through
     * DialogUtils instead.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Also closes the loading dialog, so a failed upload does not leave it on screen.
     */
    @Override
    public void showError(String error) {
        Toast.makeText(this, error + "", Toast.LENGTH_SHORT).show();
        DialogUtils.dismissLoadingDialog();
    }

    /**
     * observeOn(Schedulers.io()) before map runs the Luban compression off the UI thread, and
     * Luban leaves files under 100 KB uncompressed because ignoreBy takes kilobytes. The second
     * observeOn moves the results back to the main thread for the toasts and the dialog.
     */
    private void compressAndUpload(List<String> list) {
        Observable.just(list).observeOn(Schedulers.io()).map(new Func1<List<String>, List<File>>() {
            @Override
            public List<File> call(List<String> photosList) {

                List<File> compressedList = new ArrayList<>();
                try {
                    compressedList = Luban.with(ActivityDescribeActivity.this)
                            .load(photosList).ignoreBy(100).get();
                } catch (IOException e) {
                    // On IOException the error is passed on to onError, so nothing is uploaded.
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }
                return compressedList;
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
                        Toast.makeText(ActivityDescribeActivity.this, "上传图片失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(List<File> list) {
                        // Copies the compressed files into an array, shows the loading dialog and
                        // starts the upload tagged with TAG; getResult or showError closes the
                        // dialog later.
                        if (list != null) {
                            File[] file = new File[list.size()];
                            for (int i = 0; i < list.size(); i++) {
                                file[i] = list.get(i);
                                Log.i(TAG, "onNext: dd" + file[i].length());
                            }
                            DialogUtils.showLoading(ActivityDescribeActivity.this, false);
                            getPresenter().uploadImages(file, TAG);

                        } else {
                            LogUtil.logInfo(TAG, "list is null");
                        }
                    }
                });

    }

    private View createFooterView(View.OnClickListener onClickListener) {
        // Inflates with the RecyclerView's parent so the layout params resolve, with attachToRoot
        // false because the adapter attaches the footer itself.
        View footView = getLayoutInflater().inflate(R.layout.foot_layout_good_detail, (ViewGroup) mRecyclerView.getParent(), false);
        footView.setOnClickListener(onClickListener);
        return footView;
    }

    /**
     * 把添加完的数据整合成富文本字符串
     */
    public String getEditStr() {
        // Rebuilds editModels from goodDetails in order. Each item's type is taken from the first
        // non-null of editContent, imgUrl and videoUrl, so a bean holding both text and an image
        // is written as text only, and a bean with none of them gives a model with no type. Images
        // get the alt "community app". A null or empty list produces an empty string, and the
        // result is also stored in htmlString.
        if (goodDetails != null && goodDetails.size() > 0) {
            editModels.clear();
            for (int position = 0; position < goodDetails.size(); position++) {
                GoodDetailBean item = goodDetails.get(position);
                RichedEditModel model = new RichedEditModel();
                if (item.editContent != null) {
                    model.setType("p");
                    model.setContent(item.editContent);
                } else if (item.imgUrl != null) {
                    model.setType("img");
                    model.setContent(item.imgUrl);
                    model.setAlt("community app");
                } else if (item.videoUrl != null) {
                    model.setType("video");
                    model.setContent(item.videoUrl);
                    model.setPoster(item.posterUrl);
                }
                editModels.add(model);
            }
            htmlString = RichTextParser.toHtml(editModels);
        } else {
            htmlString = "";
        }
        return htmlString;
    }
}
