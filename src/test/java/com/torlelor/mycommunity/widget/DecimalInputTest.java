package com.torlelor.mycommunity.widget;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import com.torlelor.mycommunity.utils.DecimalInputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Price fields: DecimalInputWatcher (AddGoodsActivity, ActivityFeeActivity, ActivityTicketSetAdapter)
 * and DecimalInputFilter, fed one typed character at a time at the cursor.
 */
@RunWith(RobolectricTestRunner.class)
public class DecimalInputTest {

    private static EditText field() {
        return new EditText(RuntimeEnvironment.getApplication());
    }

    private static void type(EditText editText, String keys) {
        for (char c : keys.toCharArray()) {
            editText.getText().insert(editText.getSelectionStart(), String.valueOf(c));
        }
    }

    @Test
    public void watcherKeepsAtMostTheIntegerDigitsAndTwoDecimals() {
        EditText price = field();
        price.addTextChangedListener(new DecimalInputWatcher(price, 3));

        type(price, "1234");
        assertEquals("123", price.getText().toString());

        type(price, ".456");
        assertEquals("123.45", price.getText().toString());

        // a digit typed before the dot would make four integer digits: it is taken out again
        price.setSelection(0);
        type(price, "9");
        assertEquals("123.45", price.getText().toString());
        assertEquals(0, price.getSelectionStart());
    }

    @Test
    public void filterRejectsWhatIsNoPriceAndFillsInDecimals() {
        EditText price = field();
        price.setFilters(new InputFilter[]{new DecimalInputFilter()});

        type(price, "a");
        assertEquals("", price.getText().toString());
        // a first 0 or dot becomes 0.00
        type(price, "0");
        assertEquals("0.00", price.getText().toString());

        price.setText("");
        type(price, "12.3.45");
        assertEquals("12.34", price.getText().toString());

        // at the seventh integer digit the field closes with .00
        price.setText("");
        type(price, "12345678");
        assertEquals("1234567.00", price.getText().toString());
    }
}
