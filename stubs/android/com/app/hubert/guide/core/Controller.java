// Stand-in for NewbieGuide's Controller (com.app.hubert.guide, not served): lays the guide's pages,
// one after another, over the activity's content — a dimmed layer with a hole over each highlighted
// view, under the page's layout — and records the label as shown.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;

public class Controller {
    private static final int BACKGROUND = 0xB2000000;
    private final Builder builder;
    private final SharedPreferences preferences;
    private FrameLayout guideLayout;
    private int current = -1;

    Controller(Builder builder) {
        this.builder = builder;
        preferences = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    public void show() {
        if (!builder.alwaysShow && preferences.getBoolean(String.valueOf(builder.label), false)) {
            return;
        }
        preferences.edit().putBoolean(String.valueOf(builder.label), true).apply();
        showPage(0);
    }

    private void showPage(int index) {
        remove();
        if (index >= builder.guidePages.size()) {
            return;
        }
        current = index;
        final GuidePage page = builder.guidePages.get(index);
        guideLayout = new GuideLayout(builder.activity, page);
        guideLayout.setClickable(true);
        if (page.everywhereCancelable) {
            guideLayout.setOnClickListener(v -> showPage(current + 1));
        }
        if (page.layoutResId != 0) {
            View view = LayoutInflater.from(builder.activity).inflate(page.layoutResId, guideLayout, false);
            guideLayout.addView(view);
            for (int id : page.clickToDismissIds) {
                View target = view.findViewById(id);
                if (target != null) {
                    target.setOnClickListener(v -> showPage(current + 1));
                }
            }
            if (page.onLayoutInflatedListener != null) {
                page.onLayoutInflatedListener.onLayoutInflated(view, this);
            }
        }
        // This stub lays the guide over the activity's content view; NewbieGuide by default adds
        // it to the window's decor view, so there its layer spans the whole window.
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        content.addView(guideLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.onPageChangedListener != null) {
            builder.onPageChangedListener.onPageChanged(index);
        }
    }

    /** Takes the guide off the activity. */
    public void remove() {
        if (guideLayout != null && guideLayout.getParent() != null) {
            ((ViewGroup) guideLayout.getParent()).removeView(guideLayout);
        }
        guideLayout = null;
    }

    private static class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int[] origin = new int[2];
            getLocationInWindow(origin);
            RectF[] rects = new RectF[page.highlightViews.size()];
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(BACKGROUND);
            for (int i = 0; i < rects.length; i++) {
                View view = page.highlightViews.get(i);
                int[] location = new int[2];
                view.getLocationInWindow(location);
                float left = location[0] - origin[0];
                float top = location[1] - origin[1];
                rects[i] = new RectF(left, top, left + view.getWidth(), top + view.getHeight());
                canvas.drawRect(rects[i], clear);
            }
            canvas.restoreToCount(layer);
            for (int i = 0; i < rects.length; i++) {
                HighlightOptions options = page.highlightOptions.get(i);
                if (options != null && options.onHighlightDrewListener != null) {
                    options.onHighlightDrewListener.onHighlightDrew(canvas, rects[i]);
                }
            }
        }
    }
}
