/*
 * Edits the group's pickup address. It loads the saved address into the form, lets the user choose
 * a province, city and county in a bottom selector, lets the user pick a detailed spot on a map
 * screen, and saves the result. The selector asks for each level through its DataProvider, which
 * records currentDeep, preId and selectorCallback. The presenter's later getAddress callback uses
 * those fields to send the level back, so each getAddress reply must follow a provideData call.
 * Saving runs checkInput, builds a GroupAddressBean from the checked fields, stored ids and
 * coordinates, and waits for saveGroupAddress.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.DataProvider;
import chihane.jdaddressselector.ISelectAble;
import chihane.jdaddressselector.SelectedListener;
import chihane.jdaddressselector.Selector;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.MapAddressActivity;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GetAddressResult;
import com.torlelor.mycommunity.bean.GroupAddressBean;
import com.torlelor.mycommunity.bean.GroupAddressResult;
import com.torlelor.mycommunity.presenter.GroupAddressPresenter;
import com.torlelor.mycommunity.view.GroupAddressView;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.PermissionUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mylibrary.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(GroupAddressPresenter.class)
public class GroupAddressActivity extends BasePresentActivity<GroupAddressPresenter> implements GroupAddressView {
    /**
     * Matched in onActivityResult to recognise the map screen's reply.
     */
    public static final int MAP_SELECT_REQUESTCODE = 10;
    /**
     * Set to true after a successful save; nothing in this class sets it back to false.
     */
    public static boolean isUpdateGroupAddressSuccess;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_update_select_region)
    TextView mTvUpdateSelectRegion;
    @BindView(R.id.tv_update_select_address)
    TextView mTvUpdateSelectAddress;
    @BindView(R.id.edit_pick_up_location)
    EditText mEditPickUpLocation;
    @BindView(R.id.edit_update_delivery_location)
    EditText mEditUpdateDeliveryLocation;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    /**
     * The level and index the selector last asked about, plus its receiver. They are set in
     * provideData and read in getAddress when the data arrives.
     */
    private int currentDeep;
    private int preId;
    private DataProvider.DataReceiver selectorCallback;
    private  ArrayList<ISelectAble> addressItems;
    private String detailAddress, pickUpLocation, deliveryLocation;
    private String regionText;
    /**
     * Entries of the level most recently loaded; selectorPosition and getAddress index into it by
     * position.
     */
    private List<GetAddressResult.DataEntity> addressList = new ArrayList<>();
    /**
     * Region ids sent on save. They are filled from the loaded address in getResult and
     * overwritten by onAddressSelected.
     */
    public String area_id;
    public String city_id;
    public String province_id;
    /**
     * Set to an entry's ids in selectorPosition, and in getAddress when a level comes back empty.
     */
    private String addressId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_address);
        ButterKnife.bind(this);
        mToolbarTitle.setText("社群地址管理");

        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        // The reply fills the form fields, ids and coordinates through getResult.
        getPresenter().loadGroupAddressList(mPreferencesUtil.getUserId(), TAG);
        initListeners();
    }

    private void initListeners() {
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput()) {
                    GroupAddressBean bean = new GroupAddressBean();
                    // lat and lng hold either the loaded address's coordinates or the last map
                    // pick, whichever came later.
                    bean.lat = lat;
                    bean.lng = lng;
                    bean.province_id = province_id;
                    bean.city_id = city_id;
                    bean.area_id = area_id;
                    bean.address = detailAddress;
                    bean.receiving_address = pickUpLocation;
                    bean.arrive_address = deliveryLocation;

                    // Closed again in saveGroupAddress or showError.
                    DialogUtils.showLoading(GroupAddressActivity.this, false);
                    getPresenter().saveGroupAddress(mPreferencesUtil.getUserId(), bean, TAG);
                }
            }
        });
        mTvUpdateSelectRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before the selector opens, since an address EditText may
                // still have focus.
                KeyboardUtils.hideSoftInput(GroupAddressActivity.this, mTvUpdateSelectRegion);
                showAddressSelector();
            }
        });
        mTvUpdateSelectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the check returns false, this click does not open the map screen.
                if (PermissionUtils.checkLocationPermission(GroupAddressActivity.this)) {
                    Intent intent = new Intent();
                    intent.setClass(GroupAddressActivity.this, MapAddressActivity.class);
                    startActivityForResult(intent, MAP_SELECT_REQUESTCODE);
                }
            }
        });
    }

    /**
     * Reads and trims all four inputs into fields that the save listener then uses, so it must run
     * before the bean is built. The checks stop at the first failure and show only that message.
     */
    private boolean checkInput() {
        regionText = mTvUpdateSelectRegion.getText().toString().trim();
        detailAddress = mTvUpdateSelectAddress.getText().toString().trim();
        pickUpLocation = mEditPickUpLocation.getText().toString().trim();
        deliveryLocation = mEditUpdateDeliveryLocation.getText().toString().trim();

        if (TextUtils.isEmpty(regionText)) {
            ToastUtils.showToastNow("选择地区不能为空");
            return false;
        }
        // The region text starts as the select_region string, which counts as no choice;
        // detail_address is treated the same way below.
        if (regionText.equals(getString(R.string.select_region))) {
            ToastUtils.showToastNow("选择地区不能为空");
            return false;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.showToastNow("详细地址不能为空");
            return false;
        }
        if (detailAddress.equals(getString(R.string.detail_address))) {
            ToastUtils.showToastNow("详细地址不能为空");
            return false;
        }
        if (TextUtils.isEmpty(pickUpLocation)) {
            ToastUtils.showToastNow("自提地点不能为空");
            return false;
        }
        // The "暂无" prefill used when no delivery address exists counts as empty here.
        if (TextUtils.isEmpty(deliveryLocation) || deliveryLocation.equals("暂无")) {
            ToastUtils.showToastNow("接货地点不能为空");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any reply with data for this request code is applied.
        if (requestCode == MAP_SELECT_REQUESTCODE && data != null) {
            String addressName = data.getStringExtra("address");
            String location = data.getStringExtra("location");
            if (!TextUtils.isEmpty(location)) {
                // The location is split as longitude first, then latitude: "116.39;39.90" gives
                // lng 116.39 and lat 39.90. An empty location keeps the earlier coordinates, while
                // the address text still changes.
                String[] str = location.split(";");
                lng = str[0];
                lat = str[1];
            }
            mTvUpdateSelectAddress.setText("" + addressName);
        }
    }

    /**
     * Coordinates kept as strings; getResult and onActivityResult fill them.
     */
    private String lat, lng;

    @Override
    public void getResult(GroupAddressResult result) {
        if (result.status == 1) {
            GroupAddressResult.DataEntity dataEntity = result.data;
            if (dataEntity != null) {
                // Region names are joined with single spaces, the same format onAddressSelected
                // writes.
                mTvUpdateSelectRegion.setText(dataEntity.province + " " + dataEntity.city + " " + dataEntity.area);
                mTvUpdateSelectAddress.setText(dataEntity.address);
                mEditPickUpLocation.setText(dataEntity.receiving_address);
                if (!TextUtils.isEmpty(dataEntity.arrive_address)) {
                    mEditUpdateDeliveryLocation.setText(dataEntity.arrive_address);
                } else {
                    // checkInput rejects this "暂无" text, so a delivery spot must be typed before
                    // saving.
                    mEditUpdateDeliveryLocation.setText("暂无");
                }

                // Stored so that a save works even if the user never opens the region selector.
                province_id = dataEntity.province_id;
                city_id = dataEntity.city_id;
                area_id = dataEntity.area_id;

                // The + "" turns the entity values into the strings the bean takes.
                lat=dataEntity.lat+"";
                lng=dataEntity.lng+"";
            } else {
                ToastUtils.showToastNow("dataEntity is null");
            }
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    @Override
    public void saveGroupAddress(CommonResult result) {
        // Runs before the status check, so the loading dialog closes on failure too.
        DialogUtils.dismissLoadingDialog();
        if (result.status == 1) {
            ToastUtils.showToastNow("保存成功");
            isUpdateGroupAddressSuccess = true;
            // finish() does not stop this method, so the preference below is still written. It
            // stores the detail address and the pickup spot joined by a space.
            finish();
            mPreferencesUtil.setDetailAddress(detailAddress+" "+pickUpLocation);
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    @Override
    public void getAddress(GetAddressResult result) {
        // There are three outcomes. Found entries replace addressList. An empty level records the
        // entry chosen one level up in addressId and clears the list. A failed status just clears
        // the list.
        if (result.status == 1) {
            List<GetAddressResult.DataEntity> entityList = result.data;
            if (entityList != null && entityList.size() > 0) {
                addressList = entityList;
            } else {
                LogUtil.logInfo(TAG, "getAddress status entityList is null");
                // At this point addressList still holds the level shown before, and preId is the
                // index chosen in it.
                addressId = addressList.get(preId).ids + "";
                addressList.clear();
            }
        } else {
            addressList.clear();
            LogUtil.logInfo(TAG, "getAddress status=" + result.status + " msg" + result.msg);
        }
        if (addressList == null) {
            addressList = new ArrayList<GetAddressResult.DataEntity>();
        }
        // Answers the pending selector request in every case, sending an empty list when nothing
        // was loaded.
        selectorCallback.send(provideData(addressList, currentDeep, preId));

    }

    private void showAddressSelector() {
        // Starts from an empty list so selectorPosition cannot read entries from an earlier
        // session.
        addressList.clear();
        final BottomDialog dialog = new BottomDialog(this);

        //3表示最大显示深度是3（即只有：省 市 县）
        final Selector selector = new Selector(this, 3);
        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int currentDeep, int preId
                    , List<List<ISelectAble>> preDatas, DataProvider.DataReceiver selectorCallback) {
                // Stored on the activity because the answer comes later through getAddress, not
                // from this call.
                GroupAddressActivity.this.currentDeep=currentDeep;
                GroupAddressActivity.this.preId = preId;
                GroupAddressActivity.this.selectorCallback=selectorCallback;
                // Beyond the top level, the next list is requested with the getCode() of the entry
                // chosen one depth up. In provideData that is its areacode.
                if (currentDeep > 0) {
                    //根据id请求下一个地址列表
                    getPresenter().loadAddress(preDatas.get(currentDeep - 1).get(preId).getCode(), TAG);
                }else {
                    Log.i(TAG, "  : else");
                    // The top level, provinces, is requested with code 0.
                    getPresenter().loadAddress(0, TAG);
                }

            }

            @Override
            public void selectorPosition(int position) {
                Log.i(TAG, "selectorPosition: position=" + position);
                // Relies on addressList still holding the level just shown, since position indexes
                // that list.
                addressId = addressList.get(position).ids + "";
                Log.i(TAG, "getDatas: addressId=" + addressId);
            }

        });
        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> result) {
                // Names and codes are each joined with a space after every item; for example,
                // codes 11, 1101 and 110101 give "11 1101 110101 ".
                String address = "";
                String cityId = "";
                for (ISelectAble item : result) {
                    address += item.getName() + " ";
                    cityId += item.getCode() + " ";
                }
                mTvUpdateSelectRegion.setText(address);
                // split drops the trailing empty string, so the length equals the number of chosen
                // levels.
                String[] split = cityId.split(" ");
                // Cleared first so that a two-level choice does not keep an older county id.
                area_id = null;
                // The cases have no breaks, so each runs on into the ones below. Three levels set
                // area, city and province; two set city and province; one sets only province. For
                // example, "11 1101 110101 " gives area 110101, city 1101 and province 11. Four or
                // five parts use the first three.
                switch (split.length) {
                    case 5:
                    case 4:
                    case 3:
                        area_id = split[2];
                        Log.i(TAG, "onAddressSelected: 3 city_id=" + city_id);
                    case 2:
                        city_id = split[1];
                        Log.i(TAG, "onAddressSelected: 2 area_id=" + area_id);
                    case 1:
                        province_id = split[0];
                        Log.i(TAG, "onAddressSelected: 1 province_id=" + province_id);

                }
                dialog.dismiss();
            }

            @Override
            public void onCancel(View view) {
                dialog.dismiss();
            }

        });
        // The selector must be attached with init before show is called.
        dialog.init(this, selector);
        dialog.show();
    }

    /**
     * Copies names and codes into arrays first, so the items stay valid after addressList is
     * cleared or replaced. getName() returns the name, getId() the index in this list, getCode() the areacode.
     */
    private ArrayList<ISelectAble> provideData(List<GetAddressResult.DataEntity> dataBeanList, int currentDeep, int preId) {
        Log.i(TAG, "provideData: currentDeep >>> " + currentDeep + " preId >>> " + preId);
        final String[] names = new String[dataBeanList.size()];
        final int[] codes = new int[dataBeanList.size()];
        for (int i = 0; i < dataBeanList.size(); i++) {
            names[i] = dataBeanList.get(i).name;
            codes[i] = dataBeanList.get(i).areacode;
        }

        addressItems = new ArrayList<ISelectAble>(names.length);
        for (int i = 0; i < names.length; i++) {
            // Copied into a final local so the anonymous item can capture it.
            final int position = i;
            addressItems.add(new ISelectAble() {
                @Override
                public String getName() {
                    return names[position];
                }

                @Override
                public int getId() {
                    return position;
                }

                @Override
                public Object getArg() {
                    // Returns the item itself as its argument.
                    return this;
                }

                @Override
                public int getCode() {
                    return codes[position];
                }
            });
        }

        return addressItems;
    }


    @Override
    public void showError(String errorMsg) {
        // Also closes any loading dialog that a save click opened.
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToastNow(errorMsg + "");
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }
}
