// Stand-in for Android-PickerView 3.x OptionsPickerView (com.bigkoo.pickerview, not served): a dialog
// with one framework NumberPicker wheel over the items given to setPicker; the submit button hands
// the picked index to OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final NumberPicker picker;
    private List<T> items;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.titleText, Color.WHITE, builder.titleColor, builder.titleSize,
                builder.submitColor, builder.cancelColor, builder.subCalSize, builder.outSideCancelable, false);
        listener = builder.listener;
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        // NumberPicker only has setTextSize and setTextColor from API 29, so below that this stub
        // ignores contentTextSize and textColorCenter, which Android-PickerView applies to its
        // wheels on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(builder.contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
            picker.setTextColor(builder.textColorCenter);
        }
        wheels.addView(picker);
    }

    public void setPicker(List<T> optionsItems) {
        items = optionsItems;
        String[] names = new String[Math.max(1, optionsItems.size())];
        names[0] = "";
        for (int i = 0; i < optionsItems.size(); i++) {
            names[i] = String.valueOf(optionsItems.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }

    @Override
    protected void returnData(View clickView) {
        // With no items there is nothing to pick, so the listener is not called.
        if (listener != null && items != null && !items.isEmpty()) {
            listener.onOptionsSelect(picker.getValue(), 0, 0, clickView);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int titleColor = Color.BLACK;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private int textColorCenter = 0xFF2A2A2A;
        private int titleSize = 18;
        private int subCalSize = 17;
        private int contentTextSize = 18;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }
}
