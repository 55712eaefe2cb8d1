/*
 * Drives the account screens in Robolectric against the local backend started once for the class,
 * checking stored preferences, started screens, toasts, dialogs and the IM session. Most checks
 * follow one path: a click sends a request, the reply arrives on another thread and is posted to
 * the main looper, and waitFor idles that looper until the result shows. started() then pops the
 * intents the app launched through next(). logIn goes through the real login screen, while
 * loggedIn writes the stored login directly and opens an IM session. Both leave state in the
 * backend for later tests, so each test that changes a user uses one that no other test depends
 * on.
 */
package com.torlelor.mycommunity.jobs.account;

import static com.torlelor.mycommunity.jobs.JobScreens.open;
import static com.torlelor.mycommunity.jobs.JobScreens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.api.BasicCallback;

import com.torlelor.mycommunity.jobs.JobScreens;
import com.torlelor.mycommunity.InitApplication;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.ApplyMangerStatusActivity;
import com.torlelor.mycommunity.activity.ForgotPasswordActivity;
import com.torlelor.mycommunity.activity.KFeedbackActivity;
import com.torlelor.mycommunity.activity.LogQueryActivity;
import com.torlelor.mycommunity.activity.LoginActivity;
import com.torlelor.mycommunity.activity.MainActivity;
import com.torlelor.mycommunity.activity.PersonalInfoActivity;
import com.torlelor.mycommunity.activity.RegisteredActivity;
import com.torlelor.mycommunity.activity.SettingActivity;
import com.torlelor.mycommunity.activity.SplashActivity;
import com.torlelor.mycommunity.activity.UpdataPassWordActivity;
import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.backend.TestBackend;
import com.torlelor.mylibrary.util.AppPreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The account jobs through the app's own screens against the backend stand-in and the IM stand-in:
 * start, logins, registration, password reset and change, sign-out, the settings pages and the
 * request log. Seed users: 王热心 1001 (manager, type 5), 李居民 1002 (resident, type 3), 赵新人 1003
 * (plain user, type 4), 周热心 1004 and 吴申请 1005 (applicants approved, type 1, and refused, type 2); the backend
 * keeps its state for the class, so only 1003's password and profile change.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    /**
     * Stopping here frees the port, so the next test class can start its own server at the same
     * address.
     */
    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Read through the running test's application on each call, so a test sees what the screens
     * stored during that test.
     */
    private static AppPreferences prefs() {
        return AppPreferences.getInstance(app());
    }

    /**
     * Runs the main looper until done holds (replies arrive on other threads), at most 5 s. The
     * first run also lets a ButterKnife click listener take the next click.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked once after a first idle, so work that is already posted ends
        // the wait with no sleep. The loop then allows 100 rounds of 50 ms, about 5 s.
        shadowOf(Looper.getMainLooper()).idle();
        boolean held = done.getAsBoolean();
        for (int i = 0; i < 100 && !held; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            held = done.getAsBoolean();
        }
        assertTrue("timed out", held);
    }

    /** The next screen the app started, passing over the system's permission requests. */
    private static Intent next() {
        Intent intent;
        // Each call to getNextStartedActivity removes one intent from the queue. Intents without a
        // component are dropped, and null is returned once the queue is empty, so waitFor polls
        // again.
        do {
            intent = shadowOf(app()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Waits for the next started screen, which must be of the given type. */
    private static Intent started(Class<? extends Activity> type) throws InterruptedException {
        // The one-element array lets the lambda keep the intent it popped. Because each poll
        // consumes an intent, a different screen started first fails the class-name check rather
        // than being skipped.
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = next()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    /**
     * Sets the text directly, with no key events, so only listeners that read the field when the
     * button is clicked see it.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The dialog (a NiceDialog) the screen shows last. */
    private static Dialog dialog(FragmentActivity activity) {
        return JobScreens.lastDialog(activity).getDialog();
    }

    private static void waitForToast(String text) throws InterruptedException {
        // Uses exact equality against the latest toast, so a null toast or a longer text never
        // satisfies the wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in on the login screen with phone and password, and returns the screen it opened. */
    private static Intent logIn(String phone, String password) throws InterruptedException {
        return logIn(phone, password, MainActivity.class);
    }

    /**
     * Fails unless the next screen the app starts is the given one; for example, an applicant
     * expects ApplyMangerStatusActivity and not MainActivity.
     */
    private static Intent logIn(String phone, String password, Class<? extends Activity> screen) throws InterruptedException {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.edit_user, phone);
        type(login, R.id.edit_password, password);
        // The click only sends the request. started() both waits for the reply and proves which
        // screen the app chose from it.
        login.findViewById(R.id.btn_account_login).performClick();
        return started(screen);
    }

    /** As LoginActivity stores a logged-in user, with its IM session. */
    private static void loggedIn(String userId, String phone) throws InterruptedException {
        prefs().setLogin(true);
        prefs().setUserId(userId);
        prefs().setUsername(phone);
        // The callback does nothing; completion is detected instead by polling getMyInfo until the
        // IM session exists.
        JMessageClient.login(phone, "111111", new BasicCallback() {
            @Override
            public void gotResult(int code, String message) {
            }
        });
        waitFor(() -> JMessageClient.getMyInfo() != null);
    }

    @Test
    public void theSplashRoutesAStoredManagerToTheMainScreen() throws Exception {
        prefs().setLogin(true);
        prefs().setUserId("1001");
        // Clearing the manager flag first means the later isManager assertion can pass only if the
        // splash refreshed it from the backend's record for 1001.
        prefs().setManager(false);
        open(SplashActivity.class, null);

        started(MainActivity.class);
        assertTrue(prefs().isManager());
        assertTrue(prefs().isJoinGroup());
    }

    @Test
    public void aPasswordLoginStoresTheUserAndItsCommunity() throws Exception {
        // Ending any IM session first means the final username check proves that this login opened
        // the session for 1002.
        JMessageClient.logout();
        Intent main = logIn("13800000002", "123456");

        // The status extra carries the user type from the seed, which is 3 for this resident.
        assertEquals("3", main.getStringExtra("status"));
        assertTrue(prefs().isLogin());
        assertEquals("1002", prefs().getUserId());
        assertEquals("李居民", prefs().getUserNickName());
        assertEquals("30001", prefs().getGroupId());
        assertEquals("北京市朝阳区幸福里小区 2号楼202", prefs().getDetailAddress());
        assertEquals("123456", prefs().getPassword());
        assertEquals("13800000002", JMessageClient.getMyInfo().getUserName());
    }

    @Test
    public void anApplicantLogsInToItsReviewAndOnceApprovedStartsUsingTheApp() throws Exception {
        // The refused applicant (type 2) is routed to the review screen. That screen is then
        // opened with the intent the app built, so the tip is drawn from its extras.
        Intent refused = logIn("13800000005", "123456", ApplyMangerStatusActivity.class);
        assertEquals("您的热心人申请审核失败", text(open(ApplyMangerStatusActivity.class, refused), R.id.tip));

        // The approved applicant (type 1) goes to the same review screen, and the start button
        // there leads on to the main screen.
        ApplyMangerStatusActivity approved = open(ApplyMangerStatusActivity.class,
                logIn("13800000004", "123456", ApplyMangerStatusActivity.class));
        approved.findViewById(R.id.btn_start).performClick();
        started(MainActivity.class);
        // These group values are stored only after the start click, since the assertions follow
        // the main screen's launch.
        assertEquals("2003", prefs().getGroupIds());
        assertEquals("和平小区社区群", prefs().getGroupName());
        assertTrue(prefs().isSkipApplyStatus());
    }

    @Test
    public void anSmsLoginOpensTheMainScreenOnce() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.edit_user, "13800000001");
        // Switching to the SMS form copies the phone already typed into its own field.
        login.findViewById(R.id.tv_yzm_login).performClick();
        assertEquals("13800000001", text(login, R.id.edit_phone));
        login.findViewById(R.id.btn_get_code).performClick();
        // the code the server sent to the phone; the app holds it to check what is typed
        waitFor(() -> ReflectionHelpers.getField(login, "serverVerificationCode") != null);
        // The code is read from the screen's field through reflection and typed back, because no
        // SMS is received here.
        type(login, R.id.edit_verification_code, ReflectionHelpers.getField(login, "serverVerificationCode"));
        login.findViewById(R.id.btn_yzm_login).performClick();

        started(MainActivity.class);
        assertEquals("1001", prefs().getUserId());
        assertTrue(login.isFinishing());
        // No further screen queued after the one MainActivity start shows the SMS login opened the
        // main screen only once.
        assertNull(next());
    }

    @Test
    public void aNewUserRegistersFromTheLoginScreenAndLogsIn() throws Exception {
        // The backend keeps registered users for the class, so a fixed number could collide. The
        // offset gives 10000000 to 99999998, always eight digits; for example, 0.5 gives 10000000
        // + 44999999 = 54999999 and the phone 13954999999.
        String phone = "139" + (10000000 + (int) (Math.random() * 89999999));
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.tv_registered).performClick();
        // The same intent opens the register screen and later identifies the request when its
        // result is handed back to the login screen.
        Intent toRegister = started(RegisteredActivity.class);
        RegisteredActivity register = open(RegisteredActivity.class, toRegister);
        type(register, R.id.edit_user, phone);
        register.findViewById(R.id.btn_get_code).performClick();
        waitFor(() -> ReflectionHelpers.getField(register, "serverCode") != null);
        type(register, R.id.edit_verification_code, ReflectionHelpers.getField(register, "serverCode"));
        type(register, R.id.edit_password, "secret1");
        type(register, R.id.edit_confirm_password, "secret1");
        register.findViewById(R.id.btn_registered).performClick();
        waitFor(register::isFinishing);
        // The register screen finishes with result code 10, the value the login screen is given
        // below.
        assertEquals(10, shadowOf(register).getResultCode());

        // No data intent is passed, yet the login screen must fill in the registered phone.
        shadowOf(login).receiveResult(toRegister, 10, null);
        assertEquals(phone, text(login, R.id.edit_user));
        type(login, R.id.edit_password, "secret1");
        login.findViewById(R.id.btn_account_login).performClick();
        // A fresh registration logs in with status 4, the plain-user type.
        assertEquals("4", started(MainActivity.class).getStringExtra("status"));
    }

    @Test
    public void aForgottenPasswordIsResetByCodeThenChangedInTheSettings() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.tv_forget_password).performClick();
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class, started(ForgotPasswordActivity.class));
        // User 1003 is reset by code, which needs no current password, so this test works
        // whichever test ran before it.
        type(forgot, R.id.edit_phone, "13800000003");
        forgot.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> ReflectionHelpers.getField(forgot, "serverVerificationCode") != null);
        type(forgot, R.id.edit_verification_code, ReflectionHelpers.getField(forgot, "serverVerificationCode"));
        forgot.findViewById(R.id.btn_forgot_password).performClick();
        // The new-password section only becomes visible once the backend has accepted the code.
        waitFor(() -> forgot.findViewById(R.id.line_forgotpassword).getVisibility() == View.VISIBLE);
        type(forgot, R.id.edit_input_newpass, "654321");
        type(forgot, R.id.edit_input_againpass, "654321");
        forgot.findViewById(R.id.btn_forgotpassword).performClick();

        // the login screen it opens is filled in with the new password, which the server now takes
        LoginActivity again = open(LoginActivity.class, started(LoginActivity.class));
        again.findViewById(R.id.btn_account_login).performClick();
        started(MainActivity.class);

        // Settings opens for the user the login just stored.
        SettingActivity settings = open(SettingActivity.class, null);
        settings.findViewById(R.id.password_settings).performClick();
        UpdataPassWordActivity update = open(UpdataPassWordActivity.class, started(UpdataPassWordActivity.class));
        // The old password is the one set by the reset above.
        type(update, R.id.old_password, "654321");
        type(update, R.id.password, "abcdef");
        type(update, R.id.password_again, "abcdef");
        update.findViewById(R.id.tijiao).performClick();
        waitFor(update::isFinishing);
        // This login reaches the main screen only if the backend now accepts the changed password;
        // otherwise started() times out.
        logIn("13800000003", "abcdef");
    }

    @Test
    public void theSettingsOpenTheirPagesFindNoNewerVersionAndSignOut() throws Exception {
        loggedIn("1002", "13800000002");
        SettingActivity settings = open(SettingActivity.class, null);
        settings.findViewById(R.id.personal_info).performClick();
        // Each started() call consumes its intent, so the feedback click below is checked against
        // the next screen and not this one.
        started(PersonalInfoActivity.class);
        settings.findViewById(R.id.feedback).performClick();
        started(KFeedbackActivity.class);

        // the server's version is the installed one
        settings.findViewById(R.id.check_updates).performClick();
        waitForToast("您当前已是最新版本!");

        settings.findViewById(R.id.btn_sign_out).performClick();
        // Idling commits the confirmation dialog fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        dialog(settings).findViewById(R.id.ok).performClick();
        started(LoginActivity.class);
        // The sign-out ends the IM session as well as closing the settings screen.
        assertNull(JMessageClient.getMyInfo());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void kickedOfflineTheUserLogsInAgain() throws Exception {
        loggedIn("1002", "13800000002");
        SettingActivity settings = open(SettingActivity.class, null);
        // what the IM SDK delivers to each open screen when the account logs in on another device
        settings.onEventMainThread(new LoginStateChangeEvent(JMessageClient.getMyInfo(), LoginStateChangeEvent.Reason.user_logout));
        shadowOf(Looper.getMainLooper()).idle();
        // The IM session is already gone before the user answers the dialog.
        assertNull(JMessageClient.getMyInfo());
        Dialog kicked = dialog(settings);
        assertEquals("您的账号在其他设备上已登陆,确定要重新登陆吗？", text(kicked.getWindow().getDecorView(), R.id.message));
        kicked.findViewById(R.id.ok).performClick();

        // Compared exactly, so the intent must carry CLEAR_TOP and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started(MainActivity.class).getFlags());
        assertEquals("13800000002", JMessageClient.getMyInfo().getUserName());
    }

    @Test
    public void theMainScreenLogsIntoTheImOrAfterTheGuideOffersToSwitchAccount() throws Exception {
        loggedIn("1002", "13800000002");
        // With no IM session, the main screen must log in from the stored account on its own.
        JMessageClient.logout();
        open(MainActivity.class, null);
        waitFor(() -> JMessageClient.getMyInfo() != null);
        assertEquals("13800000002", JMessageClient.getMyInfo().getUserName());

        // a user who has joined no community
        loggedIn("1003", "13800000003");
        // Status 4 marks a user with no community, which shows the guide and then the join prompt.
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("status", "4"));
        ViewGroup content = main.findViewById(android.R.id.content);
        for (int page = 0; page < 3; page++) {
            // The guide is the last view added to the content view, and each know click advances
            // it, so three clicks pass its three pages.
            content.getChildAt(content.getChildCount() - 1).findViewById(R.id.tv_know).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您还未加入社群", text(dialog(main).getWindow().getDecorView(), R.id.title));
        dialog(main).findViewById(R.id.tv_login).performClick();
        started(LoginActivity.class);
        assertNull(JMessageClient.getMyInfo());
    }

    @Test
    public void theProfileIsEditedAndSaved() throws Exception {
        loggedIn("1003", "13800000003");
        PersonalInfoActivity info = open(PersonalInfoActivity.class, null);
        // The nickname is loaded from the backend, so the test waits for it rather than reading it
        // at once.
        waitFor(() -> "赵新人".equals(text(info, R.id.tv_nick_name)));
        assertEquals("13800000003", text(info, R.id.tv_phone));

        info.findViewById(R.id.linear_standby_phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog(info).findViewById(R.id.content)).setText("13912345678");
        dialog(info).findViewById(R.id.ok).performClick();
        // The standby phone is saved as soon as its dialog is confirmed, which the toast shows.
        waitForToast("修改成功");
        info.findViewById(R.id.linear_nickname).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog(info).findViewById(R.id.content)).setText("小李");
        dialog(info).findViewById(R.id.ok).performClick();
        info.findViewById(R.id.linear_sex).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog(info).findViewById(R.id.tv_woman).performClick();
        // a picture from the album, cropped by the system (both are the device's screens)
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.findViewById(R.id.linear_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog(info).findViewById(R.id.open_album).performClick();
        Intent album = shadowOf(app()).getNextStartedActivity();
        // The album result returns a content URI. The screen then asks the system to crop it into
        // a file it names in EXTRA_OUTPUT.
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(app()).getNextStartedActivity();
        // These three bytes stand in for the cropped image and are compared with what the server
        // serves below.
        Files.write(new File(crop.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath()).toPath(), new byte[]{1, 2, 3});
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        // The avatar URL field stops being empty once the upload reply arrives.
        waitFor(() -> !"".equals(ReflectionHelpers.getField(info, "avatarUrl")));
        // The save action finishes the screen once the profile is stored.
        info.findViewById(R.id.right_text_view).performClick();
        waitFor(info::isFinishing);
        assertEquals("小李", prefs().getUserNickName());
        // The URL must point at this local server's upload path and end in .jpg; any port matches,
        // since the server's port is set by the build.
        assertTrue(prefs().getUserLogoUrl().matches("http://127.0.0.1:\\d+/sq/upload/.*\\.jpg"));
        // the uploaded image is served there
        assertArrayEquals(new byte[]{1, 2, 3},
                new OkHttpClient().newCall(new Request.Builder().url(prefs().getUserLogoUrl()).build()).execute().body().bytes());
        // The IM profile also gets the avatar, as a file, after the save.
        waitFor(() -> JMessageClient.getMyInfo().getAvatarFile() != null);

        // A fresh screen reads every field back from the backend, proving the save reached it.
        PersonalInfoActivity reopened = open(PersonalInfoActivity.class, null);
        waitFor(() -> "小李".equals(text(reopened, R.id.tv_nick_name)));
        assertEquals("女", text(reopened, R.id.tv_sex));
        assertEquals("13912345678", text(reopened, R.id.tv_standby_phone));
    }

    @Test
    public void feedbackIsSent() throws Exception {
        loggedIn("1002", "13800000002");
        KFeedbackActivity feedback = open(KFeedbackActivity.class, null);
        type(feedback, R.id.edit_feedback, "希望多一些水果");
        feedback.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only after the backend accepts the feedback.
        waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRequestLogShowsTheRequestsBehindTheLoginPassword() throws Exception {
        // the log of this run's database: ApiClient takes its DAO once per process, and each test is a new start
        ReflectionHelpers.setStaticField(ApiClient.class, "logDao", InitApplication.getDaoInstant().getLogBeanDao());
        logIn("13800000001", "123456");
        LogQueryActivity log = open(LogQueryActivity.class, null);
        // The log screen opens behind a password dialog. A wrong password leaves it open with a
        // toast, and the login password closes it.
        Dialog password = dialog(log);
        ((EditText) password.findViewById(R.id.confirm)).setText("654321");
        password.findViewById(R.id.ok).performClick();
        assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(R.id.confirm)).setText("123456");
        password.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No fragment is left once the correct password dismisses the dialog.
        assertTrue(log.getSupportFragmentManager().getFragments().isEmpty());

        // as the date pickers write them
        ((TextView) log.findViewById(R.id.startime)).setText("2000-01-01 00:00:00");
        ((TextView) log.findViewById(R.id.endtime)).setText("2999-12-31 23:59:59");
        log.findViewById(R.id.btn).performClick();
        ListView list = log.findViewById(R.id.listView);
        // The last row of the results is expected to be the login request made by logIn above.
        View row = list.getAdapter().getView(list.getCount() - 1, null, list);
        assertEquals("/sq/app/login/commonLogin", text(row, R.id.url));
        assertEquals("post", text(row, R.id.action));

        // a later query with no requests clears the earlier rows
        ((TextView) log.findViewById(R.id.startime)).setText("2000-01-01 00:00:00");
        ((TextView) log.findViewById(R.id.endtime)).setText("2000-01-02 00:00:00");
        // The second query covers a single day in 2000, a range in which no requests were made.
        log.findViewById(R.id.btn).performClick();
        assertEquals("暂无查询结果", ShadowToast.getTextOfLatestToast());
        // The adapter is emptied, not left holding the earlier rows.
        assertEquals(0, list.getCount());
    }
}
