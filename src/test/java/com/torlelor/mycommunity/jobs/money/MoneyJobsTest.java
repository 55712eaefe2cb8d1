/*
 * Drives the commission and wallet screens for manager 1001 and ordinary user 1002 against a
 * shared TestBackend. Before any test, money log 7901, dated today, is appended so today's figures
 * are not zero. Each test stores a login, opens a screen or MainActivity's mine tab, then polls
 * with await until a reply fills the views. It compares the texts shown or the next started
 * intent. The started helper drains the application's queue of started activities, skipping
 * intents with no component. The shown/collect helpers flatten a list's laid-out texts in order,
 * and shownWhenFilled waits for a non-empty adapter.
 */
package com.torlelor.mycommunity.jobs.money;

import static com.torlelor.mycommunity.jobs.JobScreens.await;
import static com.torlelor.mycommunity.jobs.JobScreens.open;
import static com.torlelor.mycommunity.jobs.JobScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.MainActivity;
import com.torlelor.mycommunity.activity.MessageNoticeActivity;
import com.torlelor.mycommunity.activity.manger.CommissionActivity;
import com.torlelor.mycommunity.activity.manger.CommissionOrderDetailActivity;
import com.torlelor.mycommunity.activity.manger.CommissionRecordActivity;
import com.torlelor.mycommunity.activity.manger.DrawMoneyActivity;
import com.torlelor.mycommunity.activity.manger.IncomeAnalysisActivity;
import com.torlelor.mycommunity.activity.manger.WithDrawApproveActivity;
import com.torlelor.mycommunity.activity.manger.WithDrawApproveStatusActivity;
import com.torlelor.mycommunity.activity.manger.WithDrawApproveUploadActivity;
import com.torlelor.mycommunity.activity.user.UserCommissionActivity;
import com.torlelor.mycommunity.activity.user.WithdrawalRecordAcitivity;
import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.backend.TestBackend;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.jobs.JobScreens;
import com.torlelor.mycommunity.stub.backend.BackendServer;
import com.torlelor.mylibrary.util.AppPreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The commission and wallet jobs through the app's screens against the backend stand-in: the manager 王热心 (1001,
 * ID verified, commission in the seed plus 6.00 today from the row added here) and the resident 李居民 (1002, share
 * commission of 3.20 + 1.80 goods and 5.00 events, not verified).
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
    /**
     * Kept so tests can reach its tables by reflection, to add seed rows or count booked rows.
     */
    private static BackendServer backend;
    /**
     * Fixed once at class load as yyyy-MM-dd. It dates the seeded row and builds the expected
     * texts.
     */
    private static final String TODAY = LocalDate.now().toString();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.get();
        // commission is booked by the backend's order settlement, which the stand-in leaves out: today's row comes here
        JSONArray logs = ReflectionHelpers.callInstanceMethod(backend, "table", ClassParameter.from(String.class, "moneyLogs"));
        // Price 6.0 splits into income_site 4.0 and income_group 2.0. These show as "¥ 6.0", "¥
        // 4.0" and "¥ 2.0" on the dashboard. The time 00:00:01 reappears as "<today> 00:00:01" in
        // the commission records.
        logs.add(JSONObject.parseObject("{ids:'7901',user_id:'1001',group_id:'2001',type:1,status:1,"
                + "price:6.0,income_site:4.0,income_group:2.0,order_id:'8009',add_time:'" + TODAY + " 00:00:01'}"));
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    /** As LoginActivity stores a user: a manager (热心人) or an ordinary user. */
    private static void logIn(String userId, boolean generalUser) {
        AppPreferences p = JobScreens.logIn(userId);
        p.setGroupIds("2001");
        p.setGroupId("30001");
        // The manager flag is the inverse of generalUser, so logIn("1001", false) stores a
        // manager.
        p.setManager(!generalUser);
    }

    private static void awaitText(View root, int id, String text) {
        // await keeps polling while the supplier returns null. Returning the text only on an exact
        // match waits until the view shows precisely that string.
        await(() -> text.equals(text(root, id)) ? text : null);
    }

    /** The next screen the app started, passing over the system's permission requests; it must be of that type. */
    private static Intent started(Class<? extends Activity> type) {
        // getNextStartedActivity removes each intent it returns. The inner loop discards intents
        // without a component until it reaches a real screen or an empty queue; on empty it yields
        // null, so await polls again.
        Intent intent = await(() -> {
            Intent next;
            do {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } while (next != null && next.getComponent() == null);
            return next;
        });
        // A screen of another type than expected fails the test here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The texts a list shows, rows and nested rows laid out, in order. */
    private static List<String> shown(RecyclerView list) {
        // Measuring and laying out at 1000×5000 px makes the RecyclerView bind rows, so their
        // views exist to be read. Only rows that fit that height are bound.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Nested lists are laid out before their children are visited; without this, rows holding
        // inner lists would yield no inner texts.
        if (view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager() != null) {
            view.measure(0, 0);
            view.layout(0, 0, 1000, 5000);
        }
        // Buttons and edit fields are TextViews too, so their labels land in the list. A
        // TextView's text is taken and the walk stops there.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            // Depth-first in child order, so texts come out top to bottom, e.g. a month heading
            // before that month's rows.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The list a page shows once its reply has filled it. */
    private static List<String> shownWhenFilled(Supplier<View> page) {
        return await(() -> {
            View root = page.get();
            RecyclerView list = root == null ? null : root.findViewById(R.id.recyclerView);
            // A missing page view, no list yet or an empty adapter all give null, so polling
            // continues until the reply has filled the list.
            return list == null || list.getAdapter().getItemCount() == 0 ? null : shown(list);
        });
    }

    /** The view of the dialog the screen shows last. */
    private static View dialog(FragmentActivity screen) {
        // Waits until a dialog is shown, then returns that DialogFragment's view.
        return await(() -> JobScreens.lastDialog(screen) == null ? null : JobScreens.lastDialog(screen).getView());
    }

    private static Fragment page(ViewPager pager, int index) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private static Fragment mineTab(MainActivity main) {
        main.findViewById(R.id.rb_mine).performClick();
        // The mine tab's fragment exists under tag "4" only after the click has been handled,
        // hence the wait.
        return await(() -> main.getSupportFragmentManager().findFragmentByTag("4"));
    }

    @Test
    public void aManagerWithdrawsTheBalanceShownOnTheMinePageAndSeesTheRequestInTheRecords() {
        logIn("1001", false);
        Fragment mine = mineTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The balance shown is 36.5, the limit the withdrawal checks below compare against.
        awaitText(mine.getView(), R.id.tv_balance, "36.5");
        assertEquals("4", text(mine.getView(), R.id.total));
        mine.getView().findViewById(R.id.linear_commission).performClick();
        started(CommissionActivity.class);

        mine.getView().findViewById(R.id.btn_withdraw).performClick();
        DrawMoneyActivity draw = open(DrawMoneyActivity.class, started(DrawMoneyActivity.class));
        assertEquals("余额：¥36.5", text(draw.findViewById(android.R.id.content), R.id.tv_balance));
        ((EditText) draw.findViewById(R.id.edit_money)).setText("40");
        // 40 exceeds the 36.5 balance, so the screen refuses with a toast and starts nothing.
        draw.findViewById(R.id.btn_draw_money).performClick();
        assertEquals("提现金额超出余额", ShadowToast.getTextOfLatestToast());
        // an amount that is no number is refused and nothing is booked
        JSONArray logs = ReflectionHelpers.callInstanceMethod(backend, "table", ClassParameter.from(String.class, "moneyLogs"));
        // Counting the log rows first proves the malformed "." amount below adds no row.
        int logged = logs.size();
        ((EditText) draw.findViewById(R.id.edit_money)).setText(".");
        draw.findViewById(R.id.btn_draw_money).performClick();
        assertEquals("提现金额格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(logged, logs.size());
        ((EditText) draw.findViewById(R.id.edit_money)).setText("5.5");
        ((RadioButton) draw.findViewById(R.id.rb_ali)).setChecked(true);
        // A valid 5.5 with Alipay chosen opens a confirmation dialog. Its ok must finish the
        // screen.
        draw.findViewById(R.id.btn_draw_money).performClick();
        dialog(draw).findViewById(R.id.ok).performClick();
        assertTrue(draw.isFinishing());

        draw.findViewById(R.id.right_text).performClick();
        // The records screen is opened from the intent that the right-hand action queued.
        WithdrawalRecordAcitivity records = open(WithdrawalRecordAcitivity.class, started(WithdrawalRecordAcitivity.class));
        List<String> shown = shownWhenFilled(() -> records.findViewById(android.R.id.content));
        // The first text is the current month heading, the first seven characters of TODAY.
        assertEquals(TODAY.substring(0, 7), shown.get(0));
        assertTrue(shown.toString(), shown.contains("5.5") && shown.contains("类型：支付宝") && shown.contains("交易中"));
        // The older seeded month and its settled request stay listed below the new one.
        assertTrue(shown.toString(), shown.contains("2019-07") && shown.contains("交易成功"));
    }

    @Test
    public void theCommissionDashboardShowsTheIncomeAndLeadsToRecordsAnalysisAndWithdrawal() {
        logIn("1001", false);
        CommissionActivity dashboard = open(CommissionActivity.class, null);
        View root = dashboard.findViewById(android.R.id.content);
        // One order today comes from seed row 7901, the only row added with today's date.
        awaitText(root, R.id.todaynum_sq, "成单数：1笔");
        assertEquals("¥ 4.0", text(root, R.id.today_income_analysis));
        assertEquals("¥ 2.0", text(root, R.id.todaymoney_sq));
        assertEquals("¥ 6.0", text(root, R.id.tv_next_month_income));

        root.findViewById(R.id.income_self).performClick();
        // The own-income card opens the analysis on index "2", the page the next test reads.
        assertEquals("2", started(IncomeAnalysisActivity.class).getStringExtra("index"));
        root.findViewById(R.id.btn_withdraw).performClick();
        // The withdrawal screen receives the balance text exactly as the dashboard displays it.
        assertEquals(text(root, R.id.tv_balance), started(DrawMoneyActivity.class).getStringExtra("balance"));

        root.findViewById(R.id.tv_commission_detail).performClick();
        CommissionRecordActivity records = open(CommissionRecordActivity.class, started(CommissionRecordActivity.class));
        List<String> shown = shownWhenFilled(() -> records.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.contains(TODAY + " 00:00:01") && shown.contains("12.5") && shown.contains("类型：微信"));
    }

    @Test
    public void incomeAnalysisShowsTheOwnGoodsIncomeByDay() {
        logIn("1001", false);
        IncomeAnalysisActivity analysis = open(IncomeAnalysisActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IncomeAnalysisActivity.class).putExtra("index", "2"));
        ViewPager pager = analysis.findViewById(R.id.viewPager);
        // The "2" extra selects page 2 on opening.
        assertEquals(2, pager.getCurrentItem());
        List<String> shown = shownWhenFilled(page(pager, 2)::getView);
        // Eight texts, with day headings at indexes 0 and 4, so each day takes four texts: today
        // first, then 2019-07-01 ending with "+8.0".
        assertEquals(shown.toString(), 8, shown.size());
        assertEquals(TODAY, shown.get(0));
        assertEquals("收入¥ 2.0", shown.get(1));
        assertEquals("2019-07-01", shown.get(4));
        assertEquals("+8.0", shown.get(7));
    }

    @Test
    public void commissionOrderDetailsListTheCommunitysPaidOrdersWithTheirIncome() {
        logIn("1001", false);
        CommissionOrderDetailActivity details = open(CommissionOrderDetailActivity.class, null);
        // Page 0 of the pager is the first order list; waiting for its list to fill covers the
        // reply.
        List<String> shown = shownWhenFilled(page(details.findViewById(R.id.viewPager), 0)::getView);
        assertTrue(shown.toString(), shown.contains("红富士苹果") && shown.contains("产地：绿源果蔬园") && shown.contains("1.25"));
    }

    @Test
    public void anUnverifiedUserSendsIdentityForReviewAfterTheWeChatHint() throws Exception {
        // User 1002 is not identity-verified, which leads to the hint and upload flow below.
        logIn("1002", true);
        // Granting storage access up front lets the upload screen go straight to the picker
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(WithDrawApproveActivity.class, null).findViewById(R.id.button).performClick();
        // With no WeChat app installed, the hint screen's button only toasts.
        assertEquals("您没有安装微信app", ShadowToast.getTextOfLatestToast());

        open(WithDrawApproveStatusActivity.class, null).findViewById(R.id.btn_upload).performClick();
        WithDrawApproveUploadActivity upload = open(WithDrawApproveUploadActivity.class, started(WithDrawApproveUploadActivity.class));
        ((EditText) upload.findViewById(R.id.edit_phone)).setText("13800000002");
        ((EditText) upload.findViewById(R.id.edit_ID_card)).setText("110105199002021234");
        upload.findViewById(R.id.btn_get_code).performClick();
        // The token field stays empty until the code request's reply sets it; polling returns it
        // once non-empty.
        String code = await(() -> ReflectionHelpers.<String>getField(upload, "verificationToken").isEmpty() ? null
                : ReflectionHelpers.getField(upload, "verificationToken"));
        ((EditText) upload.findViewById(R.id.edit_yzm)).setText(code);
        upload.findViewById(R.id.btn_commit).performClick();
        // Submitting with phone, ID and code but no photos is refused, starting with the front
        // side.
        assertEquals("您还没有选择身份证正面照", ShadowToast.getTextOfLatestToast());

        // each side: the album's pick, then the system crop writes the file the app named (camera and album are the device)
        for (int side : new int[]{R.id.image_ID_front, R.id.image_ID_back}) {
            upload.findViewById(side).performClick();
            dialog(upload).findViewById(R.id.open_album).performClick();
            Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
            // The album result hands back a content URI, after which the app starts the crop.
            shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
            Intent crop = shadowOf(upload).getNextStartedActivityForResult().intent;
            // The crop intent's EXTRA_OUTPUT names the file the app will read. The test writes a
            // 40×30 JPEG there, standing in for the system crop.
            File cropped = new File(((Uri) crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
            try (FileOutputStream out = new FileOutputStream(cropped)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Null data is enough, because the app reads the file it named rather than the result
            // intent.
            shadowOf(upload).receiveResult(crop, Activity.RESULT_OK, null);
            String field = side == R.id.image_ID_front ? "frontImageUrl" : "backImageUrl";
            // The side counts as done once the matching upload URL field becomes non-null.
            await(() -> ReflectionHelpers.getField(upload, field));
        }
        upload.findViewById(R.id.btn_commit).performClick();
        // A complete submission leads to MessageNoticeActivity.
        started(MessageNoticeActivity.class);
        CommonResult[] check = new CommonResult[1];
        // A one-cell array lets the lambda store the callback's result. The test then waits for
        // the backend's status for this user's submission, expected to be 11.
        ApiClient.getInstance().findIdentificationByUserId("").subscribe(result -> check[0] = result);
        assertEquals(11, await(() -> check[0]).status);
    }

    @Test
    public void anOrdinaryUserSeesTheWalletAndCommissionsAndIsSentToTheMiniProgramToWithdraw() {
        logIn("1002", true);
        Fragment mine = mineTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        View root = mine.getView();
        // 10.0 is the sum of the share commissions, 3.20 + 1.80 + 5.00.
        awaitText(root, R.id.tv_user_balance, "10.0");
        assertEquals("3", text(root, R.id.distribution_number));

        // the dialog's button hands over to the real WeChat OpenSDK, which finds no WeChat app here
        root.findViewById(R.id.btn_user_withdraw).performClick();
        View tip = dialog(mine.getActivity());
        assertTrue(text(tip, R.id.message).contains("乐购小站"));
        // The ok button hands over to the WeChat OpenSDK; the test only checks that nothing is
        // thrown.
        tip.findViewById(R.id.ok).performClick();

        root.findViewById(R.id.linear_user_commission).performClick();
        UserCommissionActivity commission = open(UserCommissionActivity.class, started(UserCommissionActivity.class));
        ViewPager pager = commission.findViewById(R.id.viewPager);
        // Page 0 holds goods commissions under a month heading. Page 1, selected after, holds
        // event commissions.
        List<String> goods = shownWhenFilled(page(pager, 0)::getView);
        assertEquals(goods.toString(), "2019-07", goods.get(0));
        assertTrue(goods.toString(), goods.contains("佣金¥ 3.2") && goods.contains("有机西红柿") && goods.contains("+1.8"));
        pager.setCurrentItem(1);
        List<String> events = shownWhenFilled(page(pager, 1)::getView);
        assertTrue(events.toString(), events.contains("周末采摘游") && events.contains("+5.0"));
    }
}
