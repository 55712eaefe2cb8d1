/*
 * Shows a screen built from the fragment_receipt_no_read layout. createView inflates the layout,
 * binds it with ButterKnife, calls updateVisibility and returns the view, and initViews adds
 * nothing further.
 */
package com.torlelor.mycommunity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BaseFragment;

public class ReceiptNoReadFragment extends BaseFragment {


    /**
     * Each call returns a new fragment with no argument Bundle attached.
     */
    public static ReceiptNoReadFragment newInstance(long garageId) {
        return new ReceiptNoReadFragment();
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so it takes no layout params from the
        // container.
        View view = inflater.inflate(R.layout.fragment_receipt_no_read, null);
        ButterKnife.bind(this, view);

        updateVisibility();
        return view;
    }

    private void updateVisibility() {

    }


    @Override
    protected void initViews() {

    }
}
