/*
 * Edits a goods description as an ordered list of text, image and video blocks in a RecyclerView,
 * then turns the list back into HTML. onCreate reads the starting HTML from the intent, and
 * initContent parses it into GoodDetailBean rows. The row buttons and the footer change that list
 * through the adapter. New blocks come from a bottom popup: text is added at once, images go
 * through the picker, Luban compression and the presenter upload that answers in getResult, and
 * video goes through another activity that answers in onActivityResult. All three insert paths
 * read insertPosition, which is set before the popup opens, and the done button returns
 * getEditStr()'s HTML.
 */
package com.torlelor.mycommunity.activity.manger;

import android.app.Activity;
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
import com.torlelor.mycommunity.utils.GlideImageEngine;
import com.torlelor.mycommunity.utils.RichTextParser;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.widget.BottomPopupWindow;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import top.zibin.luban.Luban;

/**
 * ImageUploadPresenter is the presenter that getPresenter() returns in compressAndUpload to send
 * the compressed files; its answers come back through the SaveImageResultView methods below.
 */
@RequiresPresenter(value = ImageUploadPresenter.class)
public class GoodsDescribeActivity extends BasePresentActivity<ImageUploadPresenter> implements SaveImageResultView {


    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.right_text)
    TextView mRightTextView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private GoodDetailAdapter adapter;

    /**
     * This is the adapter's own data list, taken from getData, so changing it and calling
     * setNewData with it changes what is shown; it is read again after removals.
     */
    List<GoodDetailBean> detailList;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The shoot-video and select-video screens share this request code, and onActivityResult
     * handles both the same way, also requiring result code 22.
     */
    private static int videoRequestCode = 33;

    // 编辑完成后的html格式的内容
    private String htmlContent = "";

    // 编辑完成后的带格式数据
    private List<RichedEditModel> editModels = new ArrayList<RichedEditModel>();

    /**
     * Holds the paths the image picker returns; it is cleared before each new pick and passed to
     * compressAndUpload.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();

    /**
     * Set to 2 when the image picker opens; onActivityResult only takes picker results (request
     * code 0) while it is 2, and nothing sets it back.
     */
    private int pickerMode = 1;

    /**
     * In getEditStr each of these inside a text block becomes <br>.
     */
    private char lineBreakChar = '\n';

    /**
     * Where the next new block goes: -1 appends at the end (footer tap), 0 puts it at index 1 just
     * after the first block, and any other value inserts at that index, before the row whose
     * insert button was tapped.
     */
    private int insertPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_describe);
        ButterKnife.bind(this);
        String titleStr = getIntent().getStringExtra("title");
        mToolbarTitle.setText(titleStr);

        // When this extra is absent, TextUtils.isEmpty is true in initContent, so parsing is
        // skipped and the list starts empty.
        htmlContent = getIntent().getStringExtra("htmlString");

        mToolbar.setNavigationOnClickListener(v -> finish());
        mRightTextView.setText("完成");
        // The caller gets the current blocks as HTML under "data", with result code 1024.
        mRightTextView.setOnClickListener(v -> {
            Intent intent=new Intent();
            intent.putExtra("data",getEditStr());
            setResult(1024,intent);
            finish();
        });
        initContent();

    }

    private void initContent() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty, and the intent's HTML fills it further down.
        adapter = new GoodDetailAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        detailList = adapter.getData();
        // The footer sits below all rows; tapping it sets insertPosition to -1, so the new block
        // is appended.
        adapter.addFooterView(createFooterView(v -> {
            insertPosition = -1;
            showAddPopup();
        }));

        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            switch (view1.getId()) {
                case R.id.tv_delete:
                    // After the removal the new head is added again at index 1 and index 0 is
                    // removed, so the order stays as it was while the head gets isFirstItem set.
                    adapter.remove(position);
                    detailList = adapter.getData();
                    if (detailList.size() > 0) {
                        GoodDetailBean firstDetail = detailList.get(0);
                        firstDetail.isFirstItem = true;
                        detailList.add(1, firstDetail);
                        detailList.remove(0);
                        adapter.setNewData(detailList);
                    }

                    break;
                case R.id.tv_insert:
                    insertPosition = position;
                    showAddPopup();
                    break;
                case R.id.tv_up_move:
                    // The first block cannot move up, so position 0 does nothing.
                    if (position == 0) {

                    } else {
                        //将position item上移
                        detailList = adapter.getData();
                        // With B at 1 under A at 0, the list becomes B,A,B, then A is copied to
                        // index 2 giving B,A,A,B, and removing indices 1 then 2 leaves B,A, with
                        // isFirstItem moved from A to B.
                        if (position == 1) {
                            GoodDetailBean itemBean = detailList.get(position);
                            itemBean.isFirstItem = true;
                            detailList.add(position - 1, itemBean);
                            GoodDetailBean positionBean = detailList.get(position - 1 + 1);
                            positionBean.isFirstItem = false;
                            detailList.add(position + 1, positionBean);
                            detailList.remove(position - 1 + 1);
                            detailList.remove(position + 1);
                        } else {
                            // With Y at 2 and X at 3 (position 3), adding X at 2 gives X,Y,X at
                            // 2..4, adding Y at 4 gives X,Y,Y,X, and removing indices 3 then 4
                            // leaves X at 2 and Y at 3.
                            detailList.add(position - 1, detailList.get(position));
                            detailList.add(position + 1, detailList.get(position - 1 + 1));
                            detailList.remove(position - 1 + 1);
                            detailList.remove(position + 1);
                        }
                        adapter.setNewData(detailList);
                    }
            }

        });

        if (!TextUtils.isEmpty(htmlContent)) {
            int startIndexBody;
            int endIndexBody;
            // Without a <body> tag the whole string is used; either way, carriage returns,
            // newlines and tabs are stripped before parsing.
            if (htmlContent.indexOf("<body>") == -1) {
                htmlContent = htmlContent.trim().replaceAll("\r|\n|\t", "");
            } else {
                startIndexBody = htmlContent.indexOf("<body>");
                endIndexBody = htmlContent.indexOf("</body>");
                // The +6 skips the six characters of "<body>", so "<body><p>a</p></body>" leaves
                // "<p>a</p>".
                htmlContent = htmlContent.substring(startIndexBody + 6, endIndexBody).trim().replaceAll("\r|\n|\t", "");
            }
            LogUtil.logInfo("List<RichedEditModel>", "getEditModel: htmlstr=" + htmlContent);

            // editModels is passed to the parser along with the string, and getEditStr later
            // clears and refills that same list.
            List<RichedEditModel> models = RichTextParser.parseHtml(htmlContent, editModels);
            if (models != null && models.size() > 0) {
                // Parsed blocks replace any existing rows; itemType 1 is text, 2 is image and 3 is
                // video, the same codes the GoodDetailBean constructors use elsewhere.
                detailList.clear();
                // A model whose type is not img, p or video (a link or a line) has no block to show
                // and is left out.
                for (int pos = 0; pos < models.size(); pos++) {
                    GoodDetailBean bean = new GoodDetailBean();
                    String itemType = models.get(pos).getType();
                    if (itemType != null && itemType.equals("img")) {
                        bean.imgUrl = models.get(pos).getContent();
                        bean.itemType = 2;
                    } else if (itemType != null && itemType.equals("p")) {
                        bean.editContent = models.get(pos).getContent();
                        bean.itemType = 1;
                    } else if (itemType != null && itemType.equals("video")) {
                        bean.videoUrl = models.get(pos).getContent();
                        bean.posterUrl = models.get(pos).getPoster();
                        bean.itemType = 3;
                    } else {
                        continue;
                    }
                    // The flag follows the model's index, not the row's, so when the model at
                    // index 0 is skipped, no row is marked first.
                    if (pos == 0) {
                        bean.isFirstItem = true;
                    }
                    detailList.add(bean);
                }
                adapter.setNewData(detailList);
            } else {
                LogUtil.logInfo(TAG, "initView model is null");
            }
        }

    }

    private void showAddPopup() {
        // The popup shows itself on construction and bindContent wires its buttons. The picture
        // and video paths finish later, so insertPosition must still hold its value when their
        // results arrive.
        new BottomPopupWindow(GoodsDescribeActivity.this, R.layout.popupwindow_good_detail, Gravity.BOTTOM, true) {
            @Override
            protected void bindContent(View view) {
                TextView tv_text = view.findViewById(R.id.tv_text);
                TextView tv_picture = view.findViewById(R.id.tv_picture);
                TextView tv_video = view.findViewById(R.id.tv_video);
                TextView tv_cancel = view.findViewById(R.id.tv_cancel);

                tv_cancel.setOnClickListener(v -> getPopupWindow().dismiss());

                tv_text.setOnClickListener(v -> {
                    GoodDetailBean newBean = new GoodDetailBean(1);
                    // A block is marked first only when it goes into an empty list.
                    if (detailList.size() == 0) {
                        newBean.isFirstItem = true;
                    }
                    if (insertPosition == -1) {
                        detailList.add(newBean);
                    } else if (insertPosition == 0) {
                        detailList.add(1, newBean);
                    } else {
                        detailList.add(insertPosition, newBean);
                    }
                    adapter.setNewData(detailList);
                    // This scrolls to the last row even when the block was inserted in the middle.
                    mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    getPopupWindow().dismiss();
                });
                tv_picture.setOnClickListener(v -> {
                    pickerMode = 2;
                    // The picker allows up to 9 images, numbered in the order chosen, and returns
                    // to onActivityResult with request code 0.
                    Matisse.from(GoodsDescribeActivity.this)

                            .choose(MimeType.ofImage())

                            .countable(true)

                            .maxSelectable(9)

                            .restrictOrientation(-1)

                            .thumbnailScale(0.85f) // 缩略图的比例

                            .theme(R.style.Matisse_Zhihu) // 主题样式

                            .imageEngine(new GlideImageEngine()) // 设置引擎加载图片

                            .forResult(0); // 请求码
                    getPopupWindow().dismiss();
                });
                tv_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showVideoSelectPopup();
                        getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void onDismissed() {

            }
        };

    }

    private void showVideoSelectPopup() {

        // Both options start an activity for result with videoRequestCode, so onActivityResult
        // cannot tell shooting from selecting.
        new BottomPopupWindow(GoodsDescribeActivity.this, R.layout.popupwindow_video_select, Gravity.BOTTOM, true) {
            @Override
            protected void bindContent(View view) {

                TextView tv_shooting_video = view.findViewById(R.id.tv_shooting_video);
                TextView tv_select_video = view.findViewById(R.id.tv_select_video);
                TextView tv_cancel_video_select = view.findViewById(R.id.tv_cancel);

                tv_cancel_video_select.setOnClickListener(v -> {
                    getPopupWindow().dismiss();
                });

                tv_shooting_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(GoodsDescribeActivity.this, VideoShootingActivity.class);
                        startActivityForResult(intent, videoRequestCode);
                        getPopupWindow().dismiss();
                    }
                });

                tv_select_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(GoodsDescribeActivity.this, VideoSelectActivity.class);
                        startActivityForResult(intent, videoRequestCode);
                        getPopupWindow().dismiss();
                    }
                });
            }

        };
    }


    /**
     * Rebuilds editModels from the rows in order, renders them with RichTextParser.toHtml and also
     * stores the result in htmlContent; a null or empty list gives "". Each row is checked for
     * text first, then image, then video, so a row with text becomes a p even if other fields are
     * set, and "a\nb" is written as "a<br>b".
     */
    public String getEditStr() {
        if (detailList != null && detailList.size() > 0) {
            editModels.clear();
            for (int pos = 0; pos < detailList.size(); pos++) {
                GoodDetailBean bean = detailList.get(pos);
                RichedEditModel editModel = new RichedEditModel();
                if (bean.editContent != null) {
                    String editStr = bean.editContent.replace("" + lineBreakChar, "<br>");
                    editModel.setType("p");
                    editModel.setContent(editStr);
                } else if (bean.imgUrl != null) {
                    editModel.setType("img");
                    editModel.setContent(bean.imgUrl);
                    // Every image gets the same fixed alt text.
                    editModel.setAlt("sample shop");
                } else if (bean.videoUrl != null) {
                    editModel.setType("video");
                    editModel.setContent(bean.videoUrl);
                    editModel.setPoster(bean.posterUrl);
                }
                editModels.add(editModel);
            }
            htmlContent = RichTextParser.toHtml(editModels);
        } else {
            htmlContent = "";
        }
        return htmlContent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Expects at least two strings in "result"; the first two are passed to the type-3
        // constructor and the block is placed by the same insertPosition rule as text.
        if (requestCode == videoRequestCode && resultCode == 22) {
            ArrayList<String> videoList = data.getStringArrayListExtra("result");
            GoodDetailBean newBean = new GoodDetailBean(3, videoList.get(0), videoList.get(1));
            if (detailList.size() == 0) {
                newBean.isFirstItem = true;
            }
            if (insertPosition == -1) {
                detailList.add(newBean);
            } else if (insertPosition == 0) {
                detailList.add(1, newBean);
            } else {
                detailList.add(insertPosition, newBean);
            }
            adapter.setNewData(detailList);
        }

        // If data is null, the path list stays empty and nothing is uploaded.
        if (pickerMode == 2 && resultCode == Activity.RESULT_OK
                && requestCode == 0) {

            List<String> obtainPathResult = null;
            if (data != null) {
                obtainPathResult = Matisse.obtainPathResult(data);
            }
            selectedImagePaths.clear();
            if (obtainPathResult != null) {
                selectedImagePaths.addAll(obtainPathResult);
                compressAndUpload(selectedImagePaths);


            }


        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called with the upload answer. Status 1 means data holds the uploaded image addresses joined
     * by "-`-", and each one becomes an image block. The loading dialog opened in
     * compressAndUpload is closed first in either case.
     */
    @Override
    public void getResult(SaveImage result) {
        DialogUtils.dismissLoadingDialog();
        if (result.status == 1) {
            String[] strs = result.data.split("-`-");
            for (int i = 0; i < strs.length; i++) {
                Log.i("游记每张插入图片值", strs[i]);
                GoodDetailBean newBean = new GoodDetailBean(2, strs[i]);
                // Only the first piece can get the flag, because after it is added the list is no
                // longer empty.
                if (detailList.size() == 0) {
                    newBean.isFirstItem = true;
                }
                // Each piece goes one index after the previous one, so images keep their order.
                // Uploading X then Y at position 2 leaves X at 2 and Y at 3.
                if (insertPosition == -1) {
                    detailList.add(newBean);
                } else if (insertPosition == 0) {
                    detailList.add(1 + i, newBean);
                } else {
                    detailList.add(insertPosition + i, newBean);
                }
            }
            adapter.setNewData(detailList);
        } else {
            Toast.makeText(this, "上传图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(String error) {
        // The empty-string prefix makes a null error show as "null" instead of failing.
        Toast.makeText(this, "" + error, Toast.LENGTH_SHORT).show();
        DialogUtils.dismissLoadingDialog();
    }

    /**
     * Compresses the picked files with Luban on an IO thread, then, on the main thread, shows a
     * loading dialog and gives them to the presenter as an array. The presenter's reply arrives in
     * getResult or showError, and both close that dialog.
     */
    private void compressAndUpload(List<String> imagePaths) {
        Observable.just(imagePaths)
                .observeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> imagePaths) {
                        List<File> fileList = new ArrayList<>();
                        try {
                            fileList = Luban.with(GoodsDescribeActivity.this)
                                    .load(imagePaths)

                                    .ignoreBy(100)
                                    .get();
                        } catch (IOException e) {
                            // On IOException the error is passed on to onError.
                            e.printStackTrace();
                            // Wrapping the IOException in a RuntimeException lets it leave the map
                            // function, which cannot throw checked exceptions.
                            throw new RuntimeException(e);
                        }

                        return fileList;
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
                        // A compression failure only shows a toast, since the loading dialog has
                        // not been opened yet.
                        Log.i(TAG, "onError: e" + e.getMessage());
                        Toast.makeText(GoodsDescribeActivity.this, "压缩图片失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(List<File> list) {
                        if (list != null) {
                            File[] files = new File[list.size()];
                            for (int i = 0; i < list.size(); i++) {
                                files[i] = list.get(i);
                                Log.i(TAG, "onNext: dd" + files[i].length());
                            }
                            DialogUtils.showLoading(GoodsDescribeActivity.this, false);
                            // TAG is passed along with the files as the second argument of
                            // uploadImages.
                            getPresenter().uploadImages(files, TAG);
                        } else {
                            LogUtil.logInfo(TAG, "list is null");

                        }


                    }
                });
    }

    //创建自定义的底部View
    private View createFooterView(View.OnClickListener listener) {
        // The layout is inflated against the RecyclerView's parent with attachToRoot false, so it
        // gets layout params without being added there; the adapter then shows it after all rows.
        View view = getLayoutInflater().inflate(R.layout.foot_layout_good_detail, (ViewGroup) mRecyclerView.getParent(), false);
        view.setOnClickListener(listener);
        return view;
    }


}
