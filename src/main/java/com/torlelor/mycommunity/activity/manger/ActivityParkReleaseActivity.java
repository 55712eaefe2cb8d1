/*
 * Turns a grabbed order into a published activity. onCreate reads the order parcel from the
 * "order_info" extra and asks the presenter for the commission scale. Only a successful
 * getCommissionScale callback stores the ratio and calls setupViews, which fills the views from
 * the parcel and wires every listener. Sub-screens for itinerary items, the HTML description and
 * the camera or album report back through onActivityResult into shared fields. The release button
 * runs validateForm, which also builds the ticket and itinerary JSON, then copies parcel fields
 * and that JSON into an ActivitySaveBean for the presenter; saveActivityData handles the reply.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.ActivityInsuranceTypeAdapter;
import com.torlelor.mycommunity.adapter.ActivityStrokeAdapter;
import com.torlelor.mycommunity.adapter.ActivityTicketSetAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.ActivityDetailBean;
import com.torlelor.mycommunity.bean.ActivityInfoResult;
import com.torlelor.mycommunity.bean.ActivityInsuranceType;
import com.torlelor.mycommunity.bean.ActivitySaveBean;
import com.torlelor.mycommunity.bean.ActivityTicketBean;
import com.torlelor.mycommunity.bean.ActivityTypeResult;
import com.torlelor.mycommunity.bean.CommissionScaleResult;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GrabOrderBeanParcel;
import com.torlelor.mycommunity.bean.QueryTemplateResult;
import com.torlelor.mycommunity.bean.SaveImage;
import com.torlelor.mycommunity.presenter.ActivityPublishPresenter;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ImageUtils;
import com.torlelor.mycommunity.utils.PermissionUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.ActivityEditView;
import com.torlelor.mylibrary.util.DateUtils;
import com.torlelor.mylibrary.util.StorageUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ActivityPublishPresenter.class)
public class ActivityParkReleaseActivity extends BasePresentActivity<ActivityPublishPresenter> implements ActivityEditView {

    /**
     * Request codes for startActivityForResult; onActivityResult tells the four returning screens
     * apart by these values.
     */
    private static final int REQUEST_CAPTURE = 12;
    private static final int REQUEST_PICK = 13;
    public static final int STROKE_SELECT_REQUESTCODE = 102;
    public static final int DETAILS_SELECT_REQUESTCODE = 103;

    /**
     * ID photo views: image index 1 targets this front view, and index 0 targets the back view
     * below.
     */
    @BindView(R.id.image_ID_front)
    ImageView mImageIDFront;

    @BindView(R.id.image_ID_back)
    ImageView mImageIDBack;

    @BindView(R.id.tv_details)
    TextView tvDetails;

    @BindView(R.id.nestedscrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.image_cover)
    ImageView imageCover;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.ticket_recycler)
    RecyclerView ticketRecycler;

    @BindView(R.id.tv_insurance_type)
    TextView tvInsuranceType;

    @BindView(R.id.stroke_recycler)
    RecyclerView strokeRecycler;

    @BindView(R.id.btn_release)
    Button btnRelease;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.right_text)
    TextView mRightTextView;

    @BindView(R.id.btn_view_event)
    Button btn_view_event;

    @BindView(R.id.rela_successfully_released)
    RelativeLayout rela_successfully_released;

    @BindView(R.id.linear_look_map)
    LinearLayout linearLookMap;


    /**
     * Filled in onCreate from the "order_info" extra; setupViews and the release handler read its
     * fields directly, so both rely on that extra being present.
     */
    private GrabOrderBeanParcel grabOrderBean;


    private String insuranceId;
    private String memo;
    private String premiumAmount;
    /**
     * Starts as "1". The pay dialog sets it to "1" when rb_wx_pay is checked and to "2" when
     * rb_ali_pay is checked.
     */
    private String paymentType = "1";
    /**
     * ticketJson and journeyJson are rebuilt by each validateForm call; activityDetail comes back
     * as HTML from the description screen.
     */
    private String ticketJson;
    private String journeyJson;
    private String activityDetail;
    private ArrayList<ActivityInfoResult> strokeList;
    /**
     * Index of the itinerary item opened for editing; onActivityResult removes the entry at this
     * index when the editor reports an edit.
     */
    private int selectedStrokePosition;
    private ActivityStrokeAdapter strokeAdapter;
    private ActivityTicketSetAdapter ticketAdapter;
    private String selectedTitle;
    private File imageFile;
    /**
     * 0 means the back ID view, 1 the front one. It is set before the picker dialog opens, so the
     * camera or album result lands in the view that was tapped.
     */
    private int imageIndex;
    private File coverFile;


    /**
     * Fraction derived from the server's percentage, read once when the ticket adapter is built in
     * setupViews.
     */
    private double commissionRatio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_release);
        // Binding must follow setContentView so the @BindView fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);

        mToolbarTitle.setText("抢单");
        mToolbar.setNavigationOnClickListener(v -> finish());

        grabOrderBean = getIntent().getParcelableExtra("order_info");

        // The screen stays unwired until this request succeeds, because setupViews is only called
        // from getCommissionScale.
        getPresenter().loadCommissionScale(TAG);

    }


    /**
     * Runs once, after the commission ratio is known, because the ticket adapter takes the ratio
     * at construction. It shows the order data, builds the ticket and itinerary lists and attaches
     * every click handler.
     */
    private void setupViews() {
        btn_view_event.setOnClickListener(v -> {
            Intent intent = new Intent(this, ActivityMangerActivity.class);
            // With CLEAR_TOP, if ActivityMangerActivity is already on the back stack, the
            // activities above it, this one included, are finished instead of a second copy being
            // stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        mImageIDBack.setOnClickListener(v -> showImageSelectDialog(0));

        mImageIDFront.setOnClickListener(v -> showImageSelectDialog(1));

        btnRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateForm must run first: besides checking input, it sets ticketJson and
                // journeyJson, which the bean reads below.
                if (validateForm()) {
                    ActivitySaveBean bean = new ActivitySaveBean();

                    // Most fields are copied unchanged from the order; numeric fields become
                    // strings by concatenating with "".
                    bean.ids = grabOrderBean.ids;
                    Log.i(TAG, "onClick: grabOrderBeanParcel.ids=" + grabOrderBean.ids);
                    bean.issuer_id = grabOrderBean.issuer_id;
                    bean.answer_id = grabOrderBean.answer_id;
                    bean.activity_type = grabOrderBean.activity_type + "";
                    bean.activity_image = grabOrderBean.activity_image;
                    bean.startting_time = grabOrderBean.startting_time;
                    bean.closing_time = grabOrderBean.closing_time;
                    bean.activity_title = grabOrderBean.activity_title;
                    bean.start_time = grabOrderBean.start_time;
                    bean.end_time = grabOrderBean.end_time;
                    bean.activity_place = grabOrderBean.activity_place;
                    bean.lat = grabOrderBean.lat;
                    bean.lng = grabOrderBean.lng;
                    bean.category_id = grabOrderBean.category_id;
                    // The ticket JSON is serialized from the adapter's data, so it carries the
                    // prices the user set in the list.
                    bean.activity_item = ticketJson;
                    bean.lowest_number = grabOrderBean.lowest_number + "";
                    bean.height_number = grabOrderBean.height_number + "";
                    bean.journey = journeyJson;
                    bean.activity_detail = activityDetail;
                    bean.activity_park_detail = grabOrderBean.activity_park_detail;

                    getPresenter().saveActivityData(bean, TAG);
                }
            }
        });

        ImageLoader.loadPlaceholder(this, imageCover, grabOrderBean.activity_image);
        tvTitle.setText(grabOrderBean.activity_title);
        tvActivityTime.setText("活动时间：" + grabOrderBean.start_time + " 至 " + grabOrderBean.end_time);
        tvEndTime.setText("报名截止：" + grabOrderBean.closing_time);
        tvAddress.setText(grabOrderBean.activity_place);
        // The adapter shows the order's ticket list and uses the commission fraction; validateForm
        // reads the same list back through getData.
        ticketAdapter = new ActivityTicketSetAdapter(getSupportFragmentManager(), grabOrderBean.mDataBeanList, commissionRatio);
        ticketRecycler.setLayoutManager(new LinearLayoutManager(this));
        ticketRecycler.setAdapter(ticketAdapter);

        tvInsuranceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list dialog is shown later, from the getActivityInsuranceType callback, once
                // the types arrive.
                getPresenter().loadInsuranceTypes(TAG);
            }
        });

        // The itinerary starts with one meeting-point item stamped with the current time. The same
        // list object is later extended, sorted and handed back through setNewData in
        // onActivityResult.
        strokeList = new ArrayList<>();
        ActivityInfoResult infoResult = new ActivityInfoResult();
        infoResult.title = "集合地点";
        infoResult.time = DateUtils.getCurrentTime("MM月dd日  HH:mm");
        infoResult.content = "xx地点集合";
        strokeList.add(infoResult);

        strokeAdapter = new ActivityStrokeAdapter(strokeList);
        strokeRecycler.setLayoutManager(new LinearLayoutManager(this));
        strokeRecycler.setAdapter(strokeAdapter);
        // The footer opens the editor without an "item" extra, so the item it returns is added as
        // a new entry.
        strokeAdapter.addFooterView(createFooterView(v -> {
            Intent intent = new Intent();
            intent.setClass(ActivityParkReleaseActivity.this, ActivityStrokeEditActivity.class);
            startActivityForResult(intent, STROKE_SELECT_REQUESTCODE);
        }));
        strokeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                switch (id) {
                    // Tapping the back layout asks before deleting; tapping the content opens that
                    // item in the editor.
                    case R.id.layout_back:
                        confirmDeleteStroke(position);
                        break;
                    case R.id.content:
                        // Remembered so that, when the editor returns an edit, the old entry at
                        // this position is removed before the new one is added.
                        selectedStrokePosition = position;
                        Intent intent = new Intent();
                        intent.putExtra("item", (Serializable) strokeAdapter.getItem(position));
                        intent.setClass(ActivityParkReleaseActivity.this, ActivityStrokeEditActivity.class);
                        startActivityForResult(intent, STROKE_SELECT_REQUESTCODE);
                        break;
                }
            }
        });

        tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityParkReleaseActivity.this, ActivityDescribeActivity.class);
                // Previous HTML is passed only when non-empty, so the description editor starts
                // blank the first time.
                if (activityDetail != null && !activityDetail.isEmpty()) {
                    intent.putExtra("htmlString", activityDetail);
                }
                startActivityForResult(intent, DETAILS_SELECT_REQUESTCODE);
            }
        });

    }


    /**
     * Stores the target index, then shows a bottom dialog offering camera, album or cancel. When a
     * permission check returns false, nothing is launched, and the dialog is dismissed in every
     * case.
     */
    private void showImageSelectDialog(int index) {
        imageIndex = index;
        NiceDialog.init().setLayoutId(R.layout.popup_avatar_select).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.take_photo, view -> {
                    if (PermissionUtils.checkCameraPermission(ActivityParkReleaseActivity.this)) {
                        openCamera();
                    }
                    dialog.dismiss();
                });
                holder.setOnClickListener(R.id.open_album, view -> {
                    if (PermissionUtils.checkStoragePermission(ActivityParkReleaseActivity.this)) {
                        openAlbum();
                    }
                    dialog.dismiss();
                });
                holder.setOnClickListener(R.id.cancel, view -> dialog.dismiss());

            }
        }).setShowBottom(true).show(getSupportFragmentManager());
    }

    private void openCamera() {
        // A fixed file name, so each capture overwrites the previous one; onActivityResult reads
        // this same field to display it.
        imageFile = new File(StorageUtils.getImageDir(), "image_file.jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, "com.torlelor.mycommunity.provider", imageFile);
        } else {
            uri = Uri.fromFile(imageFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT, the camera writes the full image to the Uri instead of returning
        // data, which is why the capture result loads imageFile rather than the returned Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void openAlbum() {
        // ACTION_PICK over external images; the chosen image's Uri comes back as the result
        // Intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

    private void applyWatermark(Context context) {
        new Thread(() -> {
            try {
                final Bitmap bitmap = com.bumptech.glide.Glide.with(context).asBitmap().load(coverFile).submit().get();
                runOnUiThread(() -> coverFile = ImageUtils.saveCenterTextWatermark(context, bitmap, "身份证信息仅作为热心人审核使用", 23, Color.RED));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();

    }

    private void showPayDialog() {
        NiceDialog.init().setLayoutId(R.layout.popupwindow_order_pay).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setText(R.id.tv_amount, "¥ " + premiumAmount);
                holder.setText(R.id.tv_payment_title, "活动随从人员保险费用");
                holder.setOnClickListener(R.id.image_cancel, view -> dialog.dismiss());
                RadioButton rbWXPay = (RadioButton) holder.getView(R.id.rb_wx_pay);
                RadioButton rbAliPay = (RadioButton) holder.getView(R.id.rb_ali_pay);
                holder.setOnClickListener(R.id.relative_wx_pay, view -> {
                    if (rbAliPay.isChecked()) {
                        rbAliPay.setChecked(false);
                        rbWXPay.setChecked(true);
                    }
                });
                holder.setOnClickListener(R.id.relative_ali_pay, view -> {
                    if (rbWXPay.isChecked()) {
                        rbWXPay.setChecked(false);
                        rbAliPay.setChecked(true);
                    }
                });
                holder.setOnClickListener(R.id.btn_payment, view -> {
                    if (rbWXPay.isChecked()) paymentType = "1";
                    else if (rbAliPay.isChecked()) paymentType = "2";
                    dialog.dismiss();
                });

            }
        }).setOutCancel(false).setShowBottom(true).show(getSupportFragmentManager());
    }


    /**
     * Checks rules in order and stops at the first failure with a toast: at least one ticket, each
     * ticket's answer price above its issuer price, non-empty ticket JSON, a non-empty itinerary
     * and a non-empty description. The JSON fields it sets keep their values even when a later
     * check fails.
     */
    private boolean validateForm() {

        List<GrabOrderBeanParcel.TicketDataBean> tickets = ticketAdapter.getData();

        if (tickets != null && tickets.size() > 0) {
            for (GrabOrderBeanParcel.TicketDataBean bean : tickets) {
                // For example, issuer price 50 with answer price 60 passes, while 50 or 0 fails,
                // so every ticket must carry a positive margin.
                if (bean.ticket_answer_price == 0 || bean.ticket_answer_price <= bean.ticket_issuer_price) {
                    ToastUtils.showToastNow("请设置门票利润");
                    return false;
                }
            }
            // fastjson turns the list into a JSONArray; toString gives its JSON text, such as "[]"
            // for an empty list.
            ticketJson = JSON.toJSON(tickets).toString();
            if (TextUtils.isEmpty(ticketJson)) {
                ToastUtils.showToastNow("请设置门票利润");
                return false;
            }

            journeyJson = JSON.toJSON(strokeAdapter.getData()).toString();
            // "[]" is what an empty itinerary serializes to, for instance after the user has
            // deleted every item.
            if (TextUtils.isEmpty(journeyJson) || journeyJson.equals("[]")) {
                ToastUtils.showToastNow("活动行程不能为空");
                return false;
            }
            if (TextUtils.isEmpty(activityDetail)) {
                ToastUtils.showToastNow("活动详情不能为空");
                return false;
            }

            return true;
        } else {
            ToastUtils.showToastNow("请设置门票利润");
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case STROKE_SELECT_REQUESTCODE:
                // Only result code 34 from the itinerary editor is handled; any other code, cancel
                // included, leaves the list as it was.
                if (resultCode == 34) {
                    ActivityInfoResult result = (ActivityInfoResult) data.getSerializableExtra("result");
                    // An isEdit result replaces an existing item: the old entry is removed from
                    // the adapter first, then the returned item is added.
                    if (data.getBooleanExtra("isEdit", false)) {
                        strokeAdapter.remove(selectedStrokePosition);
                    }

                    strokeList.add(result);


                    // Items are ordered by their time strings, parsed by DateUtils.compareTime
                    // with the pattern "MM月dd日 HH:mm", so a newly added step lands in time order
                    // before the list is redisplayed.
                    Collections.sort(strokeList, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            ActivityInfoResult p1 = (ActivityInfoResult) o1;
                            ActivityInfoResult p2 = (ActivityInfoResult) o2;
                            return compareResults(p1, p2);

                        }

                        public int compareResults(ActivityInfoResult r1, ActivityInfoResult r2) {
                            return DateUtils.compareTime(r1.time, r2.time, "MM月dd日 HH:mm");
                        }
                    });
                    strokeAdapter.setNewData(strokeList);
                }

                break;

            case REQUEST_CAPTURE:
                // The photo is already in imageFile, because EXTRA_OUTPUT was set; imageIndex
                // picks the view it is shown in.
                if (resultCode == RESULT_OK && imageFile != null) {
                    com.bumptech.glide.Glide.with(this).load(imageFile).into(imageIndex == 0 ? mImageIDBack : mImageIDFront);
                }
                break;

            case REQUEST_PICK:
                // The picked image is loaded straight from the returned content Uri; nothing is
                // copied to a file.
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    com.bumptech.glide.Glide.with(this).load(data.getData()).into(imageIndex == 0 ? mImageIDBack : mImageIDFront);
                }
                break;

            case DETAILS_SELECT_REQUESTCODE:
                // Result code 1024 carries the edited HTML under "data"; any other code keeps the
                // previous description.
                if (resultCode == 1024) {
                    Log.i("商品详情", data.getStringExtra("data"));
                    activityDetail = data.getStringExtra("data");
                }
                break;
        }
    }

    /**
     * The position is captured when the dialog opens, and the item is removed only when the user
     * confirms with the ok button.
     */
    private void confirmDeleteStroke(int position) {
        DialogUtils.showConfirmDialog(ActivityParkReleaseActivity.this, true, new ViewConvertListener() {
            @Override
            protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.cancel, v -> dialog.dismiss());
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


    /**
     * 获取活动保险种类
     */
    @Override
    public void getActivityInsuranceType(ActivityInsuranceType activityInsuranceType) {
        // Status 1 means success. Any other status shows the server message; concatenating with ""
        // turns a null message into the text "null" instead of passing null to the toast.
        if (activityInsuranceType.status == 1) {
            List<ActivityInsuranceType.DataBean> insuranceTypes = activityInsuranceType.data;
            NiceDialog.init().setLayoutId(R.layout.popup_insurance_select).setConvertListener(new ViewConvertListener() {
                @Override
                protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                    holder.setOnClickListener(R.id.image_close, view -> dialog.dismiss());
                    ActivityInsuranceTypeAdapter adapter = new ActivityInsuranceTypeAdapter(insuranceTypes);
                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(ActivityParkReleaseActivity.this));
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The tapped type's id, company and premium are kept; with a premium
                            // of 10 the label reads the company name followed by "   ¥ 10 /人".
                            insuranceId = ((ActivityInsuranceType.DataBean) adapter.getItem(position)).ids;
                            String company = ((ActivityInsuranceType.DataBean) adapter.getItem(position)).company;
                            premiumAmount = ((ActivityInsuranceType.DataBean) adapter.getItem(position)).premium;
                            tvInsuranceType.setText(company + "   ¥ " + premiumAmount + " /人");
                            dialog.dismiss();
                        }
                    });

                }
            }).setShowBottom(true).show(getSupportFragmentManager());
        } else {
            ToastUtils.showToastNow("" + activityInsuranceType.msg);
        }

    }

    @Override
    public void saveActivityData(CommonResult result) {
        // On success, the notice screen is opened with CLEAR_TOP, which finishes anything above it
        // if it is already on the back stack; otherwise the server message is shown.
        if (result.status == 1) {
            ToastUtils.showToastNow("发布成功");
            Intent intent = new Intent(this, ActivityNoticeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else ToastUtils.showToastNow("" + result.msg);
    }

    @Override
    public void getCommissionScale(CommissionScaleResult result) {
        // Views are wired only on success; on failure, only the toolbar set up in onCreate
        // responds.
        if (result.status == 1) {
            // cost_ratio is a percentage, so 15 gives 0.15. The fraction is handed to the ticket
            // adapter.
            commissionRatio = result.data.cost_ratio / 100;
            setupViews();
        } else ToastUtils.showToastNow("" + result.msg);

    }

    private View createFooterView(View.OnClickListener listener) {
        // Inflating against the list's parent supplies layout params, and attachToRoot is false
        // because the adapter attaches the footer itself.
        View view = getLayoutInflater().inflate(R.layout.foot_layout_load_more, (ViewGroup) strokeRecycler.getParent(), false);
        TextView tvText = view.findViewById(R.id.tv_text);
        tvText.setText("添加行程");
        view.setOnClickListener(listener);
        return view;
    }


    @Override
    public void showError(String error) {
        // Presenter errors reach the user only as a toast; the form keeps its current state.
        ToastUtils.showToastNow("" + error);
    }

    /**
     * The remaining callbacks satisfy ActivityEditView and do nothing here: this screen shows no
     * progress indicator and never requests image uploads, types, details, tickets or templates.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(SaveImage saveImage) {

    }

    @Override
    public void getActivityType(ActivityTypeResult result) {

    }

    @Override
    public void getActivityDetail(ActivityDetailBean detailBean) {

    }

    @Override
    public void getActivityTicket(ActivityTicketBean activityTicketBean) {


    }

    @Override
    public void getActivityTemplate(QueryTemplateResult queryTemplateResult) {

    }
}
