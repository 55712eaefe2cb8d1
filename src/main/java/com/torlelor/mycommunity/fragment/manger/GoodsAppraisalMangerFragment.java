/*
 * Lists the product appraisals of one type for the current group, with a radio filter,
 * pull-to-refresh, paged load-more and a reply dialog. newInstance stores the type in the
 * arguments. Each onVisible reads the type back, rebuilds the adapter and listeners in
 * setupRecycler, and requests page 1 through the presenter's submitAppraise. Every later request
 * reuses the fields type, filterType, pageIndex and pageSize, and getResult hands each answer to
 * showAppraiseList. A reply goes out through loadAppraiseList, and onAppraiseDeleted writes the
 * reply text into the row recorded in selectedPosition.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.GoodsDetailActivity;
import com.torlelor.mycommunity.adapter.GoodsAppraiseAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.MyAppraiseResult;
import com.torlelor.mycommunity.presenter.AppraiseSubmitPresenter;
import com.torlelor.mycommunity.view.MyAppraiseView;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(AppraiseSubmitPresenter.class)
public class GoodsAppraisalMangerFragment extends BaseFragment<AppraiseSubmitPresenter> implements MyAppraiseView {
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_praise)
    RadioButton rbPraise;
    @BindView(R.id.rb_bad_review)
    RadioButton rbBadReview;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Read from the arguments in onVisible and sent as a string, so type 2 goes out as "2".
     */
    private int type;
    /**
     * Page number of the latest request. It is reset to 1 on show, filter change and refresh, and
     * raised by one on each load-more, so pages 1, 2, 3 are asked for in turn. showAppraiseList
     * reads it to choose between replacing and appending.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Filter sent with every request: "" for rb_all, "1" for rb_praise and "0" for rb_bad_review.
     * It stays set across refreshes and load-more until the radio group changes.
     */
    private String filterType = "";
    GoodsAppraiseAdapter adapter;
    Unbinder unbinder;
    /**
     * Rows shown so far. Page 1 replaces this reference with result.data, later pages append into
     * it, and this same list is handed to the adapter.
     */
    private List<MyAppraiseResult.DataEntity> appraiseList;
    /**
     * Position of the last child view clicked in the list. onAppraiseDeleted updates this row, so
     * it must still point at the replied appraisal when that result arrives.
     */
    private int selectedPosition;
    /**
     * Trimmed text from the reply dialog, kept so onAppraiseDeleted can show it in the row without
     * reloading.
     */
    private String replyContent;
    /**
     * Kept so setupRecycler can remove the previous divider before adding a new one; otherwise
     * each onVisible would stack another divider.
     */
    private RecyclerView.ItemDecoration divider;

    @Override
    public void getResult(MyAppraiseResult result) {
        showAppraiseList(result);
    }


    /**
     * Puts type under the key "type", which onVisible reads back with the same key.
     */
    public static GoodsAppraisalMangerFragment newInstance(int type){
        GoodsAppraisalMangerFragment fragment = new GoodsAppraisalMangerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the Unbinder is kept so onDestroyView can release the bound
        // views.
        View view = inflater.inflate(R.layout.fragment_goods_appraisal_manger, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        // Every onVisible re-reads type, restarts at page 1 and attaches a fresh adapter, so
        // earlier rows are dropped while the current filterType is kept.
        type = getArguments().getInt("type");
        pageIndex = 1;
        setupRecycler();
        getPresenter().submitAppraise(preferencesUtil.getGroupId(), "" + type, filterType, "" + pageIndex, "" + pageSize, tag);
    }

    /**
     * Creates an empty adapter and attaches all listeners again. The click handlers reach items
     * through GoodsAppraisalMangerFragment.this.adapter because the callback parameter named
     * adapter shadows the field.
     */
    private void setupRecycler() {
        adapter = new GoodsAppraiseAdapter(null, 1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        if (divider != null) {
            mRecyclerView.removeItemDecoration(divider);
        }
        divider = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(divider);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before the switch, so any child click, not only a reply, changes the
                // row that onAppraiseDeleted will update.
                selectedPosition = position;
                switch (view.getId()) {
                    case R.id.tv_look_detail:
                        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                        intent.putExtra("product_id", GoodsAppraisalMangerFragment.this.adapter.getItem(position).product_id);
                        startActivity(intent);
                        break;
                    case R.id.tv_reply:
                        // The appraisal's ids value is captured by the dialog and sent together
                        // with the reply text.
                        showReplyDialog(GoodsAppraisalMangerFragment.this.adapter.getItem(position).ids);
                        break;
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.i(GoodsAppraisalMangerFragment.this.tag, "onCheckedChanged: ");
                switch (checkedId) {
                    case R.id.rb_all:
                        Log.i(GoodsAppraisalMangerFragment.this.tag, "onCheckedChanged: rb_all");
                        filterType = "";
                        break;
                    case R.id.rb_praise:
                        Log.i(GoodsAppraisalMangerFragment.this.tag, "onCheckedChanged: rb_praise");
                        filterType = "1";
                        break;
                    case R.id.rb_bad_review:
                        Log.i(GoodsAppraisalMangerFragment.this.tag, "onCheckedChanged: rb_bad_review");
                        filterType = "0";
                        break;
                }
                // A new filter always restarts at page 1, so showAppraiseList replaces the rows
                // instead of appending.
                pageIndex = 1;
                getPresenter().submitAppraise(preferencesUtil.getGroupId(), "" + type, filterType, "" + pageIndex, "" + pageSize, tag);
            }
        });
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                getPresenter().submitAppraise(preferencesUtil.getGroupId(), "" + type, filterType, "" + pageIndex, "" + pageSize, tag);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request. With pageSize 10, the first load-more asks for
                // page 2, and its rows are appended to appraiseList.
                pageIndex++;
                getPresenter().submitAppraise(preferencesUtil.getGroupId(), "" + type, filterType, "" + pageIndex, "" + pageSize, tag);
            }
        });
    }


    /**
     * Bottom dialog whose OK button sends the trimmed text with appraiseId and closes. Blank or
     * whitespace-only text keeps the dialog open and shows a toast instead.
     */
    private void showReplyDialog(final String appraiseId) {
        NiceDialog.init()
                .setLayoutId(R.layout.popup_reply_appraisel)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.btn_ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EditText editText = holder.getView(R.id.edit_content);
                                replyContent = editText.getText().toString().trim();
                                if (!TextUtils.isEmpty(replyContent)) {
                                    getPresenter().loadAppraiseList(appraiseId, replyContent, tag);
                                    dialog.dismiss();
                                } else {
                                    ToastUtils.showToastNow("回复的内容不能为空");
                                }
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .show(getActivity().getSupportFragmentManager());

    }

    /**
     * On success, page 1 replaces the list and later pages append. A first page shorter than
     * pageSize (e.g. 7 rows with pageSize 10) also calls finishLoadmoreWithNoMoreData(). On failure, page 1 clears the list
     * and shows the empty view, while later pages only call finishLoadmoreWithNoMoreData().
     */
    public void showAppraiseList(MyAppraiseResult result) {
        if (result.status == 1) {
            Log.i(tag, "getResult: page_num=" + pageIndex);
            if (pageIndex == 1) {
                mSmartRefreshLayout.finishRefresh();
                // Clears any no-more-data state left from an earlier filter or last page, so
                // load-more works again after a refresh.
                mSmartRefreshLayout.setLoadmoreFinished(false);
                appraiseList = result.data;
                if (appraiseList != null) {
                    // A null page-1 list skips this check, and the adapter then receives null.
                    if (appraiseList.size() < pageSize) {
                        mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
            } else {
                mSmartRefreshLayout.finishLoadmore();
                appraiseList.addAll(result.data);
            }
            adapter.setNewData(appraiseList);
        } else {
            if (pageIndex == 1) {
                mSmartRefreshLayout.finishRefresh();
                adapter.setNewData(null);
                // The empty view is placed in the RecyclerView's parent, and its tip text is set
                // after it is inflated.
                adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
                TextView tv = adapter.getEmptyView().findViewById(R.id.tv_tip);
                tv.setText("暂无商品评价");
            } else {
                mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
            }
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showError(String message) {
        // Prefixing "" turns a null message into the text "null" rather than passing null to the
        // toast.
        ToastUtils.showToastNow("" + message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onAppraiseDeleted(CommonResult result) {
        // Status 1 stores replyContent as the anwser of the row at selectedPosition and redraws
        // only that row. Any other status shows result.msg.
        if (result.status == 1) {
            ToastUtils.showToastNow("回复成功");
            adapter.getItem(selectedPosition).anwser = replyContent;
            adapter.notifyItemChanged(selectedPosition);
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }
}
