/*
 * Runs the goods and order jobs through the app's presenters against the shared test backend.
 * Every test is logged in as resident 1002 before it starts. Tests cover the home page, cart
 * checks, placing, paying, cancelling and refunding orders, appraisal, collections and the
 * manager's goods. Each presenter is attached to a view built by JobScreens.start that records
 * into delivered, and next reads outcomes back by type. Stock effects are checked through detail,
 * which reads a product's inventory with a fresh GoodsDetailPresenter.
 */
package com.torlelor.mycommunity.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.torlelor.mycommunity.bean.AddGoodsBean;
import com.torlelor.mycommunity.bean.CollectionResult;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.CustomMessageBean;
import com.torlelor.mycommunity.bean.GoodsBean;
import com.torlelor.mycommunity.bean.GoodsDetailResult;
import com.torlelor.mycommunity.bean.MyAppraiseResult;
import com.torlelor.mycommunity.bean.MyOrderResult;
import com.torlelor.mycommunity.bean.OrderDetailResult;
import com.torlelor.mycommunity.bean.RecommendLabelResult;
import com.torlelor.mycommunity.bean.RecommendResult;
import com.torlelor.mycommunity.bean.WXPayResult;
import com.torlelor.mycommunity.jobs.JobScreens;
import com.torlelor.mycommunity.presenter.CollectionPresenter;
import com.torlelor.mycommunity.presenter.GoodsDetailPresenter;
import com.torlelor.mycommunity.presenter.GoodsPresenter;
import com.torlelor.mycommunity.presenter.GoodsPresenter2;
import com.torlelor.mycommunity.presenter.GoodsStatusPresenter;
import com.torlelor.mycommunity.presenter.MyAppraisePresenter2;
import com.torlelor.mycommunity.presenter.MyOrderPresenter2;
import com.torlelor.mycommunity.presenter.MyOrderPresenter4;
import com.torlelor.mycommunity.presenter.OrderDetailPresenter;
import com.torlelor.mycommunity.presenter.PayPresenter;
import com.torlelor.mycommunity.presenter.ProfileSubmitPresenter;
import com.torlelor.mycommunity.presenter.RecommendPresenter;
import com.torlelor.mycommunity.view.CollectionView;
import com.torlelor.mycommunity.view.GoodsDetailView;
import com.torlelor.mycommunity.view.GoodsUpDownView;
import com.torlelor.mycommunity.view.GoodsView;
import com.torlelor.mycommunity.view.GoodsView2;
import com.torlelor.mycommunity.view.ImageSaveView;
import com.torlelor.mycommunity.view.MyAppraiseListView;
import com.torlelor.mycommunity.view.MyOrderActionView;
import com.torlelor.mycommunity.view.MyOrderView;
import com.torlelor.mycommunity.view.OrderDetailView;
import com.torlelor.mycommunity.view.OrderPayView;
import com.torlelor.mycommunity.view.RecommendLabelView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import nucleus.presenter.Presenter;

/**
 * The goods and order jobs through the app's own presenters and ApiClient against the backend stand-in,
 * logged in as the resident 李居民 (1002) of 幸福里社区群 (ids 2001, IM id 30001).
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsBackendTest {
    private static final String TAG = "GoodsBackendTest";
    private static final String USER = "1002";

    /** What the views were handed, in order: result beans, or the error text. */
    private final List<Object> delivered = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws IOException {
        TestBackend.get();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @Before
    public void logIn() {
        JobScreens.logIn(USER);
    }

    @Test
    public void theHomePageListsTheCommunitysGoodsOfTheChosenLabel() {
        RecommendPresenter home = start(new RecommendPresenter(), RecommendLabelView.class);
        // Loading the home page for group 2001 returns the group and its labels. The first label,
        // 6001, is used for the detail listing.
        home.loadRecommend("2001", TAG);
        RecommendLabelResult labels = next(RecommendLabelResult.class);
        assertEquals("幸福里社区群", labels.data.group.group_name);
        assertEquals("6001", labels.data.labelList.get(0).ids);

        home.loadRecommendDetail("2001", "6001", "1", "10", TAG);
        RecommendResult vegetables = next(RecommendResult.class);
        // Page 1 with size 10 of label 6001 must list exactly 7001 and 7004, in that order.
        assertEquals("[7001, 7004]", vegetables.data.list.stream().map(g -> g.ids).collect(Collectors.toList()).toString());
        assertEquals("青山生态农场", vegetables.data.list.get(0).title);
    }

    @Test
    public void anOrderPlacedFromTheCartIsListedUnpaidAndItsGoodsLeaveTheStock() {
        // The cart is JSON of product id and quantity. The same string is checked for stock and
        // then ordered.
        String cart = "[{\"product_id\":\"7003\",\"quantity\":2}]";
        // This call refuses a cart beyond the stock, as a later test shows. Success here means two
        // units of 7003 are available.
        start(new RecommendPresenter(), RecommendLabelView.class).loadRecommendList("2001", cart, TAG);
        assertOk();

        PayPresenter pay = start(new PayPresenter(), OrderPayView.class);
        pay.createOrder(USER, "30001", "幸福里社区群", "25.00", "25.00", "2号楼202", "李居民", "13800000002", cart, "", TAG);
        // The new order's id arrives as the result's data. It is used to pay and to find the order
        // in the list.
        String orderId = (String) next(CommonResult.class).data;
        pay.payWithWechat(orderId, "1", TAG);
        assertEquals(1, next(WXPayResult.class).status);

        start(new MyOrderPresenter2(), MyOrderView.class).loadOrders("1", 1, 10, TAG);
        MyOrderResult unpaid = next(MyOrderResult.class);
        // Order lists are shared backend state, so the check looks for this order id rather than a
        // position.
        assertTrue(unpaid.data.stream().anyMatch(o -> o.order_id.equals(orderId) && o.total_price == 25.0));
        // The expected 78 is the inventory after this order took its two units.
        assertEquals(78, (int) detail("7003").inventory);
    }

    @Test
    public void cancellingAnUnpaidOrderClosesItOnceAndReturnsItsGoods() {
        String cart = "[{\"product_id\":\"7002\",\"quantity\":1}]";
        start(new PayPresenter(), OrderPayView.class)
                .createOrder(USER, "30001", "幸福里社区群", "25", "25", "2号楼202", "李居民", "13800000002", cart, "", TAG);
        String orderId = (String) next(CommonResult.class).data;
        // Ordering one unit of 7002 leaves 49. After the cancellation the same read gives 50, so
        // the unit came back.
        assertEquals(49, (int) detail("7002").inventory);

        MyOrderPresenter2 orders = start(new MyOrderPresenter2(), MyOrderView.class);
        orders.loadOrderCount(orderId, TAG);
        assertOk();
        // Cancelling an already closed order must be refused, so the stock is returned only once.
        orders.loadOrderCount(orderId, TAG);
        assertEquals("该订单不能取消", next(CommonResult.class).msg);

        start(new OrderDetailPresenter(), OrderDetailView.class).loadOrderDetail(orderId, TAG);
        // A cancelled order reports status 11.
        assertEquals(11, next(OrderDetailResult.class).data.order_status);
        assertEquals(50, (int) detail("7002").inventory);
    }

    @Test
    public void aCartBeyondTheStockIsRefused() {
        start(new RecommendPresenter(), RecommendLabelView.class)
                .loadRecommendList("2001", "[{\"product_id\":\"7004\",\"quantity\":1}]", TAG);

        // Even a quantity of 1 is refused for product 7004. The refusal message names the product.
        assertEquals("小黄瓜库存不足", next(CommonResult.class).msg);
    }

    @Test
    public void aRefundAskedForAPaidOrderIsGrantedByTheManager() {
        // After this request, order 8002's detail must show status 6 and carry the refund_id the
        // manager grants against.
        start(new MyOrderPresenter2(), MyOrderView.class).loadOrdersByStatus("SQ201906070002", USER, "30001", TAG);
        assertOk();
        OrderDetailPresenter detail = start(new OrderDetailPresenter(), OrderDetailView.class);
        detail.loadOrderDetail("8002", TAG);
        OrderDetailResult asked = next(OrderDetailResult.class);
        assertEquals(6, asked.data.order_status);

        // Granting the refund moves the order to status 8.
        detail.agreeRefund(asked.data.refund_id, TAG);
        assertOk();
        detail.loadOrderDetail("8002", TAG);
        assertEquals(8, next(OrderDetailResult.class).data.order_status);
    }

    @Test
    public void aPickedUpOrderIsAppraisedAndThenDone() {
        // This call on order 8003 must succeed before the appraisal. The test then expects the
        // order's status to be 10.
        start(new MyOrderPresenter4(), MyOrderActionView.class).requestCancelOrder("8003", TAG);
        assertOk();

        ProfileSubmitPresenter appraise = start(new ProfileSubmitPresenter(), ImageSaveView.class);
        // Arguments: user, goods 7002, order 8003, the text, an empty image field and four scores.
        appraise.requestSubmit(USER, "7002", "8003", "个头大", "", "5", "4", "5", "4", TAG);
        assertOk();

        start(new MyAppraisePresenter2(), MyAppraiseListView.class).loadAppraise(USER, TAG);
        MyAppraiseResult mine = next(MyAppraiseResult.class);
        assertEquals("个头大", mine.data.get(0).content);
        start(new OrderDetailPresenter(), OrderDetailView.class).loadOrderDetail("8003", TAG);
        assertEquals(10, next(OrderDetailResult.class).data.order_status);
    }

    @Test
    public void collectedGoodsAreListedOnceUntilRemoved() {
        GoodsDetailPresenter goods = start(new GoodsDetailPresenter(), GoodsDetailView.class);
        // The user id is passed explicitly, so this collects for 1003 even though 1002 is logged
        // in. The second identical call must be refused.
        goods.collectGoods("1003", "7001", TAG);
        assertOk();
        goods.collectGoods("1003", "7001", TAG);
        assertEquals("已收藏", next(CommonResult.class).msg);

        CollectionPresenter collections = start(new CollectionPresenter(), CollectionView.class);
        collections.requestCollectionList("1003", "1", TAG);
        List<CollectionResult.DataBean> listed = next(CollectionResult.class).data;
        assertEquals(1, listed.size());
        assertEquals("有机西红柿", listed.get(0).name);

        // Removing the collection empties 1003's list, which the final read confirms.
        collections.requestCollectionEdit("1003", "7001", TAG);
        assertOk();
        collections.requestCollectionList("1003", "1", TAG);
        assertTrue(next(CollectionResult.class).data.isEmpty());
    }

    @Test
    public void goodsTheManagerAddsAreOnSaleUntilTakenOff() {
        AddGoodsBean bean = new AddGoodsBean();
        bean.group_id = "30001";
        bean.name = "葱油饼";
        bean.shopprice = "6.00";
        bean.stock_quantity = "10";
        // state "1" puts the new goods on sale at once, so the on-sale listing below must contain
        // it.
        bean.state = "1";
        bean.isSynchronize_all_community = "0";
        start(new GoodsPresenter(), GoodsView2.class).saveGoods(bean, TAG);
        // The result's data is a JSON string parsed into CustomMessageBean. Its url is what
        // requestDownGoods takes to identify the goods.
        CustomMessageBean message = JSON.parseObject((String) next(CommonResult.class).data, CustomMessageBean.class);
        assertEquals("30001", message.getG_id());

        GoodsPresenter2 manager = start(new GoodsPresenter2(), GoodsView.class);
        // "1" lists on-sale goods of group 30001. After the take-off, "0" lists goods off sale,
        // which must now include the new goods.
        manager.requestGoodsDetail("", "1", "30001", TAG);
        assertTrue(names(next(GoodsBean.class)).contains("葱油饼"));
        start(new GoodsStatusPresenter(), GoodsUpDownView.class).requestDownGoods(message.getUrl(), TAG);
        assertOk();
        manager.requestGoodsDetail("", "0", "30001", TAG);
        assertTrue(names(next(GoodsBean.class)).contains("葱油饼"));
    }

    /**
     * The server's msg is the failure message, so a refusal shows its reason instead of a bare
     * status mismatch.
     */
    private void assertOk() {
        CommonResult result = next(CommonResult.class);
        assertEquals(result.msg, 1, result.status);
    }

    private static List<String> names(GoodsBean goods) {
        return goods.data.list.stream().map(g -> g.name).collect(Collectors.toList());
    }

    private GoodsDetailResult.DataEntity detail(String productId) {
        // A new presenter is started for every read, so the inventory returned reflects the
        // backend at that moment.
        start(new GoodsDetailPresenter(), GoodsDetailView.class).loadGoodsDetail(productId, "30001", false, TAG);
        return next(GoodsDetailResult.class).data;
    }

    private <V, P extends Presenter<V>> P start(P presenter, Class<V> viewType) {
        return JobScreens.start(presenter, viewType, delivered);
    }

    private <T> T next(Class<T> type) {
        return JobScreens.next(delivered, type);
    }
}
