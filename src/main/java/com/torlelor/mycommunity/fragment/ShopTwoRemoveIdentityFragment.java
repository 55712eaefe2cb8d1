/*
 * Shows the stored group, its address and its manager, and lets the user end the relationship with
 * that manager. initViews fills the views from preferences and wires the button to a confirmation
 * dialog. Confirming asks ShopTwoDetailPresenter to run loadShopTwoReceipt with the stored user
 * and group ids. Answers come back through the ShopTwoReceiptView callbacks: a successful
 * CommonResult updates two preference flags and closes the host activity, and failures are shown
 * as toasts.
 */
package com.torlelor.mycommunity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.ShopTwoDetailDeliveryResult;
import com.torlelor.mycommunity.bean.ShopTwoDetailReceiptResult;
import com.torlelor.mycommunity.presenter.ShopTwoDetailPresenter;
import com.torlelor.mycommunity.view.ShopTwoReceiptView;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import nucleus.factory.RequiresPresenter;

/**
 * 解除身份
 */
@RequiresPresenter(ShopTwoDetailPresenter.class)
public class ShopTwoRemoveIdentityFragment extends BaseFragment<ShopTwoDetailPresenter> implements ShopTwoReceiptView {

    @BindView(R.id.image_avatar)
    CircleImageView image_avatar;

    @BindView(R.id.group_name)
    TextView group_name;

    @BindView(R.id.group_address)
    TextView group_address;

    @BindView(R.id.manager_name)
    TextView manager_name;

    @BindView(R.id.btn_resignation)
    Button btn_resignation;

    /**
     * Returns a new instance with no arguments.
     */
    public static ShopTwoRemoveIdentityFragment updateVisibility() {
        return new ShopTwoRemoveIdentityFragment();
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_two_remove_identity, null);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Opens a confirm dialog that can be cancelled; ok sends the request and closes the dialog,
     * and cancel only closes it.
     */
    private void showResignDialog() {

        DialogUtils.showConfirmDialog(getActivity(),true, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setText(R.id.message, "您是否要解除与热心人的雇佣关系吗？");
                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the ids stored in preferences, because this fragment receives no
                        // arguments.
                        getPresenter().loadShopTwoReceipt(preferencesUtil.getUserId(),preferencesUtil.getGroupId(),tag);
                        dialog.dismiss();

                    }
                });
                holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

    }

    @Override
    public void getResult(ShopTwoDetailReceiptResult result) {
        showReceiptResult(result);
    }

    public void showReceiptResult(ShopTwoDetailReceiptResult result) {

    }

    @Override
    public void onCommonResult(CommonResult result) {
        // Status 1 means success: both preference flags are written before the activity finishes.
        if (result.status == 1) {
            ToastUtils.showToastNow("解除成功");
            preferencesUtil.setIdentityRemoved(true);
            preferencesUtil.setShopTwo(false);
            getActivity().finish();

        } else {
            // Any other status shows the message from the result.
            ToastUtils.showToastNow(result.msg);
        }
    }

    @Override
    public void onDeliveryResult(ShopTwoDetailDeliveryResult result) {

    }

    @Override
    public void showError(String msg) {
        // The empty-string prefix turns a null msg into the text null before it is shown.
        ToastUtils.showToastNow("" + msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Fills the views from preferences; it relies on the views already being bound by createView.
     */
    @Override
    protected void initViews() {
        ImageLoader.loadPlaceholder(getActivity(),image_avatar,preferencesUtil.getGroupAvatar());
        group_name.setText(preferencesUtil.getGroupName());
        group_address.setText("地址：" + preferencesUtil.getDetailAddress());
        // The manager's name and phone follow the label, separated by two spaces.
        manager_name.setText("热心人：" + preferencesUtil.getMangerName() + "  " + preferencesUtil.getMangerPhone());

        btn_resignation.setOnClickListener(v -> {
            showResignDialog();
        });
    }
}
