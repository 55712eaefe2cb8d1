/*
 * Lets the user edit an activity that was already published, pre-filling a form from the bean
 * passed in through the fragment arguments and saving the changes back through the presenter. When
 * the view is created, the presenter calls chain in order: loading activity types fills the type
 * grid and pre-fills the form, which triggers loading the detail and journey, which in turn
 * triggers loading the tickets that set the fee text and feeInfo. Child screens for map address,
 * fees, journey strokes and description return through onActivityResult into fields shared with
 * the form. A cover image goes from camera or album to cropping, then to upload, and its URL is
 * stored only when the upload succeeds. The release button first runs validateInput, which copies
 * the current view text into fields, then builds an ActivitySaveBean from those fields.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.app.Activity;
import android.content.Intent;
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
import android.view.LayoutInflater;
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
import com.torlelor.mycommunity.activity.manger.ActivityDescribeActivity;
import com.torlelor.mycommunity.activity.manger.ActivityFeeActivity;
import com.torlelor.mycommunity.activity.manger.ActivityReleaseActivity;
import com.torlelor.mycommunity.activity.manger.ActivityStrokeEditActivity;
import com.torlelor.mycommunity.adapter.ActivityInsuranceTypeAdapter;
import com.torlelor.mycommunity.adapter.ActivityStrokeAdapter;
import com.torlelor.mycommunity.adapter.ActivityTypeAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.ActivityDetailBean;
import com.torlelor.mycommunity.bean.ActivityInfoResult;
import com.torlelor.mycommunity.bean.ActivityInsuranceType;
import com.torlelor.mycommunity.bean.ActivityMangerBean;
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
 * The presenter type is bound through the nucleus annotation; getPresenter(), tag and
 * preferencesUtil used below are inherited, not declared in this class.
 */
@RequiresPresenter(ActivityPublishPresenter.class)
public class ActivityReleaseEditFragment extends BaseFragment<ActivityPublishPresenter> implements ActivityEditView{
    @BindView(R.id.linear_promotion)
    LinearLayout linearPromotion;
    @BindView(R.id.frame_upload_image)
    FrameLayout frame_upload_image;
    @BindView(R.id.firm_square_toolbar)
    public Toolbar mToolbar;//普通toolbar
    @BindView(R.id.image_cover)
    ImageView imageCover;
    @BindView(R.id.tc_upload_image)
    TextView tcUploadImage;
    @BindView(R.id.btn_release)
    Button btnRelease;
    @BindView(R.id.edit_activity_theme)
    EditText editActivityTheme;
    @BindView(R.id.activity_type_recycler)
    RecyclerView activityTypeRecycler;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_stop_time)
    TextView tvStopTime;
    @BindView(R.id.tv_signUp_start_time)
    TextView tvSignUpStartTime;
    @BindView(R.id.tv_signUp_stop_time)
    TextView tvSignUpStopTime;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.limit_number_checkbox)
    CheckBox limitNumberCheckbox;
    @BindView(R.id.linear_min_number)
    LinearLayout linearMinNumber;
    @BindView(R.id.linear_max_number)
    LinearLayout linearMaxNumber;
    @BindView(R.id.edit_min_number)
    EditText editMinNumber;
    @BindView(R.id.edit_max_number)
    EditText editMaxNumber;
    @BindView(R.id.tv_insurance_type)
    TextView tvInsuranceType;
    @BindView(R.id.stroke_recycler)
    RecyclerView strokeRecycler;
    @BindView(R.id.tv_details)
    TextView tv_details;
    //时间选择器
    private TimePickerView timePicker;
    /**
     * Request codes decide which branch of onActivityResult handles a returned result; they must
     * stay distinct from each other and from the code 2 handled there as the crop result.
     */
    private static final int REQUEST_TAKE_PHOTO = 10;
    private static final int REQUEST_PICK_IMAGE = 11;
    public static final int REQUEST_MAP_ADDRESS = 100;
    public static final int REQUEST_FEE = 101;
    /**
     * Its value 102 matches the literal passed by both stroke launchers in initAdapters, so their
     * results land in the REQUEST_STROKE_EDIT case.
     */
    public static final int REQUEST_STROKE_EDIT = 102;
    public static final int REQUEST_DESCRIBE = 103;
    /**
     * Target file for the camera, created in takePhoto and handed to cropping once
     * REQUEST_TAKE_PHOTO returns RESULT_OK.
     */
    private File cameraImageFile;
    /**
     * Set when cropping starts and read in the crop-result case, which previews this file and
     * uploads it.
     */
    private File croppedImage;
    /**
     * These five strings are snapshots of view text filled by validateInput just before saving,
     * not values kept in sync with the views.
     */
    private String activityTheme;
    private String startTime;
    private String stopTime;
    private String signUpStartTime;
    private String signUpStopTime;
    //活动场地
    private String location;
    //经度
    private String longitude;
    //纬度
    private String latitude;
    //活动类型
    private String categoryIds;
    /**
     * Its items carry isSelect flags toggled by taps and by updateVisibility; validateInput joins
     * the ids of the selected items into categoryIds.
     */
    private ActivityTypeAdapter activityTypeAdapter;
    //活动费用
    private ArrayList<ActivityTicketBean.DataBean> ticketList;
    //编辑文本框费用信息
    private String feeInfo;
    //活动行程
    private ArrayList<ActivityInfoResult> strokeList;
    /**
     * JSON of the stroke adapter data, rebuilt by validateInput on each release attempt.
     */
    private String journey;
    private ActivityStrokeAdapter strokeAdapter;
    /**
     * Loaded in getActivityDetail and replaced by the description screen result; validateInput
     * rejects saving while it is empty.
     */
    private String activityDetail;
    //最低人数和上限人数
    private String minNumber;
    /**
     * Read from the number fields by validateInput and sent only when the limit checkbox is
     * checked.
     */
    private String maxNumber;
    //保险ID
    private String insuranceId;
    //封面图Url
    private String coverImageUrl;
    //从编辑页面传入的活动信息
    private ActivityMangerBean.DataBean activityBean;
    /**
     * Position of the stroke opened for editing; the REQUEST_STROKE_EDIT result removes the entry
     * at this index before adding the edited one.
     */
    private int editingStrokeIndex;


    /**
     * Presenter callback for the cover upload; the work is done in handleSaveImage.
     */
    @Override
    public void getResult(SaveImage data) {
        handleSaveImage(data);
    }

    /**
     * Stores the bean as a Serializable under "dataBean"; createView reads it back with the same
     * key, so fragments must be built through this method.
     */
    public static ActivityReleaseEditFragment newInstance(ActivityMangerBean.DataBean dataBean) {
        ActivityReleaseEditFragment fragment = new ActivityReleaseEditFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("dataBean", dataBean);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Decides between the editable form and an empty placeholder from the bean's sign-up status,
     * and starts the data loading chain only for the form.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout params from XML are not applied against
        // the container.
        View view = inflater.inflate(R.layout.activity_release_activity, null);
        ButterKnife.bind(this, view);
        mToolbar.setVisibility(View.GONE);
        // Precondition: the arguments hold a "dataBean" entry, as set by newInstance.
        activityBean = (ActivityMangerBean.DataBean) getArguments().getSerializable("dataBean");
        // Only status 0 gives the editable form. With any other status, the views bound above
        // belong to a layout that is never returned, no listeners are attached and nothing is
        // loaded.
        if (activityBean.activity_sign_status == 0) {

            // Adapters must exist before loadActivityTypes is started, because its callback fills
            // activityTypeAdapter and strokeAdapter is filled later in the chain.
            initAdapters();
            setListeners();

            //活动类型
            getPresenter().loadActivityTypes(tag);

        } else {

            // The form view is discarded and this tip layout is returned in its place.
            view = inflater.inflate(R.layout.comment_empty_view, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_tip);
            textView.setText("报名已开始的活动不可编辑");
        }
        // The shared static flag is cleared each time this view is built and is set to true only
        // when saveActivityData reports success.
        ActivityReleaseActivity.isReleaseSuccess = false;
        return view;
    }

    /**
     * Copies the edited activity into the form. It runs from getActivityType after the type list
     * has been loaded, because it selects type items by matching category names against the
     * adapter's current data.
     */
    private void updateVisibility() {
        //封面图
        coverImageUrl = activityBean.activity_image;
        ImageLoader.loadPlaceholder(getActivity(), imageCover, activityBean.activity_image);
        //报名开始结束时间
        tvSignUpStartTime.setText(activityBean.startting_time);
        tvSignUpStopTime.setText(activityBean.closing_time);
        //活动主题
        editActivityTheme.setText(activityBean.activity_title);
        //活动开始结束时间
        tvStartTime.setText(activityBean.start_time);
        tvStopTime.setText(activityBean.end_time);
        //活动地点
        tvLocation.setText(activityBean.activity_place);
        // Latitude and longitude are only kept in fields, because no view shows them; a new map
        // pick replaces them.
        latitude = activityBean.lat;
        longitude = activityBean.lng;
        //活动类型
        for (ActivityMangerBean.DataBean.CatenameBean bean : activityBean.catename) {
            for (ActivityTypeResult.DataBean data : activityTypeAdapter.getData()) {
                if (data.category_name.equals(bean.category_name)) {
                    data.isSelect = true;
                }
            }
        }
        activityTypeAdapter.notifyDataSetChanged();

        //限制人数
        editMinNumber.setText(activityBean.lowest_number + "");
        editMaxNumber.setText(activityBean.height_number + "");

        //保险
        insuranceId = activityBean.insurance_id;
        tvInsuranceType.setText(activityBean.company + "   ¥ " + activityBean.premium + " /人");

    }

    //初始化适配器
    private void initAdapters() {
        // The upload hint is hidden from the start, because an existing cover is shown in its
        // place.
        tcUploadImage.setVisibility(View.GONE);
        //活动类型
        activityTypeAdapter = new ActivityTypeAdapter(null);
        // Activity types are laid out four per row.
        activityTypeRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        activityTypeRecycler.setAdapter(activityTypeAdapter);
        activityTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ada, View view, int position) {
                // Each tap flips one item's selection, with no limit on how many are selected; a
                // full refresh redraws the changed item.
                ActivityTypeResult.DataBean item = activityTypeAdapter.getItem(position);
                if (item.isSelect){
                    item.isSelect = false;
                }else{
                    item.isSelect = true;
                }
                activityTypeAdapter.notifyDataSetChanged();
            }
        });


        //初始化行程适配器
        strokeList = new ArrayList<>();
        strokeAdapter = new ActivityStrokeAdapter(strokeList);
        strokeRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        strokeRecycler.setAdapter(strokeAdapter);
        //脚布局
        strokeAdapter.addFooterView(createFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ActivityStrokeEditActivity.class);
                startActivityForResult(intent, 102);
            }
        }));

        strokeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child views decide the action: the content area opens the stroke for editing,
                // and the back layout asks to delete it.
                switch (view.getId()) {
                    case R.id.content:
                        // The index is saved before launching so the result handler knows which
                        // entry the edited stroke replaces.
                        editingStrokeIndex = position;
                        Intent intent = new Intent();
                        // The stroke is passed as a Serializable extra under "item" for the edit
                        // screen to pre-fill.
                        intent.putExtra("item", (Serializable) strokeAdapter.getItem(position));
                        intent.setClass(getActivity(), ActivityStrokeEditActivity.class);
                        startActivityForResult(intent, 102);
                        break;
                    case R.id.layout_back:
                        showDeleteStrokeDialog(position);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Asks for confirmation before removing a stroke. The position is captured when the dialog
     * opens, and the OK button removes that row from the adapter before closing the dialog.
     */
    private void showDeleteStrokeDialog(final int position) {

        DialogUtils.showConfirmDialog(getActivity(), true, new ViewConvertListener() {

            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.cancel, view -> dialog.dismiss());
                holder.setText(R.id.message, "您确定要删除该节点吗？");
                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        strokeAdapter.remove(position);

                        dialog.dismiss();
                    }
                });
            }
        });
    }

    //创建脚布局
    private View createFooterView(View.OnClickListener listener) {
        // The recycler's parent is passed only to get layout params; false keeps the footer from
        // being attached there, since addFooterView attaches it.
        View agreeFooterView = getLayoutInflater().inflate(R.layout.foot_layout_load_more, (ViewGroup) strokeRecycler.getParent(), false);
        TextView textView = agreeFooterView.findViewById(R.id.tv_text);
        textView.setText("添加行程");
        // The whole footer is clickable, not just its text.
        agreeFooterView.setOnClickListener(listener);
        return agreeFooterView;
    }

    // 设置各种监听器
    private void setListeners() {

        //发布活动
        btnRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateInput must run first: besides checking, it refreshes every field copied
                // below from the current view contents.
                if (validateInput()) {
                    ActivitySaveBean activityResult = new ActivitySaveBean();
                    // ids identifies which existing activity the save overwrites.
                    activityResult.ids =  activityBean.ids;
                    // Both issuer_id and answer_id are set to the current user's id.
                    activityResult.issuer_id = preferencesUtil.getUserId();
                    activityResult.answer_id = preferencesUtil.getUserId();
                    activityResult.activity_type = "2";
                    activityResult.activity_image = coverImageUrl;
                    activityResult.startting_time = signUpStartTime;
                    activityResult.closing_time = signUpStopTime;
                    activityResult.activity_title = activityTheme;
                    activityResult.start_time = startTime;
                    activityResult.end_time = stopTime;
                    activityResult.activity_place = location;
                    activityResult.lat = latitude;
                    activityResult.lng = longitude;
                    activityResult.category_id = categoryIds;
                    activityResult.activity_item = feeInfo;
                    // When the limit is off, lowest_number and height_number are left unset on the
                    // bean.
                    if (limitNumberCheckbox.isChecked()) {
                        activityResult.lowest_number = minNumber;
                        activityResult.height_number = maxNumber;
                    }
                    activityResult.journey = journey;
                    activityResult.activity_detail = activityDetail;
                    activityResult.insurance_id = insuranceId;
                    // The server answer comes back through saveActivityData.
                    getPresenter().saveActivityData(activityResult,tag);
                }
            }
        });
        frame_upload_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bottom sheet offering camera, album or cancel. Each action checks its permission
                // first and closes the sheet either way, so a missing permission only closes the
                // sheet.
                NiceDialog.init()
                        .setLayoutId(R.layout.popup_avatar_select)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                holder.setOnClickListener(R.id.take_photo, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (PermissionUtils.checkCameraPermission(getActivity())) {
                                            takePhoto();
                                        }
                                        dialog.dismiss();
                                    }
                                });

                                holder.setOnClickListener(R.id.open_album, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (PermissionUtils.checkStoragePermission(getActivity())) {
                                            openAlbum();
                                        }
                                        dialog.dismiss();
                                    }
                                });

                                holder.setOnClickListener(R.id.cancel, view -> dialog.dismiss());
                            }
                        })
                        .setShowBottom(true)
                        .show(getActivity().getSupportFragmentManager());
            }
        });
        // Each of the four time fields opens the same picker, which is seeded from that field's
        // current text and writes the chosen time back into it.
        tvSignUpStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDateTimePicker(tvSignUpStartTime);
            }
        });
        tvSignUpStopTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDateTimePicker(tvSignUpStopTime);
            }
        });
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateTimePicker(tvStartTime);
            }
        });
        tvStopTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDateTimePicker(tvStopTime);
            }
        });
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map screen opens only once location permission is confirmed; its address and
                // coordinates return under REQUEST_MAP_ADDRESS.
                if (PermissionUtils.checkLocationPermission(getActivity())) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MapAddressActivity.class);
                    startActivityForResult(intent, REQUEST_MAP_ADDRESS);
                }
            }
        });

        tvFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ActivityFeeActivity.class);
                // The current tickets are passed so the fee screen can start from them; the list
                // is null until getActivityTicket succeeds.
                intent.putExtra("listBean", ticketList);
                startActivityForResult(intent, REQUEST_FEE);
            }
        });
        // The click listener runs after the checkbox has toggled, so isChecked already gives the
        // new state that decides whether the number rows show.
        limitNumberCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (limitNumberCheckbox.isChecked()) {

                    linearMinNumber.setVisibility(View.VISIBLE);
                    linearMaxNumber.setVisibility(View.VISIBLE);
                } else {
                    linearMinNumber.setVisibility(View.GONE);
                    linearMaxNumber.setVisibility(View.GONE);
                }
            }
        });
        // Insurance types are fetched on every tap, and the choice dialog opens in
        // getActivityInsuranceType when they arrive.
        tvInsuranceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //活动保险
                getPresenter().loadInsuranceTypes(tag);
            }
        });
        tv_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityDescribeActivity.class);
                // The existing detail is passed only when it holds text, so the describe screen
                // gets no "htmlString" extra for an empty detail.
                if (activityDetail != null && !activityDetail.isEmpty()) {
                    intent.putExtra("htmlString", activityDetail);
                }

                startActivityForResult(intent, REQUEST_DESCRIBE);
            }
        });
    }

    // 输入的数据校验
    private boolean validateInput() {

        // All view text is read into fields before any check, so even a failed validation leaves
        // the fields refreshed. Checks run in order and the first failure shows a toast and
        // returns false.
        signUpStartTime = tvSignUpStartTime.getText().toString().trim();
        signUpStopTime = tvSignUpStopTime.getText().toString().trim();
        activityTheme = editActivityTheme.getText().toString().trim();
        startTime = tvStartTime.getText().toString().trim();
        stopTime = tvStopTime.getText().toString().trim();
        location = tvLocation.getText().toString().trim();
        minNumber = editMinNumber.getText().toString().trim();
        maxNumber = editMaxNumber.getText().toString().trim();

        if (TextUtils.isEmpty(coverImageUrl)) {
            ToastUtils.showToastNow("封面图不能空");
            return false;
        }
        if (TextUtils.isEmpty(signUpStartTime)) {
            ToastUtils.showToastNow("报名开始时间不能为空");
            return false;
        }
        if (TextUtils.isEmpty(signUpStopTime)) {
            ToastUtils.showToastNow("报名结束时间不能为空");
            return false;
        }
        if (TextUtils.isEmpty(activityTheme)) {
            ToastUtils.showToastNow("活动主题不能为空");
            return false;
        }
        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.showToastNow("活动开始时间不能为空");
            return false;
        }
        if (TextUtils.isEmpty(stopTime)) {
            ToastUtils.showToastNow("活动结束时间不能为空");
            return false;
        }
        // Time order rules: sign-up must end before the activity starts, sign-up start must come
        // before sign-up end, and the start must come before the stop. For example, sign-up ending
        // at 10:00 and the activity starting at 09:00 on the same day fails this first comparison.
        if (!DateUtils.isBefore(signUpStopTime, startTime)) {
            ToastUtils.showToastNow("活动开始时间要大于报名结束时间");
            return false;
        }
        if (!DateUtils.isBefore(signUpStartTime, signUpStopTime)) {
            ToastUtils.showToastNow("报名结束时间要大于报名开始时间");
            return false;
        }
        if (!DateUtils.isBefore(startTime, stopTime)) {
            ToastUtils.showToastNow("活动结束时间要大于活动开始时间");
            return false;
        }
        if (TextUtils.isEmpty(location)) {
            ToastUtils.showToastNow("活动地点不能为空");
            return false;
        }
        // Each selected id is appended with a trailing comma. For example, selected ids 3 and 7
        // give "3,7,", and the substring step below cuts at the last comma to give "3,7". An empty
        // buffer means no type was selected.
        StringBuffer stringBuffer = new StringBuffer();
        for (ActivityTypeResult.DataBean DataBean : activityTypeAdapter.getData()) {
            if (DataBean.isSelect) {
                stringBuffer.append(DataBean.ids + ",");
            }
        }
        categoryIds = stringBuffer.toString();
        if (TextUtils.isEmpty(categoryIds)) {
            ToastUtils.showToastNow("请至少选择一种活动类型");
            return false;
        }
        categoryIds = categoryIds.substring(0, categoryIds.lastIndexOf(","));

        // feeInfo is never typed here; it must already have been set by getActivityTicket or by
        // the fee screen result.
        if (TextUtils.isEmpty(feeInfo)) {
            ToastUtils.showToastNow("活动费用不能为空");
            return false;
        }
        if (limitNumberCheckbox.isChecked()) {
            if (TextUtils.isEmpty(minNumber)) {
                ToastUtils.showToastNow("最低人数不能为空");
                return false;
            }
            if (TextUtils.isEmpty(maxNumber)) {
                ToastUtils.showToastNow("上限人数不能为空");
                return false;
            }
            // Only the upper limit is checked for size, through StringUtils.isOver9999.
            if (StringUtils.isOver9999(maxNumber)) {
                ToastUtils.showToastNow("上限人数不能太大啦");
                return false;
            }
        }

        // The journey is serialized before the empty check, so it is rebuilt even on a failed
        // attempt.
        journey = JSON.toJSON(strokeAdapter.getData()).toString();
        if (strokeAdapter.getData().isEmpty()) {
            ToastUtils.showToastNow("活动行程不能为空");
            return false;
        }
        if (TextUtils.isEmpty(activityDetail)) {
            ToastUtils.showToastNow("活动详情不能为空");
            return false;
        }

        return true;
    }

    //回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dispatched by request code. Most branches check their own result code, and
        // the map branch checks only that data is present.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    Log.i(tag, "onActivityResult: 拍照已完成");
                    //相机拍摄对图片进行剪切
                    croppedImage = ImageCropUtils.cropImageFile(getActivity(), cameraImageFile, 6, 5);

                }
                break;
            case REQUEST_PICK_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Log.i(tag, "onActivityResult: 打开相册选择照片");
                        // An album pick is cropped from the returned content URI, and the fragment
                        // itself is passed to the crop helper here.
                        croppedImage = ImageCropUtils.cropImageUri(this, data.getData(), 6, 5);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Log.i(tag, "onActivityResult: 结果取消了");
                }
                break;
            // Request code 2 is treated as the crop result: the cropped file is previewed at once
            // and uploaded, while coverImageUrl changes only when the upload result arrives in
            // handleSaveImage.
            case 2: //剪切图片返回
                if (resultCode == Activity.RESULT_OK) {
                    Log.i(tag, "onActivityResult: 剪切图片返回的数据");
                    if (croppedImage != null) {
                        tcUploadImage.setVisibility(View.GONE);
                        imageCover.setVisibility(View.VISIBLE);
                        //加载图片
                        ImageLoader.loadPlaceholderFile(getActivity(), imageCover, croppedImage);
                        File[] files = {croppedImage};
                        getPresenter().uploadImages(files,tag);
                    } else {
                        ToastUtils.showToastNow("resultImage is null");
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Log.i(tag, "onActivityResult: onActivityResult 结果取消了");
                }
                break;
            case REQUEST_MAP_ADDRESS:
                //地址选择
                if (data != null) {
                    //提交地址
                    String name = data.getStringExtra("address");
                    //经纬度
                    String position = data.getStringExtra("location");

                    if (!TextUtils.isEmpty(position)) {
                        // The coordinates come as "longitude;latitude". For example, "120.1;30.2"
                        // gives longitude "120.1" and latitude "30.2"; without a position the
                        // previous coordinates stay.
                        String[] split = position.split(";");
                        longitude = split[0];
                        latitude = split[1];

                    }
                    tvLocation.setText(name + "");

                }
                break;
            case REQUEST_FEE:
                //活动费用
                if (resultCode == 33) {
                    feeInfo = data.getStringExtra("fee_info");
                    LogUtil.logInfo(tag, " feeInfo=" + feeInfo);
                    String strContent = data.getStringExtra("content");
                    tvFee.setText(strContent);
                }
                break;
            case REQUEST_STROKE_EDIT:
                // Result code 34 carries a stroke. An edited one first removes the entry at
                // editingStrokeIndex, then the new stroke is appended and the whole list is sorted
                // by time. For example, strokes at 09:00 and 14:00 plus a new 11:00 stroke end up
                // ordered 09:00, 11:00, 14:00.
                if (resultCode == 34) {
                    ActivityInfoResult infoResult = (ActivityInfoResult) data.getSerializableExtra("result");
                    boolean isEdit = data.getBooleanExtra("isEdit", false);
                    if (isEdit) {
                        strokeAdapter.remove(editingStrokeIndex);
                    }
                    strokeList.add(infoResult);
                    Collections.sort(strokeList, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            return compareByTime((ActivityInfoResult) o1, (ActivityInfoResult) o2);

                        }

                        //使用时间进行排序
                        public int compareByTime(ActivityInfoResult d1, ActivityInfoResult d2) {
                            // Stroke times are compared with a month, day, hour and minute pattern
                            // that has no year.
                            return DateUtils.compareTime(d1.time, d2.time, "MM月dd日 HH:mm");
                        }
                    });
                    strokeAdapter.setNewData(strokeList);
                }
                break;
            case REQUEST_DESCRIBE:
                //活动详情
                if (resultCode == 1024) {
                    Log.i("商品详情", data.getStringExtra("data"));
                    activityDetail = data.getStringExtra("data");
                }
                break;
        }

    }

    //上传封面图结果
    public void handleSaveImage(SaveImage result) {
        // Status 1 means the upload worked and data holds the stored image URL that the save
        // sends. On any other status, coverImageUrl keeps its earlier value and only the message
        // is shown.
        if (result.status == 1) {
            coverImageUrl = result.data;
            Log.i(tag, "getResult: coverImageUrl=" + coverImageUrl);
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    /**
     * First step of the loading chain. On success it fills the type grid, pre-fills the form and
     * requests the detail; on failure the chain stops here, so strokes, detail and tickets are not
     * loaded.
     */
    @Override
    public void getActivityType(ActivityTypeResult result) {
        if (result.status == 1) {
            activityTypeAdapter.setNewData(result.data);
            updateVisibility();

            getPresenter().loadActivityDetail(activityBean.ids, tag);
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    //活动详情返回
    @Override
    public void getActivityDetail(ActivityDetailBean result) {
        // The journey JSON array is parsed into stroke objects, and the parsed list replaces
        // strokeList, so later additions and sorting work on it.
        if (result.status == 1) {
            ActivityDetailBean.DataBean data = result.data;
            activityDetail = data.activity_detail;
            strokeList = (ArrayList<ActivityInfoResult>) JSON.parseArray(data.journey, ActivityInfoResult.class);
            strokeAdapter.setNewData(strokeList);
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
        // Tickets are requested whether or not the detail call succeeded.
        getPresenter().loadTicket(activityBean.ids, tag);
    }

    @Override
    public void getActivityTicket(ActivityTicketBean bean) {
        // Prices are copied into an array and bubble-sorted ascending, so the first and last
        // entries are the lowest and highest. For example, 80, 50 and 120 sort to 50, 80, 120 and
        // show as "¥ 50.0 ~ 120.0", since double concatenation keeps the .0.
        if (bean.status == 1) {
            ticketList = (ArrayList<ActivityTicketBean.DataBean>) bean.data;

            //求最高最低价格
            double[] doubles = new double[ticketList.size()];
            for (int i = 0; i < ticketList.size(); i++) {
                doubles[i] = ticketList.get(i).ticket_answer_price;
            }

            for (int i = 0; i < doubles.length - 1; i++) {
                for (int j = 0; j < doubles.length - 1 - i; j++) {
                    if (doubles[j] > doubles[j + 1]) {
                        double temp = doubles[j];
                        doubles[j] = doubles[j + 1];
                        doubles[j + 1] = temp;
                    }
                }
            }
            String strContent = "¥ " + doubles[0] + " ~ " + doubles[doubles.length - 1];
            Log.i(tag, "onClick: strContent=" + strContent);
            tvFee.setText(strContent);


            //费用列表
            List<EditTextFeeBean.EditTextFeeContent> feeBeanList = new ArrayList<>();
            for (ActivityTicketBean.DataBean dataBean : ticketList) {
                EditTextFeeBean.EditTextFeeContent content = new EditTextFeeBean.EditTextFeeContent();
                content.ticket_issuer_price = dataBean.ticket_issuer_price + "";
                content.ticket_answer_price = dataBean.ticket_answer_price + "";
                content.ticket_name = dataBean.ticket_name;
                content.ticket_number = dataBean.ticket_number + "";
                feeBeanList.add(content);
            }
            feeInfo = JSON.toJSONString(feeBeanList);

        } else {
            ToastUtils.showToastNow(bean.msg + "");
        }
    }

    @Override
    public void getActivityInsuranceType(ActivityInsuranceType result) {
        if (result.status == 1) {
            List<ActivityInsuranceType.DataBean> data = result.data;

            NiceDialog.init()
                    .setLayoutId(R.layout.popup_insurance_select)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                            holder.setOnClickListener(R.id.image_close, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            ActivityInsuranceTypeAdapter adapter = new ActivityInsuranceTypeAdapter(data);

                            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter clickedAdapter, View view, int position) {
                                    insuranceId = adapter.getItem(position).ids;
                                    String company = adapter.getItem(position).company;
                                    String premium = adapter.getItem(position).premium;
                                    tvInsuranceType.setText(company + "   ¥ " + premium + " /人");
                                    dialog.dismiss();
                                }
                            });
                        }
                    })
                    .setShowBottom(true)
                    .show(getActivity().getSupportFragmentManager());

        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    @Override
    public void getCommissionScale(CommissionScaleResult result) {

    }

    /**
     * On status 1, the shared success flag is raised and the host activity is finished; otherwise
     * the server message is shown and the form stays open.
     */
    @Override
    public void saveActivityData(CommonResult result) {
        if (result.status == 1) {
            ToastUtils.showToastNow("保存成功");
            ActivityReleaseActivity.isReleaseSuccess = true;
            getActivity().finish();
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    @Override
    public void getActivityTemplate(QueryTemplateResult result) {

    }

    @Override
    protected void initViews() {

    }

    //拍照
    private void takePhoto() {
        // The same file name in the external cache directory is reused, so each capture overwrites
        // the previous one.
        cameraImageFile = new File(getActivity().getExternalCacheDir(), "image_file.jpg");
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(getActivity(), "com.torlelor.mycommunity.provider", cameraImageFile);
        } else {
            imageUri = Uri.fromFile(cameraImageFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    // 调用系统相册打开图片
    private void openAlbum() {
        // Opens the system picker restricted to images in external storage; the choice returns
        // under REQUEST_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    //时间选择Dialog
    private void showDateTimePicker(TextView textView) {

        //设置当前时间
        Calendar c = Calendar.getInstance();
        // The current year sets the upper bound below: the picker allows dates up to the first of
        // January fifty years ahead, with Calendar months counted from 0.
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        //设置固定启始时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        //设置固定结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 50, 0, 1);

        //时间选择器
        timePicker = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen time is written with the same pattern used to parse the field below,
                // so reopening the picker starts from the value shown.
                textView.setText(DateUtils.formatDate(date, "yyyy-MM-dd HH:mm"));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setTitleBgColor(0xFF444444)
                .setSubmitColor(getActivity().getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getActivity().getResources().getColor(R.color.colorPrimary))
                .setTitleBgColor(getActivity().getResources().getColor(R.color.white))
                .setTitleSize(18)
                .setRangDate(startDate, endDate)
                .isCyclic(false)
                .setOutSideCancelable(true)
                .build();

        String trim = textView.getText().toString().trim();
        // An empty field or the placeholder text starts the picker at the current time; otherwise
        // the field text is parsed with the yyyy-MM-dd HH:mm pattern.
        if (TextUtils.isEmpty(trim) || trim.equals("暂无")) {
            //初始当前时间
            Calendar calendar = Calendar.getInstance();
            timePicker.setDate(calendar);
        } else {
            //设置初始时间
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtils.parseDate(trim, "yyyy-MM-dd HH:mm"));
            timePicker.setDate(calendar);
        }
        timePicker.show();
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showError(String msg) {
        // Presenter errors are shown as a toast; + "" turns a null message into text.
        ToastUtils.showToastNow(msg + "");
    }
}
