/*
 * Lets the user search communities inside the province, city and area passed by the caller and
 * returns the choice. Each non-empty edit or search-button press asks SelectCommunityPresenter for
 * matches, which getResult puts into SelectCommunityAdapter. Tapping a row, or confirming creation
 * of the typed name when nothing matches, sets result code 5 with community_id and community_name
 * and closes the screen.
 */
package com.torlelor.mycommunity.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.SelectCommunityAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.SelectCommunityResult;
import com.torlelor.mycommunity.presenter.SelectCommunityPresenter;
import com.torlelor.mycommunity.view.SelectCommunityView;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ToastUtils;

import java.util.List;

import nucleus.factory.RequiresPresenter;

//选择社区
@RequiresPresenter(SelectCommunityPresenter.class)
public class SelectCommunityActivity extends BasePresentActivity<SelectCommunityPresenter> implements SelectCommunityView {

  /**
   * Taken from the launching intent and passed unchanged with every search; null when the caller
   * omits them.
   */
  public String province_id;
  public String city_id;
  public String area_id;

  @BindView(R.id.edit_content)
  EditText mEditContent;
  @BindView(R.id.btn_search)
  Button mBtnSearch;
  @BindView(R.id.recycler)
  RecyclerView mRecycler;

  private SelectCommunityAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_community);
    ButterKnife.bind(this);
    province_id = getIntent().getStringExtra("province_id");
    city_id = getIntent().getStringExtra("city_id");
    area_id = getIntent().getStringExtra("area_id");

    setupViews();
  }

  private void setupViews() {

    adapter = new SelectCommunityAdapter(null);
    mRecycler.setLayoutManager(new LinearLayoutManager(this));
    mRecycler.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped row from the adapter's data; the row's ids is returned as community_id.
        String community_id = SelectCommunityActivity.this.adapter.getData().get(position).ids;
        String community_name = SelectCommunityActivity.this.adapter.getData().get(position).name;
        Intent intent1 = new Intent();
        intent1.putExtra("community_id", community_id);
        intent1.putExtra("community_name", community_name);
        // The caller receives code 5 with both extras; creating a new community uses the same
        // code.
        setResult(5, intent1);
        finish();
      }
    });
    mBtnSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The button's label decides its role: the watcher sets the back label on an empty box,
        // and then the button just closes the screen.
        if (mBtnSearch.getText().toString().trim().equals("返回")) {
          finish();
        } else {
          String sb = mEditContent.getText().toString().trim();

          if (!TextUtils.isEmpty(sb)) {
            getPresenter().loadSelectCommunity("1", sb, province_id, city_id, area_id, TAG);
          } else {
            ToastUtils.showToastNow("您搜索的内容不能为空！");
          }
        }
      }
    });
    mEditContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        final String str = s.toString();
        if (!TextUtils.isEmpty(str)) {
          mBtnSearch.setText("搜索");

          // Every non-empty edit sends a search with the untrimmed text, each answered separately
          // in getResult.
          getPresenter().loadSelectCommunity("1", str, province_id, city_id, area_id, TAG);


        } else {
          mBtnSearch.setText("返回");
          adapter.setNewData(null);
          // Clearing the box empties the list and shows the generic empty view in the list's
          // parent.
          adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecycler.getParent());

        }
      }
    });

  }

  @Override
  public void showProgress() {

  }

  @Override
  public void dismissProgress() {
  }


  @Override
  public void getResult(SelectCommunityResult result) {

    if (result.status == 1) {
      List<SelectCommunityResult.DataEntity> data = result.data;
      if (data != null && data.size() > 0) {
        adapter.setNewData(data);

      } else {
        // No match clears the list and shows an empty view whose link offers to create a community
        // named after the search text.
        adapter.setNewData(null);
        adapter.setEmptyView(R.layout.comment_select_community_view, (ViewGroup) mRecycler.getParent());
        TextView crete_community = (TextView) adapter.getEmptyView().findViewById(R.id.crete_community);
        crete_community.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            showCreateCommunityDialog();
          }
        });
      }
    } else {
      // A non-1 status leaves the current list as it is and only shows the server message.
      ToastUtils.showToastNow(result.msg);
    }
  }

  private void showCreateCommunityDialog() {
    DialogUtils.showConfirmDialog(this, true, new ViewConvertListener() {
      @Override
      protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // Read when the dialog is built, so the name returned is the same text shown in the
        // question.
        String communityName = mEditContent.getText().toString().trim();
        holder.setText(R.id.message, "确定要创建 " + mEditContent.getText().toString().trim() + " 社区吗？");

        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent();
            // An empty community_id paired with the typed name marks a community that is not in
            // the list.
            intent.putExtra("community_id", "");
            intent.putExtra("community_name", communityName);
            setResult(5, intent);
            dialog.dismiss();
            finish();
          }
        });

        holder.setOnClickListener(R.id.cancel, view -> dialog.dismiss());
      }
    });
  }


  @Override
  public void showError(String str) {
    ToastUtils.showToastNow(str);
  }
}
