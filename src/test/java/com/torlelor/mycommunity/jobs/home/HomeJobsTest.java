/*
 * Drives MainActivity's home page and the screens it opens under Robolectric, against one backend
 * started for the whole class, after logging in either the resident 1002 or the manager 1001. Each
 * test builds its activities and waits on the screen or on backend replies through
 * JobScreens.waitFor. It then clicks views and dialog buttons and checks the Intents the app
 * starts, found by started(), which drains the application's queue of started activities. Results
 * of other screens, such as pay and the scanner, are fed back with receiveResult. ask() posts a
 * plain request to read what an action changed on the backend, and scanned() decodes the QR images
 * the backend serves so that a scan can be replayed.
 */
package com.torlelor.mycommunity.jobs.home;

import static com.torlelor.mycommunity.jobs.JobScreens.backendRow;
import static com.torlelor.mycommunity.jobs.JobScreens.text;
import static com.torlelor.mycommunity.jobs.JobScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.model.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.ActivityOrderDetailActivity;
import com.torlelor.mycommunity.activity.GoodsAppraiseListActivity;
import com.torlelor.mycommunity.activity.GoodsDetailActivity;
import com.torlelor.mycommunity.activity.ImagePreviewActivity;
import com.torlelor.mycommunity.activity.LogQueryActivity;
import com.torlelor.mycommunity.activity.MainActivity;
import com.torlelor.mycommunity.activity.OrderDetailActivity;
import com.torlelor.mycommunity.activity.OrderPayActivity;
import com.torlelor.mycommunity.activity.SearchHomeActivity;
import com.torlelor.mycommunity.activity.manger.TodayDeliveredActivity;
import com.torlelor.mycommunity.activity.user.JoinCommunityActivity;
import com.torlelor.mycommunity.activity.user.ParkDetailActivity;
import com.torlelor.mycommunity.api.ApiUrls;
import com.torlelor.mycommunity.api.OkHttpHelper;
import com.torlelor.mycommunity.backend.TestBackend;
import com.torlelor.mycommunity.bean.ActivityBean;
import com.torlelor.mycommunity.bean.OrderPayResult;
import com.torlelor.mycommunity.fragment.HomeFragment;
import com.torlelor.mycommunity.fragment.manger.GroupBuyFragment;
import com.torlelor.mycommunity.jobs.JobScreens;
import com.torlelor.mylibrary.util.AppPreferences;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The home jobs from MainActivity's home page and the screens it opens, against the backend
 * stand-in: as the resident 李居民 (1002) or the manager 王热心 (1001) of 幸福里社区群 (2001, IM id 30001).
 * The scanner is a device: its stand-in's result (the scanned text) is handed back to the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * TestBackend.get() runs once before any test, so every test of this class talks to the same
     * backend and sees its seed rows and any changes earlier tests left in it; stopBackend
     * releases it after the last test.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    /** The next start of the screen, passing over other starts (such as permission requests). */
    static Intent started(Class<? extends Activity> screen) throws InterruptedException {
        // A one-element array holds the match because the lambda can only capture effectively
        // final locals.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each pass drains every queued start, so starts of other screens (such as permission
            // requests) are consumed and dropped; if the wanted screen was started more than once,
            // the last match in the queue wins.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                }
            }
            // Once a match has been seen, found[0] stays set, so later passes cannot reset the
            // condition; a matching start queued before this call also counts.
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * As LoginActivity and the community pages store a user of a community: the resident 1002
     * (user_type 3) or its manager 1001 (user_type 5).
     */
    static void logIn(String userId, String phone, String groupType) {
        // JobScreens.logIn stores the user id and returns the preferences object that the
        // remaining lines fill in.
        AppPreferences p = JobScreens.logIn(userId);
        p.setUsername(phone);
        // Only id 1001 is flagged as manager; any other id, including 1002, logs in as a resident.
        p.setManager(userId.equals("1001"));
        // 2001 is the community's backend group id and 30001 its IM group id; both are stored for
        // the same community.
        p.setGroupIds("2001");
        p.setGroupId("30001");
        // The tests pass "1" for a residential community and "2" for a business district; the
        // header and the number of home pages change with it.
        p.setGroupType(groupType);
    }

    static HomeFragment home(MainActivity main) throws InterruptedException {
        // Assumes the home fragment is the first fragment MainActivity holds, then waits until its
        // goods list exists and its adapter has at least one item, so callers never read an empty
        // list.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> content(home) != null && content(home).getAdapter().getItemCount() > 0);
        return home;
    }

    static RecyclerView content(HomeFragment home) {
        // The view lookup returns null while the fragment has no view yet; home() checks for that
        // null before asking for the adapter.
        View page = home.getView() == null ? null : home.getView().findViewById(R.id.content_recyclerView);
        return (RecyclerView) page;
    }

    static View row(RecyclerView list, int position) {
        // Measuring with unspecified specs (0, 0) and laying out over a fixed 1080x5000 area makes
        // the RecyclerView bind its rows. Without this, findViewHolderForAdapterPosition finds no
        // holder and the .itemView access throws NullPointerException, as it also does for a row
        // below 5000 px.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a button of the NiceDialog the activity shows. */
    static void clickInDialog(FragmentActivity activity, int id) {
        // Runs pending main-looper tasks first, so that a dialog shown by the previous click has
        // its fragment and view attached before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        View button = null;
        // Every fragment is searched, not just dialogs; when more than one holds a view with that
        // id, the one met last in the fragment list is clicked.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(id) != null) button = f.getView().findViewById(id);
        }
        assertNotNull("no dialog", button);
        button.performClick();
    }

    /** The backend's reply to a plain request, to see what it now holds. */
    static JSONObject ask(String path, String... pairs) {
        Map<String, String> params = new HashMap<>();
        // Pairs alternate key and value: ask(path, "user_id", "1002", "type", "1") posts
        // {user_id=1002, type=1}. An odd count throws ArrayIndexOutOfBoundsException on the last
        // key.
        for (int i = 0; i < pairs.length; i += 2) params.put(pairs[i], pairs[i + 1]);
        try {
            // Uses the app's own request delegate to post to BASE_URL plus the path, reads the
            // whole reply body as a string and parses it with fastjson; the call blocks until the
            // body is read.
            return JSON.parseObject(OkHttpHelper.getInstance().getRequestDelegate().post(ApiUrls.BASE_URL + path, params, "test").body().string());
        } catch (IOException e) {
            // The IOException is rethrown unchecked so that ask() can be called inside waitFor
            // lambdas, which cannot throw checked exceptions.
            throw new UncheckedIOException(e);
        }
    }

    /** The text of the QR code served at the address, as the camera reads it. */
    static String scanned(String url) throws Exception {
        // ImageIO fetches and decodes the image from the URL; its pixels are then copied row by
        // row as packed ARGB ints, with the scan width equal to the image width.
        BufferedImage image = ImageIO.read(new URL(url));
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        // PURE_BARCODE tells ZXing that the image holds only the code with no surrounding picture;
        // decode throws if no code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /**
     * Edits the seed group row held by the backend so that it becomes a business district, logs in
     * with group type 2 to match, and at the end puts group_type back to 1 for the other tests
     * that share the backend.
     */
    @Test
    public void theHeaderShowsTheCommunityItsBannerOpensTheParkAndItsTapOffersToJoin() throws Exception {
        // in a shop-two community (group type 2, a business district) the header offers to join another
        JSONObject group = backendRow("groups", "ids", "2001").fluentPut("group_type", "2");
        logIn("1002", "13800000002", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(main);
        View root = home.getView();
        assertEquals("幸福里社区群", text(root, R.id.tv_community_name));
        assertEquals("北京市朝阳区幸福里小区 2号楼202", text(root, R.id.tv_community_address));

        // The banner's first child is taken as its ViewPager; two banners are expected, and
        // clicking page 0 starts the park detail with park id 5001.
        ViewPager banners = (ViewPager) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banners.getAdapter().getCount());
        banners.getChildAt(0).performClick();
        assertEquals("5001", started(ParkDetailActivity.class).getStringExtra("park_id"));

        root.findViewById(R.id.top_linear).performClick();
        // The join screen receives the IM group id 30001 as a long extra, not the backend id 2001.
        assertEquals(30001L, started(JoinCommunityActivity.class).getLongExtra("groupId", 0));
        // Restores the seed value changed at the start, because the backend and its rows outlive
        // this test.
        group.put("group_type", "1");
    }

    /**
     * Follows a label's goods into the cart and on to the pay screen, then feeds the pay screen's
     * result back to the home page.
     */
    @Test
    public void aLabelShowsItsGoodsWhichGoIntoTheCartAndOnToThePayScreen() throws Exception {
        logIn("1002", "13800000002", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(main);
        View root = home.getView();
        RecyclerView labels = root.findViewById(R.id.left_recyclerView);
        RecyclerView goods = content(home);
        assertEquals("有机西红柿", text(row(goods, 0), R.id.name));

        // Row 2 of the label list is the fruit label. Clicking it replaces the goods list, so
        // waitFor polls until row 0 shows the apple, and exactly one item is then left.
        assertEquals("水果", text(row(labels, 2), R.id.text));
        row(labels, 2).performClick();
        waitFor(() -> "红富士苹果".equals(text(row(goods, 0), R.id.name)));
        assertEquals(1, goods.getAdapter().getItemCount());

        row(goods, 0).findViewById(R.id.btn_add_cart).performClick();
        // Adding to the cart first opens a confirm dialog; only its ok button commits the add.
        clickInDialog(main, R.id.ok);
        // Advances the main looper by two seconds, so tasks posted with a delay up to that long
        // run before the cart count (1) and total (12.5) are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("1", text(root, R.id.tv_number));
        assertEquals("12.5", text(root, R.id.tv_total_price));

        root.findViewById(R.id.btn_buy_now).performClick();
        Intent pay = started(OrderPayActivity.class);
        // Buying from the cart sends order type "1"; buying from the detail page below sends "3".
        assertEquals("1", pay.getStringExtra("order_type"));
        // the pay screen reports an order made: the cart empties
        shadowOf(main).receiveResult(pay, 25, new Intent().putExtra("isGenerateOrders", true));
        // After the result arrives with request code 25 and isGenerateOrders true, the cart count
        // view must be GONE.
        assertEquals(View.GONE, root.findViewById(R.id.tv_number).getVisibility());
    }

    /**
     * Runs the detail of goods 7002 through its appraisals, collecting, sharing and buying at
     * once, then checks that the sold-out goods 7004 cannot be bought.
     */
    @Test
    public void theDetailShowsItsAppraisalsCollectsTheGoodsAndBuysItAtOnce() throws Exception {
        logIn("1002", "13800000002", "1");
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("product_id", "7002")).setup().get();
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_appraisal_number).equals("商品评价(1)"));
        assertEquals("散养土鸡蛋", text(detail.getWindow().getDecorView(), R.id.title));
        detail.findViewById(R.id.linear_look_appraisal).performClick();
        // Robolectric does not launch a started activity by itself, so the started Intent is
        // replayed into a new GoodsAppraiseListActivity.
        GoodsAppraiseListActivity appraisals = Robolectric.buildActivity(GoodsAppraiseListActivity.class,
                started(GoodsAppraiseListActivity.class)).setup().get();
        RecyclerView list = appraisals.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("鸡蛋很新鲜", text(row(list, 0), R.id.appraise_content));

        detail.findViewById(R.id.collection).performClick();
        // Collecting is checked on the backend rather than on screen: the condition polls user
        // 1002's type-1 collection list until its data string holds collect_id 7002.
        waitFor(() -> ask("/sq/app/collect/findCollectByType", "user_id", "1002", "type", "1").getString("data")
                .contains("\"collect_id\":\"7002\""));

        // shared to WeChat as a mini-program card with the goods' share image
        List<BaseReq> weChat = JobScreens.weChat();
        // The list from JobScreens.weChat() is taken before the share click; the test waits until
        // a request appears in it and reads the first one.
        detail.findViewById(R.id.tv_toolbar_des).performClick();
        clickInDialog(detail, R.id.mini_share);
        waitFor(() -> !weChat.isEmpty());
        assertTrue(((SendMessageToWX.Req) weChat.get(0)).message.thumbData.length > 0);

        detail.findViewById(R.id.buy_now).performClick();
        clickInDialog(detail, R.id.ok);
        // The pay Intent carries an OrderPayResult for product 7002 with quantity 1, and order
        // type "3".
        Intent pay = started(OrderPayActivity.class);
        assertEquals("3", pay.getStringExtra("order_type"));
        OrderPayResult item = (OrderPayResult) pay.getSerializableExtra("item");
        assertEquals("7002", item.product_id);
        assertEquals(1, item.quantity);

        // sold-out goods can't be bought
        GoodsDetailActivity soldOut = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("product_id", "7004")).setup().get();
        waitFor(() -> "小黄瓜".equals(text(soldOut.getWindow().getDecorView(), R.id.title)));
        // The disabled state of the buy button is read only after the title shows, so it reflects
        // the loaded goods and not the empty screen.
        assertFalse(soldOut.findViewById(R.id.buy_now).isEnabled());
    }

    @Test
    public void theManagerRecommendsGoodsFromTheDetailAndRevokesOneOnTheHomePage() throws Exception {
        // As the manager: builds the home page first so its goods list is loaded, then recommends
        // goods 7003 from its detail and revokes 7004 from the home list.
        logIn("1001", "13800000001", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView goods = content(home(main));
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("product_id", "7003")).setup().get();
        waitFor(() -> detail.findViewById(R.id.tv_recommended).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_recommended).performClick();
        // the detail's appraisal list may toast after it: any toast shown counts
        waitFor(() -> ShadowToast.showedToast("您已成功推荐"));
        // the recommendation goes into the community's group chat
        Message sent = JMessageClient.getGroupConversation(30001L).getLatestMessage();
        assertEquals("红富士苹果", ((CustomContent) sent.getContent()).getStringValue("title"));
        // The backend reports is_having 1 for product 7003 in group 2001 after the recommendation;
        // the revoke below is checked for 0 on 7004 the same way.
        assertEquals(1, ask("/sq/app/products/findProductInfoById", "product_ids", "7003", "group_id", "2001")
                .getJSONObject("data").getIntValue("is_having"));

        // Row 1 of the home goods is 7004. Its revoke button asks for confirmation, after which
        // the list shrinks to one item.
        assertEquals("小黄瓜", text(row(goods, 1), R.id.name));
        row(goods, 1).findViewById(R.id.btn_revoke).performClick();
        clickInDialog(main, R.id.ok);
        waitFor(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals(0, ask("/sq/app/products/findProductInfoById", "product_ids", "7004", "group_id", "2001")
                .getJSONObject("data").getIntValue("is_having"));
    }

    @Test
    public void aSearchListsMatchingGoodsAndReportsAKeywordWithoutAny() throws Exception {
        // The search screen opens with one history tag from the seed data before anything is
        // typed.
        logIn("1002", "13800000002", "1");
        SearchHomeActivity search = Robolectric.buildActivity(SearchHomeActivity.class).setup().get();
        TagFlowLayout history = search.findViewById(R.id.search_history);
        waitFor(() -> history.getChildCount() == 1);
        assertEquals("苹果", ((TextView) history.getChildAt(0)).getText().toString());

        // Setting the text of editContent is what starts the search; no submit button is clicked.
        search.editContent.setText("苹果");
        RecyclerView found = search.findViewById(R.id.recyclerView);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        assertEquals("红富士苹果", text(row(found, 0), R.id.name));

        search.editContent.setText("榴莲");
        // For a keyword with no goods, the list shows a single empty-view row holding the report
        // button tv_tip2, so the condition checks both the count and the button.
        waitFor(() -> found.getAdapter().getItemCount() == 1 && row(found, 0).findViewById(R.id.tv_tip2) != null);
        row(found, 0).findViewById(R.id.tv_tip2).performClick();
        waitFor(() -> "上报成功".equals(ShadowToast.getTextOfLatestToast()));
        // The report is verified on the backend: user 1002's select records for group 2001 must
        // now contain the keyword.
        assertTrue(ask("/sq/app/products/findUserSelectRecord", "__u", "1002", "group_id", "2001").getString("data").contains("榴莲"));

        // a second search without goods sets the empty view again while it is shown
        View reported = row(found, 0).findViewById(R.id.tv_tip2);
        search.editContent.setText("芒果干");
        // A second empty search must put a new empty view in place, so the report button found
        // afterwards is a different View instance from the earlier one.
        waitFor(() -> row(found, 0).findViewById(R.id.tv_tip2) != reported);
    }

    @Test
    public void savingAPreviewedImageToastsTheOutcomeFromItsWorkerThread() throws Exception {
        logIn("1002", "13800000002", "1");
        // A blank 60x50 PNG in a temp file. The list puts first a path with ".gone" appended,
        // which does not exist, so that page fails to load while the second loads.
        File image = File.createTempFile("appraisal", ".png");
        ImageIO.write(new BufferedImage(60, 50, BufferedImage.TYPE_INT_RGB), "png", image);
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, new Intent()
                .putStringArrayListExtra("imageList", new ArrayList<>(Arrays.asList(image.getPath() + ".gone", image.getPath()))))
                .setup().get();
        // the page whose image fails to load stands in the pager beside the one that loads
        ViewPager pager = preview.findViewById(R.id.viewPager);
        // Both pages stand in the pager even though one failed, before the save click is made on
        // the current page.
        waitFor(() -> pager.getChildCount() == 2);
        preview.findViewById(R.id.tv_save).performClick();
        // the host has no storage mounted, so the save fails
        waitFor(() -> ShadowToast.showedToast("保存失败"));
    }

    @Test
    public void elsewhereTheHomeListsGroupBuysAndTheTruckConfirmsTodaysDeliveries() throws Exception {
        // the manager's residential community (group type 1, as the login stores it) has three pages and the truck
        logIn("1001", "13800000001", "1");
        // GroupBuyFragment.isFirstDisplay is static, so it is set here rather than relying on what
        // an earlier test left.
        GroupBuyFragment.isFirstDisplay = true; // as in a fresh start of the app
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = home(main).getView();
        // Group type 1 gives three home pages and a visible truck button; page 1 holds the
        // group-buy list, which should fill with four items.
        assertEquals(3, ((ViewPager) root.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_truck).getVisibility());
        ((ViewPager) root.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        RecyclerView groupBuys = root.findViewById(R.id.recycler);
        waitFor(() -> groupBuys.getAdapter().getItemCount() == 4);
        assertEquals("有机西红柿", text(row(groupBuys, 0), R.id.name));

        root.findViewById(R.id.btn_truck).performClick();
        TodayDeliveredActivity deliveries = Robolectric.buildActivity(TodayDeliveredActivity.class,
                started(TodayDeliveredActivity.class)).setup().get();
        RecyclerView list = deliveries.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("红富士苹果", text(row(list, 0), R.id.name));
        // Confirming the only delivery through the dialog empties the list, and the backend then
        // reports order SQ201906070002 with status 4.
        row(list, 0).findViewById(R.id.sure).performClick();
        clickInDialog(deliveries, R.id.ok);
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());
        assertEquals(4, ask("/sq/app/order/findOrderByOrderId", "ids", "SQ201906070002")
                .getJSONObject("data").getIntValue("order_status"));
    }

    /**
     * Replays three scans. Each click on image_scan starts CaptureActivity, and a RESULT_OK result
     * carrying codedContent is fed back to MainActivity.
     */
    @Test
    public void scannedCodesOpenAPickupOrderAnEventTicketAndTheLogViewer() throws Exception {
        logIn("1001", "13800000001", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = home(main).getView();
        root.findViewById(R.id.image_scan).performClick();
        Intent scan = started(CaptureActivity.class);
        // the code shown for order SQ201906060003: the QR image its pickup-code dialog loads
        String code = scanned(ask("/sq/app/order/findOrderByOrderId", "ids", "SQ201906060003").getJSONObject("data").getString("newQRcode"));
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", code));
        Intent order = started(OrderDetailActivity.class);
        assertEquals("SQ201906060003", order.getStringExtra("order_id"));
        assertTrue(order.getBooleanExtra("isScanJump", false));

        // Each scan clicks image_scan again and waits for a fresh CaptureActivity start, since
        // started() has already drained the earlier one.
        root.findViewById(R.id.image_scan).performClick();
        // and the e-ticket shown for the sign-up HD1001
        code = scanned(ask("/sq/app/activitySign/findActivityInfo", "__u", "1001", "order_no", "HD1001").getJSONObject("data").getString("twocode"));
        shadowOf(main).receiveResult(started(CaptureActivity.class), Activity.RESULT_OK, new Intent().putExtra("codedContent", code));
        Intent ticket = started(ActivityOrderDetailActivity.class);
        assertEquals("HD1001", ((ActivityBean.DataBean.ListBean) ticket.getSerializableExtra("item")).order_no);
        assertTrue(ticket.getBooleanExtra("isScanJump", false));

        root.findViewById(R.id.image_scan).performClick();
        // A plain text code is handed back with no image behind it.
        shadowOf(main).receiveResult(started(CaptureActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "sqlog://CheckLog"));
        // Only the start is checked: started() waits until a LogQueryActivity Intent shows up.
        started(LogQueryActivity.class);
    }
}
