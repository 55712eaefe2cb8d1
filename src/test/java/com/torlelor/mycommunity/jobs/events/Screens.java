package com.torlelor.mycommunity.jobs.events;

import static com.torlelor.mycommunity.jobs.JobScreens.await;
import static com.torlelor.mycommunity.jobs.JobScreens.idle;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.jobs.JobScreens;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** What the event job tests do on the screens: log in, host a page, find rows and dialogs, wait for replies. */
final class Screens {
    private Screens() {
    }

    /**
     * The user as LoginActivity stores it, in the seed's community group; the secret key is fetched
     * afresh, as on a start, since each test class serves a new backend with a key of its own.
     */
    static void logIn(String userId) {
        Constants.setCurrentValue("");
        JobScreens.logIn(userId).setGroupId("30001");
    }

    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The view of the dialog the screen shows last, or null. */
    static View dialog(AppCompatActivity screen) {
        idle();
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof DialogFragment && fragments.get(i).getView() != null) {
                return fragments.get(i).getView();
            }
        }
        return null;
    }

    /** The row holding a text view of that id whose text starts with that text, or null; the list is laid out tall enough to show every row. */
    static View row(RecyclerView list, int id, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 480), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            String shown = text(list.getChildAt(i), id);
            if (shown != null && shown.startsWith(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static String text(View parent, int id) {
        View view = parent.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /** Waits for that toast. */
    static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? text : null);
    }
}
