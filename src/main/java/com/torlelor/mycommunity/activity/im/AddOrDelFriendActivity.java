/*
 * Adds one user to a JMessage group, or removes ticked members from it, depending on the "flag"
 * extra: "add" means add mode, and any other value or none means delete mode. In add mode each
 * edit of the search box looks up one user by username and shows at most that one row. Ticking the
 * row and entering a unit number sends addMember to MemberPresenter, and the addMember callback
 * returns the name with result code 23. In delete mode the rows come from the group's locally held
 * member list, and confirming sends loadMember to the presenter. Only when getResult sees status 1
 * are the members removed from the JMessage group, and the screen then closes with result code 22.
 * selectedUserNames and selectedBean carry the user's choice from the button tap to these later
 * callbacks.
 */
package com.torlelor.mycommunity.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.AddOrDelFriendAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.AddOrDelFriendBean;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.presenter.MemberPresenter;
import com.torlelor.mycommunity.view.MemberView;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates the MemberPresenter named here, and getPresenter() reaches it; its replies come
 * back through the MemberView methods below.
 */
@RequiresPresenter(MemberPresenter.class)
public class AddOrDelFriendActivity extends BasePresentActivity<MemberPresenter> implements MemberView {

    /**
     * JMessage group id from the "groupId" extra, or 0 when the extra is absent; it is used both
     * to read members and to remove them.
     */
    private long groupId;
    /**
     * A missing extra leaves this null, and each of the three mode checks treats null as delete
     * mode.
     */
    private String flag = "";//标示来自不同目的，add：添加成员，其他：删除成员
    /**
     * Filled when 完成 is tapped in delete mode; getResult later passes this same list to
     * removeGroupMembers, so it must not change in between.
     */
    private List<String> selectedUserNames;
    /**
     * In add mode, the first row of the list at the moment 完成 was tapped; addMember reads its
     * userName once the server replies.
     */
    private AddOrDelFriendBean selectedBean;
    private String unitNumber;
    /**
     * Built fresh in addMember and put into the result Intent under "SelectedUser".
     */
    private ArrayList<String> selectedUsers;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text_view)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.search_et)
    EditText mSearchEt;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private List<UserInfo> groupMembers = new ArrayList<>();
    AddOrDelFriendAdapter adapter;
    /**
     * Backing list handed to the adapter. Delete mode fills it once from the group, and add mode
     * replaces its content with each successful search result.
     */
    List<AddOrDelFriendBean> displayBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_del_friend);
        ButterKnife.bind(this);
        //设置标题页
        mToolbar.setNavigationOnClickListener(view -> finish());

        mRightTextView.setText("完成");

        // The mode is read before setupViews runs, because setupViews picks both the click
        // behaviour and the data source from flag.
        groupId = getIntent().getLongExtra("groupId", 0);
        flag = getIntent().getStringExtra("flag");
        if (flag != null && flag.equals("add")) {
            mToolbarTitle.setText("添加成员");
            mSearchEt.setVisibility(View.VISIBLE);
        } else {
            mToolbarTitle.setText("删除成员");
            mSearchEt.setVisibility(View.GONE);
        }

        setupViews();
    }

    private void setupViews() {
        mRightTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Delete mode collects every ticked row. An empty selection still goes to
                // showDeleteDialog, which shows a toast instead of the dialog.
                if (flag == null || !flag.equals("add")) {//删除成员
                    List<AddOrDelFriendBean> data = adapter.getData();
                    selectedUserNames = new ArrayList<String>();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isSelect) {
                            selectedUserNames.add(data.get(i).userName);
                        }
                    }
                    showDeleteDialog();
                } else {//添加成员
                    List<AddOrDelFriendBean> data = adapter.getData();
                    // Add mode only looks at row 0, because a search never puts more than one row
                    // in the list. For example, if a search for "bob" found him but his row is not
                    // ticked, the user only sees the toast.
                    if (data != null && data.size() > 0) {
                        selectedBean = data.get(0);
                        if (selectedBean.isSelect) {
                            showUnitNumberDialog();
                        } else {
                            ToastUtils.showToastNow("您还没有选择任何成员");
                        }
                    } else {
                        ToastUtils.showToastNow("您还没有选择任何成员");
                    }
                }
            }
        });
        // Add mode starts with an empty list and fills it from searches. Delete mode fills the
        // list right away from the group's members.
        if (flag != null && flag.equals("add")) {
            mSearchEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every keystroke starts a lookup, so several replies can be pending at once;
                    // searchUser drops any reply whose text no longer matches the box.
                    searchUser(s.toString());
                }
            });

        } else {
            // Members are read from the local group conversation and its GroupInfo, with no server
            // request.
            Conversation groupConversation = JMessageClient.getGroupConversation(groupId);
            GroupInfo targetInfo = (GroupInfo) groupConversation.getTargetInfo();
            // The owner's username is compared against each member below; the owner's row is still
            // added but carries isDisplay = false, which the adapter receives with the other
            // fields.
            String username = targetInfo.getOwnerMemberInfo().getUserInfo().getUserName();
            groupMembers = targetInfo.getGroupMembers();
            for (UserInfo info : groupMembers) {
                Log.i("dev", "onCreate: info=" + info.getUserName() + " " + info.getUserID());
                AddOrDelFriendBean friendBean = new AddOrDelFriendBean();
                friendBean.userName = info.getUserName();
                friendBean.userID = info.getUserID();
                friendBean.userAvatar = info.getAvatar();
                if (username.equals(info.getUserName())) {
                    friendBean.isDisplay = false;
                } else {
                    friendBean.isDisplay = true;
                }
                displayBeans.add(friendBean);
            }

        }
        // Both modes share this adapter over displayBeans, so searchUser and the delete path read
        // and replace the same list.
        adapter = new AddOrDelFriendAdapter(displayBeans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void showDeleteDialog() {
        // This check ensures the joined string below ends with at least one comma, so cutting its
        // last character is valid. For example, ["a","b"] becomes "a,b," and then "a,b".
        if (selectedUserNames.size() > 0) {
            DialogUtils.showConfirmDialog(this, true, new ViewConvertListener() {

                @Override
                protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                    holder.setText(R.id.message, "您确定要删除吗？");
                    holder.setOnClickListener(R.id.cancel, view -> dialog.dismiss());
                    holder.setOnClickListener(R.id.ok, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String strUserNames = "";
                            if (selectedUserNames != null && selectedUserNames.size() > 0) {
                                for (String userName :
                                        selectedUserNames) {
                                    strUserNames += userName + ",";
                                }
                            }


                            String strUserNamesEnd = strUserNames.substring(0, strUserNames.length() - 1);
                            LogUtil.logInfo(TAG, "NiceDialogUtils strUserNames=" + strUserNamesEnd);
                            // The comma-joined names and the current user's id go to the
                            // presenter; its reply arrives in getResult, which performs the
                            // JMessage removal.
                            getPresenter().loadMember(strUserNamesEnd,
                                    mPreferencesUtil.getUserId(), TAG);
                            dialog.dismiss();
                        }
                    });
                }
            });
        } else {
            ToastUtils.showToastNow("请选择成员");
        }
    }

    private void searchUser(String filterStr) {
        Log.i(TAG, "filterData: filterStr=" + filterStr);
        // The lookup is by exact username. For example, typing "bo" and then "bob" starts two
        // lookups; if the reply for "bo" arrives after the box shows "bob", it is ignored.
        JMessageClient.getUserInfo(filterStr, new GetUserInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
                // Only the reply for the text currently in the box may change the list.
                if (!filterStr.equals(mSearchEt.getText().toString())) {
                    return;
                }
                if (responseCode == 0) {

                    // On success the list is replaced by the single user found, so row 0 is always
                    // the searched user.
                    displayBeans.clear();
                    AddOrDelFriendBean friendBean = new AddOrDelFriendBean();
                    friendBean.userName = userInfo.getUserName();
                    friendBean.userID = userInfo.getUserID();
                    friendBean.userAvatar = userInfo.getAvatar();
                    friendBean.isDisplay = true;
                    displayBeans.add(friendBean);
                    adapter.setNewData(displayBeans);
                } else {
                    Log.i(TAG, "filterData: responseCode=" + responseCode);
                    // Any non-zero code empties the list, so a failed lookup leaves nothing to
                    // select.
                    adapter.setNewData(null);
                }
            }
        });
    }

    @Override
    public void getResult(CommonResult commonResult) {
        // Status 1 is the only case that goes on to remove members from the JMessage group; any
        // other status shows the server's msg and keeps the screen open.
        if (commonResult.status == 1) {
            JMessageClient.removeGroupMembers(groupId, selectedUserNames, new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    if (i == 0) {
                        Intent intent = new Intent();
                        // Result code 22 tells the caller that members were removed; the Intent
                        // carries no extras.
                        setResult(22, intent);
                        finish();
                    } else {
                        ToastUtils.showToastNow("删除失败");
                    }

                }
            });
        } else {
            ToastUtils.showToastNow("" + commonResult.msg);

        }

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Presenter errors are only shown as a toast, and the screen stays open.
     */
    @Override
    public void showError(String errorInfo) {
        ToastUtils.showToastNow("" + errorInfo);
    }

    /**
     * The presenter calls this when the add request completes. commonResult is not inspected; the
     * selected username is returned under "SelectedUser" with result code 23.
     */
    @Override
    public void addMember(CommonResult commonResult) {
        selectedUsers = new ArrayList<>();
        selectedUsers.add(selectedBean.userName);
        Intent intent = new Intent();
        intent.putStringArrayListExtra("SelectedUser", selectedUsers);
        setResult(23, intent);
        finish();
    }

    private void showUnitNumberDialog() {
        NiceDialog.init().setLayoutId(R.layout.dialog_perfect_info_layout).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                EditText editUnit = (EditText) holder.getView(R.id.edit_unit);
                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unitNumber = editUnit.getText().toString().trim();
                        // The input is trimmed first, so a unit number made only of spaces is
                        // rejected and the dialog stays open.
                        if (TextUtils.isEmpty(unitNumber)) {
                            ToastUtils.showToastNow("单元号不能为空");
                        } else {
                            // The request carries the current user id, the community id and the
                            // entered unit number; the reply comes back through addMember.
                            getPresenter().addMember(mPreferencesUtil.getUserId(),
                                    mPreferencesUtil.getCommunityId(),
                                    unitNumber, TAG);
                            dialog.dismiss();
                        }

                    }
                });

                holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        })
                .setMargin(40)
                .show(getSupportFragmentManager());
    }
}
