/*
 * Lets the user tick several goods in one list and move them all on or off sale with one request.
 * The launching intent's "flag" string picks the mode: "0" lists goods with status "1" and the
 * action takes them down, while any other value lists status "0" and puts them up. Ticks live in
 * each item's isChake field inside goodsList; the checkbox handler flips them and the action
 * button reads them. After a successful up or down request the same list is fetched again, which
 * replaces goodsList and clears every tick.
 */
package com.torlelor.mycommunity.activity.manger;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.BatchGoodsAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GoodsBean;
import com.torlelor.mycommunity.presenter.GoodsStatusPresenter;
import com.torlelor.mycommunity.view.GoodsUpDownView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(GoodsStatusPresenter.class)
public class BatchGoodsActivity extends BasePresentActivity<GoodsStatusPresenter> implements GoodsUpDownView{

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_textView)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.state_text)
    TextView state_text;
    @BindView(R.id.leibie_text)
    TextView leibie_text;
    private String flag;
    Unbinder unbinder;
    private BatchGoodsAdapter adapter;
    /**
     * The list the adapter shows; getResult swaps in a new object, and the handlers read this
     * field each time so they always see the current one.
     */
    private List<GoodsBean.DataBean.ListBean> goodsList = new ArrayList<>();
    /**
     * Tag passed with every presenter request from this screen.
     */
    private String requestTag = "BatchGoodsActivity";
    private String filter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_goods);
        unbinder = ButterKnife.bind(this);
        Bundle b = getIntent().getExtras();
        // The intent must carry extras holding a "flag" string, since equals is called on it in
        // several places below.
        flag = b.getString("flag");
        setupToolbar();
        setupViews();
    }

    private void setupViews() {
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BatchGoodsAdapter(goodsList, this);
        listView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.checkbox:
                    // Flips the tick on the tapped row and hands the same list back to the adapter
                    // so the checkbox redraws.
                    if (goodsList.get(position).isChake) {
                        goodsList.get(position).isChake = false;
                    } else {
                        goodsList.get(position).isChake = true;
                    }
                    adapter.setNewData(goodsList);
                    break;
            }
        }));
        // The button label follows the mode: flag "0" offers the take-down action, any other value
        // the put-up action.
        if (flag.equals("0")) {
            state_text.setText("下架");
        } else {
            state_text.setText("上架");
        }
        leibie_text.setOnClickListener((v) -> {
            // Opens a bottom dialog from fenlei_linearlayout; both of its buttons only dismiss it.
            NiceDialog
                    .init()
                    .setLayoutId(R.layout.fenlei_linearlayout)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                            holder.setOnClickListener(R.id.queding, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            holder.setOnClickListener(R.id.quxiao, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    })
                    .setShowBottom(true)
                    .show(getSupportFragmentManager());
        });
        if (flag.equals("0")) {  //上架中
            // The stored user id goes in as both the first and third argument; the second is the
            // status to list, set opposite to the action so only goods the action applies to
            // appear.
            getPresenter().requestGoodsList(mPreferencesUtil.getUserId(), "1", mPreferencesUtil.getUserId(), requestTag);
        } else {
            getPresenter().requestGoodsList(mPreferencesUtil.getUserId(), "0", mPreferencesUtil.getUserId(), requestTag);
        }
        state_text.setOnClickListener((v) -> {
            // Builds a comma list of ticked ids; e.g. ticks on ids 5 and 9 give "5,9,", and the
            // trailing comma is cut to leave "5,9". With nothing ticked the user gets a toast and
            // no request is sent.
            String checkedID = "";
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).isChake) {
                    checkedID = checkedID + (goodsList.get(i).ids + ",");
                }
            }
            if (checkedID.isEmpty()) {
                Toast.makeText(this, "您未选中商品", Toast.LENGTH_SHORT).show();
                return;
            }
            checkedID = checkedID.substring(0, checkedID.length() - 1);
            if (flag.equals("0")) {
                getPresenter().requestDownGoods(checkedID, requestTag);
            } else {
                getPresenter().requestUpGoods(checkedID, requestTag);
            }
        });
    }

    private void setupToolbar() {
        mToolbarTitle.setText("批量管理");
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void getResult(GoodsBean bean) {
        if (bean.status == 1) {
            // Adopts the server list as goodsList and clears every tick, so a reload after an
            // action starts with nothing selected.
            goodsList = bean.data.list;
            for (int i = 0; i < goodsList.size(); i++) {
                goodsList.get(i).isChake = false;
            }
            adapter.setNewData(goodsList);
        } else {
            // On failure goodsList becomes a new empty list rather than keeping the old one, so a
            // later tap on the action button finds nothing ticked.
            goodsList = new ArrayList<>();
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) listView.getParent());
            TextView tv_tip = adapter.getEmptyView().findViewById(R.id.tv_tip);
            tv_tip.setText("您还没有可处理商品");
        }
    }

    @Override
    public void UpGoods(CommonResult bean) {
        // Success refetches the list in the current mode so the moved goods drop out; failure
        // shows the server's message.
        if (bean.status == 1) {
            if (flag.equals("0")) {  //上架中
                getPresenter().requestGoodsList(mPreferencesUtil.getUserId(), "1", mPreferencesUtil.getUserId(), requestTag);
            } else {
                getPresenter().requestGoodsList(mPreferencesUtil.getUserId(), "0", mPreferencesUtil.getUserId(), requestTag);
            }
        } else {
            Toast.makeText(this, bean.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void DownGoods(CommonResult bean) {
        // Same handling as UpGoods: reload the list on success, show the server message on
        // failure.
        if (bean.status == 1) {
            if (flag.equals("0")) {  //上架中
                getPresenter().requestGoodsList(mPreferencesUtil.getUserId(), "1", mPreferencesUtil.getUserId(), requestTag);
            } else {
                getPresenter().requestGoodsList(mPreferencesUtil.getUserId(), "0", mPreferencesUtil.getUserId(), requestTag);
            }
        } else {
            Toast.makeText(this, bean.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(String e) {

    }
}
