/*
 * Attaches each @BindView field of PersonalInfoActivity to its view and detaches them again. The
 * one-argument constructor uses the activity window's decor view as the search root, and the
 * second constructor looks up every field by id. Utils.findRequiredViewAsType finds the view,
 * checks its class, and uses the quoted field name in its error when the view is missing. unbind
 * nulls all the same fields and may run only once per binding.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {

	/**
	 * Holds the bound activity until unbind; null marks bindings as already cleared.
	 */
	private PersonalInfoActivity target;

	@UiThread
	public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
		// Searching from the decor view covers the whole content set by setContentView, so this
		// must run after setContentView.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {

		this.target = target;

		// A missing id or a view of another class makes this throw instead of leaving the field
		// null, so layout and field types must stay in step.
		target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text_view, "field 'mRightTextView'", TextView.class);
		target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'mImageAvatar'", CircleImageView.class);
		target.mLinearAvatar = Utils.findRequiredViewAsType(source, R.id.linear_avatar, "field 'mLinearAvatar'", LinearLayout.class);
		target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
		target.mLinearNickname = Utils.findRequiredViewAsType(source, R.id.linear_nickname, "field 'mLinearNickname'", LinearLayout.class);
		target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);

		target.linear_standby_phone = Utils.findRequiredViewAsType(source, R.id.linear_standby_phone, "field 'linear_standby_phone'", LinearLayout.class);
		target.mLinearPhone = Utils.findRequiredViewAsType(source, R.id.linear_phone, "field 'mLinearPhone'", LinearLayout.class);
		target.tv_standby_phone = Utils.findRequiredViewAsType(source, R.id.tv_standby_phone, "field 'tv_standby_phone'", TextView.class);

		target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
		target.mLinearArea = Utils.findRequiredViewAsType(source, R.id.linear_area, "field 'mLinearArea'", LinearLayout.class);
		target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);    //性别textview
		target.mLinearSex = Utils.findRequiredViewAsType(source, R.id.linear_sex, "field 'mLinearSex'", LinearLayout.class);
		target.mTvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'mTvBirth'", TextView.class);
		target.mLinearBirth = Utils.findRequiredViewAsType(source, R.id.linear_birth, "field 'mLinearBirth'", LinearLayout.class);

	}

	@Override
	@CallSuper
	public void unbind() {
		PersonalInfoActivity target = this.target;
		// A second unbind fails here rather than silently nulling fields on a released activity.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The reference is cleared first, so the activity is no longer held by this object even
		// while the field clearing below runs.
		this.target = null;

		// Every bound field is nulled so the views can be released along with the activity.
		target.mToolbarTitle = null;
		target.mToolbar = null;
		target.mRightTextView = null;
		target.mImageAvatar = null;
		target.mLinearAvatar = null;
		target.mTvNickName = null;
		target.mLinearNickname = null;
		target.mTvPhone = null;

		target.linear_standby_phone = null;
		target.mLinearPhone = null;
		target.tv_standby_phone = null;

		target.mTvArea = null;
		target.mLinearArea = null;
		target.mTvSex = null;
		target.mLinearSex = null;
		target.mTvBirth = null;
		target.mLinearBirth = null;


	}
}
