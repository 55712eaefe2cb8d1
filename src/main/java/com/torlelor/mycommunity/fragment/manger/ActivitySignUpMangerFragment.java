/*
 * Shows the sign-up list for one activity to its manager. newInstance stores the activity id in
 * the arguments, and createView reads it back, binds the views and attaches an adapter with no
 * rows. initViews then asks the presenter to load the sign-ups. The presenter answers through
 * getActivitySignUpData, which fills the two counters and then either the list or an empty view.
 * The other ActivityDetailView callbacks have empty bodies, so only the sign-up and error
 * callbacks change the screen, and the inner adapter turns each sign-up entry into a row.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.ActivityAppraiseBean;
import com.torlelor.mycommunity.bean.ActivityDetailBean;
import com.torlelor.mycommunity.bean.ActivityDetailParkDataResult;
import com.torlelor.mycommunity.bean.ActivitySignUpBean;
import com.torlelor.mycommunity.bean.ActivityTicketBean;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.presenter.ActivityDetailPresenter2;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.ActivityDetailView;

import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates an ActivityDetailPresenter2 for this fragment, and getPresenter() returns that
 * instance.
 */
@RequiresPresenter(ActivityDetailPresenter2.class)
public class ActivitySignUpMangerFragment extends BaseFragment<ActivityDetailPresenter2> implements ActivityDetailView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.signup_total)
    TextView signupTotal;
    @BindView(R.id.minus)
    TextView minus;
    Unbinder unbinder;
    /**
     * Id of the activity whose sign-ups are loaded. It is read from the arguments in createView
     * and sent with the load request in initViews.
     */
    private String activityId;
    /**
     * Created in createView with no data, so the list stays empty until getActivitySignUpData
     * supplies rows.
     */
    ActivityMangerSignUpAdapter signUpAdapter;

    /**
     * Stores the id under the key "activityid". createView reads that same key back, so the two
     * must change together.
     */
    public static ActivitySignUpMangerFragment newInstance(String activityid) {
        ActivitySignUpMangerFragment acsignup = new ActivitySignUpMangerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activityid", activityid);
        acsignup.setArguments(bundle);
        return acsignup;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up_manger, null);
        ButterKnife.bind(this, view);
        // The key must match the one written by newInstance.
        activityId = getArguments().getString("activityid");
        Log.i(tag, "createView: activityid=" + activityId);
        // Passing null gives the adapter no rows yet. Rows arrive later through setNewData.
        signUpAdapter = new ActivityMangerSignUpAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(signUpAdapter);
        return view;
    }


    /**
     * This is the only request the fragment makes. Its reply comes back through
     * getActivitySignUpData or showError.
     */
    @Override
    protected void initViews() {
        //获取报名列表
        getPresenter().loadSignUpData(activityId,tag);
    }

    public void showActivityDetail(ActivityDetailBean bean) {

    }

    @Override
    public void getActivityDetailParkData(ActivityDetailParkDataResult parkDataResult) {

    }

    @Override
    public void getActivityAppraise(ActivityAppraiseBean bean) {

    }

    @Override
    public void setAppraiseVisible(CommonResult result) {

    }

    @Override
    public void getActivityTicket(ActivityTicketBean bean) {

    }
    @Override
    public void getActivitySignUpData(ActivitySignUpBean bean) {
        // Status 1 is treated as success. Any other status shows the server message as a toast and
        // leaves the list as it was.
        if (bean.status==1){
            ActivitySignUpBean.DataBean data = bean.data;
            // Appending "" turns the totals into text. If these fields are ints, setText(int)
            // would instead look them up as string resource ids.
            signupTotal.setText(data.size+"");
            minus.setText(data.minus+"");
            // A null list and an empty list both go to the empty branch. The counters above are
            // updated either way.
            if (data.list!=null&&data.list.size()>0){
                signUpAdapter.setNewData(data.list);
            }else {
                //空数据显示
                signUpAdapter.setNewData(null);
                // The empty view is inflated into the RecyclerView's parent. Its tv_tip text is
                // then replaced with the no-sign-up message.
                signUpAdapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
                TextView textView = signUpAdapter.getEmptyView().findViewById(R.id.tv_tip);
                textView.setText("还没有人报名该活动");
            }

        }else {
            // Concatenating with "" turns a null msg into the text "null" rather than passing null
            // to the toast.
            ToastUtils.showToastNow(bean.msg+"");

        }
    }
    @Override
    public void showError(String msg) {
        ToastUtils.showToastNow(msg + "");
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(ActivityDetailBean result) {
        // Forwards to showActivityDetail, which has an empty body, so detail results leave the
        // screen unchanged.
        showActivityDetail(result);
    }


    /**
     * Row adapter bound to item_activity_manger_signup. BaseQuickAdapter calls convert for each
     * row it binds, and convert delegates to fillItem.
     */
    public class ActivityMangerSignUpAdapter extends BaseQuickAdapter<ActivitySignUpBean.DataBean.ListBean, BaseViewHolder> {

        public ActivityMangerSignUpAdapter(@Nullable List<ActivitySignUpBean.DataBean.ListBean> data) {
            super(R.layout.item_activity_manger_signup, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivitySignUpBean.DataBean.ListBean item) {
            fillItem(helper, item);
        }

        protected void fillItem(BaseViewHolder helper, ActivitySignUpBean.DataBean.ListBean item) {
            // The avatar is loaded through ImageLoader.loadPlaceholder, and the text fields are
            // set with BaseViewHolder's chained setText calls. The price gets a yuan sign and a
            // space in front, so 30 becomes "¥ 30".
            ImageLoader.loadPlaceholder(mContext,(ImageView)helper.getView(R.id.image),item.avatar);
            helper.setText(R.id.name,item.name)
                    .setText(R.id.phone,item.phone)
                    .setText(R.id.ticket_name,item.ticket_name)
                    .setText(R.id.price,"¥ "+item.ticket_answer_price);
            TextView tv_status = (TextView) helper.getView(R.id.tv_status);
            // Codes 1 to 6 each set a fixed label. Any other code sets no text on tv_status.
            switch (item.order_status) {
                case 1://未付款
                    tv_status.setText("未付款");
                    break;
                case 2://已付款
                    tv_status.setText("已付款");
                    break;
                case 3://已消费
                    tv_status.setText("已消费");
                    break;
                case 4://已退款
                    tv_status.setText("已退款");
                    break;
                case 5://已删除
                    tv_status.setText("已删除");

                    break;
                case 6://已评价
                    tv_status.setText("已评价");
                    break;
            }
        }
    }
}
