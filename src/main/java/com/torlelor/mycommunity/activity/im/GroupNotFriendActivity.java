/*
 * Shows the profile of an IM user who is not yet a friend and lets the viewer open a chat, dial
 * the user, or open their record list. onCreate reads the "targetId" extra and calls loadUserInfo,
 * which fetches the user asynchronously and fills userInfo, the avatars, the name and the phone
 * line. It also asks the presenter for record data, which arrives in getResult and sets userId and
 * the record count. The send button does nothing until userInfo is set, and the record entry only
 * shows a toast until userId is set.
 */
package com.torlelor.mycommunity.activity.im;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.eventbus.EventBus;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.manger.PersonSingleRecordActivity;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.PersonalInfoChatResult;
import com.torlelor.mycommunity.presenter.PersonalInfoChatPresenter;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.PersonalInfoChatView;
import com.torlelor.mycommunity.widget.im.event.ConversationEvent;
import com.torlelor.mycommunity.widget.im.event.ConversationEventType;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.io.File;

import nucleus.factory.RequiresPresenter;

/**
 * 未曾添加的朋友
 */
@RequiresPresenter(PersonalInfoChatPresenter.class)
public class GroupNotFriendActivity extends BasePresentActivity<PersonalInfoChatPresenter>
    implements PersonalInfoChatView {

  @BindView(R.id.image_avatar_bg) ImageView mImageAvatarBg;
  @BindView(R.id.image_avatar) CircleImageView mImageAvatar;
  @BindView(R.id.tv_nick_name) TextView mTvNickName;
  @BindView(R.id.tv_phone) TextView mTvPhone;
  @BindView(R.id.btn_send_message) Button mBtnSendMessage;
  @BindView(R.id.btn_call_phone) Button mBtnCallPhone;
  /**
   * IM user name taken from the intent; the call button also dials it as the phone number.
   */
  private String targetId;
  /**
   * Stays null until the getUserInfo callback succeeds; the send-message click checks it.
   */
  private UserInfo userInfo;
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.toolbar_title) TextView mToolbarTitle;
  @BindView(R.id.single_record) TextView singleRecord;
  /**
   * Set only by getResult when status is 1; it is the "user_id" passed to the record screen.
   */
  private String userId;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_group_not_friend);
    ButterKnife.bind(this);
    mToolbarTitle.setText("个人信息");
    mToolbar.setNavigationOnClickListener(v -> {
      finish();
    });
    targetId = getIntent().getStringExtra("targetId");
    loadUserInfo();
    //获取当前用户是否有单子
    getPresenter().loadPersonalChat(mPreferencesUtil.getUserId(), targetId, TAG);
    mBtnSendMessage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // If the lookup has not finished or has failed, the tap is ignored.
        if (userInfo == null) return;
        Intent intent = new Intent();
        intent.setClass(GroupNotFriendActivity.this, ChatActivity.class);
        intent.putExtra("targetId", userInfo.getUserName());
        intent.putExtra("targetAppKey", userInfo.getAppKey());
        // Title fallback: note name, else nickname, else user name; with an empty note name and
        // nickname the title is the user name.
        String nickname = userInfo.getNotename();
        if (TextUtils.isEmpty(nickname)) {
          nickname = userInfo.getNickname();
          if (TextUtils.isEmpty(nickname)) {
            nickname = userInfo.getUserName();
          }
        }
        intent.putExtra("conv_title", nickname);
        Conversation conversation =
            JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
        // With no local conversation, one is created and a createConversation event is posted so
        // subscribers learn of it before ChatActivity opens.
        if (conversation == null) {
          conversation = Conversation.createSingleConversation(userInfo.getUserName(),
              userInfo.getAppKey());
          EventBus.getDefault()
              .post(new ConversationEvent.ConversationEventBuilder().setType(ConversationEventType.createConversation)
                  .setConversation(conversation)
                  .build());
        }
        startActivity(intent);
      }
    });

    mBtnCallPhone.setOnClickListener(v -> {
      // An empty targetId gives a toast instead of a dial intent.
      if (TextUtils.isEmpty(targetId)) {
        ToastUtils.showToastNow("手机号为空");
      } else {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // trim drops surrounding whitespace so the tel: URI holds just the number.
        intent.setData(Uri.parse("tel:" + targetId.trim()));
        startActivity(intent);
      }
    });
    //进入成单记录
    singleRecord.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!TextUtils.isEmpty(userId)) {
          openActivity(PersonSingleRecordActivity.class, "user_id", userId);
        } else {
          ToastUtils.showToastNow("用户id为空，请联系开发人员！");
        }
      }
    });
  }

  //获取用户信息和头像
  private void loadUserInfo() {
    // The record entry is hidden when the "isNearByManger" extra is true or the current account is
    // a manager, and shown otherwise.
    boolean isNearByManger = getIntent().getBooleanExtra("isNearByManger", false);
    //附近热心人界面，屏蔽成单记录查看
    if (isNearByManger) {
      singleRecord.setVisibility(View.GONE);
    } else {
      //热心人有账号不让查看
      if (mPreferencesUtil.isManager()) {
        singleRecord.setVisibility(View.GONE);
      } else {
        singleRecord.setVisibility(View.VISIBLE);
      }
    }
    // This dialog is dismissed at the end of the callback on both success and failure.
    DialogUtils.showLoading(this, false);
    JMessageClient.getUserInfo(targetId, new GetUserInfoCallback() {
      @Override public void gotResult(int responseCode, String responseMessage, UserInfo info) {
        // A response code of 0 is treated as success.
        if (responseCode == 0) {
          userInfo = info;
          File avatarFile = info.getAvatarFile();
          // The same avatar file is drawn twice: blurred (radius 25, sampling 5) as the background
          // and plain in the circular image.
          Glide.with(GroupNotFriendActivity.this)
              .load(avatarFile)
              .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 5)))
              .into(mImageAvatarBg);
          ImageLoader.loadAvatarFile(GroupNotFriendActivity.this, mImageAvatar, avatarFile);
          // A "manger_name" extra replaces the nickname and gets a prefix label.
          String manger_name = getIntent().getStringExtra("manger_name");
          if (!TextUtils.isEmpty(manger_name)) {
            mTvNickName.setText("热心人：" + manger_name);
          } else {
            mTvNickName.setText(info.getNickname());
          }
          mTvPhone.setText("手机号：" + info.getUserName());
        } else {
          // On failure the result is only logged; userInfo stays null, so the send button stays
          // inert.
          Log.i(TAG, "gotResult: responseCode=" + responseCode + " responseMessage="
              + responseMessage);
        }
        DialogUtils.dismissLoadingDialog();
      }
    });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Left empty; the loading dialog is driven by loadUserInfo instead.
   */
  @Override public void showProgress() {
  }

  @Override public void dismissProgress() {
  }

  @Override public void getResult(PersonalInfoChatResult result) {
    // Status 1 is success: for example coun 3 shows "成单记录(3)", and userId is kept for the record
    // screen.
    if (result.status == 1) {
      userId = result.data.user_id;
      int coun = result.data.coun;
      singleRecord.setText("成单记录(" + coun + ")");
    } else {
      // Appending "" turns a null message into the text "null" instead of passing null.
      ToastUtils.showToastNow(result.msg + "");
    }
  }

  @Override public void showError(String toast) {
    // Errors from the presenter are only shown as a toast.
    ToastUtils.showToastNow(toast + "");
  }
}
