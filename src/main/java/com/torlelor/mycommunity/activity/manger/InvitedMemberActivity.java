/*
 * Lists the members invited to the user's group and lets the manager open a member's detail screen
 * or dial the member. onCreate wires the toolbar, the invite button and a MemberAdapter, shows a
 * loading dialog and asks ShopTwoInvitePresenter for the list. The presenter answers through
 * getResult or showError, and both close that dialog. The detail screen is started for a result
 * with request code 23; when it returns result code 24, the list is requested again with the same
 * arguments.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.torlelor.mycommunity.view.ShopTwoInviteView;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ShopTwoInvitePresenter.class)
public class InvitedMemberActivity extends BasePresentActivity<ShopTwoInvitePresenter> implements ShopTwoInviteView
{

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text_view)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_invite_shop_two)
    Button btnInviteShopTwo;
    /**
     * Created once in onCreate without data; each getResult call replaces its contents.
     */
    private MemberAdapter memberAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invited_member);
        ButterKnife.bind(this);
        mToolbarTitle.setText("已邀请成员");
        mToolbar.setNavigationOnClickListener(view -> finish());
        btnInviteShopTwo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                openActivity(ShopTwoInviteActivity.class);
            }
        });
        // Starting with null leaves the list empty until the presenter replies.
        memberAdapter = new MemberAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(memberAdapter);
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                Intent intent = new Intent(InvitedMemberActivity.this,ShopTwoManagerDetailActivity.class);
                // The detail screen gets the member's nick name as its title, plus user_id and
                // is_manager. Request code 23 pairs with the check in onActivityResult.
                intent.putExtra("title",memberAdapter.getItem(position).nick_name);
                intent.putExtra("userid",memberAdapter.getItem(position).user_id);
                intent.putExtra("is_manager",memberAdapter.getItem(position).is_manager);
                startActivityForResult(intent,23);
            }
        });
        // Only getResult and showError close this dialog; showProgress and dismissProgress do
        // nothing.
        DialogUtils.showLoading(this, false);
        // The arguments are the stored group ids, the fixed "3", an empty string and the
        // activity's TAG. The reload in onActivityResult repeats them exactly.
        getPresenter().loadShopTwoInvite(mPreferencesUtil.getGroupIds(),"3","",TAG);
    }

    @Override
    public void showProgress()
    {

    }

    @Override
    public void dismissProgress()
    {

    }

    @Override
    public void getResult(ShopTwoInviteResult result)
    {
        DialogUtils.dismissLoadingDialog();
        // Status 1 replaces the adapter data with the returned list. Any other status clears the
        // list and shows the shared empty layout with this screen's own image and tip.
        if (result.status == 1){
            List<ShopTwoInviteResult.DataBean> data = result.data;
            memberAdapter.setNewData(data);
        }else {
            memberAdapter.setNewData(null);
            // The empty view is attached to the RecyclerView's parent, and then its image and tip
            // are overwritten. The layout must therefore contain ic_default_image and tv_tip.
            memberAdapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
            View emptyView= memberAdapter.getEmptyView();
            ImageView img=(ImageView)emptyView.findViewById(R.id.ic_default_image);
            img.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_shop_two_empty_image));
            TextView tip=(TextView)emptyView.findViewById(R.id.tv_tip);
            tip.setText("您的社区还没有店小二哦~\n快去找几个帮手吧~");
        }

    }

    @Override
    public void showError(String msg)
    {
        // Prefixing an empty string turns a null message into the text "null" rather than passing
        // null to the toast.
        ToastUtils.showToastNow(""+msg);
        DialogUtils.dismissLoadingDialog();
    }

    @Override
    public void inviteShopTwoMember(CommonResult result)
    {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 24 from the detail screen triggers a reload. Any other return leaves
        // the list as it was.
        if (requestCode == 23 && resultCode == 24){
            getPresenter().loadShopTwoInvite(mPreferencesUtil.getGroupIds(),"3","",TAG);
        }
    }

    /**
     * Binds each DataBean to item_shop_two_invited_member; convert hands every row to bindMember.
     */
    private class MemberAdapter extends BaseQuickAdapter<ShopTwoInviteResult.DataBean,BaseViewHolder>
    {

        public MemberAdapter(@Nullable List<ShopTwoInviteResult.DataBean> data)
        {
            super(R.layout.item_shop_two_invited_member, data);
        }

        protected void bindMember(BaseViewHolder viewHolder, ShopTwoInviteResult.DataBean data){
            ImageLoader.loadPlaceholder(mContext, (ImageView) viewHolder.getView(R.id.image), data.avatar);
            viewHolder.setText(R.id.tv_name,data.nick_name)
                    .setText(R.id.tv_user_mobile,data.user_name);
            // An is_manager value of 3 shows the resigned label, and every other value shows the
            // working label.
            if (data.is_manager == 3){
                viewHolder.setText(R.id.status,"已辞职");
            }else {
                viewHolder.setText(R.id.status,"工作中");
            }
            ((ImageView) viewHolder.getView(R.id.image_call)).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // user_name is shown as the mobile number and is also the number dialled.
                    // ACTION_DIAL only opens the dialer with that number filled in; it does not
                    // place the call.
                    intent.setData(Uri.parse("tel:" + data.user_name));
                    startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.getMessage();
                        ToastUtils.showToastNow("未找到拨打电话的应用");
                    }
                }
            });
        }
        @Override
        protected void convert(BaseViewHolder helper, ShopTwoInviteResult.DataBean item)
        {
            bindMember(helper, item);
        }
    }
}
