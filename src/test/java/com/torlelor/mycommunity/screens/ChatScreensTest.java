/*
 * Drives the chat screens under Robolectric through JMessageClient calls, with the shared test
 * backend started once for the class. login switches accounts by logging out and in with a fixed
 * password, then idles the main looper so callbacks run. The first test sends a message from one
 * account and checks that the other account's conversation list, chat screen and reply work, then
 * confirms from the sender's side that the reply arrived. The second test builds a group, edits
 * its description through a faked result and mutes a member through BannedActivity's confirmation
 * dialog.
 */
package com.torlelor.mycommunity.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.im.BannedActivity;
import com.torlelor.mycommunity.activity.im.ChatActivity;
import com.torlelor.mycommunity.activity.im.ChatDetailActivity;
import com.torlelor.mycommunity.activity.im.NickSignActivity;
import com.torlelor.mycommunity.backend.TestBackend;
import com.torlelor.mycommunity.fragment.CommunityFragment;
import com.torlelor.mycommunity.widget.im.keyboard.XhsEmoticonsKeyBoard;
import com.torlelor.mylibrary.util.AppPreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * The community chat through the JMessage stand-in: the conversation list, a chat, and the group
 * owner's detail screen. The IM keeps its users and groups for the whole run, so each test uses
 * accounts of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {
    /**
     * Used for IM calls whose outcome is checked through later state, not through their callback.
     */
    private static final BasicCallback IGNORED = new BasicCallback() {
        @Override
        public void gotResult(int code, String message) {
        }
    };

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    /**
     * Runs main-looper tasks posted by IM calls and clicks, so their effects are visible to the
     * next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void login(String username) {
        // Logging out first ends the previous account's session before the next account logs in.
        JMessageClient.logout();
        JMessageClient.login(username, "111111", IGNORED);
        idle();
    }

    @Test
    public void aMessageIsListedOpensItsChatAndIsAnswered() {
        // The sender logs in first and sends, so the message is waiting when the receiver logs in.
        login("13900000002");
        Conversation toFirst = Conversation.createSingleConversation("13900000001", null);
        JMessageClient.sendMessage(toFirst.createSendMessage(new TextContent("你好")), new MessageSendingOptions());
        login("13900000001");

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CommunityFragment.updateVisibility()).commitNow();
        idle();
        ListView list = host.findViewById(R.id.conv_list_view);
        // the loading, notice and network headers come first
        assertEquals(3 + 1, list.getCount());
        // getView builds the row at adapter position 3 directly, which is the first conversation
        // after the three headers.
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("13900000002", ((TextView) row.findViewById(R.id.conv_title)).getText().toString());
        assertEquals("你好", ((TextView) row.findViewById(R.id.conv_content)).getText().toString());
        row.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        ListView messages = chat.findViewById(R.id.lv_chat);
        // Only the received 你好 is in the chat when it opens.
        assertEquals(1, messages.getCount());
        XhsEmoticonsKeyBoard keyBoard = chat.findViewById(R.id.ek_bar);
        keyBoard.getEtChat().setText("收到");
        keyBoard.getBtnSend().performClick();
        // Sending adds the reply to the list synchronously, so the count is 2 without idling.
        assertEquals(2, messages.getCount());

        // Switching back to the sender checks the receiving side; the newest message is the last
        // one in the list.
        login("13900000002");
        List<Message> received = JMessageClient.getSingleConversation("13900000001").getAllMessage();
        assertEquals("收到", ((TextContent) received.get(received.size() - 1).getContent()).getText());
    }

    @Test
    public void theOwnerEditsTheDescriptionAndMutesAMember() {
        login("13900000011");
        // A fixed group id and fresh accounts keep this test apart from groups other tests leave
        // in the IM.
        long groupId = 500000001L;
        Conversation.createGroupConversation(groupId);
        JMessageClient.addGroupMembers(groupId, Collections.singletonList("13900000012"), IGNORED);
        idle();
        // The preference holds the same group id that the activity gets in its intent.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setGroupId(String.valueOf(groupId));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatDetailActivity.class).putExtra("groupId", groupId);
        ChatDetailActivity detail = Robolectric.buildActivity(ChatDetailActivity.class, intent).setup().get();
        GridView grid = detail.findViewById(R.id.chat_detail_grid);
        // two members, then the owner's mute cell
        assertEquals(3, grid.getAdapter().getCount());

        detail.findViewById(R.id.group_desc_ll).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(NickSignActivity.class.getName(), edit.getComponent().getClassName());
        // NickSignActivity does not run; its result, code 70 with group_desc_key, is delivered by
        // hand.
        shadowOf(detail).receiveResult(edit, 70, new Intent().putExtra("group_desc_key", "周末团购"));
        idle();
        // Reading the group back from the IM shows the description was saved, not only displayed.
        GroupInfo group = (GroupInfo) JMessageClient.getGroupConversation(groupId).getTargetInfo();
        assertEquals("周末团购", group.getGroupDescription());
        assertEquals("周末团购", ((TextView) detail.findViewById(R.id.group_desc)).getText().toString());

        // Position 2 is the mute cell; clicking it opens BannedActivity.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        Intent ban = shadowOf(detail).getNextStartedActivity();
        assertEquals(BannedActivity.class.getName(), ban.getComponent().getClassName());
        BannedActivity banned = Robolectric.buildActivity(BannedActivity.class, ban).setup().get();
        RecyclerView members = banned.findViewById(R.id.recyclerView);
        // Measuring and laying out the list at 1000×1000 creates its view holders, so position 0
        // can be looked up.
        members.measure(0, 0);
        members.layout(0, 0, 1000, 1000);
        // the owner gets no row
        assertEquals(1, members.getAdapter().getItemCount());
        // tv_banned1 opens a confirmation dialog, which is the last fragment of the activity.
        members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_banned1).performClick();
        idle();
        List<Fragment> shown = banned.getSupportFragmentManager().getFragments();
        ((DialogFragment) shown.get(shown.size() - 1)).getDialog().findViewById(R.id.ok).performClick();
        idle();
        // Muting is checked in the IM itself, using the current user's app key.
        assertTrue(group.isKeepSilence("13900000012", JMessageClient.getMyInfo().getAppKey()));
    }
}
