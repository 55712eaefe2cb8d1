/*
 * Runs community-level jobs through the app's presenters against one shared test backend: finding
 * and joining a community, applying to manage one, a manager's commission and withdrawals,
 * shop-two invitation and dismissal, and avatar upload. Each test logs in as a seeded user id with
 * JobScreens.logIn. It attaches presenters to views of a given interface type through the local
 * start helper and reads each outcome back from delivered with next. Server state written by one
 * call is what later calls in the same test see, and that is how each test checks a rule across
 * several requests.
 */
package com.torlelor.mycommunity.backend;

import static com.torlelor.mycommunity.jobs.JobScreens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.ApplyMangerBean;
import com.torlelor.mycommunity.bean.ApplyVerifyStatusResult;
import com.torlelor.mycommunity.bean.CommissionResult;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.CommunityListResult;
import com.torlelor.mycommunity.bean.InquireIsShopTwoResult;
import com.torlelor.mycommunity.bean.MessageNoticeResult;
import com.torlelor.mycommunity.bean.NearbyCommunityResult;
import com.torlelor.mycommunity.bean.PersonalInfoResult;
import com.torlelor.mycommunity.bean.SaveImage;
import com.torlelor.mycommunity.bean.ShopTwoHelpResult;
import com.torlelor.mycommunity.bean.ShopTwoInviteResult;
import com.torlelor.mycommunity.jobs.JobScreens;
import com.torlelor.mycommunity.presenter.ApplyManagerPresenter;
import com.torlelor.mycommunity.presenter.CommissionPresenter;
import com.torlelor.mycommunity.presenter.CommunityListPresenter2;
import com.torlelor.mycommunity.presenter.CommunityPresenter;
import com.torlelor.mycommunity.presenter.ContactPresenter;
import com.torlelor.mycommunity.presenter.MessageNoticePresenter;
import com.torlelor.mycommunity.presenter.MinePresenter;
import com.torlelor.mycommunity.presenter.PaymentPresenter;
import com.torlelor.mycommunity.presenter.PersonalInfoPresenter;
import com.torlelor.mycommunity.presenter.ShopTwoHelpPresenter;
import com.torlelor.mycommunity.presenter.ShopTwoInvitePresenter;
import com.torlelor.mycommunity.utils.StringUtils;
import com.torlelor.mycommunity.view.AddressVerifyView;
import com.torlelor.mycommunity.view.CommissionView;
import com.torlelor.mycommunity.view.CommunityManageView;
import com.torlelor.mycommunity.view.MessageNoticeView;
import com.torlelor.mycommunity.view.MineView;
import com.torlelor.mycommunity.view.NearbyCommunityView2;
import com.torlelor.mycommunity.view.PersonalInfoView;
import com.torlelor.mycommunity.view.ShopTwoHelpView;
import com.torlelor.mycommunity.view.ShopTwoInviteView;
import com.torlelor.mycommunity.view.SimpleResultView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import nucleus.presenter.Presenter;

/**
 * The community, manager application, shop-two and commission jobs through the app's own presenters
 * and ApiClient against the backend stand-in. 幸福里社区群 (ids 2001, IM id 30001) is run by 王热心 (1001).
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityBackendTest {
    private static final String TAG = "CommunityBackendTest";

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
    public void aNewUserFindsACommunityByNameJoinsItOnceAndHasItListedWithTheUnit() {
        // Several calls below take no user id, such as loadCommunityList, so the login set here
        // decides whose data comes back.
        logIn("1003");
        CommunityListPresenter2 communities = start(new CommunityListPresenter2(), NearbyCommunityView2.class);
        communities.loadNearbyCommunities("阳光", "北京市", "海淀区", TAG);
        NearbyCommunityResult found = next(NearbyCommunityResult.class);
        // Printing the mapped ids checks the count and the order in one comparison. A single match
        // prints as "[2002]".
        assertEquals("[2002]", found.data.common.stream().map(c -> c.ids).collect(Collectors.toList()).toString());
        assertEquals("王热心", found.data.common.get(0).personname);

        communities.joinCommunity("2002", "1003", "8号楼801", TAG);
        assertEquals(1, next(CommonResult.class).status);
        // The same join sent again must be refused with the already-joined message. The list below
        // then shows a single entry, so no second membership was made.
        communities.joinCommunity("2002", "1003", "8号楼801", TAG);
        assertEquals("您已加入该社群", next(CommonResult.class).msg);

        communities.loadCommunityList(TAG);
        CommunityListResult mine = next(CommunityListResult.class);
        assertEquals(1, mine.data.size());
        // The unit text given when joining comes back on the listed community, together with its
        // manager's name.
        assertEquals("8号楼801", mine.data.get(0).unit);
        assertEquals("王热心", mine.data.get(0).manager_name);
    }

    @Test
    public void anApplicationToManageIsRefusedWithAWrongCodeAndIsElseUnderReviewUntilWithdrawn() {
        logIn("1102");
        ApplyManagerPresenter apply = start(new ApplyManagerPresenter(), AddressVerifyView.class);
        ApplyMangerBean form = new ApplyMangerBean();
        form.setUserId("1102");
        form.setProvince_id("370000");
        form.setCity_id("370700");
        form.setArea_id("370705");
        form.setCommunity_id("4003");
        form.setCommunity_name("和平小区");
        form.setName("孙邻居");
        form.setPhone("13800000102");
        form.setStrIDCard("370705199001011234");
        // a code the app sends along (sendMsg) but that was never sent to the phone is refused
        form.setIntputYzm("123456");
        form.setSendYzm("123456");
        // This first attempt uses a code the backend never issued, so it must be refused even
        // though the input and sent codes match.
        apply.requestApply(form, TAG);
        assertEquals("验证码错误", next(CommonResult.class).msg);
        // The backend returns the issued code in the result's data. That code becomes the input
        // code, while the sent code keeps its first value.
        apply.requestVerificationCode("13800000102", TAG);
        form.setIntputYzm((String) next(CommonResult.class).data);
        apply.requestApply(form, TAG);
        assertEquals(1, next(CommonResult.class).status);

        CommunityPresenter status = start(new CommunityPresenter(), CommunityManageView.class);
        // Going by the test's name, an application under review reports status 1 with msg "0". Its
        // area name is resolved from the area id set on the form.
        status.requestApplyVerifyStatus("1102", TAG);
        ApplyVerifyStatusResult review = next(ApplyVerifyStatusResult.class);
        assertEquals(1, review.status);
        assertEquals("0", review.msg);
        assertEquals("奎文区", review.data.area_name);

        // requestCommunityJoin with the applicant and the community is what withdraws the
        // application here. Afterwards the status query answers 0.
        status.requestCommunityJoin("1102", "4003", TAG);
        assertEquals(1, next(CommonResult.class).status);
        status.requestApplyVerifyStatus("1102", TAG);
        assertEquals(0, next(ApplyVerifyStatusResult.class).status);
    }

    @Test
    public void aManagersBalanceIsItsCommissionLessItsWithdrawalsAndBoundsTheNextOne() {
        logIn("1001");
        CommissionPresenter commission = start(new CommissionPresenter(), CommissionView.class);
        // CommissionActivity sends the manager's user id as the group id
        commission.requestCommissionRecord("1001", TAG);
        // The balance before any withdrawal is 30.5.
        assertEquals(30.5, next(CommissionResult.class).data.money, 0.001);

        ContactPresenter withdraw = start(new ContactPresenter(), SimpleResultView.class);
        // The second argument is the amount. 31 is more than the 30.5 balance, so it is refused.
        // The 20.5 request that follows is accepted, which leaves 30.5 − 20.5 = 10.0 for the last
        // read.
        withdraw.requestProfileUpdate("1001", "31", "2001", "1", TAG);
        assertEquals("提现金额超出余额", next(CommonResult.class).msg);
        withdraw.requestProfileUpdate("1001", "20.5", "2001", "1", TAG);
        assertEquals(1, next(CommonResult.class).status);

        commission.requestCommissionRecord("1001", TAG);
        assertEquals(10.0, next(CommissionResult.class).data.money, 0.001);
    }

    @Test
    public void anInvitedMemberWhoAcceptsBecomesAShopTwoUntilDismissed() {
        logIn("1001");
        ShopTwoInvitePresenter invite = start(new ShopTwoInvitePresenter(), ShopTwoInviteView.class);
        // The surname filter narrows the candidate list to exactly one member, 1102, who is then
        // invited.
        invite.loadShopTwoInvite("1001", "4", "孙", TAG);
        assertEquals("[1102]", userIds(next(ShopTwoInviteResult.class)));
        invite.inviteShopTwoMember("1001", "1102", TAG);
        assertEquals(1, next(CommonResult.class).status);

        // Switching the login to the invitee makes the notice, invitation and shop-status reads
        // act for 1102.
        logIn("1102");
        start(new MessageNoticePresenter(), MessageNoticeView.class).loadNotices("1102", TAG);
        assertEquals(12, next(MessageNoticeResult.class).data.get(0).type);
        ShopTwoHelpPresenter help = start(new ShopTwoHelpPresenter(), ShopTwoHelpView.class);
        help.loadShopTwoHelp("1102", "30001", TAG);
        ShopTwoHelpResult.DataBean invitation = next(ShopTwoHelpResult.class).data;
        assertEquals("王热心", invitation.zealot_name);
        help.sendHelpVerificationCode("13800000102", TAG);
        // The issued code is passed below as both the input code and the sent code, so the
        // acceptance passes the code check.
        String code = (String) next(CommonResult.class).data;
        help.agreeBecomeShopTwo(invitation.ids, "30001", "1102", "孙邻居", "370705199001011234", "13800000102", code, code, TAG);
        assertEquals(1, next(CommonResult.class).status);
        MinePresenter mine = start(new MinePresenter(), MineView.class);
        // loadShopStatus takes no user id, so it reports on the logged-in invitee.
        mine.loadShopStatus(TAG);
        assertEquals(1, next(InquireIsShopTwoResult.class).data.ismember);

        logIn("1001");
        // The group id and "2" list the community's current shop-two members. After the acceptance
        // both 1101 and 1102 appear.
        invite.loadShopTwoInvite("2001", "2", "", TAG);
        assertEquals("[1101, 1102]", userIds(next(ShopTwoInviteResult.class)));
        // CancelShopTwoFragment sends the manager's user id as the group id
        start(new PaymentPresenter(), ResultView.class).requestPayments("1102", "1001", TAG);
        // Once the dismissal succeeds, the same listing drops 1102 and leaves only 1101.
        assertEquals(1, next(CommonResult.class).status);
        invite.loadShopTwoInvite("2001", "2", "", TAG);
        assertEquals("[1101]", userIds(next(ShopTwoInviteResult.class)));
    }

    @Test
    public void anUploadedAvatarComesBackAsAUrlUnderTheBaseUrlAndIsKeptAsItsPath() throws IOException {
        logIn("1002");
        Constants.setCurrentValue("");
        PersonalInfoPresenter info = start(new PersonalInfoPresenter(), PersonalInfoView.class);
        info.loadPersonalInfo(TAG);
        assertEquals("13800000002", next(PersonalInfoResult.class).data.user_name);

        // The file's three bytes do not matter; only its name is checked in the returned URL.
        File image = new File(Files.createTempDirectory("upload").toFile(), "face.png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        info.uploadImage(new File[]{image}, TAG);
        String url = next(SaveImage.class).data;
        // The URL is also the failure message, so a mismatch shows what came back. The prefix is
        // the base URL from the mycommunity.baseUrl system property plus a slash.
        assertTrue(url, url.startsWith(System.getProperty("mycommunity.baseUrl") + "/") && url.endsWith("face.png"));

        // Only the path part from stripDomain is sent back. Reading the profile afterwards still
        // returns the full url, so the backend adds the base URL again when it answers.
        info.updatePersonalInfo("1002", "老李", "男", StringUtils.stripDomain(url), "1980-01-01", TAG);
        assertEquals(1, next(CommonResult.class).status);
        info.loadPersonalInfo(TAG);
        PersonalInfoResult.DataEntity saved = next(PersonalInfoResult.class).data;
        assertEquals(url, saved.avatar);
        assertEquals("老李", saved.nick_name);
    }

    /**
     * Prints user ids in list order, for example "[1101, 1102]", so one string comparison checks
     * both membership and order.
     */
    private static String userIds(ShopTwoInviteResult result) {
        return result.data.stream().map(m -> m.user_id).collect(Collectors.toList()).toString();
    }

    /**
     * Passes delivered to JobScreens.start, so the view built for viewType records into this
     * test's list.
     */
    private <V, P extends Presenter<V>> P start(P presenter, Class<V> viewType) {
        return JobScreens.start(presenter, viewType, delivered);
    }

    private <T> T next(Class<T> type) {
        return JobScreens.next(delivered, type);
    }
}
