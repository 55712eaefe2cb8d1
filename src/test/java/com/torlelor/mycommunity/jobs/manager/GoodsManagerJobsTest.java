/*
 * Works through the manager's goods screens as the manager of group 2001 uses them: syncing goods,
 * taking them off sale in a batch and deleting them, adding and then editing an item, managing
 * categories and answering reviews. Each test acts on real views and answers dialogs through
 * dialog(...). Robolectric only records started activities, so the tests build the next screen
 * with start and hand results back with receiveResult. Every change is then checked in the backend
 * with backendRow, where null means the row is gone.
 */
package com.torlelor.mycommunity.jobs.manager;

import static com.torlelor.mycommunity.jobs.JobScreens.*;
import static com.torlelor.mycommunity.jobs.manager.ManagerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.manger.AddGoodsActivity;
import com.torlelor.mycommunity.activity.manger.BatchGoodsActivity;
import com.torlelor.mycommunity.activity.manger.GoodsAppraisalMangerActivity;
import com.torlelor.mycommunity.activity.manger.GoodsDescribeActivity;
import com.torlelor.mycommunity.activity.manger.GoodsManagerActivity;
import com.torlelor.mycommunity.activity.manger.GoodsSortManagementActivity;
import com.torlelor.mycommunity.adapter.GoodDetailAdapter;
import com.torlelor.mycommunity.backend.TestBackend;
import com.torlelor.mycommunity.bean.ProductsLabelResult;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The manager's goods jobs from the app's own screens against the backend stand-in, as the manager
 * 王热心 (1001) of 幸福里社区群 (2001, IM id 30001).
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsManagerJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Called only for its side effect; one backend serves the whole class.
        TestBackend.get();
    }

    @AfterClass
    public static void stopBackend() {
        // Runs once, after every test here.
        TestBackend.stop();
    }

    @Test
    public void goodsAreSyncedTakenOffInABatchAndDeleted() throws Exception {
        logIn("1001", "13800000001");
        ActivityController<GoodsManagerActivity> screen =
                Robolectric.buildActivity(GoodsManagerActivity.class).setup();
        GoodsManagerActivity manager = screen.get();
        // findViewById returns the first listView in the pager's view tree, which the test treats
        // as the on-sale page.
        RecyclerView onSale = (RecyclerView) manager.findViewById(R.id.viewPager).findViewById(R.id.listView);
        waitFor(() -> row(onSale, "现磨豆浆") != null);
        // Toggles syncing to all communities; the backend keeps the choice on the productSync row
        // of group 2001.
        manager.findViewById(R.id.cb_synchronize_all_community).performClick();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", backendRow("productSync", "group_id", "2001").getString("is_synchronize"));

        manager.findViewById(R.id.batch_text).performClick();
        Intent next = shadowOf(manager).getNextStartedActivity();
        // The batch screen is opened with flag "0".
        assertEquals("0", next.getStringExtra("flag"));
        BatchGoodsActivity batch = start(BatchGoodsActivity.class, next);
        RecyclerView batchList = batch.findViewById(R.id.listView);
        waitFor(() -> row(batchList, "现磨豆浆") != null);
        row(batchList, "现磨豆浆").findViewById(R.id.checkbox).performClick();
        // With the item checked, state_text changes its state; the list emptying shows the only
        // listed item left.
        batch.findViewById(R.id.state_text).performClick();
        waitFor(() -> batchList.getAdapter().getItemCount() == 0);
        // Product 7005 now has state "0".
        assertEquals("0", backendRow("products", "ids", "7005").getString("state"));
        batch.finish();
        // Brings the manager back to the foreground after the batch screen closes, so the sold
        // page below is read as on return.
        screen.pause().stop().restart().start().resume();

        ((ViewPager) manager.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The second fragment is taken as the page just selected.
        Fragment sold = manager.getSupportFragmentManager().getFragments().get(1);
        RecyclerView soldList = sold.getView().findViewById(R.id.listView);
        waitFor(() -> row(soldList, "现磨豆浆") != null);
        // A long click asks to delete, confirmed through the dialog's ok.
        row(soldList, "现磨豆浆").findViewById(R.id.linearLayout).performLongClick();
        dialog(manager).findViewById(R.id.ok).performClick();
        waitFor(() -> row(soldList, "现磨豆浆") == null);
        // A null row means the product was deleted, not only hidden.
        assertNull(backendRow("products", "ids", "7005"));
        // This class has no @After, so the test destroys its own screen.
        screen.destroy();
    }

    @Test
    public void aNewGoodsItemIsAddedWithItsCoverCategoryDeliveryAndDescription() throws Exception {
        logIn("1001", "13800000001");
        AddGoodsActivity add = start(AddGoodsActivity.class, null);
        // Granted up front so opening the album is not held up by a permission request.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        add.findViewById(R.id.linearLayout).performClick();
        dialog(add).findViewById(R.id.open_album).performClick();
        File cover = File.createTempFile("cover", ".png");
        // A 60×50 PNG written to a temp file serves as the picked cover.
        ImageIO.write(new BufferedImage(60, 50, BufferedImage.TYPE_INT_RGB), "png", cover);
        // Delivers the album pick as the result of the intent the add screen started.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(cover)));

        add.findViewById(R.id.delivery_methods_linearLayout).performClick();
        waitFor(() -> dialog(add) != null);
        ((ListView) dialog(add).findViewById(R.id.list)).performItemClick(null, 0, 0);
        add.findViewById(R.id.leimu_linearLayout).performClick();
        ListView labels = dialog(add).findViewById(R.id.list);
        assertTrue(labels.getCount() > 0);
        labels.performItemClick(null, 0, 0);
        // The picked category's id is kept to compare with the saved item's label.
        String label = ((ProductsLabelResult.DataBean) labels.getItemAtPosition(0)).ids;

        ((EditText) add.findViewById(R.id.title_editText)).setText("自制酸奶");
        ((EditText) add.findViewById(R.id.specification_editText)).setText("200ml/杯");
        ((EditText) add.findViewById(R.id.unit_editText)).setText("杯");
        ((EditText) add.findViewById(R.id.jiage_editText)).setText("6.5");
        ((EditText) add.findViewById(R.id.original_price_editText)).setText("8");
        ((EditText) add.findViewById(R.id.kucun_editText)).setText("40");
        // the date pickers write these
        ((TextView) add.findViewById(R.id.tv_time)).setText("2019-06-20 10");
        ((TextView) add.findViewById(R.id.tv_stop_time)).setText("2019-06-19 20");

        add.findViewById(R.id.tv_details).performClick();
        Intent describing = shadowOf(add).getNextStartedActivity();
        // A copy starts the describe screen, so the recorded intent can still serve as the request
        // passed to receiveResult.
        GoodsDescribeActivity describe = start(GoodsDescribeActivity.class, new Intent(describing));
        RecyclerView blocks = describe.findViewById(R.id.recyclerView);
        ((ViewGroup) row(blocks, 0)).getChildAt(0).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_text).performClick();
        ((EditText) row(blocks, 0).findViewById(R.id.text_edit)).setText("每天现做");
        describe.findViewById(R.id.right_text).performClick();
        // Hands the describe screen's saved result back to the add screen, as Android would on its
        // close.
        shadowOf(add).receiveResult(describing, shadowOf(describe).getResultCode(), shadowOf(describe).getResultIntent());

        // the cover is uploaded when picked; the form takes it once the reply is in
        waitFor(() -> ReflectionHelpers.getField(add, "coverImage") != null);
        add.findViewById(R.id.btn_commit).performClick();
        // The add screen finishes itself once the backend accepts the item.
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JSONObject saved = backendRow("products", "name", "自制酸奶");
        assertEquals("6.5", saved.getString("shopprice"));
        assertEquals(label, saved.getString("label"));
        assertTrue(saved.getString("description").contains("每天现做"));
        // The saved cover path points at the upload folder, so the picked file was uploaded.
        assertTrue(saved.getString("showimg").contains("/sq/upload/"));

        // a row of the on-sale page opens the item for editing
        ActivityController<GoodsManagerActivity> screen = Robolectric.buildActivity(GoodsManagerActivity.class).setup();
        GoodsManagerActivity manager = screen.get();
        RecyclerView onSale = (RecyclerView) manager.findViewById(R.id.viewPager).findViewById(R.id.listView);
        // The new item appears on the on-sale page of a freshly opened manager screen.
        waitFor(() -> row(onSale, "自制酸奶") != null);
        row(onSale, "自制酸奶").findViewById(R.id.linearLayout).performClick();
        // The edit reuses AddGoodsActivity, filled from the item it was started for.
        AddGoodsActivity edit = start(AddGoodsActivity.class, shadowOf(manager).getNextStartedActivity());
        assertEquals("200ml/杯", ((EditText) edit.findViewById(R.id.specification_editText)).getText().toString());
        ((EditText) edit.findViewById(R.id.jiage_editText)).setText("5.5");
        edit.findViewById(R.id.btn_commit).performClick();
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The edit updates the same item, found again by name.
        assertEquals("5.5", backendRow("products", "name", "自制酸奶").getString("shopprice"));
        screen.destroy();

        // a description holding a line opens with its two paragraphs
        describe = start(GoodsDescribeActivity.class, new Intent().putExtra("htmlString", "<p>aaa</p><hr/><p>bbbbbb</p>"));
        blocks = describe.findViewById(R.id.recyclerView);
        // The one <hr/> splits the HTML into two paragraph blocks.
        assertEquals(2, ((GoodDetailAdapter) blocks.getAdapter()).getData().size());
        // The second block holds the text after the line.
        assertEquals("bbbbbb", ((EditText) row(blocks, 1).findViewById(R.id.text_edit)).getText().toString());
    }

    @Test
    public void aCategoryIsAddedRenamedAndDeleted() throws Exception {
        logIn("1001", "13800000001");
        GoodsSortManagementActivity sorts = start(GoodsSortManagementActivity.class, null);
        RecyclerView list = sorts.findViewById(R.id.recyclerView);
        waitFor(() -> row(list, "社区自制") != null);
        ((ViewGroup) row(list, "添加分类")).getChildAt(0).performClick();
        ((EditText) dialog(sorts).findViewById(R.id.edit_content)).setText("饮品");
        dialog(sorts).findViewById(R.id.ok).performClick();
        waitFor(() -> row(list, "饮品") != null);
        // The new category is stored under site 2001.
        assertEquals("2001", backendRow("productLabels", "name", "饮品").getString("site_id"));

        row(list, "饮品").findViewById(R.id.image_edit).performClick();
        ((EditText) dialog(sorts).findViewById(R.id.edit_content)).setText("鲜奶饮品");
        dialog(sorts).findViewById(R.id.ok).performClick();
        // A four-character name is refused with a toast, and the dialog stays open for the next
        // try.
        assertEquals("分类名称不能超过2个字哦", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog(sorts).findViewById(R.id.edit_content)).setText("乳品");
        // A two-character name is accepted.
        dialog(sorts).findViewById(R.id.ok).performClick();
        waitFor(() -> row(list, "乳品") != null);
        // The rename replaces the name on the backend row; no row named 饮品 remains.
        assertNull(backendRow("productLabels", "name", "饮品"));

        row(list, "乳品").findViewById(R.id.image_delete).performClick();
        dialog(sorts).findViewById(R.id.ok).performClick();
        // The confirmed delete removes the row both from the list and from the backend.
        waitFor(() -> row(list, "乳品") == null);
        assertNull(backendRow("productLabels", "name", "乳品"));
    }

    @Test
    public void reviewsOfTheParksGoodsAreFilteredAndAnswered() throws Exception {
        logIn("1001", "13800000001");
        GoodsAppraisalMangerActivity reviews = start(GoodsAppraisalMangerActivity.class, null);
        // The first fragment holds the review list.
        View page = reviews.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor(() -> row(list, "鸡蛋很新鲜") != null);
        // The bad-review filter leaves the list empty; the praise filter then brings the review
        // back.
        page.findViewById(R.id.rb_bad_review).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        page.findViewById(R.id.rb_praise).performClick();
        waitFor(() -> row(list, "鸡蛋很新鲜") != null);

        row(list, "鸡蛋很新鲜").findViewById(R.id.tv_reply).performClick();
        ((EditText) dialog(reviews).findViewById(R.id.edit_content)).setText("谢谢支持");
        dialog(reviews).findViewById(R.id.btn_ok).performClick();
        // The reply shows under the review with the "热心人回复:" prefix.
        waitFor(() -> row(list, "热心人回复:谢谢支持") != null);
        // The reply text is stored on review 1001.
        assertEquals("谢谢支持", backendRow("evaluates", "ids", "1001").getString("anwser"));
    }
}
