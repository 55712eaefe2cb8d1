/*
 * Shows the goods a manager has put on sale and lets them edit, delete and sync those goods to all
 * communities. onStart asks the presenter for the goods, and the reply reaches onGoodsLoaded
 * through getResult, which fills the adapter and sets the sync checkbox. A long press deletes
 * after a confirm dialog, and a tap opens AddGoodsActivity, whose result of 1024 reloads the list.
 * Checking the box sends the sync state while a progress dialog shows until onUpdateSuccess. One
 * instance is shared through updateVisibility, so its list and ids outlast a single view.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.manger.AddGoodsActivity;
import com.torlelor.mycommunity.adapter.SaleingAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GoodsBean;
import com.torlelor.mycommunity.presenter.GoodsPresenter2;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.GoodsView;
import com.torlelor.mylibrary.util.AppPreferences;
import com.torlelor.mylibrary.util.DensityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(GoodsPresenter2.class)
public class SaleingFragment extends BaseFragment<GoodsPresenter2> implements GoodsView {
    public AppPreferences userInfo;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.cb_synchronize_all_community)
    CheckBox cb_synchronize_all_community;

    /**
     * Filled in createView with the user id from AppPreferences, and sent as the first argument of
     * every goods detail request.
     */
    private String communityId;
    /**
     * updateVisibility returns this one shared instance until it is destroyed, so fields such as
     * goodsList and communityId live on between uses.
     */
    private static SaleingFragment instance;
    private Unbinder unbinder;
    /**
     * requestGoodsDetail and requestGoodsUp carry this tag, while requestGoodsDelete and
     * requestGoodsStock carry the inherited tag.
     */
    private String requestTag = "SaleingFragment";

    private SaleingAdapter goodsAdapter;
    /**
     * The adapter starts on this list, and onGoodsLoaded points it at the loaded data. The delete
     * dialog reads ids from it by position, so it must match the rows shown.
     */
    private List<GoodsBean.DataBean.ListBean> goodsList = new ArrayList<>();
    private ProgressDialog progressDialog;

    @Override
    public void getResult(GoodsBean result) {
        onGoodsLoaded(result);
    }

    public static Fragment updateVisibility() {
        if (instance == null) {
            instance = new SaleingFragment();
        }
        return instance;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen reloads the goods. It relies on
        // createView having set communityId and userInfo first.
        getPresenter().requestGoodsDetail(communityId, "1", userInfo.getGroupId(), requestTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling unbinder after use keeps a later call from unbinding again, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the shared instance clears the static, so destroying an older instance cannot drop
        // a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View saleingView = inflater.inflate(R.layout.fragment_saleing, null);
        unbinder = ButterKnife.bind(this, saleingView);
        // userInfo and communityId are set here, before any request reads them, and initViews5
        // runs after binding because it uses the bound views.
        userInfo = new AppPreferences(getActivity());
        communityId = userInfo.getUserId();
        initViews5();
        return saleingView;
    }

    private void initViews5() {
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        goodsAdapter = new SaleingAdapter(goodsList, getActivity());
        listView.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
                DialogUtils.showConfirmDialog(getActivity(), true, new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.message, "您确定要删除吗？");
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // position is captured at long-press time; OK sends the ids of the
                                // goods at that index of goodsList.
                                getPresenter().requestGoodsUp(goodsList.get(position).ids, requestTag);
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.cancel, view1 -> dialog.dismiss());
                    }
                });
                // Returning true consumes the long press.
                return true;
            }
        });

        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linearLayout://点击单个商品
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), AddGoodsActivity.class);
                        // The row item must be Serializable for this cast. AddGoodsActivity
                        // receives it under the key item and answers under request code 1024,
                        // which onActivityResult checks.
                        intent.putExtra("item", (Serializable) goodsAdapter.getItem(position));
                        startActivityForResult(intent, 1024);
                        break;
                }
            }
        });


        cb_synchronize_all_community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(tag, "onCheckedChanged: isChecked=" + cb_synchronize_all_community.isChecked());
                // The state after the tap is sent: "1" when checked, "0" when not.
                String state = cb_synchronize_all_community.isChecked() ? "1" : "0";
                // The progress dialog opens before the request and is closed in onUpdateSuccess.
                showSyncProgress();
                getPresenter().requestGoodsStock(userInfo.getGroupId(), state, tag);
            }
        });

    }

    /**
     * Each call builds a new dialog and overwrites progressDialog, so only the latest one can be
     * dismissed later. The content is set after show(), sized 150 by 100 dp converted to pixels,
     * and shows its own tip text.
     */
    private void showSyncProgress() {
        progressDialog = new ProgressDialog(getActivity(), R.style.succinct_dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(getActivity(), 150.0F), DensityUtils.dip2px(getActivity(), 100.0F));

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.loading_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_tip);
        textView.setVisibility(View.VISIBLE);
        textView.setText("正在同步中...");
        progressDialog.setContentView(view, params);
    }

    private void dismissSyncProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void initViews() {

    }


    public void onGoodsLoaded(GoodsBean bean) {
        //1.获取网络数据,展示列表
        if (bean.status == 1) {
            // Every successful load also sends requestGoodsDelete with the group id before the
            // view is updated.
            getPresenter().requestGoodsDelete(userInfo.getGroupId(), tag);

            GoodsBean.DataBean data = bean.data;

            // An is_synchronize of 0 unchecks the box; any other value checks it.
            if (data.is_synchronize == 0) {
                cb_synchronize_all_community.setChecked(false);
            } else {
                cb_synchronize_all_community.setChecked(true);
            }

            // A null or empty list hides the sync box and shows the empty view in the list's
            // parent. A failed status below shows the same state.
            if (data.list == null || data.list.size() == 0) {
                cb_synchronize_all_community.setVisibility(View.GONE);
                goodsAdapter.setNewData(null);
                goodsAdapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) listView.getParent());
                TextView tv_tip = (TextView) goodsAdapter.getEmptyView().findViewById(R.id.tv_tip);
                tv_tip.setText("您还没有上架商品");
            } else {
                cb_synchronize_all_community.setVisibility(View.VISIBLE);
                goodsList = data.list;
                goodsAdapter.setNewData(data.list);
            }
        } else {
            cb_synchronize_all_community.setVisibility(View.GONE);
            goodsAdapter.setNewData(null);
            goodsAdapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) listView.getParent());
            TextView tv_tip = (TextView) goodsAdapter.getEmptyView().findViewById(R.id.tv_tip);
            tv_tip.setText("您还没有上架商品");
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToastNow(message + "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The list reloads only when request 1024 comes back with result code 1024; any other
        // result leaves the list as it is.
        if (requestCode == 1024 && resultCode == 1024) {
            getPresenter().requestGoodsDetail(communityId, "1", userInfo.getGroupId(), requestTag);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDeleteSuccess(CommonResult result) {
        if (result.status == 1) {
            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
            // After a delete succeeds, the whole list is fetched again rather than the row being
            // removed locally.
            getPresenter().requestGoodsDetail(communityId, "1", userInfo.getGroupId(), requestTag);
        } else {
            Toast.makeText(getActivity(), result.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUpdateSuccess(CommonResult result) {
        // The sync dialog is closed first, on success and on failure alike.
        dismissSyncProgress();
        if (result.status == 1) {
            ToastUtils.showToastNow(result.msg + "");
        } else {
            ToastUtils.showToastNow("异常：" + result.msg);
        }
    }

    @Override
    public void onSaveSuccess(CommonResult result) {
        if (result.status == 1) {

            // result.data must hold an Integer here, or the cast throws. A value of 1 hides the
            // sync box; other values leave it as it is.
            int isState = (int) result.data;

            if (1 == isState) {
                cb_synchronize_all_community.setVisibility(View.GONE);
            }

        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showProgress() {

    }
}
