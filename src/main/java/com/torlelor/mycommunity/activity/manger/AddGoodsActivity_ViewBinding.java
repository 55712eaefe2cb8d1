/*
 * Connects every view field of AddGoodsActivity to a view looked up by id under a root view, and
 * unbind clears them all again. The class sets no listeners, so event handling is left to the
 * activity itself. The fields are ready only after the constructor returns, and unbind may run
 * once. Any field added to AddGoodsActivity with a view binding needs a lookup here and a matching
 * null assignment in unbind.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class AddGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind clears this reference so that the binding no
     * longer holds the activity.
     */
    private AddGoodsActivity target;

    @UiThread
    public AddGoodsActivity_ViewBinding(AddGoodsActivity target) {
        // Resolves views from the window's decor view, which holds content only after the
        // activity's layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddGoodsActivity_ViewBinding(AddGoodsActivity target, View source) {
        this.target = target;

        // Each call throws if the id is absent or the view cannot be cast to the given class. The
        // quoted text names the field in that error.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text_view, "field 'mRightTextView'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
        // The field name differs from the id here: linearImage is bound to R.id.linearLayout.
        target.linearImage = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearImage'", LinearLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.title_editText = Utils.findRequiredViewAsType(source, R.id.title_editText, "field 'title_editText'", EditText.class);
        target.leimu_linearLayout = Utils.findRequiredViewAsType(source, R.id.leimu_linearLayout, "field 'leimu_linearLayout'", LinearLayout.class);
        // leimu_textView is bound to R.id.leimu_editText and typed as TextView, so that view only
        // needs to be a TextView or a subclass of one.
        target.leimu_textView = Utils.findRequiredViewAsType(source, R.id.leimu_editText, "field 'leimu_textView'", TextView.class);
        target.delivery_methods_linearLayout = Utils.findRequiredViewAsType(source, R.id.delivery_methods_linearLayout, "field 'delivery_methods_linearLayout'", LinearLayout.class);
        // Also typed as TextView despite its name, so the activity can treat it only as text to
        // display.
        target.delivery_methods_editText = Utils.findRequiredViewAsType(source, R.id.delivery_methods_editText, "field 'delivery_methods_editText'", TextView.class);
        target.jiage_editText = Utils.findRequiredViewAsType(source, R.id.jiage_editText, "field 'jiage_editText'", EditText.class);
        target.original_price_editText = Utils.findRequiredViewAsType(source, R.id.original_price_editText, "field 'original_price_editText'", EditText.class);
        target.kucun_editText = Utils.findRequiredViewAsType(source, R.id.kucun_editText, "field 'kucun_editText'", EditText.class);
        // Two plain text views come next. The activity sets their text itself; this class only
        // finds them.
        target.tv_details = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tv_details'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.specification_editText = Utils.findRequiredViewAsType(source, R.id.specification_editText, "field 'specification_editText'", EditText.class);
        target.unit_editText = Utils.findRequiredViewAsType(source, R.id.unit_editText, "field 'unit_editText'", EditText.class);
        // Each checkbox from here to synchronize_all_community_checkbox is bound on its own;
        // whatever links a box to the layouts near it lives in the activity.
        target.xiangou_checkbox = Utils.findRequiredViewAsType(source, R.id.xiangou_checkbox, "field 'xiangou_checkbox'", CheckBox.class);
        target.xiangou_linearLayout = Utils.findRequiredViewAsType(source, R.id.xiangou_linearLayout, "field 'xiangou_linearLayout'", LinearLayout.class);
        target.xiangou_editText = Utils.findRequiredViewAsType(source, R.id.xiangou_editText, "field 'xiangou_editText'", EditText.class);
        target.promotion_checkbox = Utils.findRequiredViewAsType(source, R.id.promotion_checkbox, "field 'promotion_checkbox'", CheckBox.class);
        target.settop_checkbox = Utils.findRequiredViewAsType(source, R.id.settop_checkbox, "field 'settop_checkbox'", CheckBox.class);
        target.synchronize_all_community_checkbox = Utils.findRequiredViewAsType(source, R.id.synchronize_all_community_checkbox, "field 'synchronize_all_community_checkbox'", CheckBox.class);
        target.linear_synchronize_all_community = Utils.findRequiredViewAsType(source, R.id.linear_synchronize_all_community, "field 'linear_synchronize_all_community'", LinearLayout.class);

        // The radio group and its two buttons are bound separately. Reading the checked state is
        // up to the activity.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.rbSingleSale = Utils.findRequiredViewAsType(source, R.id.rb_single_sale, "field 'rbSingleSale'", RadioButton.class);
        target.rbContinuousSale = Utils.findRequiredViewAsType(source, R.id.rb_continuous_sale, "field 'rbContinuousSale'", RadioButton.class);
        target.linearRight = Utils.findRequiredViewAsType(source, R.id.linear_right, "field 'linearRight'", LinearLayout.class);

        // tvStopTime, xiangou and btnCommit are bound without click handlers, unlike the OK button
        // in the other binding.
        target.tvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
        target.xiangou = Utils.findRequiredViewAsType(source, R.id.xiangou, "field 'xiangou'", LinearLayout.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);


        // Day selectors begin here: one "all" box, seven weekday boxes and a holiday box, each
        // looked up by its own id.
        target.delivery_time = Utils.findRequiredViewAsType(source, R.id.delivery_time, "field 'delivery_time'", LinearLayout.class);
        target.select_all = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'select_all'", CheckBox.class);
        target.select_Monday = Utils.findRequiredViewAsType(source, R.id.select_Monday, "field 'select_Monday'", CheckBox.class);
        target.select_Tuesday = Utils.findRequiredViewAsType(source, R.id.select_Tuesday, "field 'select_Tuesday'", CheckBox.class);
        target.select_Wednesday = Utils.findRequiredViewAsType(source, R.id.select_Wednesday, "field 'select_Wednesday'", CheckBox.class);
        target.select_Thursday = Utils.findRequiredViewAsType(source, R.id.select_Thursday, "field 'select_Thursday'", CheckBox.class);
        target.select_Friday = Utils.findRequiredViewAsType(source, R.id.select_Friday, "field 'select_Friday'", CheckBox.class);
        target.select_Saturday = Utils.findRequiredViewAsType(source, R.id.select_Saturday, "field 'select_Saturday'", CheckBox.class);
        target.select_Sunday = Utils.findRequiredViewAsType(source, R.id.select_Sunday, "field 'select_Sunday'", CheckBox.class);
        target.select_Holiday = Utils.findRequiredViewAsType(source, R.id.select_Holiday, "field 'select_Holiday'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddGoodsActivity target = this.target;
        // Calling unbind twice throws, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeat call fails at the check above.
        this.target = null;

        // Nulls every bound field in the same order they were bound, so the activity stops holding
        // the views.
        target.mToolbarTitle = null;
        target.mRightTextView = null;
        target.mToolbar = null;
        target.relativeLayout = null;
        target.linearImage = null;
        target.imageView = null;
        target.title_editText = null;
        target.leimu_linearLayout = null;
        target.leimu_textView = null;
        target.delivery_methods_linearLayout = null;
        target.delivery_methods_editText = null;
        target.jiage_editText = null;
        target.original_price_editText = null;
        target.kucun_editText = null;
        target.tv_details = null;
        target.tv_time = null;
        target.specification_editText = null;
        target.unit_editText = null;
        target.xiangou_checkbox = null;
        target.xiangou_linearLayout = null;
        target.xiangou_editText = null;
        target.promotion_checkbox = null;
        target.settop_checkbox = null;
        target.synchronize_all_community_checkbox = null;
        target.linear_synchronize_all_community = null;

        // The radio group, stop time and commit button fields are cleared along with the rest.
        target.mRadioGroup = null;
        target.rbSingleSale = null;
        target.rbContinuousSale = null;
        target.linearRight = null;
        target.tvStopTime = null;
        target.xiangou = null;
        target.btnCommit = null;
        // The day-selector boxes are cleared last, matching their place in the constructor.
        target.delivery_time = null;
        target.select_all = null;
        target.select_Monday = null;
        target.select_Tuesday = null;
        target.select_Wednesday = null;
        target.select_Thursday = null;
        target.select_Friday = null;
        target.select_Saturday = null;
        target.select_Sunday = null;
        target.select_Holiday = null;
    }
}
