/*
 * Hosts one adapter in a RecyclerView inside a started activity and reads views of bound rows by
 * adapter position. show must be called before view, text or shown, since they all read from list.
 */
package com.torlelor.mycommunity.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

/**
 * Shows an adapter in a laid-out list inside an activity, the way the screens do, and reads its rows.
 */
final class Rows {
    final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    RecyclerView list;

    Rows show(RecyclerView.Adapter adapter) {
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling the main looper runs the pending layout pass, so rows are bound by the time show
        // returns.
        idle();
        return this;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    View view(int position, int id) {
        // A holder exists only for rows that have been laid out, which is why the tests use a very
        // tall screen; an off-screen position throws NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    String text(int position, int id) {
        return ((TextView) view(position, id)).getText().toString();
    }

    boolean shown(int position, int id) {
        return view(position, id).getVisibility() == View.VISIBLE;
    }
}
