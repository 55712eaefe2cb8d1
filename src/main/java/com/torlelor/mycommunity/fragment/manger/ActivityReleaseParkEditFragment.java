/*
 * Lets an organizer edit a published park activity before sign-up opens, then resubmit it.
 * newInstance stores the activity in the arguments, and createView shows a notice instead of the
 * form when the sign-up status is not 0; otherwise it asks the presenter for the commission scale.
 * The presenter callbacks then run as a chain: getCommissionScale stores the ratio, copies the
 * activity into grabOrderBean, builds the views and requests the detail; getActivityDetail fills
 * the description and itinerary and requests the tickets; getActivityTicket fills the ticket list.
 * Itinerary nodes and the description come back from child screens through onActivityResult, and
 * the release button validates the form and sends one save bean to the presenter.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.manger.ActivityDescribeActivity;
import com.torlelor.mycommunity.activity.manger.ActivityMangerActivity;
import com.torlelor.mycommunity.activity.manger.ActivityStrokeEditActivity;
import com.torlelor.mycommunity.adapter.ActivityInsuranceTypeAdapter;
import com.torlelor.mycommunity.adapter.ActivityStrokeAdapter;
import com.torlelor.mycommunity.adapter.ActivityTicketSetAdapter;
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
import com.torlelor.mycommunity.bean.GrabOrderBeanParcel;
import com.torlelor.mycommunity.bean.QueryTemplateResult;
import com.torlelor.mycommunity.bean.SaveImage;
import com.torlelor.mycommunity.presenter.ActivityPublishPresenter;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.ActivityEditView;
import com.torlelor.mylibrary.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ActivityPublishPresenter.class)
public class ActivityReleaseParkEditFragment extends BaseFragment<ActivityPublishPresenter>
        implements ActivityEditView {

    /**
     * Request code for the itinerary node editor, matched in onActivityResult for both adding and
     * editing a node.
     */
    public static final int REQUEST_STROKE_EDIT = 102;
    /**
     * Request code for the description editor, whose returned HTML replaces activityDetail.
     */
    public static final int REQUEST_DESCRIBE = 103;
    @BindView(R.id.btn_release)
    Button btnRelease;
    /**
     * Working copy of the activity built by updateVisibility; setupViews and getActivityDetail
     * read it, so it must exist before either runs.
     */
    private GrabOrderBeanParcel grabOrderBean;
    /**
     * Insurance to save: seeded from the activity in setupViews, replaced when the user picks a
     * type in the insurance dialog.
     */
    private String insuranceId;
    /**
     * Description HTML, first from the server detail and then from ActivityDescribeActivity;
     * validateInput rejects an empty value.
     */
    private String activityDetail;
    @BindView(R.id.image_cover)
    ImageView imageCover;
    private ActivityStrokeAdapter strokeAdapter;
    /**
     * Itinerary nodes shown by strokeAdapter; replaced by the parsed server journey and re-sorted
     * by time after each node edit.
     */
    private ArrayList<ActivityInfoResult> strokeList;
    /**
     * Itinerary serialized to JSON by validateInput just before it is put into the save bean.
     */
    private String journey;
    @BindView(R.id.linear_look_map)
    LinearLayout linearLookMap;
    private ActivityTicketSetAdapter ticketAdapter;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    /**
     * Ticket list serialized to JSON by validateInput and sent as activity_item.
     */
    private String ticketJson;
    private ActivityMangerBean.DataBean activityData;
    /**
     * Row opened for editing, so an edited node can replace that row when the editor returns.
     */
    private int selectedStrokePosition;
    /**
     * Commission as a fraction, not a percent: a server cost_ratio of 15 is stored as 0.15 and
     * passed to the ticket adapter.
     */
    private double costRatio;
    @BindView(R.id.stroke_recycler)
    RecyclerView strokeRecycler;
    @BindView(R.id.ticket_recycler)
    RecyclerView ticketRecycler;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_insurance_type)
    TextView tvInsuranceType;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Forwards the presenter's image result to onSaveImage.
     */
    @Override
    public void getResult(SaveImage object) {
        onSaveImage(object);
    }


    /**
     * Creates the fragment with the activity serialized into its arguments under "dataBean", which
     * createView reads back.
     */
    public static ActivityReleaseParkEditFragment newInstance(ActivityMangerBean.DataBean dataBean) {
        ActivityReleaseParkEditFragment fragment = new ActivityReleaseParkEditFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataBean", dataBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding happens before the status check, so the form's fields are set even when the
        // notice view is returned instead.
        View parent = inflater.inflate(R.layout.activity_park_release, null);
        ButterKnife.bind(this, parent);

        mToolbar.setVisibility(View.GONE);
        // The arguments must hold "dataBean"; newInstance is the way they get set.
        activityData = (ActivityMangerBean.DataBean) getArguments().getSerializable("dataBean");

        // Only status 0 starts the load chain; any other status returns the "cannot edit after
        // sign-up has started" notice, and the form, its listeners and the presenter calls are
        // never set up.
        if (activityData.activity_sign_status == 0) {
            getPresenter().loadCommissionScale(tag);
        } else {
            View emptyView = inflater.inflate(R.layout.comment_empty_view, null);
            TextView tv_tip = (TextView) emptyView.findViewById(R.id.tv_tip);
            tv_tip.setText("报名已开始的活动不可编辑");
            return emptyView;
        }
        return parent;
    }


    /**
     * Copies the scalar activity fields into a fresh GrabOrderBeanParcel; the tickets and park
     * detail are filled later by other callbacks.
     */
    private void updateVisibility() {
        grabOrderBean = new GrabOrderBeanParcel();

        grabOrderBean.ids = activityData.ids;
        grabOrderBean.activity_image = activityData.activity_image;
        grabOrderBean.activity_title = activityData.activity_title;
        grabOrderBean.activity_type = activityData.activity_type;
        grabOrderBean.start_time = activityData.start_time;
        grabOrderBean.end_time = activityData.end_time;
        grabOrderBean.startting_time = activityData.startting_time;
        grabOrderBean.closing_time = activityData.closing_time;
        grabOrderBean.activity_place = activityData.activity_place;
        grabOrderBean.lat = activityData.lat;
        grabOrderBean.lng = activityData.lng;
        grabOrderBean.category_id = activityData.category_id;
        grabOrderBean.lowest_number = activityData.lowest_number;
        grabOrderBean.height_number = activityData.height_number;
        grabOrderBean.issuer_id = activityData.issuer_id;
        grabOrderBean.answer_id = activityData.answer_id;
    }

    /**
     * Wires the form to grabOrderBean and must run after updateVisibility. The ticket adapter is
     * built here with costRatio, which is why getCommissionScale calls this only after storing the
     * ratio.
     */
    private void setupViews() {
        btnRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateInput also fills ticketJson and journey, so the save bean is built only
                // after it returns true.
                if (validateInput()) {
                    ActivitySaveBean activitySaveBean = new ActivitySaveBean();
                    activitySaveBean.ids = grabOrderBean.ids;
                    activitySaveBean.issuer_id = grabOrderBean.issuer_id;
                    activitySaveBean.answer_id = grabOrderBean.answer_id;
                    // Type and head counts are numbers on grabOrderBean but strings on the save
                    // bean, so they are concatenated with "".
                    activitySaveBean.activity_type = grabOrderBean.activity_type + "";
                    activitySaveBean.activity_image = grabOrderBean.activity_image;
                    activitySaveBean.startting_time = grabOrderBean.startting_time;
                    activitySaveBean.closing_time = grabOrderBean.closing_time;
                    activitySaveBean.activity_title = grabOrderBean.activity_title;
                    activitySaveBean.start_time = grabOrderBean.start_time;
                    activitySaveBean.end_time = grabOrderBean.end_time;
                    activitySaveBean.activity_place = grabOrderBean.activity_place;
                    activitySaveBean.lat = grabOrderBean.lat;
                    activitySaveBean.lng = grabOrderBean.lng;
                    activitySaveBean.category_id = grabOrderBean.category_id;
                    activitySaveBean.activity_item = ticketJson;
                    activitySaveBean.lowest_number = "" + grabOrderBean.lowest_number;
                    activitySaveBean.height_number = "" + grabOrderBean.height_number;
                    activitySaveBean.journey = journey;

                    activitySaveBean.activity_detail = activityDetail;
                    // Park detail comes from the server detail in getActivityDetail, not from any
                    // field on this form.
                    activitySaveBean.activity_park_detail = grabOrderBean.activity_park_detail;
                    activitySaveBean.insurance_id = insuranceId;
                    getPresenter().saveActivityData(activitySaveBean, tag);
                }

            }
        });
        ImageLoader.loadPlaceholder(getActivity(), imageCover, grabOrderBean.activity_image);
        tvTitle.setText(grabOrderBean.activity_title);
        tvActivityTime.setText("活动时间：" + grabOrderBean.start_time + " 至 " + grabOrderBean.end_time);
        tvEndTime.setText("报名截止：" + grabOrderBean.closing_time);
        tvAddress.setText(grabOrderBean.activity_place);


        //票务
        ticketAdapter = new ActivityTicketSetAdapter(getActivity().getSupportFragmentManager(), grabOrderBean.mDataBeanList, costRatio);
        ticketRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        ticketRecycler.setAdapter(ticketAdapter);
        //保险
        insuranceId = activityData.insurance_id;
        tvInsuranceType.setText(activityData.company + " ¥ " + activityData.premium);
        tvInsuranceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens only after the presenter returns the types in
                // getActivityInsuranceType.
                getPresenter().loadInsuranceTypes(tag);
            }
        });
        //行程
        strokeList = new ArrayList<>();
        strokeAdapter = new ActivityStrokeAdapter(strokeList);
        strokeRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        strokeRecycler.setAdapter(strokeAdapter);
        // Footer opens the node editor with no "item" extra, meaning a new node.
        strokeAdapter.addFooterView(createFooterView(view -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ActivityStrokeEditActivity.class);
            startActivityForResult(intent, REQUEST_STROKE_EDIT);
        }));
        strokeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.layout_back://删除
                        // Swiping to the back layout deletes the row after a confirmation dialog.
                        deleteStroke(position);
                        break;
                    case R.id.content://条目
                        // Remembers the row so onActivityResult can drop it when the editor
                        // returns it as edited.
                        selectedStrokePosition = position;
                        Intent intent = new Intent();
                        intent.putExtra("item", (Serializable) strokeAdapter.getItem(position));
                        intent.setClass(getActivity(), ActivityStrokeEditActivity.class);
                        startActivityForResult(intent, REQUEST_STROKE_EDIT);
                        break;
                    default:
                        break;
                }
            }
        });
        //活动详情
        tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityDescribeActivity.class);
                // The current description is passed only when it is not empty, so the editor
                // starts blank otherwise.
                if (activityDetail != null && !activityDetail.isEmpty()) {
                    intent.putExtra("htmlString", activityDetail);
                }
                startActivityForResult(intent, REQUEST_DESCRIBE);
            }
        });
    }

    /**
     * Checks, in order, the tickets, the itinerary and the description, shows a toast for the
     * first failure and returns false. An empty ticket list fails at once. A ticket with answer
     * price 120 and issuer price 100 passes, while 100 against 100, or an answer price of 0,
     * fails.
     */
    private boolean validateInput() {
        List<GrabOrderBeanParcel.TicketDataBean> data = ticketAdapter.getData();

        if (data != null && data.size() > 0) {
            for (GrabOrderBeanParcel.TicketDataBean city : data) {
                if (city.ticket_answer_price == 0.0 || city.ticket_answer_price <= city.ticket_issuer_price) {
                    ToastUtils.showToastNow("请设置门票利润");
                    return false;
                }
            }
            ticketJson = JSON.toJSON(data).toString();
            if (TextUtils.isEmpty(ticketJson)) {
                ToastUtils.showToastNow("请设置门票利润");
                return false;
            }

            // journey is serialized before the empty check, so an empty itinerary still overwrites
            // it with an empty JSON array.
            journey = JSON.toJSON(strokeAdapter.getData()).toString();

            if (strokeAdapter.getData().isEmpty()) {
                ToastUtils.showToastNow("活动行程不能为空");
                return false;
            }
            if (TextUtils.isEmpty(activityDetail)) {
                ToastUtils.showToastNow("活动详情不能为空");
                return false;
            }

        } else {
            ToastUtils.showToastNow("请设置门票利润");
            return false;
        }

        return true;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other result code, such as a cancelled editor, leave the form
        // unchanged.
        switch (requestCode) {
            case REQUEST_STROKE_EDIT: {
                // Only result code 0x0022 carries a node in "result"; "isEdit" tells whether it
                // replaces the row at selectedStrokePosition.
                if (resultCode == 0x0022) {
                    ActivityInfoResult result = (ActivityInfoResult) data.getSerializableExtra("result");
                    if (data.getBooleanExtra("isEdit", false)) {
                        strokeAdapter.remove(selectedStrokePosition);
                    }
                    strokeList.add(result);
                    // Nodes are sorted by their time text in month-day hour:minute form, so an
                    // added or edited node lands in time order wherever it was entered.
                    Collections.sort(strokeList, new Comparator<ActivityInfoResult>() {
                        @Override
                        public int compare(ActivityInfoResult lhs, ActivityInfoResult rhs) {
                            return DateUtils.compareTime(lhs.time, rhs.time,
                                    "MM月dd日 HH:mm");
                        }
                    });
                    // Hands the sorted list back to the adapter so the rows are redrawn in the new
                    // order.
                    strokeAdapter.setNewData(strokeList);
                }

            }
            break;
            case REQUEST_DESCRIBE: {
                // Result code 0x0400 carries the edited description HTML under "data".
                if (resultCode == 0x0400) {
                    Log.i("商品详情", data.getStringExtra("data"));
                    activityDetail = data.getStringExtra("data");
                }
            }
            break;
        }
    }

    /**
     * The row index is captured when the dialog opens and is removed only if the user confirms;
     * cancel just dismisses.
     */
    private void deleteStroke(int position) {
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

    @Override
    public void getActivityType(ActivityTypeResult result) {

    }

    @Override
    public void getActivityTemplate(QueryTemplateResult result) {

    }

    /**
     * On status 1, shows a bottom dialog listing the insurance types; tapping one stores its ids
     * and shows its company and per-person premium, then closes. Any other status shows the server
     * message.
     */
    @Override
    public void getActivityInsuranceType(ActivityInsuranceType activityType) {
        if (activityType.status == 1) {
            final List<ActivityInsuranceType.DataBean> insuranceTypes = activityType.data;
            NiceDialog.init().setLayoutId(R.layout.popup_insurance_select).setConvertListener(new ViewConvertListener() {
                @Override
                protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                    holder.setOnClickListener(R.id.image_close, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    final ActivityInsuranceTypeAdapter adapter = new ActivityInsuranceTypeAdapter(insuranceTypes);
                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {

                            insuranceId = adapter.getItem(position).ids;
                            String company = adapter.getItem(position).company;
                            String premium = adapter.getItem(position).premium;
                            tvInsuranceType.setText(company + "   ¥ " + premium + " /人");
                            dialog.dismiss();
                        }
                    });

                }
            }).setShowBottom(true).show(getActivity().getSupportFragmentManager());
        } else {
            ToastUtils.showToastNow("" + activityType.msg);
        }

    }

    /**
     * On status 1, returns to the activity manager; FLAG_ACTIVITY_CLEAR_TOP removes the screens
     * above an existing manager instance in the task. Otherwise the server message is shown and
     * the form stays open.
     */
    @Override
    public void saveActivityData(CommonResult result) {
        if (result.status == 1) {
            ToastUtils.showToastNow("发布成功");
            //发布成功后跳转到活动管理页面
            Intent intent = new Intent(getActivity(), ActivityMangerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } else {
            ToastUtils.showToastNow("" + result.msg);
        }

    }

    @Override
    public void showError(String e) {
        ToastUtils.showToastNow("" + e);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    public void onSaveImage(SaveImage saveImage) {

    }

    /**
     * Inflates the "add node" footer against the recycler's parent for layout params without
     * attaching it, since the adapter adds it as a footer.
     */
    private View createFooterView(View.OnClickListener onClickListener) {
        View footerView = getLayoutInflater().inflate(R.layout.foot_layout_load_more, (ViewGroup) strokeRecycler.getParent(), false);
        TextView footText = (TextView) footerView.findViewById(R.id.tv_text);
        footText.setText("新增节点");
        footerView.setOnClickListener(onClickListener);
        return footerView;

    }

    /**
     * Second step of the load chain: fills the description, the park detail and the itinerary
     * parsed from the journey JSON.
     */
    @Override
    public void getActivityDetail(ActivityDetailBean result) {
        if (result.status == 1) {
            ActivityDetailBean.DataBean data = result.data;
            activityDetail = data.activity_detail;
            grabOrderBean.activity_park_detail = data.site_activity_detail;
            strokeList = (ArrayList) JSON.parseArray(data.journey, ActivityInfoResult.class);
            strokeAdapter.setNewData(strokeList);

        } else
            ToastUtils.showToastNow("" + result.msg);
        //查询活动门票和利润
        getPresenter().loadTicket(activityData.ids, tag);
    }


    /**
     * Last step of the load chain: copies each server ticket's two prices, count and name into the
     * ticket adapter's bean type.
     */
    @Override
    public void getActivityTicket(ActivityTicketBean result) {
        if (result.status == 1) {

            List<GrabOrderBeanParcel.TicketDataBean> ticketDataBeanList = new ArrayList<>();
            for (ActivityTicketBean.DataBean dataBean : result.data) {
                GrabOrderBeanParcel.TicketDataBean ticketDataBean = new GrabOrderBeanParcel.TicketDataBean();
                ticketDataBean.ticket_answer_price = dataBean.ticket_answer_price;
                ticketDataBean.ticket_issuer_price = dataBean.ticket_issuer_price;
                ticketDataBean.ticket_number = dataBean.ticket_number;
                ticketDataBean.ticket_name = dataBean.ticket_name;
                ticketDataBeanList.add(ticketDataBean);
            }
            ticketAdapter.setNewData(ticketDataBeanList);
        } else
            ToastUtils.showToastNow("" + result.msg);
    }

    /**
     * First step of the load chain: the ratio must be stored before setupViews builds the ticket
     * adapter, and updateVisibility must run before setupViews reads grabOrderBean.
     */
    @Override
    public void getCommissionScale(CommissionScaleResult result) {
        if (result.status == 1) {
            costRatio = (result.data.cost_ratio);
            costRatio = costRatio / 100;
            updateVisibility();
            setupViews();
            //查询活动详情
            getPresenter().loadActivityDetail(activityData.ids, tag);
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }
}
