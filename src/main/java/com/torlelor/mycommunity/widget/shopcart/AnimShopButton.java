/*
 * Builds a quantity stepper from four equal-weight TextViews: minus, count, plus and a hint label.
 * Taps on minus, plus or the hint go to reduce() and add(), which move count one step within 0 and
 * maxCount, redraw through refresh() and then report the new count to the ShopButtonListener.
 * refresh() chooses between hint mode and counter mode and greys out a sign that can go no
 * further. The public setters change state and redraw without calling the listener.
 */
package com.torlelor.mycommunity.widget.shopcart;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 加减购物数量的按钮：“−”、数量、“+”，数量在 0 到 maxCount 之间
 * 数量为 0 且设置了提示文字时只显示提示文字，点它加到 1
 */
public class AnimShopButton extends LinearLayout {

    /**
     * ARGB colours for a sign that can still be used and for one that has reached its limit.
     */
    private static final int COLOR_ENABLED = 0xFFF4511E;
    private static final int COLOR_DISABLED = 0xFFBDBDBD;

    private final TextView minusView;
    private final TextView countView;
    private final TextView plusView;
    private final TextView hintView;
    private int count;
    private int maxCount = Integer.MAX_VALUE;
    private String hintText;
    private ShopButtonListener shopButtonListener;

    public AnimShopButton(Context context) {
        this(context, null);
    }

    public AnimShopButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minusView = addPart(context, "−");
        countView = addPart(context, "0");
        plusView = addPart(context, "+");
        hintView = addPart(context, "");
        // White text on the enabled colour makes the hint look like a button.
        hintView.setTextColor(0xFFFFFFFF);
        hintView.setBackgroundColor(COLOR_ENABLED);
        minusView.setOnClickListener(v -> reduce());
        plusView.setOnClickListener(v -> add());
        hintView.setOnClickListener(v -> add());
        // Draws the starting state: with no hint set, the counter shows 0 and the minus sign is
        // grey.
        refresh();
    }

    private TextView addPart(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        // Zero width with weight 1 splits the width equally among visible parts; a part set to
        // GONE takes none, so the hint alone fills the whole button.
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    private void add() {
        // With maxCount 3 and count 3, a tap on plus does nothing and the listener is not called.
        if (count >= maxCount) {
            return;
        }
        count++;
        refresh();
        // The listener runs after refresh, so the view already shows the new count when the
        // listener is told.
        if (shopButtonListener != null) {
            shopButtonListener.onAdd(count);
        }
    }

    private void reduce() {
        if (count <= 0) {
            return;
        }
        count--;
        refresh();
        if (shopButtonListener != null) {
            shopButtonListener.onReduce(count);
        }
    }

    private void refresh() {
        // Hint mode needs both a zero count and a non-empty hint; with a hint set, reducing from 1
        // to 0 swaps the counter back to the hint, and a tap on the hint adds 1.
        boolean showHint = count == 0 && !TextUtils.isEmpty(hintText);
        hintView.setText(hintText);
        hintView.setVisibility(showHint ? View.VISIBLE : View.GONE);
        minusView.setVisibility(showHint ? View.GONE : View.VISIBLE);
        countView.setVisibility(showHint ? View.GONE : View.VISIBLE);
        plusView.setVisibility(showHint ? View.GONE : View.VISIBLE);
        countView.setText(String.valueOf(count));
        minusView.setTextColor(count > 0 ? COLOR_ENABLED : COLOR_DISABLED);
        plusView.setTextColor(count < maxCount ? COLOR_ENABLED : COLOR_DISABLED);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        // Takes the count as given and redraws; the listener is not called.
        this.count = count;
        refresh();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        refresh();
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        refresh();
    }

    public void setShopButtonListener(ShopButtonListener listener) {
        this.shopButtonListener = listener;
    }
}
