/*
 * Runs event and park jobs through the app's presenters against the shared test backend: listing
 * events, signing up, publishing and grabbing events, following parks and taking parks on as
 * suppliers. Each test logs in as a seeded user id and attaches presenters with the local start
 * helper. That helper builds the view as a dynamic proxy that appends every single-argument
 * callback's argument to delivered, and next then reads outcomes back by type. The event helper
 * fills an ActivitySaveBean with fixed dates and one ticket type, so publish tests only vary ids,
 * issuer, type and title.
 */
package com.torlelor.mycommunity.backend;

import static com.torlelor.mycommunity.jobs.JobScreens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.torlelor.mycommunity.bean.ActivityBean;
import com.torlelor.mycommunity.bean.ActivityMangerBean;
import com.torlelor.mycommunity.bean.ActivitySaveBean;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.MyFocusResult;
import com.torlelor.mycommunity.bean.ParkAllResult;
import com.torlelor.mycommunity.bean.ParkDetailResult;
import com.torlelor.mycommunity.jobs.JobScreens;
import com.torlelor.mycommunity.presenter.ActivityInfoPresenter;
import com.torlelor.mycommunity.presenter.ActivityManagerPresenter;
import com.torlelor.mycommunity.presenter.ActivityPublishPresenter;
import com.torlelor.mycommunity.presenter.MyFocusPresenter;
import com.torlelor.mycommunity.presenter.OrderPayPresenter;
import com.torlelor.mycommunity.presenter.ParkAllPresenter;
import com.torlelor.mycommunity.presenter.ParkDeliveryPresenter;
import com.torlelor.mycommunity.presenter.ParkDetailPresenter;
import com.torlelor.mycommunity.view.ActivityEditView;
import com.torlelor.mycommunity.view.ActivityManagerView;
import com.torlelor.mycommunity.view.ActivityView;
import com.torlelor.mycommunity.view.MyFocusView;
import com.torlelor.mycommunity.view.OrderPayView;
import com.torlelor.mycommunity.view.ParkAllView;
import com.torlelor.mycommunity.view.ParkAllView2;
import com.torlelor.mycommunity.view.ParkDetailView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import nucleus.presenter.Presenter;

/**
 * The event and park jobs through the app's own presenters and ApiClient against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EventBackendTest {
    private static final String TAG = "EventBackendTest";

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

    @Test
    public void residentsSeeOnlyTheEventsAManagerPublished() {
        logIn("1003");
        // With "0" as the first argument the call returns the event list. The next test passes "1"
        // and gets the user's orders instead.
        start(new ActivityInfoPresenter(), ActivityView.class).saveActivity("0", "1", "10", TAG);

        ActivityBean.DataBean.ListBean walk = null;
        // Every listed event must have a non-empty answer_id. Meanwhile the loop keeps the entry
        // whose ids is 9002 for the checks that follow.
        for (ActivityBean.DataBean.ListBean event : next(ActivityBean.class).data.list) {
            assertFalse(event.answer_id.isEmpty());
            // If no 9002 entry is listed, walk stays null and the following line throws
            // NullPointerException instead of failing an assertion.
            walk = "9002".equals(event.ids) ? event : walk;
        }
        assertEquals("20", walk.min_ticket);
        assertEquals(1, walk.start_close);
        assertEquals("[亲子, 户外]", walk.activitycategory.toString());
    }

    @Test
    public void aSignUpIsAnUnpaidOrderInMyEventsAndHoldsItsTicket() {
        logIn("1003");
        String person = "[{\"name\":\"赵新人\",\"u_card\":\"110101199202021234\",\"ticket_id\":\"1003\"}]";
        OrderPayPresenter pay = start(new OrderPayPresenter(), OrderPayView.class);
        // The fifth argument, 28, is the amount the order later reports as pay_price.
        pay.requestOrderPay("1003", "9002", "20", "8", "28", "13800000003", person, "30001", TAG);
        // The backend returns the new order number in the result's data. The order list below is
        // matched against it.
        String orderNo = (String) next(CommonResult.class).data;

        start(new ActivityInfoPresenter(), ActivityView.class).saveActivity("1", "1", "10", TAG);
        // The first entry of the order list must be the order just placed.
        ActivityBean.DataBean.ListBean order = next(ActivityBean.class).data.list.get(0);
        assertEquals(orderNo, order.order_no);
        assertEquals("9002", order.ids);
        assertEquals(1, order.order_status);
        assertEquals(28, order.pay_price, 0);

        // the family ticket holds two persons: one paid in the seed, one in this unpaid order
        pay.requestOrderPay("1003", "9002", "20", "8", "28", "13800000003", person, "30001", TAG);
        // Holding a ticket means the unpaid order counts against the ticket's limit like a paid
        // one.
        assertEquals("家庭票已售罄", next(CommonResult.class).msg);
    }

    @Test
    public void aPublishedEventIsListedAndAParkEventIsGrabbedOnce() {
        logIn("1001");
        ActivityPublishPresenter publish = start(new ActivityPublishPresenter(), ActivityEditView.class);
        // A null ids makes this a new event issued by 1001 with type "2". The helper's default
        // answer_id is also 1001.
        ActivitySaveBean own = event(null, "1001", "2", "小区读书会");
        publish.saveActivityData(own, TAG);
        assertEquals(1, next(CommonResult.class).status);
        // Saving the existing park event 9001 with answer_id 1001 is how the manager takes it on.
        publish.saveActivityData(event("9001", "5001", "1", "青山生态农场草莓采摘节"), TAG);
        assertEquals(1, next(CommonResult.class).status);

        ActivityManagerPresenter manager = start(new ActivityManagerPresenter(), ActivityManagerView.class);
        // Type "2" lists the manager's own events and type "1" the park events taken on, so each
        // listing must show the event saved for its type.
        manager.loadManagers("1001", "2", "1", "10", TAG);
        assertEquals("小区读书会", next(ActivityMangerBean.class).data.get(0).activity_title);
        manager.loadManagers("1001", "1", "1", "10", TAG);
        assertEquals("9001", next(ActivityMangerBean.class).data.get(0).ids);

        logIn("1002");
        ActivitySaveBean grab = event("9001", "5001", "1", "青山生态农场草莓采摘节");
        // Another user claiming the same park event must be refused, because 1001 already holds
        // it.
        grab.answer_id = "1002";
        publish.saveActivityData(grab, TAG);
        assertEquals("该活动已被其他热心人抢单", next(CommonResult.class).msg);
    }

    @Test
    public void aFollowedParkIsListedAndShownFollowed() {
        logIn("1003");
        ParkDetailPresenter detail = start(new ParkDetailPresenter(), ParkDetailView.class);
        detail.focus("1003", "5001", TAG);
        assertEquals(1, next(CommonResult.class).status);
        // Following the same park twice must be refused with the already-followed message.
        detail.focus("1003", "5001", TAG);
        assertEquals("已关注该园区", next(CommonResult.class).msg);

        start(new MyFocusPresenter(), MyFocusView.class).loadFocusList("1003", TAG);
        MyFocusResult.DataBean focus = next(MyFocusResult.class).data.get(0);
        assertEquals("5001", focus.channelsite_id);
        assertEquals("青山生态农场", focus.name);
        detail.loadDetail("5001", TAG);
        assertEquals(1, next(ParkDetailResult.class).data.is_follow);
    }

    @Test
    public void aParkThatStartsSupplyingIsAmongTheCommunitysSuppliers() {
        logIn("1001");
        ParkAllPresenter parks = start(new ParkAllPresenter(), ParkAllView2.class);
        // A keyword search finds one park, which the manager does not yet follow.
        parks.loadParkList("4001", "牧场", false, TAG);
        List<ParkAllResult.DataEntity> found = next(ParkAllResult.class).data;
        assertEquals(1, found.size());
        assertEquals(0, found.get(0).is_follow);

        // The arguments are the park 5003 and the community's IM group 30001.
        start(new ParkDeliveryPresenter(), ParkAllView.class).applyDelivery("5003", "30001", TAG);
        assertEquals(1, next(CommonResult.class).status);
        // With an empty keyword and true, the listing gives the community's suppliers in order.
        // 5003 now follows the two seeded ones.
        parks.loadParkList("4001", "", true, TAG);
        List<String> suppliers = new ArrayList<>();
        for (ParkAllResult.DataEntity park : next(ParkAllResult.class).data) {
            suppliers.add(park.channelsite_id);
        }
        assertEquals("[5001, 5002, 5003]", suppliers.toString());
        parks.loadParkSearch("4001", "6002", TAG);
        assertEquals("5002", next(ParkAllResult.class).data.get(0).channelsite_id);
    }

    /**
     * Signing up is open from 2019 to 2099, and the event itself is set after that window, so the
     * bean passes date checks whenever the test runs. activity_item holds one adult ticket type as
     * JSON.
     */
    private static ActivitySaveBean event(String ids, String issuer, String type, String title) {
        ActivitySaveBean bean = new ActivitySaveBean();
        bean.ids = ids;
        bean.issuer_id = issuer;
        bean.answer_id = "1001";
        bean.activity_type = type;
        bean.activity_title = title;
        bean.startting_time = "2019-01-01 00:00";
        bean.closing_time = "2099-12-01 00:00";
        bean.start_time = "2099-12-10 08:00";
        bean.end_time = "2099-12-10 18:00";
        bean.category_id = "1";
        bean.activity_item = "[{\"ticket_name\":\"成人票\",\"ticket_issuer_price\":\"60\",\"ticket_answer_price\":\"90\",\"ticket_number\":\"20\"}]";
        bean.journey = "[]";
        bean.activity_detail = "<p>" + title + "</p>";
        return bean;
    }

    /** Starts the presenter with a view of that type that hands every result and error to delivered. */
    private <V, P extends Presenter<V>> P start(P presenter, Class<V> viewType) {
        // The proxy stands in for whatever view interface the presenter expects, so no
        // hand-written view class is needed per interface.
        return JobScreens.start(presenter, viewType.cast(Proxy.newProxyInstance(viewType.getClassLoader(), new Class<?>[]{viewType},
                (proxy, method, args) -> {
                    // equals compares the proxy's identity. Other Object methods, such as hashCode
                    // and toString, are answered by the delivered list.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : method.invoke(delivered, args);
                    }
                    // Only single-argument callbacks are recorded. Calls with no argument, such as
                    // progress calls, and calls with several arguments are ignored.
                    if (args != null && args.length == 1) {
                        delivered.add(args[0]);
                    }
                    // Returning null suits void callbacks. A view method with a primitive return
                    // type would make the proxy throw NullPointerException.
                    return null;
                })));
    }

    private <T> T next(Class<T> type) {
        return JobScreens.next(delivered, type);
    }
}
