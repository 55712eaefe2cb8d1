package com.torlelor.mycommunity.jobs.manager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torlelor.mycommunity.jobs.JobScreens;
import com.torlelor.mylibrary.util.AppPreferences;

import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

/** What the manager job tests do on the screens: log in, start a screen, find rows and dialogs, wait for replies. */
final class ManagerScreens {
    private ManagerScreens() {
    }

    /** As LoginActivity stores a user of 幸福里社区群 and logs him into the IM. */
    static void logIn(String userId, String phone) throws Exception {
        AppPreferences p = JobScreens.logIn(userId);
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
