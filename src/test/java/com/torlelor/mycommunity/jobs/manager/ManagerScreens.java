package com.torlelor.mycommunity.jobs.manager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torlelor.mycommunity.InitApplication;
import com.torlelor.mycommunity.backend.TestBackend;
import com.torlelor.mycommunity.stub.backend.BackendServer;
import com.torlelor.mylibrary.util.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

/** What the manager job tests do on the screens: log in, start a screen, find rows and dialogs, wait for replies. */
final class ManagerScreens {
    private ManagerScreens() {
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    /** As LoginActivity stores a user of 幸福里社区群 and logs him into the IM. */
    static void logIn(String userId, String phone) throws Exception {
        // the shared instance outlives the application of an earlier test
        Field shared = AppPreferences.class.getDeclaredField("instance");
        shared.setAccessible(true);
        shared.set(null, null);
        AppPreferences p = AppPreferences.getInstance(InitApplication.getContext());
        p.setLogin(true);
        p.setUserId(userId);
        p.setUsername(phone);
        JMessageClient.login(phone, "111111", new BasicCallback() {
            @Override
            public void gotResult(int code, String message) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        p.setCommunityId("4001");
        p.setGroupId("30001");
        p.setGroupIds("2001");
        p.setGroupName("幸福里社区群");
    }

    static <A extends Activity> A start(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, (intent == null ? new Intent() : intent)
                .setClass(InitApplication.getContext(), screen)).setup().get();
    }

    /** A row of the backend's state, or null. */
    static JSONObject backendRow(String table, String field, String value) throws Exception {
        Method find = BackendServer.class.getDeclaredMethod("find", String.class, String.class, String.class);
        find.setAccessible(true);
        return (JSONObject) find.invoke(TestBackend.get(), table, field, value);
    }

    static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The row of a list that shows the text, or null. */
    static View row(RecyclerView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && text(holder.itemView).contains(text)) return holder.itemView;
        }
        return null;
    }

    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The dialog the screen shows last, or null. */
    static View dialog(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof DialogFragment && ((DialogFragment) shown.get(i)).getDialog() != null) {
                return ((DialogFragment) shown.get(i)).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }
}
