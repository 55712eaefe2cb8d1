/*
 * Shows a three-level region picker in a bottom dialog and, once a region is picked, opens
 * JoinCommunityActivity with the chosen codes and the incoming group id, then finishes. Each level
 * is requested through provideData, which stores the level, parent index and reply callback in
 * fields and asks the presenter to load that level. getResult turns the returned entries into
 * picker items and replies through the stored callback. getResult therefore depends on provideData
 * having run first, and regionList holds the most recently loaded level's entries, which
 * selectorPosition indexes into.
 */
package com.torlelor.mycommunity.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.DataProvider;
import chihane.jdaddressselector.ISelectAble;
import chihane.jdaddressselector.SelectedListener;
import chihane.jdaddressselector.Selector;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.GetAddressResult;
import com.torlelor.mycommunity.presenter.GetAddressPresenter;
import com.torlelor.mycommunity.view.GetAddressView;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(GetAddressPresenter.class)
public class SelectRegionActivity extends BasePresentActivity<GetAddressPresenter>
        implements GetAddressView {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text_view)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_select_region)
    TextView mTvSelectRegion;

    private long groupId;
    /**
     * Level (0 for the top) and the index of the chosen parent item from the last provideData
     * call; getResult reuses them when answering.
     */
    private int currentDeep, preId;//记录当前选择的地区状态
    private DataProvider.DataReceiver addressCallback;//选择地区的回调，用于网络数据回调
    // 当前地区集合，如省级地区集合，市级地区集合，区级地区集合
    private List<GetAddressResult.DataEntity> regionList = new ArrayList<>();
    private ArrayList<ISelectAble> addressItems;
    /**
     * Ids of the entry chosen in selectorPosition, or, when a level comes back empty, of its
     * parent entry.
     */
    private String addressId = "";

    /**
     * Filled by onAddressSelected from the selected items' codes; a level that was not selected
     * keeps its previous value, which is null on the first pick.
     */
    public String province_id;
    public String city_id;
    public String area_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_region);
        ButterKnife.bind(this);
        mToolbarTitle.setText("选择地区");
        groupId = getIntent().getLongExtra("groupId", 0);
        mToolbar.setNavigationOnClickListener(view -> finish());

        mTvSelectRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        showAddressPicker();
    }

    @Override
    public void showProgress() {}

    @Override
    public void dismissProgress() {}

    @Override
    public void showError(String error) {
        ToastUtils.showToastNow(""+error);
    }


    @Override
    public void getResult(GetAddressResult result) {
        // With status 1 and entries, they become regionList. With status 1 and no entries,
        // addressId is taken from the parent entry at preId, still in regionList, and the list is
        // cleared. Any other status clears it too, so an empty item list is sent back.
        if(result.status == 1) {
            List<GetAddressResult.DataEntity> list = result.data;
            if(list!= null && list.size() > 0){
                regionList = list;
            } else {
                LogUtil.logInfo(TAG, "getAddress status entityList is null");
                addressId = "" + regionList.get(preId).ids;
                Log.i(TAG, "getAddress: addressId="+addressId);
                regionList.clear();
            }

        }else {
            regionList.clear();
            LogUtil.logInfo(TAG, "getAddress status="+result.status+" msg"+result.msg);

        }
        if(regionList == null) {
            regionList = new ArrayList<>();
        }
        // Answers the request recorded by provideData; currentDeep and preId are passed only for
        // logging.
        addressCallback.send(buildAddressData(regionList, currentDeep, preId));
    }

    private void showAddressPicker() {
        regionList.clear();
        final BottomDialog dialog = new BottomDialog(SelectRegionActivity.this);
        final Selector addressSelector = new Selector(SelectRegionActivity.this, 3);
        addressSelector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int deep, int preIndex, List<List<ISelectAble>> data, DataProvider.DataReceiver callback) {
                // Stored so that getResult, which runs when the presenter answers, can reply to
                // this same request.
                currentDeep = deep;
                preId = preIndex;
                addressCallback = callback;
                if (deep > 0) {
                    // Levels below the top are loaded by the code of the item chosen one level up;
                    // the top level is loaded with code 0.
                    getPresenter().loadAddress(data.get(deep - 1).get(preIndex).getCode(), TAG);
                } else {
                    Log.i(TAG, "  : else");
                    getPresenter().loadAddress(0, TAG);
                }
            }

            @Override
            public void selectorPosition(int position) {
                Log.i(TAG, "selectorPosition: position=" + position);
                //保存选中的地区
                addressId = "" + regionList.get(position).ids;
                Log.i(TAG, "getDatas: addressId="+addressId);
            }
        });
        addressSelector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> selectedItems) {
                String content = "";
                String content2 = "";
                // Names and codes each get a trailing space; for items with codes 1, 2 and 3,
                // content2 becomes "1 2 3 ", and split drops the trailing empty string, leaving
                // three parts.
                for (ISelectAble item : selectedItems) {
                    content = content + item.getName() + ' ';
                    content2 = content2 + item.getCode() + ' ';
                }
                mTvSelectRegion.setText(content);
                String[] area_id_array = content2.split(" ");
                // Cases fall through: three or more parts set area, city and province; two set
                // city and province; one sets only province. Parts past the third are ignored.
                switch (area_id_array.length) {
                    case 5:
                    case 4:
                    case 3: {
                        area_id = area_id_array[2];
                        Log.i(TAG, "onAddressSelected: 3 city_id=" + city_id);
                    }
                    case 2: {
                        city_id = area_id_array[1];
                        Log.i(TAG, "onAddressSelected: 2 area_id=" + area_id);
                    }
                    case 1: {
                        province_id = area_id_array[0];
                        Log.i(TAG, "onAddressSelected: 1 province_id=" + province_id);
                    }
                    break;
                }
                Intent intent = new Intent(SelectRegionActivity.this, JoinCommunityActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("province_id", province_id);
                intent.putExtra("city_id", city_id);
                intent.putExtra("area_id", area_id);
                startActivity(intent);
                finish();
                dialog.dismiss();
            }

            @Override
            public void onCancel(View v) {
                finish();//关闭选中地区页面
                dialog.dismiss();
            }
        });
        dialog.init(this, addressSelector, BottomDialog.dip2px(this, 356f));
        // Taps outside do not dismiss it; onAddressSelected and onCancel both finish the activity
        // as well as closing the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Converts one level's entries into picker items: each item's id is its list index, its code
     * the entry's areacode and its arg the item itself. The third parameter only feeds the log
     * line.
     */
    private ArrayList<ISelectAble> buildAddressData(final List<GetAddressResult.DataEntity> list, int deep, int addressId) {
        Log.i(TAG, "provideData: currentDeep >>> " + deep + " preId >>> " + addressId);
        // Names and codes are copied into final arrays that each item captures, so items keep
        // their values even after regionList is cleared.
        final String names[] = new String[list.size()];
        final int codes[] = new int[list.size()];
        for (int i = 0; i < list.size(); ++i) {
            names[i] = list.get(i).name;
            codes[i] = list.get(i).areacode;
        }
        addressItems = new ArrayList<>(names.length);
        for (int i = 0; i < names.length; ++i) {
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
                public int getCode() {
                    return codes[position];
                }

                @Override
                public Object getArg() {
                    return this;
                }
            });
        }
        return addressItems;
    }
}
