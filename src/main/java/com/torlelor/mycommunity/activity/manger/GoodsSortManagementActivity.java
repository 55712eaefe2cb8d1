/*
 * Shows the current user's goods category labels in a list and lets the user add, rename or delete
 * them. onCreate binds the views, builds the list with an "add" footer and asks
 * GoodsLabelPresenter for the labels. The presenter answers through the GoodsLabelView callbacks
 * below, and getResult puts the labels into the adapter. The footer and each row's edit icon open
 * one shared name dialog, and the delete icon opens a confirm dialog; both send their request to
 * the presenter. After a successful add, rename or delete callback, the whole list is requested
 * again rather than patched in the adapter.
 */
package com.torlelor.mycommunity.activity.manger;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.GoodsSortManagementAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.ProductsLabelResult;
import com.torlelor.mycommunity.presenter.GoodsLabelPresenter;
import com.torlelor.mycommunity.view.GoodsLabelView;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ToastUtils;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(GoodsLabelPresenter.class)
public class GoodsSortManagementActivity extends BasePresentActivity<GoodsLabelPresenter> implements GoodsLabelView {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created with no data in initRecyclerView; its rows are replaced wholesale by setNewData on
     * each successful load.
     */
    GoodsSortManagementAdapter adapter;
    /**
     * Holds the trimmed name from the last confirm click of the name dialog, and is read only
     * right after being set.
     */
    private String sortName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_sort_management);
        // Must run right after setContentView and before any m-prefixed view field is touched,
        // because only the binding fills those fields.
        ButterKnife.bind(this);
        mToolbarTitle.setText("分类管理");

        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });

        initRecyclerView();
        // The same request, with the same arguments, is sent again after each successful save or
        // delete.
        getPresenter().loadLabelList(mPreferencesUtil.getUserId(), "1", TAG);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GoodsSortManagementAdapter(null);
        mRecyclerView.setAdapter(adapter);
        // The footer stays below the rows, so it remains when setNewData swaps the list. The empty
        // name and ids tell showEditDialog that this is a new label.
        adapter.addFooterView(createFooterView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog("", "");
            }
        }));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_delete:
                        Log.i(TAG, "onItemChildClick: image_delete");
                        // Only the label's ids is passed on, and the confirm dialog sends it to
                        // the presenter.
                        showDeleteDialog(((ProductsLabelResult.DataBean) adapter.getItem(position)).ids);
                        break;
                    case R.id.image_edit:
                        // Passes the current name so the dialog opens prefilled, and the ids so
                        // the save targets this label.
                        showEditDialog(((ProductsLabelResult.DataBean) adapter.getItem(position)).name, ((ProductsLabelResult.DataBean) adapter.getItem(position)).ids);
                        break;
                }
            }
        });
    }

    private void showDeleteDialog(String labelId) {
        DialogUtils.showConfirmDialog(GoodsSortManagementActivity.this, true, new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder viewHolder, final BaseNiceDialog dialog) {
                viewHolder.setText(R.id.message, "您确定要删除该分类标签吗？");
                viewHolder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed right after sending. The outcome arrives later
                        // through a presenter callback, which either reloads the list or shows the
                        // server message.
                        getPresenter().editGoodsLabel(labelId, TAG);
                        dialog.dismiss();
                    }
                });
                viewHolder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void getResult(ProductsLabelResult result) {
        // Any other status is dropped silently, and the list stays as it was.
        if (result.status == 1) {
            adapter.setNewData(result.data);
        }
    }

    @Override
    public void addOrEditGoodsLabel(CommonResult result) {
        if (result.status == 1) {
            getPresenter().loadLabelList(mPreferencesUtil.getUserId(), "1", TAG);
        } else {
            // The + "" turns a null msg into the text "null" rather than passing null to the
            // toast.
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    @Override
    public void deleteGoodsLabel(CommonResult result) {
        if (result.status == 1) {
            getPresenter().loadLabelList(mPreferencesUtil.getUserId(), "1", TAG);
        } else {
            ToastUtils.showToastNow(result.msg + "");
        }
    }

    /**
     * An empty oldName leaves the field blank. labelId is passed unchanged to saveGoodsLabel, so
     * for a new label the presenter receives an empty id.
     */
    private void showEditDialog(String oldName, String labelId) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_new_sort_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        EditText editText = (EditText) holder.getView(R.id.edit_content);
                        if (!TextUtils.isEmpty(oldName)) {
                            editText.setText(oldName);
                        }
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The name is trimmed, so "  果 " counts as one character. The
                                // rules are checked in order, and only the first failing one is
                                // shown.
                                sortName = editText.getText().toString().trim();
                                if (TextUtils.isEmpty(sortName)) {
                                    ToastUtils.showToastNow("分类名称不能为空！");
                                } else if (sortName.length() > 2) {
                                    ToastUtils.showToastNow("分类名称不能超过2个字哦");
                                } else {
                                    // The dialog closes only on this path, so invalid input can be
                                    // corrected in place.
                                    getPresenter().saveGoodsLabel(labelId, sortName, mPreferencesUtil.getUserId(), TAG);
                                    dialog.dismiss();
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setMargin(40)
                .show(getSupportFragmentManager());
    }

    private View createFooterView(View.OnClickListener listener) {
        // Inflating against the list's parent with attachToRoot false gives the footer layout
        // params without adding it there; the adapter attaches it.
        View footerView = getLayoutInflater().inflate(R.layout.foot_layout_load_more2, (ViewGroup) mRecyclerView.getParent(), false);
        TextView textView = (TextView) footerView.findViewById(R.id.tv_text);
        textView.setText("添加分类");
        // The click is set on the whole footer, not only on its text.
        footerView.setOnClickListener(listener);
        return footerView;
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showToastNow(errorMsg + "");
    }

    /**
     * Both progress hooks do nothing on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }
}
