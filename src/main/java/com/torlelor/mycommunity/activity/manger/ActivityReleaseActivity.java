/*
 * Lets a user fill in and publish an activity in one of two modes, chosen by the launching intent.
 * In template mode (the "type" extra is "1"), a journey template is loaded through the presenter
 * and most fields are locked. In normal mode, the category list is loaded and every field stays
 * editable. Values come from the views, from child screens started for a result (map, fee,
 * itinerary entry, detail editor, camera, album, crop) and from presenter callbacks. Preview and
 * publish both run checkInput first, then either send an ActivitySaveBean to the preview screen or
 * hand it to the presenter's save call. A successful save sets the static isReleaseSuccess flag
 * and closes the screen.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.MapAddressActivity;
import com.torlelor.mycommunity.adapter.ActivityInsuranceTypeAdapter;
import com.torlelor.mycommunity.adapter.ActivityStrokeAdapter;
import com.torlelor.mycommunity.adapter.ActivityTypeAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.ActivityDetailBean;
import com.torlelor.mycommunity.bean.ActivityInfoResult;
import com.torlelor.mycommunity.bean.ActivityInsuranceType;
import com.torlelor.mycommunity.bean.ActivitySaveBean;
import com.torlelor.mycommunity.bean.ActivityTicketBean;
import com.torlelor.mycommunity.bean.ActivityTypeResult;
import com.torlelor.mycommunity.bean.CommissionScaleResult;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.EditTextFeeBean;
import com.torlelor.mycommunity.bean.QueryTemplateResult;
import com.torlelor.mycommunity.bean.SaveImage;
import com.torlelor.mycommunity.presenter.ActivityPublishPresenter;
import com.torlelor.mycommunity.view.ActivityEditView;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ImageCropUtils;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.PermissionUtils;
import com.torlelor.mycommunity.utils.StringUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mylibrary.util.DateUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * The nucleus annotation makes getPresenter return an ActivityPublishPresenter. Implementing
 * ActivityEditView lets that presenter deliver its loads, uploads and saves back through the
 * callback methods below.
 */
@RequiresPresenter(ActivityPublishPresenter.class)
public class ActivityReleaseActivity extends BasePresentActivity<ActivityPublishPresenter> implements ActivityEditView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_textView)
    TextView mRightTextView;
    @BindView(R.id.btn_release)
    Button btnRelease;
    @BindView(R.id.activity_type_recycler)
    RecyclerView activityTypeRecycler;
    @BindView(R.id.frame_upload_image)
    FrameLayout frameUploadImage;
    @BindView(R.id.tc_upload_image)
    TextView tcUploadImage;
    @BindView(R.id.tv_signUp_start_time)
    TextView tvSignUpStartTime;
    @BindView(R.id.tv_signUp_stop_time)
    TextView tvSignUpStopTime;
    @BindView(R.id.edit_activity_theme)
    EditText editActivityTheme;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_stop_time)
    TextView tvStopTime;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.limit_number_checkbox)
    CheckBox limitNumberCheckbox;
    @BindView(R.id.stroke_recycler)
    RecyclerView strokeRecycler;
    @BindView(R.id.image_cover)
    ImageView imageCover;
    @BindView(R.id.line_activity_theme)
    LinearLayout line_activity_theme;
    @BindView(R.id.line_activity_type)
    LinearLayout line_activity_type;
    @BindView(R.id.line_activity_fee)
    LinearLayout line_activity_fee;
    @BindView(R.id.line_address)
    LinearLayout line_address;
    @BindView(R.id.line_start_time)
    LinearLayout line_start_time;
    @BindView(R.id.line_end_time)
    LinearLayout line_end_time;
    @BindView(R.id.linear_promotion)
    LinearLayout linearPromotion;
    @BindView(R.id.linear_min_number)
    LinearLayout linearMinNumber;
    @BindView(R.id.linear_max_number)
    LinearLayout linearMaxNumber;
    @BindView(R.id.edit_max_number)
    EditText editMaxNumber;
    @BindView(R.id.edit_min_number)
    EditText editMinNumber;
    @BindView(R.id.tv_insurance_type)
    TextView tvInsuranceType;
    @BindView(R.id.tv_details)
    TextView tv_details;


    /**
     * Request codes for the camera and album intents. onActivityResult routes on them, so they
     * must stay distinct from each other, from the code handled as the crop result (2) and from
     * the public codes 100 to 103.
     */
    private static final int CAMERA_REQUEST_CODE = 10;
    private static final int ALBUM_REQUEST_CODE = 11;
    private ActivityTypeAdapter activityTypeAdapter;
    /**
     * The file the camera app writes into. takePhoto sets it before launching, and the camera
     * result passes it to the cropper.
     */
    private File cameraImageFile;
    /**
     * The cropped output file returned by ImageCropUtils. It is read when the crop result arrives,
     * to show a local preview and to upload.
     */
    private File coverImageFile;
    /**
     * Set only when an upload succeeds in getResult or from the template cover. Normal-mode
     * checkInput requires it, so a cropped image whose upload has not finished still fails
     * validation.
     */
    private String coverImageUrl;
    /**
     * This and the following text fields are copied from the views by checkInput, so they hold
     * current values only right after it has run.
     */
    private String signUpStartTime;
    private String signUpStopTime;
    private String activityTitle;
    private String startTime;
    private String endTime;
    private String location;
    /**
     * Longitude and latitude as text, split from the map screen's "location" extra. They stay null
     * until a location is picked.
     */
    private String lng;
    private String lat;
    /**
     * Comma-joined ids of the selected categories, rebuilt by each normal-mode checkInput.
     */
    private String categoryId;
    /**
     * Replaced by a new picker each time showDateTimePicker runs.
     */
    private TimePickerView pickerView;
    /**
     * JSON array of fee entries returned by the fee screen. It is parsed back to prefill that
     * screen and must be non-empty for normal-mode validation.
     */
    private String feeInfo;
    private String lowestNumber;
    private String heightNumber;
    /**
     * JSON text of the itinerary adapter's data, rebuilt by checkInput. "[]" means the list is
     * empty.
     */
    private String journey;
    /**
     * Detail text returned by the description editor under "data" and sent back to it as
     * "htmlString" on the next edit.
     */
    private String activityDetail;
    /**
     * Template id taken from the "journeyid" extra and passed to loadTemplate.
     */
    private String journeyId;
    private ActivityStrokeAdapter strokeAdapter;
    /**
     * Itinerary entries. Seeded with one placeholder, replaced when a template arrives, and grown
     * and re-sorted when the entry editor returns.
     */
    private ArrayList<ActivityInfoResult> strokeList;

    /**
     * Only filled in template mode. getActivityTemplate writes the locked template values here,
     * and preview and publish add the editable times, journey, detail and insurance on top. The
     * normal-mode handlers build their own bean instead.
     */
    ActivitySaveBean activitySaveBean = new ActivitySaveBean();


    /**
     * 地图选址
     */
    public static final int MAP_SELECT_REQUESTCODE = 100;
    /**
     * 活动费用
     */
    public static final int FEE_SELECT_REQUESTCODE = 101;
    /**
     * 活动行程
     */
    public static final int STROKE_SELECT_REQUESTCODE = 102;
    /**
     * 活动详情
     */
    public static final int DETAILS_SELECT_REQUESTCODE = 103;
    /**
     * Assigned only inside the branch that has matched "1", so it is either null (normal mode) or
     * "1" (template mode).
     */
    private String activityType;
    /**
     * Static, so other screens can read it after this one finishes. It is set true on a successful
     * save and never reset here.
     */
    public static boolean isReleaseSuccess;

    /**
     * Adapter position of the entry opened for editing. When the editor returns with isEdit, that
     * position is removed before the edited entry is added.
     */
    private int editStrokePosition;
    /**
     * Id of the chosen insurance, set from the insurance dialog. It stays null until a choice is
     * made, and checkInput does not require it.
     */
    private String insuranceId;


    /**
     * ButterKnife.bind must run before any bound view is touched. activityType must be set before
     * setupRecyclerViews and setClickListeners, because both decide from it whether to install the
     * category-toggle and fee listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_activity);
        ButterKnife.bind(this);
        mToolbarTitle.setText("发布活动");
        mToolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        mRightTextView.setText("预览");
        // The null check comes first so that equals is never called on a missing extra. Any value
        // other than "1" falls into normal mode.
        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("1")) {//是去行程发布的活动
            activityType = getIntent().getStringExtra("type");
            journeyId = getIntent().getStringExtra("journeyid");
            // The template arrives in getActivityTemplate. The server category list is not loaded
            // in this mode; the template's own category names fill the grid instead.
            getPresenter().loadTemplate(journeyId, TAG);
        } else {
            getPresenter().loadActivityTypes(TAG);
        }
        setupRecyclerViews();
        setClickListeners();
    }

    /**
     * Builds the three-column category grid and the itinerary list with its add footer. It also
     * wires itinerary edit and delete, and the preview handler in the toolbar.
     */
    private void setupRecyclerViews() {

        // Starts with no data. getActivityType or getActivityTemplate fills it once the presenter
        // responds.
        activityTypeAdapter = new ActivityTypeAdapter(null);
        activityTypeRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        activityTypeRecycler.setAdapter(activityTypeAdapter);
        // In template mode no click listener is attached, so the template's categories appear
        // selected and cannot be toggled.
        if (activityType == null || !activityType.equals("1")) {  //不是去行程发布的活动,才能点选类型
            // Each tap flips isSelect on one item, so any number of categories can be selected.
            // checkInput later collects every selected id.
            activityTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
                ActivityTypeResult.DataBean dataBean = activityTypeAdapter.getItem(position);
                if (dataBean.isSelect) {
                    dataBean.isSelect = false;
                } else {
                    dataBean.isSelect = true;
                }
                activityTypeAdapter.notifyDataSetChanged();
            });
        }


        // One placeholder entry means the itinerary is not empty by default. Its time uses the
        // "MM月dd日 HH:mm" format that the sort comparators parse, so it sorts together with added
        // entries.
        strokeList = new ArrayList<>();
        ActivityInfoResult result = new ActivityInfoResult();
        result.title = "集合地点";
        result.time = DateUtils.getCurrentTime("MM月dd日 HH:mm");
        result.content = "xx地点集合";
        strokeList.add(result);

        strokeAdapter = new ActivityStrokeAdapter(strokeList);
        strokeRecycler.setLayoutManager(new LinearLayoutManager(this));
        strokeRecycler.setAdapter(strokeAdapter);


        // The footer opens the entry editor without an "item" extra, unlike the edit path. The
        // result comes back under STROKE_SELECT_REQUESTCODE.
        strokeAdapter.addFooterView(createFooterView(v -> {
            Intent intent = new Intent();
            intent.setClass(ActivityReleaseActivity.this, ActivityStrokeEditActivity.class);
            startActivityForResult(intent, STROKE_SELECT_REQUESTCODE);
        }));

        strokeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // layout_back deletes after a confirmation dialog; content opens the editor on
                // that entry.
                switch (view.getId()) {
                    case R.id.layout_back:  //删除
                        showDeleteStrokeDialog(i);
                        break;
                    case R.id.content:  //编辑
                        //活动行程的编辑
                        editStrokePosition = i;
                        Intent intent = new Intent();

                        // The cast to Serializable fails at runtime if the adapter's item type
                        // does not implement Serializable.
                        intent.putExtra("item", (Serializable) strokeAdapter.getItem(i));
                        intent.setClass(ActivityReleaseActivity.this, ActivityStrokeEditActivity.class);
                        startActivityForResult(intent, STROKE_SELECT_REQUESTCODE);
                        break;
                }
            }
        });
        //预览
        mRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Template mode reuses the shared activitySaveBean, keeping the locked template
                // values and overwriting only the editable times, itinerary, detail and insurance.
                // Because activityType is only null or "1", the inner equals check always holds
                // when the field is set.
                if (activityType != null) {
                    if (activityType.equals("1")) {
                        if (checkInput()) {
                            Intent intent = new Intent(ActivityReleaseActivity.this, ActivityPreviewActivity.class);
                            activitySaveBean.activity_detail = activityDetail;
                            activitySaveBean.journey = journey;
                            activitySaveBean.start_time = startTime;
                            activitySaveBean.end_time = endTime;
                            activitySaveBean.startting_time = signUpStartTime;
                            activitySaveBean.closing_time = signUpStopTime;
                            activitySaveBean.insurance_id = insuranceId;

                            intent.putExtra("preview_data", activitySaveBean);
                            startActivity(intent);
                        }
                    }
                } else {
                    if (checkInput()) {
                        Intent intent = new Intent(ActivityReleaseActivity.this, ActivityPreviewActivity.class);
                        // This local bean shadows the field, so normal-mode preview never touches
                        // the template bean.
                        ActivitySaveBean activitySaveBean = new ActivitySaveBean();
                        // Both issuer and answer ids are the logged-in user, and activity_type is
                        // always "2" on this path.
                        activitySaveBean.issuer_id = mPreferencesUtil.getUserId();
                        activitySaveBean.answer_id = mPreferencesUtil.getUserId();
                        activitySaveBean.activity_type = "2";
                        activitySaveBean.activity_image = coverImageUrl;
                        activitySaveBean.startting_time = signUpStartTime;
                        activitySaveBean.closing_time = signUpStopTime;
                        activitySaveBean.activity_title = activityTitle;
                        activitySaveBean.start_time = startTime;
                        activitySaveBean.end_time = endTime;
                        activitySaveBean.activity_place = location;
                        activitySaveBean.lat = lat;
                        activitySaveBean.lng = lng;
                        activitySaveBean.category_id = categoryId;
                        activitySaveBean.activity_item = feeInfo;
                        // Participant limits are sent only while the checkbox is checked.
                        // Otherwise empty strings are sent, even if the edit fields still hold
                        // numbers.
                        if (limitNumberCheckbox.isChecked()) {
                            activitySaveBean.lowest_number = lowestNumber;
                            activitySaveBean.height_number = heightNumber;
                        } else {
                            activitySaveBean.lowest_number = "";
                            activitySaveBean.height_number = "";
                        }
                        activitySaveBean.journey = journey;
                        activitySaveBean.activity_detail = activityDetail;
                        activitySaveBean.insurance_id = insuranceId;
                        intent.putExtra("preview_data", activitySaveBean);
                        startActivity(intent);

                    }

                }

            }
        });
    }

    /**
     * Only the OK button removes the entry. The position is the one captured when the dialog
     * opened; cancel just dismisses.
     */
    private void showDeleteStrokeDialog(int position) {
        DialogUtils.showConfirmDialog(this, true, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.cancel, v -> {
                    dialog.dismiss();
                });
                holder.setText(R.id.message, "您确定要删除该节点吗？");
                holder.setOnClickListener(R.id.ok, v -> {
                    strokeAdapter.remove(position);
                    dialog.dismiss();
                });
            }
        });
    }




    /**
     * 创建footview
     */
    private View createFooterView(View.OnClickListener listener) {
        // The recycler's parent is given only for layout parameters, with attachToRoot false,
        // because the adapter adds the footer itself.
        View footerView = getLayoutInflater().inflate(R.layout.foot_layout_load_more, (ViewGroup) strokeRecycler.getParent(), false);
        TextView textView = (TextView) footerView.findViewById(R.id.tv_text);
        textView.setText("添加行程");
        footerView.setOnClickListener(listener);
        return footerView;
    }

    /**
     * Wires publish, the cover picker, the four time fields, the map, fees (normal mode only), the
     * limit checkbox, insurance and the detail editor.
     */
    private void setClickListeners() {
        //发布
        btnRelease.setOnClickListener(view -> {
            // Builds the bean exactly as preview does but hands it to the presenter. The outcome
            // arrives in the saveActivityData callback.
            if (activityType != null) {
                if (activityType.equals("1")) {
                    if (checkInput()) {
                        activitySaveBean.activity_detail = activityDetail;
                        activitySaveBean.journey = journey;
                        activitySaveBean.start_time = startTime;
                        activitySaveBean.end_time = endTime;
                        activitySaveBean.startting_time = signUpStartTime;
                        activitySaveBean.closing_time = signUpStopTime;
                        activitySaveBean.insurance_id = insuranceId;
                        // The locked template values exist in this bean only if
                        // getActivityTemplate has already run with status 1.
                        getPresenter().saveActivityData(activitySaveBean, TAG);
                    }
                }
            } else {  //没有来自行程发布
                if (checkInput()) {
                    ActivitySaveBean activitySaveBean = new ActivitySaveBean();
                    activitySaveBean.issuer_id = mPreferencesUtil.getUserId();
                    activitySaveBean.answer_id = mPreferencesUtil.getUserId();
                    activitySaveBean.activity_type = "2";
                    activitySaveBean.activity_image = coverImageUrl;
                    activitySaveBean.startting_time = signUpStartTime;
                    activitySaveBean.closing_time = signUpStopTime;
                    activitySaveBean.activity_title = activityTitle;
                    activitySaveBean.start_time = startTime;
                    activitySaveBean.end_time = endTime;
                    activitySaveBean.activity_place = location;
                    activitySaveBean.lat = lat;
                    activitySaveBean.lng = lng;
                    activitySaveBean.category_id = categoryId;
                    activitySaveBean.activity_item = feeInfo;
                    if (limitNumberCheckbox.isChecked()) {
                        activitySaveBean.lowest_number = lowestNumber;
                        activitySaveBean.height_number = heightNumber;
                    } else {
                        activitySaveBean.lowest_number = "";
                        activitySaveBean.height_number = "";
                    }
                    activitySaveBean.journey = journey;
                    activitySaveBean.activity_detail = activityDetail;
                    activitySaveBean.insurance_id = insuranceId;
                    getPresenter().saveActivityData(activitySaveBean, TAG);
                }
            }

        });
        // Opens a bottom dialog with camera, album and cancel. Camera or album opens only when its
        // permission check returns true; the dialog closes in every case.
        frameUploadImage.setOnClickListener(view -> NiceDialog.init().setLayoutId(R.layout.popup_avatar_select).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.take_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PermissionUtils.checkCameraPermission(ActivityReleaseActivity.this))
                            takePhoto();
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.open_album, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PermissionUtils.checkStoragePermission(ActivityReleaseActivity.this))
                            openAlbum();
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.cancel, view -> dialog.dismiss());
            }
        }).setShowBottom(true).show(getSupportFragmentManager()));

        // Each time field opens a picker that writes back into that same view. checkInput later
        // reads the texts, so the views are the source of truth.
        tvSignUpStartTime.setOnClickListener(v -> showDateTimePicker(tvSignUpStartTime));
        tvSignUpStopTime.setOnClickListener(v -> showDateTimePicker(tvSignUpStopTime));
        tvStartTime.setOnClickListener(v -> showDateTimePicker(tvStartTime));
        tvStopTime.setOnClickListener(v -> showDateTimePicker(tvStopTime));

        tvLocation.setOnClickListener(v -> {
            // The map screen opens only when the location permission check passes. Its pick is
            // handled under MAP_SELECT_REQUESTCODE.
            if (PermissionUtils.checkLocationPermission(ActivityReleaseActivity.this)) {
                Intent intent = new Intent();
                intent.setClass(this, MapAddressActivity.class);
                startActivityForResult(intent, MAP_SELECT_REQUESTCODE);
            }
        });
        // In template mode no fee listener is attached; the fee row shows the template's price
        // range instead.
        if (activityType == null || (!activityType.equals("1"))) {//不是来自行程的活动,活动费用可编辑
            tvFee.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(this, ActivityFeeActivity.class);
                // To prefill the fee screen, the stored JSON is parsed back into entries whose
                // prices and count are strings, then converted to numbers. For example, a price
                // "12.5" becomes 12.5 and a count "3" becomes 3. Text that is not numeric throws
                // NumberFormatException from parseDouble or parseInt.
                if (!TextUtils.isEmpty(feeInfo)) {  //活动费用不为空
                    //转成ActivityTicketBean 传递过去
                    List<ActivityTicketBean.DataBean> listBean = new ArrayList<>();
                    List<EditTextFeeBean.EditTextFeeContent> list = JSON.parseArray(feeInfo, EditTextFeeBean.EditTextFeeContent.class);
                    for (EditTextFeeBean.EditTextFeeContent item : list) {
                        ActivityTicketBean.DataBean bean = new ActivityTicketBean.DataBean();
                        bean.ticket_answer_price = Double.parseDouble(item.ticket_answer_price);
                        bean.ticket_issuer_price = Double.parseDouble(item.ticket_issuer_price);
                        bean.ticket_name = item.ticket_name;
                        bean.ticket_number = Integer.parseInt(item.ticket_number);
                        listBean.add(bean);
                    }

                    intent.putExtra("listBean", (Serializable) listBean);
                }
                startActivityForResult(intent, FEE_SELECT_REQUESTCODE);
            });
        }
        // Only visibility follows the checkbox. Hidden fields keep their text, and bean building
        // ignores them while the box is unchecked.
        limitNumberCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (limitNumberCheckbox.isChecked()) {
                    linearMinNumber.setVisibility(View.VISIBLE);
                    linearMaxNumber.setVisibility(View.VISIBLE);
                } else {
                    linearMinNumber.setVisibility(View.GONE);
                    linearMaxNumber.setVisibility(View.GONE);
                }
            }
        });
        // The list is fetched again on every tap. The selection dialog opens in
        // getActivityInsuranceType when the response arrives.
        tvInsuranceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取活动保险
                getPresenter().loadInsuranceTypes(TAG);
            }
        });
        // The current detail is passed so the editor can reopen with it. The result returns under
        // DETAILS_SELECT_REQUESTCODE with result code 1024.
        tv_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityReleaseActivity.this, GoodsDescribeActivity.class);
                if (activityDetail != null && !activityDetail.isEmpty()) {
                    intent.putExtra("htmlString", activityDetail);
                }
                intent.putExtra("title", "活动描述");
                startActivityForResult(intent, DETAILS_SELECT_REQUESTCODE);
            }
        });

    }

    /**
     * Copies the view texts into fields, then runs the checks in a fixed order. On the first
     * failure it shows a toast and returns false. Template mode checks only the activity times,
     * itinerary and detail; normal mode checks everything. Fields stay updated even when
     * validation fails.
     */
    private boolean checkInput() {
        signUpStartTime = tvSignUpStartTime.getText().toString().trim();
        signUpStopTime = tvSignUpStopTime.getText().toString().trim();
        activityTitle = editActivityTheme.getText().toString().trim();
        startTime = tvStartTime.getText().toString().trim();
        endTime = tvStopTime.getText().toString().trim();
        location = tvLocation.getText().toString().trim();
        lowestNumber = editMinNumber.getText().toString().trim();
        heightNumber = editMaxNumber.getText().toString().trim();
        if (activityType != null && activityType.equals("1")) {//来自行程发布
            // Serialized from the adapter's current data, so deletes and edits made in the list
            // are included.
            journey = JSON.toJSON(strokeAdapter.getData()).toString();
            if (TextUtils.isEmpty(startTime)) {
                ToastUtils.showToastNow("活动开始时间不能为空");
                return false;
            } else if (TextUtils.isEmpty(endTime)) {
                ToastUtils.showToastNow("活动结束时间不能为空");
                return false;
            } else if (!DateUtils.isBefore(startTime, endTime)) {
                ToastUtils.showToastNow("活动结束时间要大于活动开始时间");
                return false;
            } else if (TextUtils.isEmpty(journey) || journey.equals("[]")) {
                ToastUtils.showToastNow("活动行程不能为空");
                return false;
            } else if (TextUtils.isEmpty(activityDetail)) {
                ToastUtils.showToastNow("活动详情不能为空");
                return false;
            }

        } else {//新建时发布
            if (TextUtils.isEmpty(coverImageUrl)) {
                ToastUtils.showToastNow("封面图不能空");
                return false;
            } else if (TextUtils.isEmpty(signUpStartTime)) {
                ToastUtils.showToastNow("报名开始时间不能为空");
                return false;
            } else if (TextUtils.isEmpty(signUpStopTime)) {
                ToastUtils.showToastNow("报名结束时间不能为空");
                return false;
            } else if (TextUtils.isEmpty(activityTitle)) {
                ToastUtils.showToastNow("活动主题不能为空");
                return false;
            } else if (TextUtils.isEmpty(startTime)) {
                ToastUtils.showToastNow("活动开始时间不能为空");
                return false;
            } else if (TextUtils.isEmpty(endTime)) {
                ToastUtils.showToastNow("活动结束时间不能为空");
                return false;
            } else if (!DateUtils.isBefore(signUpStopTime, startTime)) {
                ToastUtils.showToastNow("活动开始时间要大于报名结束时间");
                return false;
            } else if (!DateUtils.isBefore(signUpStartTime, signUpStopTime)) {
                ToastUtils.showToastNow("报名结束时间要大于报名开始时间");
                return false;
            } else if (!DateUtils.isBefore(startTime, endTime)) {
                ToastUtils.showToastNow("活动结束时间要大于活动开始时间");
                return false;
            } else if (TextUtils.isEmpty(location)) {
                ToastUtils.showToastNow("活动地点不能为空");
                return false;
            }

            // Selected ids are joined with a trailing comma, then cut at the last comma. For
            // example, ids 3 and 7 give "3,7," and then "3,7". The empty check returns before the
            // cut, since substring(0, -1) would throw.
            StringBuffer buffer = new StringBuffer();
            List<ActivityTypeResult.DataBean> list = activityTypeAdapter.getData();
            for (ActivityTypeResult.DataBean item : list) {
                if (item.isSelect) {
                    buffer.append(item.ids + ",");
                }
            }
            categoryId = buffer.toString();
            if (TextUtils.isEmpty(categoryId)) {
                ToastUtils.showToastNow("请至少选择一种活动类型");
                return false;
            }
            categoryId = categoryId.substring(0, categoryId.lastIndexOf(","));
            if (TextUtils.isEmpty(feeInfo)) {
                ToastUtils.showToastNow("活动费用不能为空");
                return false;
            }
            // Limits are required only while the checkbox is checked. The upper bound is tested by
            // StringUtils.isOver9999.
            if (limitNumberCheckbox.isChecked()) {//限制人数
                if (TextUtils.isEmpty(lowestNumber)) {
                    ToastUtils.showToastNow("最低人数不能为空");
                    return false;
                }
                if (TextUtils.isEmpty(heightNumber)) {
                    ToastUtils.showToastNow("上限人数不能为空");
                    return false;
                }
                if (StringUtils.isOver9999(heightNumber)) {
                    ToastUtils.showToastNow("上限人数不能太大啦");
                    return false;
                }
            }
            journey = JSON.toJSON(strokeAdapter.getData()).toString();
            // An empty string or "[]" is rejected here, as in the template branch.
            if (TextUtils.isEmpty(journey) || journey.equals("[]")) {
                ToastUtils.showToastNow("活动行程不能为空");
                return false;
            } else if (TextUtils.isEmpty(activityDetail)) {
                ToastUtils.showToastNow("活动详情不能为空");
                return false;
            }

        }

        return true;
    }

    /**
     * Routes on the request code, and each case checks its own result code. The codes 33, 34 and
     * 1024 are the success values this screen expects from the fee, itinerary and detail screens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Log.i(TAG, "onActivityResult: 拍照已完成");
                    // The cropped file is kept in coverImageFile and is used when the crop result
                    // comes back.
                    coverImageFile = ImageCropUtils.cropImageFile(this, cameraImageFile, 6, 5);
                }
                break;
            case ALBUM_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // The album case guards against null data, because the chosen image's Uri
                    // comes from data.getData().
                    if (data != null) {
                        Log.i(TAG, "onActivityResult: 打开相册选择照片");
                        coverImageFile = ImageCropUtils.cropImageUri(this, data.getData(), 6, 5);
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    Log.i(TAG, "onActivityResult: 结果取消了");
                }
                break;
            //裁剪结果
            case 2:
                // Only a successful crop with a file hides the hint, shows the local preview and
                // starts the upload. coverImageUrl is set later in getResult.
                if (resultCode == RESULT_OK) {
                    if (coverImageFile != null) {
                        tcUploadImage.setVisibility(View.GONE);
                        imageCover.setVisibility(View.VISIBLE);
                        ImageLoader.loadPlaceholderFile(this, imageCover, coverImageFile);
                        File[] files = new File[1];
                        files[0] = coverImageFile;
                        getPresenter().uploadImages(files, TAG);
                    } else {
                        ToastUtils.showToastNow("resultImage is null");
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    Log.i(TAG, "onActivityResult: onActivityResult 结果取消了");
                }
                break;

            //地图位置点击的选定
            case MAP_SELECT_REQUESTCODE:
                // No result code is checked here, only whether data is present. The "location"
                // extra is expected as "lng;lat", so "120.1;30.2" gives lng "120.1" and lat
                // "30.2". A value without ";" would throw when index 1 is read.
                if (data != null) {
                    String address = data.getStringExtra("address");
                    String locationStr = data.getStringExtra("location");
                    if (!TextUtils.isEmpty(locationStr)) {
                        String[] location = locationStr.split(";");
                        lng = location[0];
                        lat = location[1];
                    }
                    tvLocation.setText(address + "");
                }
                break;

            //活动费用的选定
            case FEE_SELECT_REQUESTCODE:
                if (resultCode == 33) {
                    // fee_info holds the JSON entries that are later sent as activity_item;
                    // "content" is only the summary text shown in the fee row.
                    feeInfo = data.getStringExtra("fee_info");
                    LogUtil.logInfo(TAG, " feeInfo=" + feeInfo);
                    String content = data.getStringExtra("content");
                    tvFee.setText(content);
                }
                break;
            //活动行程的选定
            case STROKE_SELECT_REQUESTCODE:
                // An edited entry replaces the old one: the remembered position is removed, the
                // result is added, and the whole list is re-sorted. For example, with same-day
                // entries at 09:00 and 14:00, a new 11:00 entry lands between them.
                if (resultCode == 34) {//保存成功
                    ActivityInfoResult result = (ActivityInfoResult) data.getSerializableExtra("result");

                    boolean isEdit = data.getBooleanExtra("isEdit", false);
                    if (isEdit) {  //是编辑退回来重新删除对应的item
                        strokeAdapter.remove(editStrokePosition);
                    }
                    strokeList.add(result);
                    // Orders entries by parsing each time with "MM月dd日 HH:mm" through
                    // DateUtils.compareTime. Entries saved in a different format would not compare
                    // correctly.
                    Collections.sort(strokeList, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            return compareTime((ActivityInfoResult) o1, (ActivityInfoResult) o2);
                        }

                        public int compareTime(ActivityInfoResult vo1, ActivityInfoResult vo2) {
                            return DateUtils.compareTime(vo1.time, vo2.time,"MM月dd日 HH:mm");
                        }
                    });
                    strokeAdapter.setNewData(strokeList);
                }
                break;
            case DETAILS_SELECT_REQUESTCODE:
                if (resultCode == 1024) {
                    Log.i("商品详情", data.getStringExtra("data"));
                    // Stored only on result code 1024. checkInput requires this to be non-empty in
                    // both modes.
                    activityDetail = data.getStringExtra("data");
                }
                break;
            default:
                break;
        }
    }

    //保存上传图片的地址返回后处理
    @Override
    public void getResult(SaveImage result) {
        // Callback for uploadImages. On status 1 the server-side URL is kept for the bean;
        // otherwise the server message is shown as a toast.
        if (result.status == 1) {
            coverImageUrl = result.data;
            Log.i(TAG, "getResult: coverImageUrl=" + coverImageUrl);
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }



    /**
     * 得到活动类型后处理
     */
    @Override
    public void getActivityType(ActivityTypeResult result) {
        // Replaces the grid's data with the server categories on status 1; otherwise the message
        // is shown.
        if (result.status == 1) {
            activityTypeAdapter.setNewData(result.data);
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    /**
     * 得到活动保险之后的处理
     */
    @Override
    public void getActivityInsuranceType(ActivityInsuranceType result) {
        // Shows the returned options in a bottom dialog. A tap stores that item's ids, shows its
        // company and premium in the row, and closes the dialog. For example, company "A" with
        // premium "20" shows as "A   ¥ 20 /人".
        if (result.status == 1) {
            List<ActivityInsuranceType.DataBean> insuranceTypes = result.data;
            NiceDialog.init().setLayoutId(R.layout.popup_insurance_select).setConvertListener(new ViewConvertListener() {
                @Override
                protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                    holder.setOnClickListener(R.id.image_close, v -> {
                        dialog.dismiss();
                    });

                    ActivityInsuranceTypeAdapter adapter = new ActivityInsuranceTypeAdapter(insuranceTypes);
                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(ActivityReleaseActivity.this));
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                            insuranceId = adapter.getItem(i).ids;
                            String company = adapter.getItem(i).company;
                            String premium = adapter.getItem(i).premium;
                            tvInsuranceType.setText(company + "   ¥ " + premium + " /人");
                            dialog.dismiss();
                        }
                    });

                }
            }).setShowBottom(true).show(getSupportFragmentManager());
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    /**
     * 保存活动数据后的回调处理
     */
    @Override
    public void saveActivityData(CommonResult result) {
        // On status 1 it toasts, raises the static flag and finishes. Otherwise only the message
        // is shown, and the screen stays open for another attempt.
        if (result.status == 1) {
            ToastUtils.showToastNow("保存成功");
            isReleaseSuccess = true;
            finish();
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getActivityDetail(ActivityDetailBean result) {

    }

    @Override
    public void getActivityTicket(ActivityTicketBean result) {

    }

    @Override
    public void getCommissionScale(CommissionScaleResult result) {

    }


    /**
     * Writes to one fixed file name in the external cache, so each capture overwrites the last.
     * From API 24 a content Uri from FileProvider is required, and its authority must match the
     * provider declared in the manifest. Older versions use a plain file Uri.
     */
    private void takePhoto() {
        // 创建File对象，用于存储拍照后的图片
        cameraImageFile = new File(getExternalCacheDir(), "image_file.jpg");
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this, "com.torlelor.mycommunity.provider", cameraImageFile);
        } else {
            imageUri = Uri.fromFile(cameraImageFile);
        }
        // 启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }


    /**
     * 获得活动行程模板
     */
    @Override
    public void getActivityTemplate(QueryTemplateResult result) {
        if (result.status == 1) {
            QueryTemplateResult.DataBean dataBean = result.data;
            //活动行程赋值
            strokeList = new ArrayList<>();
            for (QueryTemplateResult.DataBean.JourneyBean item : dataBean.journey) {
                ActivityInfoResult infoResult = new ActivityInfoResult();
                infoResult.title = item.title;
                infoResult.time = item.time;
                infoResult.content = item.content;
                strokeList.add(infoResult);
            }
            Collections.sort(strokeList, (o1, o2) -> DateUtils.compareTime(o1.time, o2.time,"MM月dd日 HH:mm"));
            strokeAdapter.setNewData(strokeList);

            //活动费用赋值
            List<Float> floatList = new ArrayList<>();
            List<EditTextFeeBean.EditTextFeeContent> feeList = new ArrayList<>();
            for (QueryTemplateResult.DataBean.JourneyTicketBean item : dataBean.journeyTicket) {
                // Each price is parsed once for the range display and kept as text in the fee
                // entry. For example, prices "50", "80" and "120" give a min of 50.0 and a max of
                // 120.0, shown as "¥50.0~¥120.0".
                floatList.add(Float.valueOf(item.ticket_price));

                EditTextFeeBean.EditTextFeeContent content = new EditTextFeeBean.EditTextFeeContent();
                content.ticket_name = item.ticket_name;
                content.ticket_answer_price = item.ticket_price;
                // The single template price fills both the answer and issuer price, so the fee
                // JSON has the same shape that normal mode builds.
                content.ticket_issuer_price = item.ticket_price;
                content.ticket_number = item.ticket_number;
                feeList.add(content);
            }
            Float max = Collections.max(floatList);
            Float min = Collections.min(floatList);
            double[] doubleList = new double[feeList.size()];
            for(int i=0;i<feeList.size();i++){
                doubleList[i] = Double.parseDouble(feeList.get(i).ticket_answer_price);
            }



            // Stored in the same JSON form as feeInfo, so both modes send activity_item alike.
            activitySaveBean.activity_item = JSON.toJSONString(feeList);

            //活动类型赋值
            List<ActivityTypeResult.DataBean> actList = new ArrayList<>();
            //得到模板行程的每一项
            for (QueryTemplateResult.DataBean.JourneyListBean item : dataBean.journeyList) {

                for (String str : item.journeycategory){
                    ActivityTypeResult.DataBean dataBean1 = new ActivityTypeResult.DataBean();
                    dataBean1.category_name = str;
                    dataBean1.isSelect = true;
                    actList.add(dataBean1);
                }
                // actList is created before the loop, so categories from every journeyList item
                // accumulate. Scalar fields below are overwritten by later items.
                activityTypeAdapter.setNewData(actList);
                // Alpha 50 out of 255 over grey tints each locked row, marking it as not editable.
                line_activity_type.setBackgroundColor(Color.argb(50,96,96,96));
                //保存数据
                activitySaveBean.issuer_id = mPreferencesUtil.getUserId();
                activitySaveBean.answer_id = mPreferencesUtil.getUserId();
                activitySaveBean.lat = item.lat;
                activitySaveBean.lng = item.lng;
                activitySaveBean.activity_title = item.title;
                activitySaveBean.activity_image = item.cover;
                activitySaveBean.category_id = item.category_id;
                activitySaveBean.activity_type = "2";
                activitySaveBean.activity_place = item.address;
                // Disables the cover picker and takes the template cover as the URL, so the normal
                // cover check and upload are not needed.
                frameUploadImage.setEnabled(false);
                coverImageUrl = item.cover;
                tcUploadImage.setVisibility(View.GONE);
                ImageLoader.loadPlaceholder(this, imageCover, item.cover);
                //时间赋值
                tvSignUpStartTime.setText(item.startting_time);
                // The sign-up time views keep their picker listeners, so these values remain
                // editable and are read back by checkInput for publish.
                tvSignUpStopTime.setText(item.closing_time);


                //活动主题赋值
                editActivityTheme.setText(item.title);
                editActivityTheme.setEnabled(false);
                line_activity_theme.setBackgroundColor(Color.argb(50,96,96,96));




                //地点赋值
                tvLocation.setText(item.address);
                tvLocation.setEnabled(false);
                line_address.setBackgroundColor(Color.argb(50,96,96,96));

                //活动费用赋值
                tvFee.setText("¥"+min+"~"+"¥"+max);
                line_activity_fee.setBackgroundColor(Color.argb(50,96,96,96));
                linearPromotion.setBackgroundColor(Color.argb(50,96,96,96));

                //人数赋值
                limitNumberCheckbox.setEnabled(false);
                editMinNumber.setEnabled(false);
                linearMinNumber.setBackgroundColor(Color.argb(50,96,96,96));
                editMaxNumber.setEnabled(false);
                linearMaxNumber.setBackgroundColor(Color.argb(50,96,96,96));
                // max_num "0" means no limit, and both counts are sent as empty strings. Any other
                // value stores both counts in the bean and shows them in the disabled fields.
                if (!item.max_num.equals("0")) {   //限制了人数
                    activitySaveBean.height_number = item.max_num;
                    activitySaveBean.lowest_number = item.min_num;


                    limitNumberCheckbox.setChecked(true);
                    linearMinNumber.setVisibility(View.VISIBLE);
                    linearMaxNumber.setVisibility(View.VISIBLE);
                    editMinNumber.setText(""+item.min_num);
                    editMaxNumber.setText(""+item.max_num);

                } else {
                    activitySaveBean.height_number = "";
                    activitySaveBean.lowest_number = "";
                    limitNumberCheckbox.setChecked(false);
                    linearMinNumber.setVisibility(View.GONE);
                    linearMaxNumber.setVisibility(View.GONE);
                }

            }





        }
    }

    /**
     * Opens the picker on external image content, limited to image types. The chosen Uri arrives
     * in the album result.
     */
    private void openAlbum() {
        Intent albumIntent = new Intent("android.intent.action.PICK", null);
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(albumIntent, ALBUM_REQUEST_CODE);
    }


    /**
     * Builds a picker that shows year, month, day, hour and minute, but not seconds. Its range
     * runs from the start of 1900 to the start of the year fifty years after the current one. The
     * chosen time is written back as "yyyy-MM-dd HH:mm", the same format parsed when the picker
     * reopens.
     */
    private void showDateTimePicker(final TextView textView) {
        Calendar selectedDate = Calendar.getInstance();
        int currentYear = selectedDate.get(Calendar.YEAR);
        int currentMonth = selectedDate.get(Calendar.MONTH);
        int currentDay = selectedDate.get(Calendar.DAY_OF_MONTH);
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(currentYear + 50, 0, 1);
        //弹出时间选择器
        pickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                textView.setText(DateUtils.formatDate(date, "yyyy-MM-dd HH:mm"));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setTitleBgColor(-12303292)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setTitleSize(18)
                .setRangDate(startDate, endDate)
                .isCyclic(false)
                .setOutSideCancelable(true)
                .build();
        String timeText = textView.getText().toString().trim();
        // An empty view, or the "暂无" placeholder, opens the picker at the current time. Otherwise
        // the shown text is parsed so that the picker starts at the stored value.
        if (TextUtils.isEmpty(timeText) || timeText.equals("暂无")){
            pickerView.setDate(Calendar.getInstance());
        }else{
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtils.parseDate(timeText,"yyyy-MM-dd HH:mm"));
            pickerView.setDate(calendar);
        }

        pickerView.show();
    }

    /**
     * Presenter errors are shown as a toast; concatenating with "" keeps a null message printable.
     */
    @Override
    public void showError(String error) {
        ToastUtils.showToastNow(error + "");
    }

}
