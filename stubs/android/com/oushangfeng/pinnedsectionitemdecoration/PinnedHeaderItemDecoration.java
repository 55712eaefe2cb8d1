// Stand-in for PinnedSectionItemDecoration (com.oushangfeng.pinnedsectionitemdecoration, not served):
// keeps the section header (the items of the given view type) of the first visible row pinned at
// the top of the RecyclerView, pushed up by the next header, reports taps and long presses on it,
// and can draw a divider under every row.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener;

/**
 * Lays rows out as one vertical column; the library also pins headers in grid and staggered-grid
 * layouts.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int headerType;
    private final int dividerId;
    private final boolean enableDivider;
    private final OnHeaderClickListener headerClickListener;
    private Drawable divider;
    private RecyclerView.ViewHolder header;
    private int headerPosition = RecyclerView.NO_POSITION;
    private final Rect headerRect = new Rect();
    private RecyclerView attached;

    private PinnedHeaderItemDecoration(Builder builder) {
        headerType = builder.headerType;
        dividerId = builder.dividerId;
        enableDivider = builder.enableDivider;
        headerClickListener = builder.headerClickListener;
    }

    private int dividerHeight(RecyclerView parent) {
        if (divider == null && enableDivider && dividerId != 0) {
            divider = ContextCompat.getDrawable(parent.getContext(), dividerId);
        }
        if (divider == null) {
            return 0;
        }
        return divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight()
                : Math.max(1, (int) parent.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerHeight(parent));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int height = dividerHeight(parent);
        if (height == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height);
            divider.draw(c);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        attach(parent);
        RecyclerView.Adapter adapter = parent.getAdapter();
        headerRect.setEmpty();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int position = first;
        while (position >= 0 && adapter.getItemViewType(position) != headerType) {
            position--;
        }
        if (position < 0) {
            return;
        }
        // Bound on every draw, so the pinned copy follows changes of the header's data.
        if (header == null) {
            header = adapter.createViewHolder(parent, headerType);
        }
        adapter.bindViewHolder(header, position);
        headerPosition = position;
        View view = header.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, width, view.getMeasuredHeight());
        // The next header pushes this one up as it reaches it.
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition != RecyclerView.NO_POSITION && adapter.getItemViewType(childPosition) == headerType) {
                offset = Math.min(0, child.getTop() - view.getMeasuredHeight());
                break;
            }
        }
        int left = parent.getPaddingLeft();
        int top = parent.getPaddingTop() + offset;
        headerRect.set(left, top, left + width, top + view.getMeasuredHeight());
        c.save();
        c.translate(left, top);
        view.draw(c);
        c.restore();
    }

    private void attach(RecyclerView parent) {
        if (attached == parent || headerClickListener == null) {
            return;
        }
        attached = parent;
        final GestureDetector detector = new GestureDetector(parent.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View target = tapped(e);
                if (target == null) {
                    return false;
                }
                headerClickListener.onHeaderClick(target, target.getId(), headerPosition);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View target = tapped(e);
                if (target != null) {
                    headerClickListener.onHeaderLongClick(target, target.getId(), headerPosition);
                }
            }
        });
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                boolean inHeader = headerRect.contains((int) e.getX(), (int) e.getY());
                return detector.onTouchEvent(e) && inHeader;
            }
        });
    }

    /** The innermost view with an id under the touch inside the pinned header, or the header itself. */
    private View tapped(MotionEvent e) {
        if (header == null || !headerRect.contains((int) e.getX(), (int) e.getY())) {
            return null;
        }
        View found = header.itemView;
        int x = (int) e.getX() - headerRect.left, y = (int) e.getY() - headerRect.top;
        while (found instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) found;
            View next = null;
            for (int i = group.getChildCount() - 1; i >= 0 && next == null; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom() && child.getId() != View.NO_ID) {
                    next = child;
                }
            }
            if (next == null) {
                break;
            }
            x -= next.getLeft();
            y -= next.getTop();
            found = next;
        }
        return found;
    }

    /**
     * The library's Builder also takes setClickIds and disableHeaderClick; this one has neither,
     * so any child of the header that has an id can be reported.
     */
    public static class Builder {
        private final int headerType;
        private int dividerId;
        private boolean enableDivider;
        private OnHeaderClickListener headerClickListener;

        public Builder(int headerType) {
            this.headerType = headerType;
        }

        public Builder setDividerId(int dividerId) {
            this.dividerId = dividerId;
            return this;
        }

        public Builder enableDivider(boolean enableDivider) {
            this.enableDivider = enableDivider;
            return this;
        }

        public Builder setHeaderClickListener(OnHeaderClickListener listener) {
            headerClickListener = listener;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
