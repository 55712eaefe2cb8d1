/*
 * Drives the community tab's group chat, notice list and push handling end to end under
 * Robolectric, acting on the app's real views. Each test first calls logIn, which rewrites the app
 * preferences and swaps the JMessage session. It then either hosts the fragment returned by
 * CommunityFragment.updateVisibility() in a bare activity or builds a screen directly. Started
 * activities are only recorded, so the test reads each intent back and builds the next screen from
 * it. The helpers await and idle drain the main looper until asynchronous replies have been
 * applied.
 */
package com.torlelor.mycommunity.jobs.im;

import static com.torlelor.mycommunity.jobs.JobScreens.await;
import static com.torlelor.mycommunity.jobs.JobScreens.idle;
import static com.torlelor.mycommunity.jobs.JobScreens.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.api.BasicCallback;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.MessageNoticeActivity;
import com.torlelor.mycommunity.activity.OrderDetailActivity;
import com.torlelor.mycommunity.activity.im.ChatActivity;
import com.torlelor.mycommunity.backend.TestBackend;
import com.torlelor.mycommunity.fragment.CommunityFragment;
import com.torlelor.mycommunity.jobs.JobScreens;
import com.torlelor.mycommunity.receiver.MyReceiver;
import com.torlelor.mycommunity.widget.im.keyboard.XhsEmoticonsKeyBoard;
import com.torlelor.mylibrary.util.AppPreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The "社群" tab's jobs: the community group chat as the backend's members see it, system notices
 * and push handling, through the app's screens against the backend and IM stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ImJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Called only for its side effect; the returned instance is discarded, and one backend
        // serves every test of the class.
        TestBackend.get();
    }

    @AfterClass
    public static void stopBackend() {
        // Runs once, after every test of this class has finished.
        TestBackend.stop();
    }

    @Test
    public void theManagersGroupMessageReachesAResidentOfTheCommunity() {
        logIn("1001", "13800000001");
        // host attaches the returned fragment and idles, so the conversation list is filled before
        // row searches it.
        AppCompatActivity host = host(CommunityFragment.updateVisibility());
        row(host.findViewById(R.id.conv_list_view), "幸福里社区群").performClick();
        // The row's click only records the ChatActivity intent, so the chat screen is built from
        // it on the next lines.
        Intent open = shadowOf(host).getNextStartedActivity();
        // Matches the "30001" that logIn stores as the group id for every user.
        assertEquals(30001L, open.getLongExtra("groupId", 0));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        XhsEmoticonsKeyBoard keyBoard = chat.findViewById(R.id.ek_bar);
        keyBoard.getEtChat().setText("明天到货");
        keyBoard.getBtnSend().performClick();

        // logIn logs out user 1001's IM session first, so the list below is the receiver's view of
        // the same group.
        logIn("1002", "13800000002");
        host = host(CommunityFragment.updateVisibility());
        View row = row(host.findViewById(R.id.conv_list_view), "幸福里社区群");
        assertEquals("明天到货", ((TextView) row.findViewById(R.id.conv_content)).getText().toString());
        // Exactly one unread, the single message user 1001 sent above.
        assertEquals("1", ((TextView) row.findViewById(R.id.conv_unread)).getText().toString());
    }

    @Test
    public void theUnreadNoticeBadgeCountsAPushedNotice() {
        logIn("1001", "13800000001");
        AppCompatActivity host = host(CommunityFragment.updateVisibility());
        TextView badge = host.findViewById(R.id.tv_notice_number);
        // The badge stays hidden until the notice-count reply arrives, so await polls until it
        // turns visible.
        await(() -> badge.getVisibility() == View.VISIBLE ? badge : null);
        assertEquals("1", badge.getText().toString());

        // JPush hands a received notification to the manifest's receiver; the phone is on silent,
        // as no ring can be played here
        ((AudioManager) host.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // The extra carries the JSON payload the receiver parses; the badge check below shows its
        // effect.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.EXTRA", "{\"type\":\"5\"}");
        // onReceive is called directly rather than broadcast, so it runs synchronously, and idle
        // then runs any work it posted.
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        idle();
        // The same badge view is read again, so the count went from 1 to 2 in place without
        // rebuilding the host.
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void noticesOpenTheirOrderAndAreCleared() {
        logIn("1002", "13800000002");
        MessageNoticeActivity notices = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        // laidOut forces a layout pass, since an unlaid RecyclerView has no children and await
        // would never see one.
        View row = await(() -> laidOut(list).getChildCount() > 0 ? list.getChildAt(0) : null);
        assertEquals("您的订单已发货", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        row.findViewById(R.id.tv_look_detail).performClick();
        Intent order = shadowOf(notices).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("8001", order.getStringExtra("order_id"));

        // right_text opens a confirmation dialog; idle lets it show before lastDialog looks it up.
        notices.findViewById(R.id.right_text).performClick();
        idle();
        JobScreens.lastDialog(notices).getView().findViewById(R.id.ok).performClick();
        // tip returns null until the empty view's text is filled, so this waits for the cleared
        // list to render.
        await(() -> tip(list));
        notices.onBackPressed();
        // Leaving after a clear reports RESULTCODE_NOTICE to the screen that opened the notices.
        assertEquals(MessageNoticeActivity.RESULTCODE_NOTICE, shadowOf(notices).getResultCode());
        // the backend has them no more
        MessageNoticeActivity again = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
        // A fresh screen fetches again, so the tip shows the clear reached the backend, not only
        // the local list.
        assertEquals("您还没有通知消息", await(() -> tip(again.findViewById(R.id.recyclerView))).getText().toString());
    }

    @Test
    public void openedNotificationsLeadToTheirScreens() {
        logIn("1002", "13800000002");
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"7\",\"order_id\":\"8001\"}");
        new MyReceiver().onReceive(app, opened);
        // The receiver starts the order screen from the application context, so the intent is read
        // from the application's shadow.
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("8001", order.getStringExtra("order_id"));

        // a tap on an IM message's notification: the SDK posts the click to the app's receiver
        logIn("1001", "13800000001");
        cn.jpush.im.android.api.model.Conversation group = JMessageClient.getGroupConversation(30001L);
        cn.jpush.im.android.api.model.Message message = group.createSendMessage(new cn.jpush.im.android.api.content.TextContent("到了"));
        // The next line reads the started activity at once, so the click reaches the app's
        // subscriber without idling.
        EventBus.getDefault().post(new NotificationClickEvent(message));
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(30001L, chat.getLongExtra("groupId", 0));
        // Only one activity is started for the click.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    static void logIn(String userId, String phone) {
        // JobScreens.logIn returns the preferences that the lines below adjust for this user.
        AppPreferences preferences = JobScreens.logIn(userId);
        // The phone stored as username is also the IM login name on the next lines.
        preferences.setUsername(phone);
        preferences.setGroupId("30001");
        // as LoginActivity keeps a resident's or a manager's login
        preferences.setManager(true);
        // Logging out first keeps a previous test's IM user from staying signed in.
        JMessageClient.logout();
        // Every user shares this password; the callback ignores its result, and idle below lets
        // the login finish before returning.
        JMessageClient.login(phone, "111111", new BasicCallback() {
            @Override
            public void gotResult(int code, String message) {
            }
        });
        idle();
    }

    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists once idle has run its
        // loads.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return host;
    }

    /** The conversation row with that title. */
    static View row(ListView list, String title) {
        // Starts past the header views, which count in getCount but have no conv_title.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            // Each row is built fresh with no convert view, so rows off-screen are found too; the
            // result is not a child of the list.
            View row = list.getAdapter().getView(i, null, list);
            if (title.equals(((TextView) row.findViewById(R.id.conv_title)).getText().toString())) {
                return row;
            }
        }
        // A missing title fails the test with that title, rather than returning null.
        throw new AssertionError("no conversation " + title);
    }

    /** The empty view's tip, once shown. */
    static TextView tip(RecyclerView list) {
        TextView tip = laidOut(list).findViewById(R.id.tv_tip);
        // An empty text counts as not shown yet, which lets await keep polling.
        return tip != null && tip.getText().length() > 0 ? tip : null;
    }
}
