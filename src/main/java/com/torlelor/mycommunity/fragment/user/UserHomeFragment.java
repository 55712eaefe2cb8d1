/*
 * A fragment that inflates and binds the fragment_user_home layout, with lifecycle hooks that only
 * log. updateVisibility hands out one shared instance, created on the first call and kept in a
 * static field.
 */
package com.torlelor.mycommunity.fragment.user;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BaseFragment;

public class UserHomeFragment extends BaseFragment {

    private static UserHomeFragment instance;

    /**
     * Nothing in this class clears instance, so every call after the first returns the same
     * object.
     */
    public static UserHomeFragment updateVisibility() {
        if (instance == null) {
            instance = new UserHomeFragment();
        }
        return instance;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_home,null);
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    @Override
    protected void initViews() {
        Log.i(tag, "initData: ");
    }

    @Override
    protected void onVisible() {
        Log.i(tag, "lazyLoad: ");
    }

    private void initView() {

    }
}
