package com.torlelor.mycommunity.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 小数点监听
 *  et.addTextChangedListener(new DecimalInputWatcher(et,13));
 */

public class DecimalInputWatcher implements TextWatcher {
    private EditText editText;
    private int maxIntegerDigits; //整数位最大位数

    public DecimalInputWatcher(EditText editText, int maxIntegerDigits) {
        this.editText = editText;
        this.maxIntegerDigits = maxIntegerDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        //整数位限制
        limitDecimalInput(editable,editText,maxIntegerDigits);
    }

    /**
     * @param maxIntegerDigits 整数部分最大位数
     */
    public static void limitDecimalInput(Editable editable, EditText edit, int maxIntegerDigits) {
        // Runs after each edit. When a rule about the dot is broken, the character before the
        // cursor is removed, on the view that it is the one just typed. Deleting changes the text,
        // which fires this check again on the shorter text.
        String content = editable.toString();
        int dotIndex = content.indexOf(".");
        int cursor = edit.getSelectionStart();
        if (dotIndex < 0) { // 没有小数点
            // Without a dot, the whole text may hold at most maxIntegerDigits characters; the extra
            // ones at the end are cut.
            if (content.length() > maxIntegerDigits) {
                editable.delete(maxIntegerDigits, content.length());
            }
            return;
        }

        // dotIndex equals the number of integer digits. With a max of 3, "1234." has dotIndex 4
        // and is cut.
        if (dotIndex > maxIntegerDigits) { // 小数点在预定的位置后出现
            editable.delete(cursor - 1, cursor);
            return;
        }

        // At most two digits may follow the dot. For example, "12.345" loses its last typed
        // character.
        if (content.length() - dotIndex - 1 > 2) { // 小数点后有3位
            editable.delete(cursor - 1, cursor);
            return;
        }
    }
}
