/*
 * Drives the community tab, the mine tab and the screens they open under Robolectric, against one
 * backend started for the class and the IM client the app uses. Each test logs in the manager 1001
 * or the resident 1002 through ImJobsTest.logIn and builds the screen. It waits with
 * JobScreens.await, whose supplier returns the wanted value or null, using laidOut so that lists
 * have child rows. Started Intents are taken from getNextStartedActivity and built into the next
 * activity by hand. A saved change is proved by building the same screen again and reading back
 * the value it loads. find, textView and lastDialog locate the views that are clicked.
 */
package com.torlelor.mycommunity.jobs.im;

import static com.torlelor.mycommunity.jobs.JobScreens.await;
import static com.torlelor.mycommunity.jobs.JobScreens.idle;
import static com.torlelor.mycommunity.jobs.JobScreens.laidOut;
import static com.torlelor.mycommunity.jobs.im.ImJobsTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.torlelor.mycommunity.jobs.JobScreens;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.GoodsCommissionActivity;
import com.torlelor.mycommunity.activity.im.AddOrDelFriendActivity;
import com.torlelor.mycommunity.activity.im.ChatActivity;
import com.torlelor.mycommunity.activity.im.ChatDetailActivity;
import com.torlelor.mycommunity.activity.im.GroupNotFriendActivity;
import com.torlelor.mycommunity.activity.im.NickSignActivity;
import com.torlelor.mycommunity.activity.manger.GroupAddressActivity;
import com.torlelor.mycommunity.activity.manger.MyCommunityActivity;
import com.torlelor.mycommunity.activity.manger.NearByMangerActivity;
import com.torlelor.mycommunity.activity.user.JoinCommunityActivity;
import com.torlelor.mycommunity.activity.user.MyAddressActivity;
import com.torlelor.mycommunity.backend.TestBackend;
import com.torlelor.mycommunity.fragment.CommunityFragment;
import com.torlelor.mycommunity.fragment.MineFragment;
import com.torlelor.mycommunity.widget.AnFQNumEditText;
import com.torlelor.mylibrary.util.AppPreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The community jobs of the "社群" and "我的" tabs: a manager's communities and commission split,
 * nearby managers and a member's profile, the group's details, the house number and the group
 * address, through the app's screens against the backend and IM stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    /**
     * TestBackend.get() runs once before any test, so all tests of this class share one backend
     * and the changes earlier tests made to it.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.get();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @Test
    public void aManagerGivesTheUnsharedCommissionToTheOwnerAndSavesIt() {
        // Starts from the manager's list of communities, changes the commission split, saves it,
        // and then checks that it was saved by building the screen a second time.
        logIn("1001", "13800000001");
        MyCommunityActivity communities = Robolectric.buildActivity(MyCommunityActivity.class).setup().get();
        RecyclerView list = communities.findViewById(R.id.recyclerView);
        // laidOut makes the list bind its rows. The manager has two communities, and clicking the
        // first starts the commission screen.
        await(() -> laidOut(list).getChildCount() == 2 ? list : null).getChildAt(0).performClick();
        Intent open = shadowOf(communities).getNextStartedActivity();
        assertEquals(GoodsCommissionActivity.class.getName(), open.getComponent().getClassName());
        GoodsCommissionActivity commission = Robolectric.buildActivity(GoodsCommissionActivity.class, open).setup().get();
        TextView owner = commission.findViewById(R.id.tv_platform_owner);
        // The owner's share loads as 80% before anything is changed.
        await(() -> "80%".equals(owner.getText().toString()) ? owner : null);
        RecyclerView shopTwos = commission.findViewById(R.id.recyclerView);
        // await hands back the supplier's value, here the first row's shop-two name view, once the
        // list has any rows.
        TextView shopTwo = await(() -> laidOut(shopTwos).getChildCount() > 0 ? shopTwos.getChildAt(0).findViewById(R.id.tv_show_two_name) : null);
        assertEquals("张小二", shopTwo.getText().toString());

        // the shop-two's share picked down to 0% leaves 5% unshared, which the owner gets
        commission.findViewById(R.id.image_platform_shop_two).performClick();
        // The share picker is a platform Dialog rather than a dialog fragment, so it is taken from
        // ShadowDialog and not from lastDialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class)).setValue(0);
        // The picker's confirm button is found by its text, with no id.
        textView(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("0%", ((TextView) commission.findViewById(R.id.tv_platform_shop_two)).getText().toString());
        // The first toolbar click shows a confirm dialog whose ok gives the unshared share to the
        // owner, 80% + 5% = 85%; the second click saves.
        commission.findViewById(R.id.tv_toolbar_des).performClick();
        // Lets the dialog fragment attach so that lastDialog can find its view.
        idle();
        lastDialog(commission).findViewById(R.id.ok).performClick();
        assertEquals("85%", owner.getText().toString());
        commission.findViewById(R.id.tv_toolbar_des).performClick();
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()) ? commission : null);

        // Rebuilt from the same Intent, so the 85% it shows must come from the backend and not
        // from the first screen's state.
        GoodsCommissionActivity again = Robolectric.buildActivity(GoodsCommissionActivity.class, open).setup().get();
        TextView saved = again.findViewById(R.id.tv_platform_owner);
        await(() -> "85%".equals(saved.getText().toString()) ? saved : null);
    }

    @Test
    public void aResidentInvitesAFriendOnWeChatWithTheCommunitysImage() {
        logIn("1002", "13800000002");
        // updateVisibility() yields the fragment that ImJobsTest.host attaches to a bare activity.
        AppCompatActivity host = ImJobsTest.host(CommunityFragment.updateVisibility());
        List<BaseReq> weChat = JobScreens.weChat();
        host.findViewById(R.id.iv_right).performClick();
        // The right icon opens a PopupWindow whose content view is a ListView. Item 0 is the
        // invite entry, and performItemClick is given a view built from the adapter for it.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("邀请好友", menu.getAdapter().getItem(0));
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        idle();
        // The share dialog's WeChat-friend button sends a request into the list from
        // JobScreens.weChat(); the first request must carry thumbnail bytes.
        lastDialog(host).findViewById(R.id.weixin_haoyou).performClick();
        await(() -> weChat.isEmpty() ? null : weChat);
        assertTrue(((SendMessageToWX.Req) weChat.get(0)).message.thumbData.length > 0);
    }

    @Test
    public void aResidentFindsANearbyManagerAndWritesToHim() {
        logIn("1002", "13800000002");
        // Set before the screen is built: a city, a longitude and a latitude joined by hyphens.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setLocationMessage("北京市-116.4431-39.9219");
        NearByMangerActivity nearby = Robolectric.buildActivity(NearByMangerActivity.class).setup().get();
        RecyclerView list = nearby.findViewById(R.id.recycler);
        // The first nearby row names the seed community and its manager; clicking it starts the
        // manager's profile.
        View row = await(() -> laidOut(list).getChildCount() > 0 ? list.getChildAt(0) : null);
        assertEquals("幸福里社区群", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("热心人:王热心", ((TextView) row.findViewById(R.id.tv_manger_name)).getText().toString());
        row.performClick();

        GroupNotFriendActivity profile = Robolectric.buildActivity(GroupNotFriendActivity.class,
                shadowOf(nearby).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("手机号：13800000001", ((TextView) profile.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("热心人：王热心", ((TextView) profile.findViewById(R.id.tv_nick_name)).getText().toString());
        profile.findViewById(R.id.btn_send_message).performClick();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the manager's phone number as its target id.
        assertEquals("13800000001", chat.getStringExtra("targetId"));
    }

    @Test
    public void aResidentOpensTheGroupsManagerFromTheDetailsAndMayReplaceTheCommunity() {
        logIn("1002", "13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatDetailActivity.class).putExtra("groupId", 30001L);
        ChatDetailActivity detail = Robolectric.buildActivity(ChatDetailActivity.class, intent).setup().get();
        idle();
        GridView grid = detail.findViewById(R.id.chat_detail_grid);
        // the backend's members (the manager, this resident, a shop-two and a neighbour) are the IM group's
        GroupInfo group = (GroupInfo) JMessageClient.getGroupConversation(30001L).getTargetInfo();
        // The phones of the backend's four members must each be members of IM group 30001, and the
        // grid must show one cell per group member.
        for (String member : new String[]{"13800000001", "13800000002", "13800000101", "13800000102"}) {
            assertNotNull(member, group.getGroupMemberInfo(member, JMessageClient.getMyInfo().getAppKey()));
        }
        assertEquals(group.getGroupMembers().size(), grid.getAdapter().getCount());
        // Cell 0 of the grid is the manager; clicking it opens the non-friend profile.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(GroupNotFriendActivity.class.getName(), open.getComponent().getClassName());
        GroupNotFriendActivity profile = Robolectric.buildActivity(GroupNotFriendActivity.class, open).setup().get();
        idle();
        assertEquals("手机号：13800000001", ((TextView) profile.findViewById(R.id.tv_phone)).getText().toString());
        // members see no one's order record (LoginActivity's manager flag)
        assertEquals(View.GONE, profile.findViewById(R.id.single_record).getVisibility());

        // Deleting the group is confirmed through the dialog's ok. For the resident this then
        // starts JoinCommunityActivity for the same group, 30001.
        detail.findViewById(R.id.chat_detail_del_group).performClick();
        idle();
        lastDialog(detail).findViewById(R.id.ok).performClick();
        Intent replace = shadowOf(detail).getNextStartedActivity();
        assertEquals(JoinCommunityActivity.class.getName(), replace.getComponent().getClassName());
        assertEquals(30001L, replace.getLongExtra("groupId", 0));
    }

    @Test
    public void aResidentChangesTheirHouseNumber() {
        logIn("1002", "13800000002");
        MyAddressActivity address = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        EditText unit = address.findViewById(R.id.edit_specific_address);
        // The house number is filled in from the backend, so await polls until the field is not
        // empty.
        await(() -> unit.getText().length() > 0 ? unit : null);
        assertEquals("2号楼202", unit.getText().toString());
        unit.setText("2号楼203");
        address.findViewById(R.id.tv_commit).performClick();
        // Committing finishes the screen; a second MyAddressActivity then has to load the new
        // number back.
        await(() -> address.isFinishing() ? address : null);

        MyAddressActivity again = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        EditText saved = again.findViewById(R.id.edit_specific_address);
        await(() -> saved.getText().length() > 0 ? saved : null);
        assertEquals("2号楼203", saved.getText().toString());
    }

    @Test
    public void theManagerMovesTheGroupsPickUpPlace() {
        logIn("1001", "13800000001");
        GroupAddressActivity address = Robolectric.buildActivity(GroupAddressActivity.class).setup().get();
        EditText pickUp = address.findViewById(R.id.edit_pick_up_location);
        await(() -> pickUp.getText().length() > 0 ? pickUp : null);
        assertEquals("幸福里小区北门", pickUp.getText().toString());
        pickUp.setText("幸福里小区东门");
        address.findViewById(R.id.tv_save).performClick();
        await(() -> address.isFinishing() ? address : null);
        // The static flag GroupAddressActivity.isUpdateGroupAddressSuccess must read true once the
        // saving screen has finished.
        assertTrue(GroupAddressActivity.isUpdateGroupAddressSuccess);

        GroupAddressActivity again = Robolectric.buildActivity(GroupAddressActivity.class).setup().get();
        EditText saved = again.findViewById(R.id.edit_pick_up_location);
        await(() -> saved.getText().length() > 0 ? saved : null);
        assertEquals("幸福里小区东门", saved.getText().toString());
    }

    @Test
    public void theManagerOpensTheGroupAdminAndThePosterFromMine() throws Exception {
        logIn("1001", "13800000001");
        MineFragment mine = MineFragment.newInstance();
        AppCompatActivity host = ImJobsTest.host(mine);
        // The mine tab's manager entry opens the chat detail of IM group 30001.
        host.findViewById(R.id.manger_community_manager).performClick();
        Intent admin = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatDetailActivity.class.getName(), admin.getComponent().getClassName());
        assertEquals(30001L, admin.getLongExtra("groupId", 0));
        ChatDetailActivity detail = Robolectric.buildActivity(ChatDetailActivity.class, admin).setup().get();
        // The group description row starts NickSignActivity, built from the detail's next started
        // Intent.
        detail.findViewById(R.id.group_desc_ll).performClick();
        NickSignActivity describe = Robolectric.buildActivity(NickSignActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // the group has no description yet
        assertEquals("", ((AnFQNumEditText) describe.findViewById(R.id.editText)).getEditTextContent());

        idle();
        host.findViewById(R.id.manger_community_poster).performClick();
        // lets ButterKnife take clicks again
        idle();
        // the shown popup dims the screen; its poster comes from the share-image renderer
        assertEquals(0.5f, host.getWindow().getAttributes().alpha, 0f);
        // posterUrl is a private field of the fragment, so it is read by reflection; the image at
        // that address must be 900 pixels tall.
        assertEquals(900, ImageIO.read(new URL(ReflectionHelpers.getField(mine, "posterUrl"))).getHeight());
    }

    @Test
    public void theManagerAddsAPersonToAChatWhichBecomesAGroup() {
        logIn("1001", "13800000001");
        // A single conversation with the resident is created before the detail is opened by
        // targetId for that person.
        Conversation.createSingleConversation("13800000002", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatDetailActivity.class)
                .putExtra("targetId", "13800000002").putExtra("targetAppKey", JMessageClient.getMyInfo().getAppKey());
        ChatDetailActivity detail = Robolectric.buildActivity(ChatDetailActivity.class, intent).setup().get();
        GridView grid = detail.findViewById(R.id.chat_detail_grid);
        // the other person, then the add cell
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent add = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddOrDelFriendActivity.class.getName(), add.getComponent().getClassName());

        AddOrDelFriendActivity friends = Robolectric.buildActivity(AddOrDelFriendActivity.class, add).setup().get();
        ((EditText) friends.findViewById(R.id.search_et)).setText("13800000101");
        // Lets the search for 13800000101 run, so that its result row exists when the list is laid
        // out.
        idle();
        RecyclerView found = friends.findViewById(R.id.recyclerView);
        laidOut(found).getChildAt(0).findViewById(R.id.check_box_cb).performClick();
        friends.findViewById(R.id.right_text_view).performClick();
        idle();
        // After the pick is confirmed, a dialog asks for the new member's unit, and its ok ends
        // the picker screen.
        View unit = lastDialog(friends);
        ((EditText) unit.findViewById(R.id.edit_unit)).setText("5号楼501");
        unit.findViewById(R.id.ok).performClick();
        await(() -> friends.isFinishing() ? friends : null);

        // Robolectric does not pass results between activities, so the picker's result code and
        // Intent are handed back to the detail for the Intent it started.
        shadowOf(detail).receiveResult(add, shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());
        // The detail then starts a ChatActivity, whose groupId extra names the group that was just
        // made.
        Intent chat = await(() -> shadowOf(detail).getNextStartedActivity());
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        GroupInfo group = (GroupInfo) JMessageClient.getGroupConversation(chat.getLongExtra("groupId", 0)).getTargetInfo();
        // the new group holds this manager and the person added (the chat partner is not taken along)
        assertEquals(2, group.getGroupMembers().size());
        assertNotNull(group.getGroupMemberInfo("13800000101", JMessageClient.getMyInfo().getAppKey()));
    }

    private static View lastDialog(AppCompatActivity activity) {
        // Unwraps the dialog fragment found by JobScreens.lastDialog to its view, in which the
        // tests look up ok and share buttons.
        return JobScreens.lastDialog(activity).getView();
    }

    /**
     * Depth-first search in pre-order: the view itself is checked first, then each child in turn,
     * so the first match is returned, or null when nothing matches. For a view that is not a
     * ViewGroup, the instanceof check in the loop condition ends the loop at once.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View textView(View view, String text) {
        ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, and
        // the first match is returned; with no match, views.get(0) throws
        // IndexOutOfBoundsException.
        view.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views.get(0);
    }
}
