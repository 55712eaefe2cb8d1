/*
 * Shows the user's IM conversation list below three header rows, keeps it current from JMessage
 * events, and runs a WeChat invite share. onCreate inflates the view, builds the list with pinned
 * conversations first, and starts a background HandlerThread. Its MessageHandler applies adapter
 * refreshes, hides the loading header and sends the share, and the event callbacks feed
 * conversations into that handler. Sharing runs in steps: the dialog stores shareScene and asks
 * the SharePresenter, getResult keeps the returned fields, a worker thread fetches and scales the
 * image, then MSG_SHARE sends it. A local broadcast raises the notice badge, and onDestroy tears
 * down receivers, handler and looper.
 */
package com.torlelor.mycommunity.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.eventbus.EventBus;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.torlelor.mycommunity.InitApplication;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.MessageNoticeActivity;
import com.torlelor.mycommunity.activity.im.ChatActivity;
import com.torlelor.mycommunity.activity.manger.ActivityNoticeActivity;
import com.torlelor.mycommunity.activity.manger.NearByMangerActivity;
import com.torlelor.mycommunity.adapter.ConversationAdapter;
import com.torlelor.mycommunity.base.BaseFragment;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.ShareResult;
import com.torlelor.mycommunity.presenter.SharePresenter;
import com.torlelor.mycommunity.view.ShareView;
import com.torlelor.mycommunity.utils.BitmapUtil;
import com.torlelor.mycommunity.utils.im.ConversationComparator;
import com.torlelor.mycommunity.utils.im.TopConversationComparator;
import com.torlelor.mycommunity.utils.PermissionUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.utils.WxShareHelper;
import com.torlelor.mycommunity.widget.im.event.ConversationEvent;
import com.torlelor.mylibrary.util.AppPreferences;
import com.torlelor.mylibrary.util.DensityUtils;
import com.torlelor.mylibrary.util.StatusBarUtil;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Serves as the conversation adapter's listener through openChat and showConversationMenu, and as
 * the presenter's ShareView; presenter results come back through getResult, onCommonResult and
 * showError.
 */
@RequiresPresenter(SharePresenter.class)
public class CommunityFragment extends BaseFragment<SharePresenter> implements ConversationAdapter.OnConversationActionListener, ShareView {

    /**
     * Action of the local broadcast that MessageReceiver listens for; each broadcast with it
     * raises the notice badge by one.
     */
    public static final String ACTION_COMMUNITY_FRAGMENT = "com.community.community_fragment";
    /**
     * Message codes handled by MessageHandler on the background looper; MSG_ADD_CONVERSATION and
     * MSG_REFRESH_CONVERSATION carry a Conversation in obj, while MSG_HIDE_LOADING and MSG_SHARE
     * carry nothing.
     */
    private static final int MSG_ADD_CONVERSATION = 12288;
    private static final int MSG_HIDE_LOADING = 12289;
    private static final int MSG_REFRESH_CONVERSATION = 12290;
    private static final int MSG_SHARE = 12291;

    /**
     * Built anew on each loadConversations call from the conversations list; the handler thread,
     * event callbacks and menu actions all call into it.
     */
    private ConversationAdapter conversationAdapter;
    /**
     * Background thread whose looper runs MessageHandler; started in onCreate and quit in
     * onDestroy.
     */
    private HandlerThread handlerThread;
    private MessageHandler handler;
    private LinearLayout noticeLayout;
    private LinearLayout activityNoticeLayout;
    private TextView noticeNumberView;
    private LinearLayout networkHeadView;
    private RelativeLayout loadingHeadView;
    private ImageView loadingImage;
    private LinearLayout loadingView;
    private View rootView;
    Unbinder unbinder;
    TextView nullConversationView;
    SmartRefreshLayout refreshLayout;
    ListView conversationListView;
    /**
     * Set to 1 or 0 by the share dialog buttons and read later on the handler thread when
     * MSG_SHARE builds the share, so it must be stored before the share request goes out.
     */
    private int shareScene;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareImageUrl;
    /**
     * Written by the download thread in shareWithImage and read by MessageHandler for MSG_SHARE;
     * it stays null when the download returns null.
     */
    Bitmap shareBitmap = null;
    private MessageReceiver messageReceiver;

    /**
     * Display order: pinned conversations first, then the rest. Index 0 here is list row 3,
     * because three header views sit above it.
     */
    private List<Conversation> conversations = new ArrayList<Conversation>();
    /**
     * Pinned conversations copied from extraConversations and sorted on their own before being put
     * back at the front.
     */
    List<Conversation> topConversations = new ArrayList<Conversation>();
    List<Conversation>  extraConversations = new ArrayList<Conversation>();//有extra才置顶
    List<Conversation>  feedbackConversations = new ArrayList<Conversation>();//反馈会话
    List<Conversation>  deletedGroupConversations = new ArrayList<Conversation>();//已解散的群会话
    /**
     * Request codes for the scanner and the notice screen, matched in onActivityResult.
     */
    private int requestScanCode = 111;
    private int requestNotice = 112;


    @Override
    public void getResult(ShareResult shareResult) {
        // Presenter callback for the share request; all handling is in handleShareResult.
        handleShareResult(shareResult);
    }

    /**
     * Returns a fresh fragment with no arguments; it changes no visibility or other state.
     */
    public static CommunityFragment updateVisibility() {
        CommunityFragment fragment = new CommunityFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JMessageClient.registerEventReceiver(this);
        // The root view is inflated here rather than in createView, so initViews2 and
        // loadConversations can fill it during onCreate; createView later only binds and decorates
        // this same view.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_community, (ViewGroup) getActivity().findViewById(R.id.main_view), false);
        initViews2();

        handlerThread = new HandlerThread("MainActivity");
        handlerThread.start();
        // The handler is bound to the background looper, so every message it handles runs off the
        // main thread.
        handler = new MessageHandler(handlerThread.getLooper());
        loadConversations();
        hideNetworkDisconnected();
        showLoading();
        // The loading header stays up for 1000 ms; MSG_HIDE_LOADING then hides it through
        // runOnUiThread, because the handler runs on the background thread.
        handler.sendEmptyMessageDelayed(MSG_HIDE_LOADING, 1000);

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds to the rootView made in onCreate, so onCreate must have run first; each call also
        // registers a new receiver and requests the share status.
        unbinder = ButterKnife.bind(this, rootView);
        Toolbar toolbar = rootView.findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(null);
        TextView titleView = rootView.findViewById(R.id.tv_title);
        titleView.setText("社群");
        ImageView imageView = rootView.findViewById(R.id.iv_right);
        // The right toolbar icon opens the popup menu anchored to itself.
        imageView.setOnClickListener(view -> {
            showPopupMenu(imageView);
        });
        StatusBarUtil.setStatusBarPadding(getActivity(), toolbar);
        registerMessageReceiver();
        // The share status request goes out with the stored user id; its result arrives through
        // the presenter callbacks.
        getPresenter().requestShareStatus(preferencesUtil.getUserId(), tag);
        return rootView;
    }

    /**
     * Finds the list widgets and inflates three header rows. Their order sets the list offset:
     * loading at row 0, notices at row 1, network warning at row 2, so conversation k sits at row
     * k + 3.
     */
    private void initViews2() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartRefreshLayout);
        conversationListView = (ListView) rootView.findViewById(R.id.conv_list_view);
        nullConversationView = (TextView) rootView.findViewById(R.id.null_conversation);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        networkHeadView = (LinearLayout) inflater.inflate(R.layout.conv_list_head_view,
                conversationListView, false);
        LinearLayout headNoticeView = (LinearLayout) inflater.inflate(R.layout.conversation_head_notice_view,
                conversationListView, false);
        noticeLayout = (LinearLayout) headNoticeView.findViewById(R.id.linear_notice);
        noticeNumberView = headNoticeView.findViewById(R.id.tv_notice_number);
        activityNoticeLayout = headNoticeView.findViewById(R.id.linear_activity);
        loadingHeadView = (RelativeLayout) inflater.inflate(R.layout.jmui_drop_down_list_header,
                conversationListView, false);
        loadingImage = (ImageView) loadingHeadView.findViewById(R.id.jmui_loading_img);
        loadingView = (LinearLayout) loadingHeadView.findViewById(R.id.loading_view);
        // Changing the number or order of these headers means changing the minus-3 offset that
        // openChat and showConversationMenu use to map a clicked row to a conversation.
        conversationListView.addHeaderView(loadingHeadView);
        conversationListView.addHeaderView(headNoticeView);
        conversationListView.addHeaderView(networkHeadView);
    }

    /**
     * Rebuilds the list from JMessageClient: it sorts, pulls out the feedback and pinned
     * conversations, puts the pinned ones back at the front, drops groups the user has left, then
     * attaches a new adapter and the header click handlers. Example: sorted [A, B(pinned),
     * F(feedback), C] becomes [A, C] after removal, then [B, A, C].
     */
    private void loadConversations() {
        // Clearing the side lists first keeps a second call from adding the same conversation to
        // them twice.
        if (extraConversations!=null){
            extraConversations.clear();
        }
        if (topConversations!=null){
            topConversations.clear();
        }
        if (feedbackConversations!=null){
            feedbackConversations.clear();
        }
        // Replaces the field with the client's current list; when that list is null or empty, only
        // the empty-state text is shown.
        conversations = JMessageClient.getConversationList();
        if (conversations != null && conversations.size() > 0) {
            nullConversationView.setVisibility(View.GONE);
            ConversationComparator con = new ConversationComparator();
            Collections.sort(conversations, con);//先排序
            for (Conversation conversation : conversations) {
                if (conversation.getTargetId().equals("feedback_Android")) {//将反馈会话过滤掉，不显示
                    feedbackConversations.add(conversation);
                }
                // A non-empty extra string is what marks a conversation as pinned;
                // showConversationMenu uses the same test to label its pin option.
                if (!TextUtils.isEmpty(conversation.getExtra())) {
                    extraConversations.add(conversation);
                }
            }
            topConversations.addAll(extraConversations);

            // Removing the pinned ones here and inserting them at the head below moves them
            // without duplicating them.
            conversations.removeAll(extraConversations);
            conversations.removeAll(feedbackConversations);

        } else {
            nullConversationView.setVisibility(View.VISIBLE);
        }

        if (topConversations != null && topConversations.size() > 0) {//有置顶联系人先对置顶排序+除去置顶和反馈的其他聊天对话框集合
            TopConversationComparator topComparator = new TopConversationComparator();
            Collections.sort(topConversations, topComparator);
            // Inserting at increasing positions keeps TopConversationComparator's order, so the
            // first pinned conversation after sorting lands at index 0.
            int position = 0;
            for (Conversation conver : topConversations) {
                conversations.add(position, conver);
                position++;
            }
        }
        //移除被删除或解散的群
        removeDissolvedGroups();
        // The adapter also receives the empty-state view; it is rebuilt on every call, so earlier
        // adapter state is dropped.
        conversationAdapter = new ConversationAdapter(getActivity(), conversations, nullConversationView);
        conversationListView.setAdapter(conversationAdapter);
        conversationAdapter.setOnConversationActionListener(this);
        noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MessageNoticeActivity.class);
                // Opened for a result so that a return with result code 15 can be handled in
                // onActivityResult.
                startActivityForResult(intent,requestNotice);
            }
        });

        preferencesUtil = AppPreferences.getInstance(getActivity());
        // Only non-general users see the activity-notice row; the same check adds the nearby item
        // in showPopupMenu.
        if (preferencesUtil.isGeneralUser()) {
            activityNoticeLayout.setVisibility(View.GONE);
        } else {
            activityNoticeLayout.setVisibility(View.VISIBLE);
        }

        activityNoticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openActivity(ActivityNoticeActivity.class);
            }
        });
        // Tapping the network header opens the system Wi-Fi settings screen.
        networkHeadView.setOnClickListener(view -> {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        });

        // Pull-to-refresh does not reload from the client; it only drops dissolved groups from the
        // current list and redraws.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //解散的群立即从列表删除
                removeDissolvedGroups();
                refreshlayout.finishRefresh();
                conversationAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 移除被删除或解散的群
     */
    private void removeDissolvedGroups() {
        // A non-single conversation counts as dissolved when the current user's member info,
        // looked up by user name and app key, is null; such groups are also deleted from the
        // client.
        if (deletedGroupConversations!=null){
            deletedGroupConversations.clear();
        }
        if (conversations != null && conversations.size() > 0) {
            for (int i = 0; i < conversations.size(); i++) {
                Conversation con = conversations.get(i);
                UserInfo userInfo;
                if (con.getType() != ConversationType.single) {
                    GroupInfo targetInfo = (GroupInfo) con.getTargetInfo();
                    userInfo = targetInfo.getGroupMemberInfo(JMessageClient.getMyInfo().getUserName(), JMessageClient.getMyInfo().getAppKey());

                    if (userInfo != null) {
                        System.out.println("ypk mDatas title=" + con.getTitle());

                    } else {
                        System.out.println("ypk mDatas userInfo 为null,认为该群已解散 ");
                        deletedGroupConversations.add(con);
                        JMessageClient.deleteGroupConversation(targetInfo.getGroupID());
                    }
                }
            }

            // Dissolved groups are collected during the loop and removed afterwards, so the index
            // loop never skips an element because the list shrank under it.
            if (deletedGroupConversations.size() > 0) {
                conversations.removeAll(deletedGroupConversations);
            }
        }
    }

    public void handleShareResult(ShareResult shareResult) {
        // Status 1 means sharing is on: title, content, url and image url are kept for the
        // MSG_SHARE step and the image download starts. Any other status shows the server message.
        if (shareResult.status == 1) {//分享功能开启
            shareTitle = shareResult.data.title;
            shareContent = shareResult.data.content;
            shareUrl = shareResult.data.url;
            shareImageUrl = shareResult.data.image;
            shareWithImage();
        } else {
            Toast.makeText(getActivity(), shareResult.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCommonResult(CommonResult commonResult) {
        // Status 1 carries the unread notice count as an Integer in data. A count of zero or less
        // hides the badge and writes "0", which MessageReceiver later parses and increments, so
        // the next broadcast shows 1.
        if (commonResult.status == 1) {//查看公告结果
            int num = (Integer) commonResult.data;
            if (num > 0) {
                noticeNumberView.setVisibility(View.VISIBLE);
                noticeNumberView.setText(num + "");
            } else {
                noticeNumberView.setVisibility(View.GONE);
                noticeNumberView.setText("0");
            }
        } else {
            ToastUtils.showToastNow(commonResult.msg + "");
        }
    }

    @Override
    public void showError(String error) {
        // Presenter errors are shown as a short toast with the given text.
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    protected void initViews() {
        Log.i(tag, "initData: ");
    }


    @Override
    protected void onVisible() {
        Log.i(tag, "lazyLoad: ");
    }


    private void showPopupMenu(View view) {
        // The invite item is always at position 0 and the nearby item, shown only to non-general
        // users, at position 1.
        List<String> data = new ArrayList<>();
        data.add("邀请好友");
        if (!preferencesUtil.isGeneralUser()) {//非普通用户才有附近热心人下拉框
            data.add("附近热心人");
        }
        ListPopupWindow popupWindow = new ListPopupWindow(getActivity());
        // 120 dp wide and moved 77 dp left of the anchor, both converted to pixels for the screen
        // density.
        popupWindow.setWidth(DensityUtils.dip2px(getActivity(), 120.0F));
        popupWindow.setHorizontalOffset(-DensityUtils.dip2px(getActivity(), 77.0F));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.text_layout, data);
        popupWindow.setAdapter(adapter);
        popupWindow.setAnchorView(view);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Invite closes the menu before opening the share dialog; nearby opens its
                // activity.
                if (position == 0) {
                    popupWindow.dismiss();
                    showShareDialog();
                } else if (position == 1) {
                    openActivity(NearByMangerActivity.class);
                } else if (position == 2) {//打开扫一扫
                    if (PermissionUtils.checkCameraPermission(getActivity())) {
                        if (PermissionUtils.checkStoragePermission(getActivity())) {
                            Intent intent = new Intent(getActivity(), CaptureActivity.class);
                            startActivityForResult(intent, requestScanCode);
                        }
                    }
                    popupWindow.dismiss();
                }
            }
        });
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.show();
        }

    }

    private void showShareDialog() {
        // Both buttons request share content for the stored group id; the scene chosen here is
        // stored before the request, so MSG_SHARE reads the right value when the result arrives.
        NiceDialog.init()
                .setLayoutId(R.layout.popup_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.wexin_quan, view -> {
                            // Scene 1 for the moments button, scene 0 for the friend button.
                            shareScene = 1;
                            getPresenter().requestShare(preferencesUtil.getGroupId(), tag);
                            dialog.dismiss();
                        });
                        holder.setOnClickListener(R.id.weixin_haoyou, view -> {
                            shareScene = 0;
                            getPresenter().requestShare(preferencesUtil.getGroupId(), tag);
                            dialog.dismiss();
                        });
                    }
                })
                .setShowBottom(true)
                .show(getActivity().getSupportFragmentManager());
    }

    private void shareWithImage() {
        // Downloads off the calling thread, scales the image to 120 by 120 pixels when one came
        // back, and posts MSG_SHARE in either case, so the share still goes out with a null
        // bitmap.
        new Thread(new Runnable() {
            @Override
            public void run() {
                shareBitmap = BitmapUtil.downloadBitmap(shareImageUrl);
                int size = 120;
                if (shareBitmap != null) {
                    shareBitmap = Bitmap.createScaledBitmap(shareBitmap, size, size, true);
                }
                Message message = handler.obtainMessage();
                message.what = MSG_SHARE;
                handler.sendMessage(message);
            }
        }).start();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(tag, "onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode);
        // Scanner results are only logged from the codedContent extra. A return from the notice
        // screen with result code 15 repeats the share-status request made in createView.
        if (requestCode == requestScanCode && resultCode == Activity.RESULT_OK) {
            // 处理扫描结果
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                Log.i(tag, "onActivityResult: content=" + content);
            }
        }else if (requestCode == requestNotice&&resultCode==15) {
            getPresenter().requestShareStatus(preferencesUtil.getUserId(), tag);
        }
    }

    /**
     * 开启聊天
     */
    @Override
    public void openChat(View view, int position) {
        Intent intent = new Intent();
        // Rows 0 to 2 are headers, so a row maps to conversations[position - 3]; tapping row 4,
        // for example, opens conversations[1].
        if (position > 0) {
            Conversation con = conversations.get(position - 3);
            intent.putExtra("conv_title", con.getTitle());
            if (con.getType() == ConversationType.group) {
                // For group chats, any pending @-me or @-all message id recorded by onEvent is
                // passed on, together with the group id and the saved draft.
                if (conversationAdapter.isAtMe(con)) {//群聊被@
                    intent.putExtra("atMsgId", conversationAdapter.getAtMsgId(con));
                }

                if (conversationAdapter.isAtAll(con)) {//群聊被@All
                    intent.putExtra("atAllMsgId", conversationAdapter.getAtAllMsgId(con));
                }
                GroupInfo groupInfo = (GroupInfo) con.getTargetInfo();
                intent.putExtra("groupId", groupInfo.getGroupID());
                intent.putExtra("draft", conversationAdapter.getDraft(con.getId()));
                intent.setClass(getActivity(), ChatActivity.class);
                getActivity().startActivity(intent);
            } else {
                // Single chats pass the partner's user name and the conversation's target app key,
                // plus the draft.
                UserInfo userInfo = (UserInfo) con.getTargetInfo();
                intent.putExtra("targetId", userInfo.getUserName());
                intent.putExtra("targetAppKey", con.getTargetAppKey());
                intent.putExtra("draft", conversationAdapter.getDraft(con.getId()));
                intent.setClass(getActivity(), ChatActivity.class);
                getContext().startActivity(intent);
            }
        }
    }


    @Override
    public void showConversationMenu(View view, int position) {
        // Same header offset as openChat: index is position minus 3. The delete handlers below
        // remove that same conversation object from the list.
        final Conversation con = conversations.get(position - 3);
        if (con != null) {
            NiceDialog.init()
                    .setLayoutId(R.layout.community_list_dialog)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                            // The pin option is labelled with the same empty-extra test
                            // loadConversations uses; the adapter's setTop and cancelTop make the
                            // change.
                            if (TextUtils.isEmpty(con.getExtra())) {
                                holder.setText(R.id.jmui_top_conv_ll, "会话置顶");
                            } else {
                                holder.setText(R.id.jmui_top_conv_ll, "取消置顶");
                            }
                            holder.setOnClickListener(R.id.jmui_top_conv_ll, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!TextUtils.isEmpty(con.getExtra())) {
                                        conversationAdapter.cancelTop(con);
                                    } else {
                                        conversationAdapter.setTop(con);
                                    }
                                    dialog.dismiss();
                                }
                            });

                            holder.setOnClickListener(R.id.jmui_delete_conv_ll, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (con.getType() == ConversationType.group) {
                                        //群组会话
                                        GroupInfo groupInfo = (GroupInfo) con.getTargetInfo();
                                        long groupId = groupInfo.getGroupID();
                                        //注意是群id不是社群的id
                                        if (Long.valueOf(Long.parseLong(preferencesUtil.getGroupId())).longValue() == groupId) {
                                            ToastUtils.showToastNow("社区群不能删除哦！");
                                        } else {
                                            // The conversation is deleted from the client and
                                            // removed from the displayed list, so both agree
                                            // without a reload.
                                            JMessageClient.deleteGroupConversation(groupId);
                                            conversations.remove(con);
                                        }
                                    } else {
                                        UserInfo userInfo = (UserInfo) con.getTargetInfo();
                                        JMessageClient.deleteSingleConversation(userInfo.getUserName());
                                        conversations.remove(con);
                                    }
                                    // Keeps the empty-state text in step with the list after a
                                    // removal.
                                    if (conversations.size() > 0) {
                                        nullConversationView.setVisibility(View.GONE);
                                    } else {
                                        nullConversationView.setVisibility(View.VISIBLE);
                                    }
                                    conversationAdapter.notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            });
                        }
                    })
                    .setMargin(60)
                    .show(getActivity().getSupportFragmentManager());
        }
    }


    public void showNetworkDisconnected() {
        // Only the two views inside the header change; the header row itself stays, so the minus-3
        // row offset holds whether the network is up or down.
        networkHeadView.findViewById(R.id.network_disconnected_iv).setVisibility(View.VISIBLE);
        networkHeadView.findViewById(R.id.check_network_hit).setVisibility(View.VISIBLE);

    }

    public void hideNetworkDisconnected() {
        networkHeadView.findViewById(R.id.network_disconnected_iv).setVisibility(View.GONE);
        networkHeadView.findViewById(R.id.check_network_hit).setVisibility(View.GONE);
    }

    public void showLoading() {
        loadingImage.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        ((AnimationDrawable) loadingImage.getDrawable()).start();
    }

    public void hideLoading() {
        // Hides the views only; the animation object is left as it is.
        loadingImage.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }


    /**
     * 收到消息
     *
     * @param event 消息事件
     */
    public void onEvent(MessageEvent event) {
        // Group messages find the group conversation and record @-me and @-all, then queue
        // MSG_ADD_CONVERSATION. Single messages skip the feedback conversation, request the
        // sender's avatar on the UI thread and queue the same message.
        Log.i(tag, "onEvent: 收到消息");
        cn.jpush.im.android.api.model.Message msg = event.getMessage();
        if (msg.getTargetType() == ConversationType.group) {
            Log.i(tag, "onEvent: group");
            GroupInfo groupInfo = (GroupInfo) msg.getTargetInfo();
            long groupId = groupInfo.getGroupID();
            Conversation conversation = JMessageClient.getGroupConversation(groupId);
            if (conversation != null) {
                if (msg.isAtMe()) {//被@
                    // The InitApplication flag is keyed by group id, while the adapter keeps the
                    // message id that openChat later passes as atMsgId or atAllMsgId.
                    InitApplication.isAtMe.put(groupId, true);
                    conversationAdapter.addAtMe(conversation, msg.getId());
                }
                if (msg.isAtAll()) {//被@All
                    InitApplication.isAtall.put(groupId, true);
                    conversationAdapter.addAtAll(conversation, msg.getId());
                }
                // The adapter refresh runs later on the handler thread, not on the thread that
                // delivered this event.
                handler.sendMessage(handler.obtainMessage(MSG_ADD_CONVERSATION, conversation));
            }
        } else {
            Log.i(tag, "onEvent: else");
            final UserInfo userInfo = (UserInfo) msg.getTargetInfo();
            final Conversation conv = JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
            if (conv != null && !conv.getTargetId().equals("feedback_Android")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The avatar bitmap is requested only when the avatar field is set, and
                        // the list is redrawn only when the callback reports status 0.
                        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                            userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                                @Override
                                public void gotResult(int i, String s, Bitmap bitmap) {
                                    if (i == 0) {
                                        conversationAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                });
                // Queued right away without waiting for the avatar callback, which only adds a
                // redraw.
                handler.sendMessage(handler.obtainMessage(MSG_ADD_CONVERSATION, conv));
            }
        }
    }

    public void onEvent(OfflineMessageEvent event) {
        // Offline messages just queue a refresh of their conversation, skipping the feedback
        // conversation.
        Conversation conv = event.getConversation();
        if (!conv.getTargetId().equals("feedback_Android")) {
            handler.sendMessage(handler.obtainMessage(MSG_ADD_CONVERSATION, conv));
        }
    }

    public void onEvent(MessageRetractEvent event) {
        // A retracted message also only queues a refresh of its conversation, again skipping the
        // feedback one.
        Conversation conv = event.getConversation();
        if (!conv.getTargetId().equals("feedback_Android")) {
            handler.sendMessage(handler.obtainMessage(MSG_ADD_CONVERSATION, conv));
        }
    }

    /**
     * Named onEventMainThread so the event bus delivers it on the main thread; receipt changes
     * only need a redraw.
     */
    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        conversationAdapter.notifyDataSetChanged();
    }


    /**
     * 会话发生变化
     *
     * @param event 收到消息事件
     */
    public void onEvent(ConversationRefreshEvent event) {
        // Each refresh event outside the feedback conversation queues one refresh, and an
        // unread-count update queues a second one for the same conversation.
        Conversation conv = event.getConversation();
        if (!conv.getTargetId().equals("feedback_Android")) {
            handler.sendMessage(handler.obtainMessage(MSG_ADD_CONVERSATION, conv));
            if (event.getReason().equals(ConversationRefreshEvent.Reason.UNREAD_CNT_UPDATED)) {
                handler.sendMessage(handler.obtainMessage(MSG_ADD_CONVERSATION, conv));
            }
        }
    }

    /**
     * 会话发生变化
     *
     * @param event 收到消息事件
     */
    public void onEventMainThread(ConversationEvent event) {
        final Conversation conv;
        // Handles the app's own conversation events: create adds to the adapter, delete removes
        // from it, and draft stores and refreshes a non-empty draft or clears it when the draft is
        // empty or null.
        switch (event.getType()) {
            case createConversation:
                conv = event.getConversation();
                if (conv != null) {
                    conversationAdapter.addConversation(conv);
                }
                break;
            case deleteConversation:
                conv = event.getConversation();
                if (conv != null) {
                    conversationAdapter.removeConversation(conv);
                }
                break;
            case draft:
                conv = event.getConversation();
                String draft = event.getDraft();
                if (!TextUtils.isEmpty(draft)) {
                    conversationAdapter.setDraft(conv, draft);
                    conversationAdapter.refreshConversation(conv);
                } else {//清空草稿
                    conversationAdapter.clearDraft(conv);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws whenever the fragment resumes, so changes made while another screen was in front
        // become visible.
        conversationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Incoming events and broadcasts are stopped first; then queued messages, such as a
        // pending MSG_HIDE_LOADING or MSG_SHARE, are dropped and the looper is quit, so queued
        // work no longer runs.
        JMessageClient.unRegisterEventReceiver(this);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (messageReceiver != null) {
            Log.i(tag, "onDestroy: mMessageReceiver");
            // Unregisters the receiver held in the field, the one registered by the latest
            // createView call.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messageReceiver);
        }
        handler.removeCallbacksAndMessages(null);
        handlerThread.getLooper().quit();
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void clearAdapter() {
        // Does nothing while no adapter has been built yet.
        if (conversationAdapter != null) {
            conversationAdapter.clear();
        }
    }

    /**
     * 注册广播接收器
     */
    public void registerMessageReceiver() {
        // Called from createView; the receiver kept in the field is the one onDestroy unregisters.
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_COMMUNITY_FRAGMENT);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(messageReceiver, filter);
    }

    /**
     * Runs on handlerThread's looper, so hiding the loading views is passed to the UI thread,
     * while the adapter calls for conversation updates are made directly here.
     */
    private class MessageHandler extends Handler {

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ADD_CONVERSATION:
                    Conversation conversation = (Conversation) msg.obj;
                    // MSG_ADD_CONVERSATION hands the Conversation from obj to the adapter's
                    // refreshConversation.
                    conversationAdapter.refreshConversation(conversation);
                    break;

                case MSG_REFRESH_CONVERSATION:
                    Conversation conv = (Conversation) msg.obj;
                    // Applies the adapter's updateConversation to the Conversation carried in obj.
                    conversationAdapter.updateConversation(conv);
                    break;

                case MSG_HIDE_LOADING:
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                        }
                    });
                    break;
                case MSG_SHARE:
                    // Builds the WeChat webpage share from the fields set in handleShareResult,
                    // the scene chosen in the dialog and the bitmap from shareWithImage, which may
                    // be null.
                    WxShareHelper.newBuilder(InitApplication.getGlobalWXAPI())
                            .setScene(shareScene)
                            .setTitle(shareTitle)
                            .setDescription(shareContent)
                            .setUrl(shareUrl)
                            .setBitmap(shareBitmap)
                            .build()
                            .sendWebpage();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 监听通知数量更新的广播
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Adds one to the number the badge shows, since the badge text is the only store of
            // the count: "0" becomes 1 and the badge appears, "4" becomes 5. Text that is not an
            // int throws NumberFormatException, which is caught and logged, leaving the badge
            // unchanged.
            try {
                if (ACTION_COMMUNITY_FRAGMENT.equals(intent.getAction())) {
                    int num = Integer.parseInt(noticeNumberView.getText().toString().trim()) + 1;
                    if (num > 0) {
                        if (noticeNumberView.getVisibility() != View.VISIBLE) {
                            noticeNumberView.setVisibility(View.VISIBLE);
                        }
                        noticeNumberView.setText(num + "");
                    } else {
                        // Reached only when the parsed text was below zero; the badge is reset to
                        // "0" and hidden.
                        noticeNumberView.setText("0");
                        noticeNumberView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                Log.i(tag, "onReceive: e=" + e.getMessage());
            }
        }
    }


}
