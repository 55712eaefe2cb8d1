/*
 * Stand-in for the JMessage SDK's GroupInfo (the SDK is not served): a group of the in-process IM
 * (see Im) with its owner, members and settings. Groups have no avatar here.
 */
package cn.jpush.im.android.api.model;

import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupInfo {
    private final long groupID;
    private final String groupName;
    String groupDescription;
    UserInfo owner;
    final List<UserInfo> members = new ArrayList<>();
    private final Set<UserInfo> silenced = new HashSet<>();
    private int noDisturb;
    private int blocked;

    GroupInfo(long groupID, String groupName, String groupDescription, UserInfo owner) {
        this.groupID = groupID;
        this.groupName = groupName;
        this.groupDescription = groupDescription;
        this.owner = owner;
        members.add(owner);
    }

    public long getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public String getGroupOwner() {
        return owner == null ? null : owner.getUserName();
    }

    public GroupMemberInfo getOwnerMemberInfo() {
        return owner == null ? null : new GroupMemberInfo(owner);
    }

    public List<UserInfo> getGroupMembers() {
        return new ArrayList<>(members);
    }

    /** The member with this username, or null when the user is not (or no longer) in the group. */
    public UserInfo getGroupMemberInfo(String username, String appKey) {
        for (UserInfo member : members) {
            if (member.getUserName().equals(username) && member.getAppKey().equals(appKey)) {
                return member;
            }
        }
        return null;
    }

    public File getAvatarFile() {
        return null;
    }

    public int getNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(int noDisturb, BasicCallback callback) {
        this.noDisturb = noDisturb;
        Im.answer(callback, 0);
    }

    public int isGroupBlocked() {
        return blocked;
    }

    public void setBlockGroupMessage(int blocked, BasicCallback callback) {
        this.blocked = blocked;
        Im.answer(callback, 0);
    }

    public boolean isKeepSilence(String username, String appKey) {
        return silenced.contains(getGroupMemberInfo(username, appKey));
    }

    /** Only the owner may silence or release a member. */
    public void setGroupMemSilence(String username, String appKey, boolean silence, BasicCallback callback) {
        UserInfo member = getGroupMemberInfo(username, appKey);
        if (Im.me != owner || member == null) {
            Im.answer(callback, Im.NOT_PERMITTED);
            return;
        }
        if (silence) {
            silenced.add(member);
        } else {
            silenced.remove(member);
        }
        Im.answer(callback, 0);
    }
}
