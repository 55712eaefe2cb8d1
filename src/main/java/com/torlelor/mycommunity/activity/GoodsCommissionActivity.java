/*
 * Shows and edits how goods commission is split among four slots (primary, secondary, shop two,
 * owner), held separately for platform goods and proprietary goods, and lists ShopTwoInvite
 * entries whose rows can be tapped to dial. On create, the presenter loads the current settings.
 * getResult fills the eight percent labels and two sync checkboxes, keeps the product ids, then
 * requests the ShopTwoInvite list, which arrives in getShopTwoInviteList. The labels hold the
 * working state: loadPercentages parses them into int fields before each picker opens and before
 * each submit. Tapping 完成 either offers to give an unassigned remainder to the owner slot or sends
 * all eight values and both sync flags to the presenter.
 */
package com.torlelor.mycommunity.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.GoodsCommissionAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GoodsCommissionResult;
import com.torlelor.mycommunity.bean.ShopTwoInviteResult;
import com.torlelor.mycommunity.presenter.GoodsCommissionPresenter;
import com.torlelor.mycommunity.view.GoodsCommissionView;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 商品佣金设置页
 */
@RequiresPresenter(GoodsCommissionPresenter.class)
public class GoodsCommissionActivity extends BasePresentActivity<GoodsCommissionPresenter> implements GoodsCommissionView {
    @BindView(R.id.toolbarTitle)
    TextView mToolbarTitle;

    @BindView(R.id.rightTextView)
    TextView mRightTextView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.image_avatar) CircleImageView image_avatar;
    @BindView(R.id.tv_community_address) TextView tv_community_address;
    @BindView(R.id.tv_community_name) TextView tv_community_name;
    @BindView(R.id.tv_community_status) TextView tv_community_status;

    @BindView(R.id.image_platform_primary_user) ImageView image_platform_primary_user;
    @BindView(R.id.tv_platform_primary_user) TextView tv_platform_primary_user;

    @BindView(R.id.image_platform_secondary_user) ImageView image_platform_secondary_user;
    @BindView(R.id.tv_platform_secondary_user) TextView tv_platform_secondary_user;

    @BindView(R.id.image_platform_shop_two) ImageView image_platform_shop_two;
    @BindView(R.id.tv_platform_shop_two) TextView tv_platform_shop_two;

    @BindView(R.id.image_platform_owner) ImageView image_platform_owner;
    @BindView(R.id.tv_platform_owner) TextView tv_platform_owner;

    @BindView(R.id.check_platform_sync_all) CheckBox check_platform_sync_all;

    @BindView(R.id.image_proprietary_primary_user) ImageView image_proprietary_primary_user;
    @BindView(R.id.tv_proprietary_primary_user) TextView tv_proprietary_primary_user;

    @BindView(R.id.image_proprietary_secondary_user) ImageView image_proprietary_secondary_user;
    @BindView(R.id.tv_proprietary_secondary_user) TextView tv_proprietary_secondary_user;

    @BindView(R.id.image_proprietary_shop_two) ImageView image_proprietary_shop_two;
    @BindView(R.id.tv_proprietary_shop_two) TextView tv_proprietary_shop_two;

    @BindView(R.id.image_proprietary_owner) ImageView image_proprietary_owner;
    @BindView(R.id.tv_proprietary_owner) TextView tv_proprietary_owner;

    @BindView(R.id.check_proprietary_sync_all) CheckBox check_proprietary_sync_all;

    /**
     * Created in setupViews. getShopTwoInviteList later fills it or gives it an empty view.
     */
    GoodsCommissionAdapter adapter;

    /**
     * Replaced by result.data.ids in getResult; submitCommission sends whatever value is held when
     * it runs.
     */
    private String productIds = "";//商品id
    private String groupId;
    private String pickerTitle;

    /**
     * Whole percentages parsed from the labels, e.g. 30 for a label reading "30%". They are only
     * as current as the last loadPercentages call.
     */
    private int platformPrimaryPercent;
    private int platformSecondaryPercent;
    private int platformShopTwoPercent;
    private int platformOwnerPercent;
    private int proprietaryPrimaryPercent;
    private int proprietarySecondaryPercent;
    private int proprietaryShopTwoPercent;
    private int proprietaryOwnerPercent;

    /**
     * Set in onViewClick just before showPercentPicker. buildPercentOptions reads it to cap the
     * new choice so that the group's four values cannot pass 100.
     */
    private int platformOtherTotal;//平台商品中除当前选项外其余三项之和
    private int proprietaryOtherTotal;//自营商品中除当前选项外其余三项之和

    /**
     * Both flags are recomputed from the checkboxes on every submitCommission call, so only the
     * value set during that call is sent.
     */
    private int platformSyncAll;//同步所有平台商品的佣金占比，1是，0否
    private int proprietarySyncAll;//同步所有自有商品的佣金占比，1是，0否

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_commission);
        ButterKnife.bind(this);
        // Group id and display texts come from the launching intent. A missing extra gives null,
        // and that value is passed to the presenter as it is.
        groupId = getIntent().getStringExtra("group_id");
        mToolbarTitle.setText(getIntent().getStringExtra("communityName"));
        mRightTextView.setText("完成");

        tv_community_name.setText(getIntent().getStringExtra("communityName"));
        tv_community_address.setText(getIntent().getStringExtra("communityAddress"));

        // The back arrow closes the screen without submitting, so picker choices that were never
        // sent are lost.
        mToolbar.setNavigationOnClickListener(v -> finish());

        ImageLoader.loadAvatar(this,image_avatar,getIntent().getStringExtra("community_image"));

        // Starts the settings request. Its answer comes back through getResult, which in turn
        // starts the ShopTwoInvite list request.
        getPresenter().loadGoodsList(groupId, TAG);

        setupViews();

    }

    private void setupViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter =new GoodsCommissionAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setFocusable(false);
        // A child click on a row dials that row's user_name through a tel: URI. With no app to
        // handle the dial intent, startActivity throws ActivityNotFoundException and a toast is
        // shown instead.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);

                // The lambda parameter named adapter shadows the field, so the field is reached
                // through the outer instance to get the clicked item.
                intent.setData(Uri.parse("tel:" + GoodsCommissionActivity.this.adapter.getItem(position).user_name));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.getMessage();
                ToastUtils.showToastNow(getString(R.string.no_app_for_call));
            }
        });

        // The labels are parsed first so that submitCommission checks the totals against what is
        // currently shown.
        mRightTextView.setOnClickListener(v -> {
            loadPercentages();
            submitCommission();//保存商品的佣金设置
        });
    }

    /**
     * All eight arrow images share this handler. Each case picks a title, sums the other three
     * values of the same group, and opens the picker with a slot number from 1 to 8 and a group
     * type.
     */
    @OnClick({R.id.image_platform_primary_user, R.id.image_platform_secondary_user, R.id.image_platform_shop_two, R.id.image_platform_owner, R.id.image_proprietary_primary_user, R.id.image_proprietary_secondary_user, R.id.image_proprietary_shop_two, R.id.image_proprietary_owner})
    public void onViewClick(View view) {

        // Must run before the sums below, because an earlier picker choice may have changed a
        // label since the last parse.
        loadPercentages();//加载8个分佣比例对象数值

        switch (view.getId()) {
            case R.id.image_platform_primary_user:
                pickerTitle = getString(R.string.commission_first_user);
                // Example: secondary 20%, shop two 30% and owner 10% give 60, so the picker for
                // the primary slot offers 0% to 40%.
                platformOtherTotal = platformSecondaryPercent + platformShopTwoPercent + platformOwnerPercent;
                showPercentPicker(1,1);
                break;

            case R.id.image_platform_secondary_user:
                pickerTitle = getString(R.string.commission_secondary_user);
                platformOtherTotal = platformPrimaryPercent + platformShopTwoPercent + platformOwnerPercent;
                showPercentPicker(2,1);
                break;

            case R.id.image_platform_shop_two:
                pickerTitle = getString(R.string.commission_show_two);
                platformOtherTotal = platformPrimaryPercent + platformSecondaryPercent + platformOwnerPercent;
                showPercentPicker(3,1);
                break;

            case R.id.image_platform_owner:
                pickerTitle = getString(R.string.commission_Owner_user);
                platformOtherTotal = platformPrimaryPercent + platformSecondaryPercent + platformShopTwoPercent;
                showPercentPicker(4,1);
                break;

            case R.id.image_proprietary_primary_user:
                pickerTitle = getString(R.string.commission_first_user);
                proprietaryOtherTotal = proprietarySecondaryPercent + proprietaryShopTwoPercent + proprietaryOwnerPercent;
                showPercentPicker(5,2);
                break;

            case R.id.image_proprietary_secondary_user:
                pickerTitle = getString(R.string.commission_secondary_user);
                proprietaryOtherTotal = proprietaryPrimaryPercent + proprietaryShopTwoPercent + proprietaryOwnerPercent;
                showPercentPicker(6,2);
                break;

            case R.id.image_proprietary_shop_two:
                pickerTitle = getString(R.string.commission_show_two);
                proprietaryOtherTotal = proprietaryPrimaryPercent + proprietarySecondaryPercent + proprietaryOwnerPercent;
                showPercentPicker(7,2);
                break;

            case R.id.image_proprietary_owner:
                pickerTitle = getString(R.string.commission_Owner_user);
                proprietaryOtherTotal = proprietaryPrimaryPercent + proprietarySecondaryPercent + proprietaryShopTwoPercent;
                showPercentPicker(8,2);
                break;
        }
    }

    /**
     * 加载8个分佣比例对象的数值
     */
    private void loadPercentages() {
        platformPrimaryPercent = parsePercent(tv_platform_primary_user.getText().toString());
        platformSecondaryPercent = parsePercent(tv_platform_secondary_user.getText().toString());
        platformShopTwoPercent = parsePercent(tv_platform_shop_two.getText().toString());
        platformOwnerPercent = parsePercent(tv_platform_owner.getText().toString());

        proprietaryPrimaryPercent = parsePercent(tv_proprietary_primary_user.getText().toString());
        proprietarySecondaryPercent = parsePercent(tv_proprietary_secondary_user.getText().toString());
        proprietaryShopTwoPercent = parsePercent(tv_proprietary_shop_two.getText().toString());
        proprietaryOwnerPercent = parsePercent(tv_proprietary_owner.getText().toString());
    }

    /** * 转换分佣比例字符串为数字 * * @param percent 百分比 * @return 整数数值 */
    private int parsePercent(String percent) {
        // Removes every % sign and parses the rest. Text that is not then a plain integer makes
        // Integer.valueOf throw NumberFormatException.
        return Integer.valueOf(percent.replace("%", ""));
    }

    /**
     * * 弹出分佣比例选项框 * * @param autoCheckId 选中后要更新的比例项 * @param type 1平台商品，2自营商品 */
    private void showPercentPicker(final int autoCheckId,final int type) {
        // The list depends on the current other-total field, so the caller must set that total
        // before this call, as onViewClick does.
        final List<String> percentItems = buildPercentOptions(type);
        // options1 is the index of the picked row. The list starts at 0% and steps by 1, so the
        // index equals the chosen percent, and the label for the slot receives that text.
        final OptionsPickerView builder = new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {
            // Slots 1 to 4 are the platform labels and 5 to 8 the proprietary ones, in primary,
            // secondary, shop two, owner order, matching onViewClick.
            switch (autoCheckId) {
                case 1:
                    tv_platform_primary_user.setText(percentItems.get(options1));
                    break;
                case 2:
                    tv_platform_secondary_user.setText(percentItems.get(options1));
                    break;
                case 3:
                    tv_platform_shop_two.setText(percentItems.get(options1));
                    break;
                case 4:
                    tv_platform_owner.setText(percentItems.get(options1));
                    break;

                case 5:
                    tv_proprietary_primary_user.setText(percentItems.get(options1));
                    break;
                case 6:
                    tv_proprietary_secondary_user.setText(percentItems.get(options1));
                    break;
                case 7:
                    tv_proprietary_shop_two.setText(percentItems.get(options1));
                    break;
                case 8:
                    tv_proprietary_owner.setText(percentItems.get(options1));
                    break;
            }
        }).setOutSideCancelable(true).setTitleText(pickerTitle).setSubCalSize(15)
                .setSubmitColor(Color.parseColor("#f85f48"))
                .setCancelColor(Color.GRAY)
                .setTitleColor(Color.GRAY)
                .setContentTextSize(14).setTitleSize(20)
                .setTextColorCenter(Color.parseColor("#f85f48"))
                .build();
        // A single list gives a one-column picker. Its title is the pickerTitle chosen in
        // onViewClick.
        builder.setPicker(percentItems);
        builder.show();
    }

    /**
     * * 生成分佣比例选项 * * @param type 1平台商品，2自营商品 * @return 分佣比例选项列表
    */
    private List<String> buildPercentOptions(int type) {
        List<String> items = new ArrayList<>();
        switch (type){
            case 1:
                // The bound is inclusive: with an other total of 60 the loop adds 41 entries, 0%
                // through 40%. An other total above 100, or a type other than 1 or 2, gives an
                // empty list.
                for (int i = 0; i <= 100 - platformOtherTotal; i++) {
                    items.add(i + "%");
                }
                break;
            case 2:
                for (int i = 0; i <= 100 - proprietaryOtherTotal; i++) {
                    items.add(i + "%");
                }
                break;
        }

        return items;
    }

    /**
     * 提交商品分成分佣设置
     */
    private void submitCommission() {

        // The totals use the int fields, so they match the labels as of the last loadPercentages
        // call. The 完成 handler makes that call just before this method.
        int platformTotal = platformPrimaryPercent + platformSecondaryPercent + platformShopTwoPercent + platformOwnerPercent;
        int proprietaryTotal = proprietaryPrimaryPercent+proprietarySecondaryPercent+proprietaryShopTwoPercent+proprietaryOwnerPercent;

        if (check_platform_sync_all.isChecked()) {
            platformSyncAll = 1;
        } else {
            platformSyncAll = 0;
        }

        if (check_proprietary_sync_all.isChecked()) {
            proprietarySyncAll = 1;
        } else {
            proprietarySyncAll = 0;
        }

        // Each tap handles only one group. The platform group is checked first, and the
        // proprietary group is offered only once the platform total is at least 100. Nothing is
        // submitted from this branch, so 完成 must be tapped again after the dialog.
        if (platformTotal < 100) {
            // Example: 10% + 20% + 30% + 5% totals 65, so the message reports 35% unassigned.
            showRemainderDialog("      \u201c" +"园区商品"+"\u201d" + "佣金比例剩余 " + (100-platformTotal)+"%"+" 未分配，是否将剩余占比添加到热心人结余占比", 1);
        } else if (proprietaryTotal < 100) {
            showRemainderDialog("      \u201c" +"自营商品"+"\u201d" + "佣金比例剩余 " + (100-proprietaryTotal)+"%"+" 未分配，是否将剩余占比添加到热心人结余占比", 2);
        }else {

            // Parses the labels again so that the values sent match the text on screen.
            loadPercentages();

            // Reached only when both totals are at least 100. The reply comes back through
            // setGoodsCommission.
            getPresenter().loadGoodsCommission(productIds,
                    groupId,
                    platformPrimaryPercent,
                    platformSecondaryPercent,
                    platformShopTwoPercent,
                    platformOwnerPercent,
                    proprietaryPrimaryPercent,
                    proprietarySecondaryPercent,
                    proprietaryShopTwoPercent,
                    proprietaryOwnerPercent,
                    platformSyncAll,
                    proprietarySyncAll,
                    TAG);
        }
    }

    /**
     * 分佣比例未分配完，提示
     * @param message
     */
    private void showRemainderDialog(final String message, final int type) {
        DialogUtils.showConfirmDialog(this, true, new ViewConvertListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void convertView(ViewHolder viewHolder, BaseNiceDialog dialog) {
                        viewHolder.setText(R.id.message, message);
                        viewHolder.setTextColor(R.id.message, Color.parseColor("#f85f48"));
                        // OK replaces the group's owner label with 100 minus the other three,
                        // which equals the old owner value plus the remainder. With 10, 20, 30 and
                        // an owner of 5, the owner becomes 40%. Cancel only closes the dialog.
                        viewHolder.setOnClickListener(R.id.ok, v -> {
                            switch (type){
                                case 1:
                                    // Uses the int fields from the parse made when 完成 was tapped,
                                    // not a fresh read of the labels.
                                    tv_platform_owner.setText((100-(platformPrimaryPercent+platformSecondaryPercent+platformShopTwoPercent))+"%");
                                    break;
                                case 2:
                                    tv_proprietary_owner.setText((100-(proprietaryPrimaryPercent+proprietarySecondaryPercent+proprietaryShopTwoPercent))+"%");
                                    break;
                            }
                            dialog.dismiss(); });
                        viewHolder.setOnClickListener(R.id.cancel, v -> {
                            dialog.dismiss(); });
                    }
                }); }

    @SuppressLint("SetTextI18n")
    @Override
    public void getResult(GoodsCommissionResult result) {


        // The ShopTwoInvite list is requested on every settings reply, before the status is
        // checked, so the list loads even when this reply reports failure.
        getPresenter().loadShopTwoInvite(groupId, "2", "",TAG);

        if (result.status == 1) {
            if (result.data != null) {
                // Kept so that the next submit sends these product ids back.
                productIds = result.data.ids;

                // Each label is written as the number followed by %, the form parsePercent expects
                // when it reads the label back.
                tv_platform_primary_user.setText(result.data.site_product_first_proportion+"%");
                tv_platform_secondary_user.setText(result.data.site_product_second_proportion+"%");
                tv_platform_shop_two.setText(result.data.site_product_send_proportion+"%");
                tv_platform_owner.setText(result.data.site_product_prim_proportion+"%");

                tv_proprietary_primary_user.setText(result.data.group_product_first_proportion+"%");
                tv_proprietary_secondary_user.setText(result.data.group_product_second_proportion+"%");
                tv_proprietary_shop_two.setText(result.data.group_product_send_proportion+"%");
                tv_proprietary_owner.setText(result.data.group_product_prim_proportion+"%");

                // A sync value of 1 checks the box, and any other value unchecks it.
                if (result.data.is_sync_site == 1) {
                    check_platform_sync_all.setChecked(true);
                } else {
                    check_platform_sync_all.setChecked(false);
                }

                if (result.data.is_sync_group == 1) {
                    check_proprietary_sync_all.setChecked(true);
                } else {
                    check_proprietary_sync_all.setChecked(false);
                }
            } else {
                ToastUtils.showToastNow("数据为空");
            }
        } else {
            ToastUtils.showToastNow(""+ result.msg);
        }

    }

    @Override
    public void setGoodsCommission(CommonResult result) {
        if (result.status == 1) {
            ToastUtils.showToastNow(""+ result.msg);
        } else {
            ToastUtils.showToastNow(""+ result.msg);
        }
    }

    @Override
    public void getShopTwoInviteList(ShopTwoInviteResult result) {
        if (result.status == 1) {
            if (result.data != null && result.data.size() > 0) {
                // Replaces the adapter's rows with the returned list.
                adapter.setNewData(result.data);
            } else {
                // An empty list and a failed status lead to the same empty view, inflated into the
                // RecyclerView's parent. Its image and tip text are then replaced.
                adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());

                View emptyView = adapter.getEmptyView();
                ImageView ic_default_image = (ImageView) emptyView.findViewById(R.id.ic_default_image);
                ic_default_image.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_shop_two_empty_image));
                TextView tv_tip = (TextView) emptyView.findViewById(R.id.tv_tip);
                tv_tip.setText("您的社区还没有店小二");
            }
        } else {
            adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());

            View emptyView = adapter.getEmptyView();
            ImageView ic_default_image = (ImageView) emptyView.findViewById(R.id.ic_default_image);
            ic_default_image.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_shop_two_empty_image));
            TextView tv_tip = (TextView) emptyView.findViewById(R.id.tv_tip);
            tv_tip.setText("您的社区还没有店小二");
        }
    }

    /**
     * The progress hooks of GoodsCommissionView are left empty, so no progress indicator is shown
     * for these requests.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(String msg) {
        // Concatenating with an empty string turns a null message into the text "null" before it
        // reaches the toast.
        ToastUtils.showToastNow(""+msg);
    }
}
