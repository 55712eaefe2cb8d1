/*
 * Builds a multi-line text box with a character counter under it. The constructor stacks an
 * EditText over a right-aligned TextView and adds a watcher, so every edit refreshes the counter.
 * The setters only store the hint, limit and display type, and return the view for chaining.
 * show() then installs the length limit, cuts any text already over it and redraws the counter.
 * Content goes in and out as plain strings through setEditTextContent and getEditTextContent.
 */
package com.torlelor.mycommunity.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 限制字数的多行输入框，右下角显示字数
 * 用法：setHintText(..).setMaxLength(60).setType("Percentage").show()
 */
public class AnFQNumEditText extends LinearLayout {

    /**
     * 显示“已输入/上限”；其他类型显示剩余可输入的字数
     */
    public static final String PERCENTAGE = "Percentage";

    private final EditText editText;
    private final TextView numText;
    /**
     * Stays 100 until setMaxLength changes it; the input filter only picks up the stored value
     * once show() runs.
     */
    private int maxLength = 100;
    private String type = PERCENTAGE;

    public AnFQNumEditText(Context context) {
        this(context, null);
    }

    public AnFQNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        // Top-start gravity keeps the text in the top-left corner of the four-line box instead of
        // centring it vertically.
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(4);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        numText = new TextView(context);
        numText.setGravity(Gravity.END);
        addView(numText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every change, including the setText calls in show() and
                // setEditTextContent, so the counter always matches the content.
                updateNum();
            }
        });
    }

    public AnFQNumEditText setHintText(String hint) {
        editText.setHint(hint);
        return this;
    }

    public AnFQNumEditText setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public AnFQNumEditText setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * 应用字数上限（已有内容超出时截断）并刷新字数
     */
    public void show() {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // The length filter only limits later input, so text already in the box is cut by hand;
        // with a limit of 60 and 75 characters present, the first 60 are kept.
        if (editText.length() > maxLength) {
            editText.setText(editText.getText().subSequence(0, maxLength));
        }
        updateNum();
    }

    public void setEditTextContent(String content) {
        editText.setText(content);
        // Puts the cursor at the end of the new text.
        editText.setSelection(editText.length());
    }

    public String getEditTextContent() {
        return editText.getText().toString();
    }

    private void updateNum() {
        int length = editText.length();
        // For a limit of 60 with 15 characters typed, Percentage shows "15/60" and any other type
        // shows "45".
        numText.setText(PERCENTAGE.equals(type) ? length + "/" + maxLength : String.valueOf(maxLength - length));
    }
}
