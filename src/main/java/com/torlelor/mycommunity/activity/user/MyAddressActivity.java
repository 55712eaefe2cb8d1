/*
 * Lets the user view and change the unit part of their address. On creation it asks the presenter
 * for the stored address and shows it in the edit field; on commit it validates the text and asks
 * the presenter to save it. Results come back through the MyAddressView callbacks: getResult fills
 * the field and may replace the community id, and changeMyAddress closes the screen on success.
 * The loading dialog opened before saving is closed by either changeMyAddress or showError.
 */
package com.torlelor.mycommunity.activity.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.MyAddressResult;
import com.torlelor.mycommunity.presenter.MyAddressPresenter;
import com.torlelor.mycommunity.view.MyAddressView;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 我的地址设置
 */
@RequiresPresenter(MyAddressPresenter.class)
public class MyAddressActivity extends BasePresentActivity<MyAddressPresenter> implements MyAddressView{
    /**
     * Set in onCreate and released in onDestroy.
     */
    Unbinder unbinder;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edit_specific_address)
    EditText edit_specific_address;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    /**
     * Starts from preferences but is overwritten by the first loaded address entry, so a save
     * after loading uses the loaded group id.
     */
    private String communityId;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        // Binding must follow setContentView and precede setupViews, which uses the bound views
        // and the ids read here.
        unbinder = ButterKnife.bind(this);
        userId = mPreferencesUtil.getUserId();
        communityId = mPreferencesUtil.getCommunityId();
        setupViews();
    }

    private void setupViews() {
        mToolbarTitle.setText("修改地址");
        mToolbar.setNavigationOnClickListener(v -> finish());
        getPresenter().loadAddress(userId,TAG);
        tv_commit.setOnClickListener(view -> {
            // Trimming removes leading and trailing blanks, so the later space check only rejects
            // inner spaces: " A 1" is refused, while " A1 " is saved as "A1".
            String specificAddress = edit_specific_address.getText().toString().trim();
            if (TextUtils.isEmpty(specificAddress)){
                Toast.makeText(MyAddressActivity.this,"地址内容不能为空",Toast.LENGTH_SHORT).show();
                return;
            }
            if (specificAddress.contains(" ")){
                Toast.makeText(MyAddressActivity.this,"地址内容不能包含空格",Toast.LENGTH_SHORT).show();
                return;
            }
            DialogUtils.showLoading(MyAddressActivity.this, false);
            getPresenter().saveAddress(userId,communityId,specificAddress,TAG);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references after the base class has finished its teardown.
        unbinder.unbind();
    }

    @Override
    public void getResult(MyAddressResult result) {
        // Only status 1 counts as success, and only the first data entry is used; any other status
        // shows the server message cast to String.
        if (result.status==1){
            List<MyAddressResult.DataBean> dataBeanList = result.data;
            if (dataBeanList!=null&&dataBeanList.size()>0){
                communityId = dataBeanList.get(0).group_id;
                String unit= dataBeanList.get(0).unit;
                edit_specific_address.setText(""+unit);
            }else {
                ToastUtils.showToastNow("dataBeanList is null");
            }
        }else {
            Toast.makeText(MyAddressActivity.this,(String) result.msg,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void changeMyAddress(CommonResult result) {
        DialogUtils.dismissLoadingDialog();
        if (result.status==1){
            Toast.makeText(MyAddressActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
            finish();
        }else {
            Toast.makeText(MyAddressActivity.this,""+result.msg,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showError(String msg) {
        DialogUtils.dismissLoadingDialog();
    }

}
