/*
 * Base class for Nucleus support fragments. It builds the view through two subclass hooks and
 * tells subclasses when the fragment becomes visible or hidden. onCreateView calls createView and
 * then initViews, marks the fragment as created and checks visibility. setUserVisibleHint checks
 * visibility again. onDestroyView clears both flags, so a rebuilt view starts over. Helpers start
 * activities and read one query parameter from a url.
 */
package com.torlelor.mycommunity.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlelor.mylibrary.util.AppPreferences;

import nucleus.presenter.Presenter;
import nucleus.view.NucleusSupportFragment;

public abstract class BaseFragment<P extends Presenter>  extends NucleusSupportFragment<P> {

    public String tag;
    public AppPreferences preferencesUtil;



    private View rootView;

    protected boolean created = false;
    protected boolean visible = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These two are set before createView, so subclasses can use tag and preferencesUtil
        // inside createView and initViews.
        tag = this.getClass().getSimpleName();
        preferencesUtil = AppPreferences.getInstance(getActivity());
        rootView = createView(inflater, container, savedInstanceState);
        initViews();
        // created is set only after initViews. Until then, updateVisibility ignores any
        // setUserVisibleHint call that arrives before the view exists.
        created = true;
        updateVisibility();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    private void updateVisibility() {

        if (!created) {
            return;
        }

        // onVisible runs on every check while the hint is true, so it can fire once from
        // onCreateView and again from setUserVisibleHint(true). onInvisible fires only after
        // onVisible has run for the current view.
        if (getUserVisibleHint()) {
            onVisible();
            visible = true;
        } else {
            if (visible) {
                onInvisible();
            }
        }

    }

    protected void onVisible() {

    }

    protected void onInvisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        created = false;
        visible = false;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews();


    protected void openActivity(Class<? extends Activity> _class) {
        startActivity(new Intent(getActivity(), _class));
    }

    protected void openActivityWithBundle(Class<? extends Activity> _class, Bundle bundle) {
        Intent intent = new Intent(getActivity(), _class);
        // With a null bundle, the activity is started without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    // Instance state is intentionally not saved.
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * The url is parsed as given and only the json_params value is percent-decoded. Returns it, or
     * null when it is absent.
     */
    public String getJsonParams(String url) {
        String json_params = null;
        Uri uri = Uri.parse(url);
        json_params = uri.getQueryParameter("json_params");
        return json_params;
    }
}
