/*
 * Fills a grid of group members: one cell per UserInfo with avatar and display name, then an
 * action cell, plus one blank cell when showAddButton is set. The action cell shows a 禁言 button
 * only for the group whose id matches the one in AppPreferences, and only when showAddButton is
 * set and more than one member is listed; otherwise it collapses. Avatars come from a cached file
 * when present, or from an asynchronous fetch. The ImageView's tag ties each fetch to the member
 * it was started for.
 */
package com.torlelor.mycommunity.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.im.GroupGridViewActivity;
import com.torlelor.mycommunity.utils.BitmapUtil;
import com.torlelor.mylibrary.util.AppPreferences;

import java.io.File;
import java.util.List;

public class GroupGridAdapter extends BaseAdapter {

    private List<UserInfo> users;
    private Activity activity;
    private boolean showAddButton;
    private long groupId;
    /**
     * The member count is taken once in the constructor, and the action cell sits at this index,
     * so later changes to the users list do not move it.
     */
    private int userCount;
    private LayoutInflater inflater;
    private AppPreferences userHelper ;
    public GroupGridAdapter(GroupGridViewActivity peopleInCircle, List<UserInfo> listData, boolean showAddButton,long groupId) {
        this.userHelper = AppPreferences.getInstance(peopleInCircle);
        this.activity = peopleInCircle;
        inflater = LayoutInflater.from(activity);
        this.users = listData;
        this.showAddButton = showAddButton;
        this.groupId = groupId;
        userCount = this.users.size();
    }


    @Override
    public int getCount() {
        // Example: 3 members with showAddButton give 5 cells, with members at 0 to 2, the action
        // cell at 3 and a blank cell at 4; without showAddButton there are 4 cells.
        return showAddButton ? users.size() + 2 : users.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Cells are not backed by item objects, so callers get null for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group, null);
            holder = new GroupViewHolder((ImageView) convertView.findViewById(R.id.grid_avatar),
                    (TextView) convertView.findViewById(R.id.grid_name),
                    (ImageView) convertView.findViewById(R.id.grid_delete_icon));
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        final GroupViewHolder avatarHolder = holder;
        // The avatar is tagged with this cell's member, or null for the extra cells. A late avatar
        // callback compares against this tag to see whether the view now shows another position.
        avatarHolder.avatar.setTag(position < users.size() ? users.get(position) : null);
        if (position < users.size()) {
            final UserInfo info = users.get(position);
            // The default name color and visibility are restored because a recycled view may come
            // from the action cell, which recolors or hides them.
            avatarHolder.nameText.setTextColor(avatarHolder.defaultNameColors);
            avatarHolder.avatar.setVisibility(View.VISIBLE);
            avatarHolder.nameText.setVisibility(View.VISIBLE);
            // If the avatar id is empty, the default head icon is shown. If a file is cached on
            // disk, it is decoded sampled down. Otherwise the bitmap is fetched asynchronously.
            if (!TextUtils.isEmpty(info.getAvatar())) {
                File avatarFile = info.getAvatarFile();
                if (avatarFile != null && avatarFile.isFile()) {
                    Bitmap b = BitmapUtil.decodeSampledBitmapFromPath(avatarFile.getAbsolutePath());
                    avatarHolder.avatar.setImageBitmap(b);
                } else {
                    info.getAvatarBitmap(new GetAvatarBitmapCallback() {
                        @Override
                        public void gotResult(int status, String desc, Bitmap bitmap) {
                            // The result is dropped when the view has since been rebound to
                            // another member or to an extra cell.
                            if (avatarHolder.avatar.getTag() != info) {
                                return;
                            }
                            // Status 0 means the bitmap arrived; any other status falls back to
                            // the default head icon.
                            if (status == 0) {
                                avatarHolder.avatar.setImageBitmap(bitmap);
                            } else {
                                avatarHolder.avatar.setImageResource(R.drawable.jmui_head_icon);
                            }
                        }
                    });
                }
            } else {
                avatarHolder.avatar.setImageResource(R.drawable.jmui_head_icon);
            }

            String name = info.getDisplayName();
            avatarHolder.nameText.setText(name);
        }

        // The delete icon is hidden for every cell.
        avatarHolder.deleteIcon.setVisibility(View.INVISIBLE);
        if (position < userCount) {
            avatarHolder.avatar.setVisibility(View.VISIBLE);
            avatarHolder.nameText.setVisibility(View.VISIBLE);

        } else if (position == userCount) {//禁言按钮
            // The stored group id is read and parsed as a decimal long on each bind of the action
            // cell, and the button is offered only when it equals this grid's groupId.
            if (groupId == Long.parseLong(userHelper.getGroupId())) {
                if (showAddButton && userCount > 1) {
                    avatarHolder.avatar.setImageResource(R.drawable.chat_detail_del);
                    avatarHolder.avatar.setVisibility(View.VISIBLE);
                    avatarHolder.nameText.setVisibility(View.VISIBLE);
                    avatarHolder.nameText.setText("禁言");
                    avatarHolder.nameText.setTextColor(ContextCompat.getColor(activity,R.color.colorPrimary));
                } else {
                    avatarHolder.avatar.setVisibility(View.GONE);
                    avatarHolder.nameText.setVisibility(View.GONE);
                }

            } else {
                avatarHolder.avatar.setVisibility(View.GONE);
                avatarHolder.nameText.setVisibility(View.GONE);
            }

        } else {
            // Cells after the action cell keep their space in the grid but show nothing.
            avatarHolder.avatar.setVisibility(View.INVISIBLE);
            avatarHolder.nameText.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Holds a cell's views plus the name text colors captured at inflation, which member cells use
     * to undo the action cell's color.
     */
    private static class GroupViewHolder {

        private ImageView avatar;
        private TextView nameText;
        private ImageView deleteIcon;
        private ColorStateList defaultNameColors;

        public GroupViewHolder(ImageView imageView, TextView textView, ImageView deleteIcon) {
            this.defaultNameColors = textView.getTextColors();
            this.avatar = imageView;
            this.deleteIcon = deleteIcon;
            this.nameText = textView;
        }
    }

}
