/*
 * Lists users who can be invited as shop-two members and sends the chosen ones to the presenter.
 * Every load passes the current user id, the fixed invite type and a filter string; onCreate
 * starts with an empty filter. Typed text goes through MessageRelay into an Rx stream debounced by
 * one second that reloads with that text, and the search button toggles between a filtered and an
 * unfiltered load. The row checkboxes write selection into the data items; the invite button joins
 * the selected ids, and the presenter's reply returns the user to InvitedMemberActivity. The
 * relay's sink is shared state, so onDestroy swaps in an empty sink.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.ShopTwoInviteResult;
import com.torlelor.mycommunity.presenter.ShopTwoInvitePresenter;
import com.torlelor.mycommunity.view.MessageRelay;
import com.torlelor.mycommunity.view.MessageSink;
import com.torlelor.mycommunity.view.ShopTwoInviteView;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mylibrary.widget.ClearEditText;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ShopTwoInvitePresenter.class)
public class ShopTwoInviteActivity extends BasePresentActivity<ShopTwoInvitePresenter> implements ShopTwoInviteView {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_textView)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.filter_edit)
    ClearEditText filterEdit;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Sent unchanged as the type argument of every load request.
     */
    private String inviteType = "4";

    @BindView(R.id.btn_invite_shop_two)
    Button btnInviteShopTwo;

    private InviteAdapter adapter;

    /**
     * Holds the debounced text pipeline built in initViews.
     */
    private Subscription searchSubscription;

    @Override
    protected void onDestroy() {
        // Unsubscribing stops delivery. Resetting the sink afterwards stops later relay messages
        // from reaching this activity's subscriber.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        MessageRelay.setMessageSink(new MessageSink() {
            @Override
            public void showMessage(String s) {
            }
        });
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_two_invite);
        ButterKnife.bind(this);
        mToolbarTitle.setText("邀请成员");
        mToolbar.setNavigationOnClickListener(v -> finish());
        initViews();
        // initViews runs first, so the adapter exists before any result can arrive.
        getPresenter().loadShopTwoInvite(mPreferencesUtil.getUserId(), inviteType, "", TAG);
    }

    private void initViews() {
        // The OnSubscribe body runs at subscription time on an io thread. It installs a sink that
        // forwards each relayed string as onNext. The stream never completes and lives until it is
        // unsubscribed in onDestroy.
        searchSubscription = Observable.create(new Observable.OnSubscribe<String>() {//Observable.create创建一个被观察者

            @Override
            public void call(final Subscriber<? super String> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                MessageRelay.setMessageSink(new MessageSink() {
                    @Override
                    public void showMessage(String s) {
                        subscriber.onNext(s);
                    }
                });

            }
        }).subscribeOn(Schedulers.io()).debounce(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            // Runs on the main thread. Debounce passes on only the last value after one quiet
            // second: typing "abc" quickly triggers a single load with "abc". Clearing the field
            // reloads the unfiltered list.
            @Override
            public void call(String result) {
                searchWith(result);
            }

            public void searchWith(String result) {
                Log.i(TAG, "call: result=" + result);
                getPresenter().loadShopTwoInvite(mPreferencesUtil.getUserId(), inviteType, result, TAG);
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-text check runs before the label check, so it applies in both the
                // search and the return state.
                String st = filterEdit.getText().toString().trim();
                if (TextUtils.isEmpty(st)) {
                    ToastUtils.showToastNow("搜索的内容不能为空");
                    return;
                }
                // The label doubles as the toggle state. "搜索" searches the typed text and switches
                // the label; any other label reloads the full list and restores "搜索".
                String statusText = tvSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(statusText)) {
                    if (statusText.equals("搜索")) {
                        tvSearch.setText("返回");
                        getPresenter().loadShopTwoInvite(mPreferencesUtil.getUserId(), inviteType, st, TAG);
                    } else {
                        tvSearch.setText("搜索");
                        getPresenter().loadShopTwoInvite(mPreferencesUtil.getUserId(), inviteType, "", TAG);
                    }
                }
            }
        });
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is pushed into the relay, which feeds the debounced stream.
                MessageRelay.showMessage(s.toString());
            }
        });

        btnInviteShopTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter starts with a null list, so this guard covers both no load yet and
                // an empty result.
                if (adapter.getData() == null || adapter.getData().isEmpty()) {
                    ToastUtils.showToastNow("没有可邀请的成员");
                    return;
                }
                String userIds = "";
                boolean isSelected = false;
                // Ids are joined with "-" and the trailing dash is cut off. For example, selected
                // users 3 and 7 give "3-7-" and then "3-7".
                for (ShopTwoInviteResult.DataBean dataBean : adapter.getData()) {
                    if (dataBean.isSelect) {
                        userIds = userIds + dataBean.user_id + "-";
                        isSelected = true;
                    }
                }
                if (isSelected) {
                    userIds = userIds.substring(0, userIds.length() - 1);
                    Log.i(TAG, "onClick: user_ids=" + userIds);
                    // The loading dialog shown here is dismissed in inviteShopTwoMember when the
                    // reply arrives.
                    DialogUtils.showLoading(ShopTwoInviteActivity.this, false);
                    getPresenter().inviteShopTwoMember(mPreferencesUtil.getUserId(), userIds, TAG);
                } else {
                    ToastUtils.showToastNow("请勾选邀请的成员");
                }
            }
        });

        // The click listeners above read the adapter only when tapped, so creating it here, after
        // them, is enough.
        adapter = new InviteAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(ShopTwoInviteResult result) {
        // Status 1 means success. The returned list replaces the adapter data and its size appears
        // in the header; a null or empty list shows a count of 0.
        if (result.status == 1) {
            List<ShopTwoInviteResult.DataBean> data = result.data;
            adapter.setNewData(data);
            if (data != null
                    && data.size() > 0) {
                number.setText("全部成员(" + data.size() + ")");
            } else {
                number.setText("全部成员(0)");
            }
        } else {
            // On failure the list is cleared and an empty view with its own image and "暂无成员" is
            // shown. Appending "" turns a null msg into the text "null" rather than passing null
            // to the toast.
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
            View emptyView = adapter.getEmptyView();
            ImageView iv = (ImageView) emptyView.findViewById(R.id.ic_default_image);
            Drawable drawable =  ContextCompat.getDrawable(this, R.drawable.ic_shop_two_empty_image);
            iv.setImageDrawable(drawable);
            ((TextView) emptyView.findViewById(R.id.tv_tip)).setText("暂无成员");
            number.setText("全部成员(0)");
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    @Override
    public void inviteShopTwoMember(CommonResult result) {
        DialogUtils.dismissLoadingDialog();
        if (result.status == 1) {
            ToastUtils.showToastNow("邀请成功");
            Intent i = new Intent(this, InvitedMemberActivity.class);
            // With CLEAR_TOP, an InvitedMemberActivity already in the task is brought to the front
            // and the activities above it, including this one, are finished.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    @Override
    public void showError(String error) {
        // Appending "" makes a null error show as "null" instead of passing null.
        ToastUtils.showToastNow(error + "");
    }

    /**
     * Each item's isSelect field is the only record of selection. bindItem restores the checkbox
     * from it on every bind, so recycled rows show the right state.
     */
    private class InviteAdapter extends BaseQuickAdapter<ShopTwoInviteResult.DataBean, BaseViewHolder> {
        public InviteAdapter(@Nullable List<ShopTwoInviteResult.DataBean> data) {
            super(R.layout.item_shop_two_invite, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopTwoInviteResult.DataBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, ShopTwoInviteResult.DataBean item) {
            CheckBox checkBox = helper.getView(R.id.checkbox);
            checkBox.setChecked(item.isSelect);
            // The listener is replaced on each bind and captures the current item, so a tap
            // updates only the row's current data.
            checkBox.setOnClickListener(v -> item.isSelect = checkBox.isChecked());
            ImageLoader.loadPlaceholder(mContext, (ImageView) helper.getView(R.id.image), item.avatar);
            helper.setText(R.id.tv_name, item.nick_name);
        }
    }


}
