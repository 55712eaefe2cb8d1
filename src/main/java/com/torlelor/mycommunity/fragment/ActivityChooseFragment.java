/*
 * Shows declaration text as HTML in a web view, under a single button whose label and target
 * screen depend on the "type" argument. newInstance stores the type in the arguments. createView
 * binds the views, reads the type back, configures the button and asks the presenter for the
 * declaration. The presenter answers through getResult, which renders the first entry's content or
 * toasts the server message.
 */
package com.torlelor.mycommunity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.ActivityselectActivity;
import com.torlelor.mycommunity.activity.manger.ActivityReleaseActivity;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.ActivityChooseDeclareResult;
import com.torlelor.mycommunity.presenter.ActivityDeclarePresenter;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.ActivityChooseDeclareView;
import com.torlelor.mycommunity.widget.X5CommonWebView;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ActivityDeclarePresenter.class)
public class ActivityChooseFragment extends BaseFragment<ActivityDeclarePresenter> implements ActivityChooseDeclareView {
    @BindView(R.id.webView)
    X5CommonWebView webView;
    @BindView(R.id.btn_activity)
    Button btn_activity;
    /**
     * Read from the arguments in createView. Only "0" and "1" change the button.
     */
    private String type;

    @Override
    public void getResult(ActivityChooseDeclareResult result) {
        onDeclareResult(result);
    }

    public static ActivityChooseFragment newInstance(String type) {
        ActivityChooseFragment fragment = new ActivityChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_choose, container, false);
        ButterKnife.bind(this, view);
        // Without arguments, type stays null.
        if (getArguments() != null)
            type = getArguments().getString("type");
        updateVisibility();
        getPresenter().requestActivityDeclare(type, tag);
        return view;
    }

    @Override
    protected void initViews() {
       
    }

    private void updateVisibility() {
        // "0" labels the button 同意 and opens ActivityselectActivity. "1" labels it 自定义活动 and opens
        // ActivityReleaseActivity. Any other value leaves the button's text and click handling as
        // the layout defines them.
        switch (type) {
            case "0":
                btn_activity.setText("同意");
                btn_activity.setOnClickListener(view -> startActivity(new Intent(getActivity(), ActivityselectActivity.class)));
                break;
            case "1":   //自定义
                btn_activity.setText("自定义活动");
                btn_activity.setOnClickListener(view -> startActivity(new Intent(getActivity(), ActivityReleaseActivity.class)));
                break;
        }
    }

    public void onDeclareResult(ActivityChooseDeclareResult result) {
        if (result.status == 1) {
            List<ActivityChooseDeclareResult.DataBean> data = result.data;
            // Only the first entry is rendered. A null or empty list leaves the web view
            // unchanged.
            if (data != null && data.size() > 0) {
                String content = data.get(0).content;
                // Loaded as an HTML string with no base URL, decoded as UTF-8.
                webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            }
        } else {
            // Appending "" turns a null message into the text "null" instead of passing null.
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showError(String message) {
        // Errors from the presenter are shown as a toast only.
        ToastUtils.showToastNow(message + "");
    }

    @Override
    public void dismissProgress() {

    }
}
