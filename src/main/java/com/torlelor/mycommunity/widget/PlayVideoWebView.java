/*
 * WebView from the imported SDK that keeps link navigation inside itself and plays page video
 * fullscreen over the whole activity. The chrome client forwards onShowCustomView and
 * onHideCustomView to showCustomView and hideCustomView. Those add or remove a black container on
 * the activity's decor view and switch the status bar and system UI off or on. A non-null
 * customView marks fullscreen as active, customViewCallback is the callback to report to when
 * fullscreen ends, and an optional FullscreenListener is told of each switch.
 */
package com.torlelor.mycommunity.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class PlayVideoWebView extends WebView {

    /**
     * Shared by every instance. It is used both for the video view inside its container and for
     * the container inside the decor view.
     */
    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Set directly or through setOnFullscreenPlayListener. When it is null, no fullscreen notices
     * are sent.
     */
    public FullscreenListener fullscreenListener;
    private View customView;

    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private Activity activity;
    private FrameLayout fullscreenContainer;

    /**
     * Every URL is loaded into this same view, and returning true tells the view the load was
     * handled here.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            webView.loadUrl(s);
            return true;
        }
    };


    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
        }

        // An empty full-size frame is returned, so no spinner shows while a video loads.
        @Nullable
        @Override
        public View getVideoLoadingProgressView() {
            FrameLayout bar = new FrameLayout(activity);
            bar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return bar;
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            PlayVideoWebView.this.showCustomView(view, customViewCallback);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            PlayVideoWebView.this.hideCustomView();
        }
    };

    /**
     * The context is cast to Activity, so inflating the view with any other context throws
     * ClassCastException. Both clients are set before the settings.
     */
    public PlayVideoWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.activity = (Activity) context;
        setWebViewClient(webViewClient);
        setWebChromeClient(webChromeClient);


        initWebSettings();


    }

    /**
     * Enables JavaScript, DOM storage, app cache with no size cap, file access, zoom and multiple
     * windows for the pages this view loads.
     */
    private void initWebSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
    }


    /**
     * A second fullscreen request while one is active is reported hidden at once, and the first
     * stays in place. Otherwise the video view is wrapped in a FullscreenContainer laid over the
     * decor view, which is cast to FrameLayout for this.
     */
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // Add the custom view to its container.
        FrameLayout parent = (FrameLayout) activity.getWindow().getDecorView();
        fullscreenContainer = new FullscreenContainer(activity);
        fullscreenContainer.addView(view, FULL_SCREEN_PARAMS);
        parent.addView(fullscreenContainer, FULL_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    /**
     * Does nothing unless a custom view is showing. The system UI comes back first, then the
     * container is removed and the state fields are cleared before the stored callback is told, so
     * a show request made from that callback finds no active view.
     */
    private void hideCustomView() {

        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);


        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
    }

    private void setStatusBarVisibility(boolean visible) {
        // The FLAG_FULLSCREEN mask limits the change to that one bit: 0 clears it, and the flag
        // itself sets it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (!visible) {
            hideSystemUi();
            if (fullscreenListener != null) {
                fullscreenListener.onFullscreenChanged(true);
            }
        } else {
            showSystemUi();
            if (fullscreenListener != null) {
                fullscreenListener.onFullscreenChanged(false);
            }
        }
    }

    /**
     * API 12 to 18 only hides the navigation bar. API 19 and later also hides the status bar,
     * using sticky immersive mode, where a swipe shows the bars briefly. API 11 and below make no
     * call.
     */
    protected void hideSystemUi() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Both constants are 0, so either branch clears every system UI flag that hideSystemUi set.
     */
    protected void showSystemUi() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Black backdrop for fullscreen video. onTouchEvent returns true, so touches its children
     * leave unused do not reach the views behind it.
     */
    static class FullscreenContainer extends FrameLayout {

        public FullscreenContainer(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    public void setOnFullscreenPlayListener(FullscreenListener listener) {
        this.fullscreenListener = listener;
    }

    public interface FullscreenListener {
        void onFullscreenChanged(boolean isFullscreen);
    }
}
