/*
 * Shows the group's avatar, name, address and contact person, and offers a button that sends a
 * revocation request for a given user. newInstance passes that user's id and a manager flag
 * through the arguments, and createView binds the views and reads both values back. initViews
 * fills the header from values held in preferencesUtil and sets up the button. Pressing the button
 * opens a confirm dialog, whose OK handler sends the request through PaymentPresenter with both
 * user ids. The reply reaches getResult, which casts it for handleResult; on success the hosting
 * activity receives result code 24 and is closed.
 */
package com.torlelor.mycommunity.fragment.manger;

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
import com.torlelor.mycommunity.presenter.PaymentPresenter;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.base.ResultView;

import de.hdodenhof.circleimageview.CircleImageView;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(PaymentPresenter.class)
public class CancelShopTwoFragment extends BaseFragment<PaymentPresenter> implements ResultView {
    @BindView(R.id.image_avatar)
    CircleImageView image_avatar;
    @BindView(R.id.group_name)
    TextView group_name;
    @BindView(R.id.group_address)
    TextView group_address;
    @BindView(R.id.manager_name)
    TextView manager_name;
    /**
     * User id passed to newInstance. It is sent as the first id in the request, alongside the
     * logged-in user's id from preferencesUtil.
     */
    private String userId;
    /**
     * Flag read from the arguments. Only the value 3 changes the button, giving it new text and
     * disabling it.
     */
    private int isManager;
    @BindView(R.id.btn_resignation)
    Button btn_resignation;

    public CancelShopTwoFragment() {
    }

    public static CancelShopTwoFragment newInstance(int isManager, String userId) {
        CancelShopTwoFragment f = new CancelShopTwoFragment();
        Bundle b = new Bundle();
        b.putString("userid", userId);
        b.putInt("is_manager", isManager);
        f.setArguments(b);
        return f;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cancelshoptwo, null);
        ButterKnife.bind(this, view);
        userId = getArguments().getString("userid");
        isManager = getArguments().getInt("is_manager");
        return view;
    }

    @Override
    protected void initViews() {
        ImageLoader.loadPlaceholder(getActivity(),image_avatar,preferencesUtil.getGroupAvatar());
        group_name.setText(preferencesUtil.getGroupName());
        group_address.setText("地址：" + preferencesUtil.getDetailAddress());
        // The contact line joins the name and the phone with two spaces after the label.
        manager_name.setText("热心人：" + preferencesUtil.getMangerName() + "  " + preferencesUtil.getMangerPhone());
        // The listener is set in every case, but a disabled button does not fire clicks, so the
        // value 3 keeps the dialog from opening.
        btn_resignation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateVisibility();
            }
        });
        // Any value other than 3 leaves the button enabled with its layout text.
        if(isManager==3){
            btn_resignation.setText("已辞职");
            btn_resignation.setEnabled(false);
        }else {
            btn_resignation.setEnabled(true);
        }
    }

    /**
     * Opens a confirm dialog. The request is sent only from its OK handler, and both buttons
     * dismiss the dialog.
     */
    private void updateVisibility() {
        DialogUtils.showConfirmDialog(getActivity(), true, new ViewConvertListener() {
            @Override
            protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setText(R.id.message, "您是确定撤销该店小二吗？");
                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //撤销该店小二
                        getPresenter().requestPayments(userId, preferencesUtil.getUserId(), tag);
                        // The dialog closes right after the request starts, and the outcome
                        // arrives later through getResult.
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


    public void handleResult(CommonResult result) {
        if (result.status==1){
            ToastUtils.showToastNow("撤销成功");
            // Result code 24 is set only on success, before finish, so the starting activity
            // receives it.
            getActivity().setResult(24);
            getActivity().finish();
        }else {
            // On failure the server message is shown and the screen stays open.
            ToastUtils.showToastNow(result.msg+"");
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToastNow(msg+"");
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(Object result) {
        // getResult is typed Object, and this cast accepts only a CommonResult. Any other type
        // throws ClassCastException.
        handleResult((CommonResult) result);
    }
}
