/*
 * Shows a park's introduction as HTML in a nested-scrolling web view, or a white empty panel with
 * a tip when there is none. The HTML is passed in through newInstance under "strHtml" and read
 * once in createView. updateVisibility then applies it. There is no presenter and nothing is
 * fetched here.
 */
package com.torlelor.mycommunity.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.widget.NestedScrollWebView;

public class ParkIntroductionFragment extends BaseFragment {

    @BindView(R.id.webView)
    NestedScrollWebView mWebView;

    @BindView(R.id.empty_view)
    LinearLayout empty_view;

    @BindView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * html starts empty, so a missing arguments bundle falls through to the empty panel. A bundle
     * without the key yields null, which TextUtils.isEmpty treats the same way.
     */
    String html = "";

    Unbinder unbinder;

    public static ParkIntroductionFragment newInstance(String html) {
        ParkIntroductionFragment fragment = new ParkIntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("strHtml", html);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_park_introduction, null);
        unbinder = ButterKnife.bind(this, rootView);
        Bundle arg = getArguments();
        if (arg != null) {
            html = arg.getString("strHtml");
        }
        updateVisibility();
        return rootView;
    }

    private void updateVisibility() {
        // Afterwards exactly one of the web view and the empty panel is visible.
        if (TextUtils.isEmpty(html)) {
            mWebView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
            empty_view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            // The tip tells the user that the park owner has not written an introduction.
            tv_tip.setText("园区主太懒啦，没有相关简介！");
        } else {
            mWebView.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
            // Setting a plain WebViewClient keeps link navigation inside this web view instead of
            // handing it to another app.
            mWebView.setWebViewClient(new WebViewClient());
            mWebView.loadData(html, "text/html", "utf-8");
            mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }

    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
