/*
 * Shows a web page in a runtime-created Tencent X5 WebView under a toolbar and can share it to
 * WeChat. onCreate reads an optional serialized banner entry from the intent. From it, onCreate
 * sets a shortened title, appends the current user id to the link as a query parameter and keeps
 * the share fields when the entry is marked shareable. A JavaScript bridge lets the page either
 * show a one-button dialog that closes this screen or open a product detail screen. Sharing has
 * two steps: a worker thread downloads and scales the thumbnail, then posts a message, and a
 * main-thread handler reads the activity's share fields and sends the WeChat web-page share.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torlelor.mycommunity.InitApplication;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.GoodsDetailActivity;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.BannerResult;
import com.torlelor.mycommunity.utils.BitmapUtil;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.WxShareHelper;
import com.torlelor.mycommunity.utils.jsbridge.JsBridge;
import com.torlelor.mycommunity.utils.jsbridge.JsCallback;

import java.lang.ref.WeakReference;

public class ServiceAgreementActivity extends BasePresentActivity {
    /**
     * Holds the activity itself; it is the context used to build the runtime WebView.
     */
    Context context = this;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_textView)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.framelayout)
    FrameLayout frameLayout;
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * The share fields are filled in onCreate only when the banner entry's isshare is "1";
     * otherwise they stay null.
     */
    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    /**
     * Written by the share popup just before shareWeChat starts, so the handler sends to the scene
     * picked last: 1 for one button, 0 for the other.
     */
    private int shareScene;
    private String shareImage;
    /**
     * Written on the worker thread in shareWeChat and read by the handler. It is assigned only
     * when a download succeeds, so a failed download leaves null or the bitmap from an earlier
     * share.
     */
    Bitmap thumbnail = null;

    /**
     * What-code for the share message; handleMessage ignores any other code.
     */
    private static final int SHARE_MESSAGE = 0x3001;

    /**
     * A static nested handler that reaches the activity only through a weak reference, so queued
     * messages do not keep a finished activity reachable.
     */
    private static class ShareHandler extends Handler {
        private WeakReference<ServiceAgreementActivity> activityRef;

        public ShareHandler(ServiceAgreementActivity activity) {
            // The no-argument Handler constructor binds to the current thread's looper. The field
            // initializer runs while the activity is constructed on the main thread, so
            // handleMessage runs there.
            super();
            this.activityRef = new WeakReference<ServiceAgreementActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ServiceAgreementActivity activity = activityRef.get();
            // If the activity has already been collected, the share is dropped silently.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case SHARE_MESSAGE:
                    // The values are read when the message is handled, not when the button was
                    // tapped, so the scene and thumbnail are whatever the fields hold at that
                    // moment.
                    WxShareHelper.newBuilder(InitApplication.getGlobalWXAPI())
                            // 设置分享到好友还是朋友圈
                            .setScene(activity.shareScene)
                            // 设置分享标题
                            .setTitle(activity.shareTitle)
                            // 描述
                            .setDescription(activity.shareDesc)
                            // 设置链接地址
                            .setUrl(activity.shareUrl)
                            // 分享缩略图
                            .setBitmap(activity.thumbnail)
                            .build().sendWebpage();
                    break;
            }
        }
    }

    /**
     * Created during field initialization, on the main thread, together with the activity.
     */
    private final ShareHandler handler = new ShareHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_agreement);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(v -> finish());
        // Without this extra, dataEntity is null: a fixed title is shown, sb stays null and no
        // page is loaded.
        BannerResult.DataEntity dataEntity = (BannerResult.DataEntity) getIntent().getSerializableExtra("banner_data");
        StringBuilder sb = null;
        if (dataEntity != null) {
            // The length test ignores surrounding whitespace, but the substring takes the first 8
            // raw characters. For example, a 12-character name is shown as its first 8 characters
            // plus "...".
            if (TextUtils.getTrimmedLength(dataEntity.name) > 8) {
                mToolbarTitle.setText(TextUtils.substring(dataEntity.name, 0, 8) + "...");
            } else {
                mToolbarTitle.setText(dataEntity.name);
            }
            String link = dataEntity.link;
            sb = new StringBuilder(link);
            // The user id is added as the __u parameter with the correct separator. For user 42:
            // "a.html" becomes "a.html?__u=42", "a.html?" becomes "a.html?__u=42", and
            // "a.html?x=1" becomes "a.html?x=1&__u=42".
            if (link.contains("?")) {
                if (link.endsWith("?")) {
                    sb.append("__u=").append(mPreferencesUtil.getUserId());
                } else {
                    sb.append("&__u=").append(mPreferencesUtil.getUserId());
                }
            } else {
                sb.append("?__u=").append(mPreferencesUtil.getUserId());
            }
            // isshare is compared as the string "1". Any other value, or null, leaves the right
            // text unlabeled and the share fields null.
            if (dataEntity.isshare != null && dataEntity.isshare.equals("1")) {
                mRightTextView.setText("分享");
                shareTitle = dataEntity.sharetitle;
                shareDesc = dataEntity.sharedesc;
                shareUrl = dataEntity.shareurl;
                shareImage = dataEntity.shareimage;
            }
        } else {
            mToolbarTitle.setText("服务协议");
        }
        // From here on, mWebView is a WebView built in code and placed in the frame layout. Every
        // setting and load below applies to this instance, not to the one bound from the layout.
        mWebView = new WebView(context);  //运行时创建mWebView
        frameLayout.addView(mWebView);
        frameLayout.setVisibility(View.VISIBLE);

        // The video parameters are passed only when the X5 extension object is available.
        if (mWebView.getX5WebViewExtension() != null) {

            Bundle data = new Bundle();

            data.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏

            data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗

            data.putInt("DefaultVideoScreen", 1);//1：以页面内开始播放，2：以全屏开始播放

            mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);

        }

        // These settings, the bridge and the clients are all applied before loadUrl, so the first
        // page load already has them. LOAD_NO_CACHE makes every load fetch from the network.
        WebSettings webSettings = mWebView.getSettings();
        //允许JS代码的执行
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //允许JS弹出窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The JS interface must be registered before the page loads, so that the page's scripts
        // can call it on their first run.
        setupWebView();
        // The alert override only defers to the default handling.
        mWebView.setWebChromeClient(new WebChromeClient() {

            //处理javascript中的alert
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

        });

        //让webview加载RUL网址
        if (sb != null) {
            mWebView.loadUrl(sb.toString());
        }

        // 设置单击事件
        mRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePopup();
            }
        });

        // 设置单击事件
        mRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePopup();
            }
        });
    }

    // 注册供H5调用的JS接口
    private void setupWebView() {
        // Exposes the bridge to page scripts under the name "android_alert". Each callback is
        // posted with runOnUiThread because the callbacks may arrive off the main thread and then
        // touch views or start activities.
        mWebView.addJavascriptInterface(new JsBridge(new JsCallback() {
            @Override
            public void onValue(String value) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMessageDialog(value);
                    }
                });
            }

            @Override
            public void onProductSelected(String type, String productId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only type "1" is handled: it opens the goods detail screen with the id
                        // in the "product_id" extra. Every other type is ignored.
                        switch (type) {
                            case "1":
                                Intent intent = new Intent(ServiceAgreementActivity.this, GoodsDetailActivity.class);
                                intent.putExtra("product_id", productId);
                                startActivity(intent);
                                break;
                        }
                    }
                });
            }
        }), "android_alert");

        // A plain WebViewClient keeps link navigation inside this WebView.
        mWebView.setWebViewClient(new WebViewClient());
    }

    /**
     * Shows a single-button confirm dialog: the cancel button and its divider are hidden. Pressing
     * OK dismisses the dialog and then finishes the activity, so any message the page sends ends
     * this screen.
     */
    private void showMessageDialog(final String message) {
        DialogUtils.showConfirmDialog(ServiceAgreementActivity.this, true, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder viewHolder, final BaseNiceDialog dialog) {
                viewHolder.setText(R.id.message, message);
                viewHolder.getView(R.id.cancel).setVisibility(View.GONE);
                viewHolder.getView(R.id.view_line).setVisibility(View.GONE);
                viewHolder.setText(R.id.ok, "我知道啦");
                viewHolder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finish();
                    }
                });
            }

        });
    }

    /**
     * The image download runs on a new thread because it is network I/O. The result is scaled to
     * 120x120 regardless of aspect ratio. The message is sent even when the download returns null,
     * so the share still goes out with whatever thumbnail holds.
     */
    private void shareWeChat() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapUtil.downloadBitmap(shareImage);
                if (bitmap != null) {
                    thumbnail = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                }
                Message msg = handler.obtainMessage();
                msg.what = SHARE_MESSAGE;
                handler.sendMessage(msg);
            }
        }).start();

    }

    /**
     * Shows a bottom dialog with two targets. Each target sets shareScene before calling
     * shareWeChat, then dismisses the dialog while the download continues in the background.
     */
    private void showSharePopup() {
        NiceDialog.init()
                .setLayoutId(R.layout.popup_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                        holder.setText(R.id.tv_share_title, "分享");
                        holder.setOnClickListener(R.id.wexin_quan, v -> {
                            shareScene = 1;
                            shareWeChat();
                            dialog.dismiss();
                        });
                        holder.setOnClickListener(R.id.weixin_haoyou, v -> {
                            shareScene = 0;
                            shareWeChat();
                            dialog.dismiss();
                        });
                    }
                })
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

}
