/*
 * Lists the current user's order records for one chosen day, ten per page, in a pull-to-refresh
 * list. The day starts as today and changes through a date picker. The first load, refresh and a
 * picked day all set pageNum to 1; load-more increments it before calling the presenter. getResult
 * replaces the list for page 1 and appends to it otherwise. showError steps pageNum back so that a
 * failed load-more can be retried on the same page. Tapping a row opens that order's detail
 * screen.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.OrderDetailActivity;
import com.torlelor.mycommunity.adapter.SingleRecordAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.SingleRecordResult;
import com.torlelor.mycommunity.presenter.SingleRecordPresenter;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.SingleRecordView;
import com.torlelor.mylibrary.util.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(SingleRecordPresenter.class)
public class SingleRecordActivity extends BasePresentActivity<SingleRecordPresenter>
    implements SingleRecordView {
  @BindView(R.id.toolbar_title)
  TextView mToolbarTitle;
  @BindView(R.id.right_text)
  TextView mRightTextView;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout mSmartRefreshLayout;
  @BindView(R.id.linear_select_time)
  LinearLayout linearSelectTime;
  @BindView(R.id.tv_time)
  TextView tvTime;

  /**
   * Day sent with every request. It is shared by the first load, refresh, load-more and the picker
   * callback.
   */
  private String selectedDate;
  /**
   * Sent to the server as the page size. It is also the threshold in getResult, where a shorter
   * first page means no more data.
   */
  private int pageSize = 10;
  /**
   * Page number starting at 1. Every request sends the current value, so it is changed before each
   * call.
   */
  private int pageNum = 1;
  private SingleRecordAdapter adapter;
  /**
   * Rows collected across pages. Page 1 replaces this reference with the response list, later
   * pages append to it, and the adapter is given this same list.
   */
  private List<SingleRecordResult.DataBean> dataList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_single_record);
    ButterKnife.bind(this);

    mToolbarTitle.setText("订单信息");
    mToolbar.setNavigationOnClickListener(view -> finish());

    initViews();
  }

  private void initViews() {
    selectedDate = DateUtils.formatDate(new Date());
    tvTime.setText (selectedDate);
    linearSelectTime.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            showDatePicker(tvTime);
          }
        });

    // The adapter starts with no data until the first result arrives.
    adapter = new SingleRecordAdapter(null);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(adapter);

    // First load is page 1 for today. The empty string is passed in the same argument position by
    // every request on this screen.
    getPresenter()
        .requestSingleRecord(
            mPreferencesUtil.getUserId(),
            "",
            selectedDate,
            pageNum + "",
            pageSize + "",
            TAG);

    adapter.setOnItemClickListener(
        new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Reads the tapped row from the outer adapter field. The row's ids goes out as
            // order_id, together with state "1".
            SingleRecordResult.DataBean orderInfo = SingleRecordActivity.this.adapter.getItem(position);
            Intent intent =
                new Intent(SingleRecordActivity.this, OrderDetailActivity.class);
            intent.putExtra("order_id", orderInfo.ids);
            intent.putExtra("state", "1");
            startActivity(intent);
          }
        });

    mSmartRefreshLayout.setOnRefreshLoadmoreListener(
        new OnRefreshLoadmoreListener() {
          @Override
          public void onLoadmore(RefreshLayout refreshlayout) {
            // Incremented before the request; showError undoes this step if the request fails.
            pageNum++;
            getPresenter()
                .requestSingleRecord(
                    mPreferencesUtil.getUserId(),
                    "",
                    selectedDate,
                    pageNum + "",
                    pageSize + "",
                    TAG);
          }

          @Override
          public void onRefresh(RefreshLayout refreshlayout) {
            // Refresh restarts from page 1, so getResult replaces the list instead of appending to
            // it.
            pageNum = 1;
            getPresenter()
                .requestSingleRecord(
                    mPreferencesUtil.getUserId(),
                    "",
                    selectedDate,
                    pageNum + "",
                    pageSize + "",
                    TAG);
          }
        });
  }

  @Override
  public void getResult(SingleRecordResult result) {
    // Status 1 is success. Example: with pageSize 10, a first page of 7 rows closes load-more
    // because 7 < 10. A first page of 10 rows leaves it open, and the 11th row arrives only
    // through a request with pageNum 2.
    if (result.status == 1) {
      if (pageNum == 1) {
        mSmartRefreshLayout.finishRefresh();
        // Reopens load-more, which an earlier short or failed page may have closed, before the
        // size check below decides again.
        mSmartRefreshLayout.setLoadmoreFinished(false);
        dataList = result.data;
        if (dataList != null) {
          if (dataList.size() < pageSize) {
            mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
          }
        }
      } else {
        mSmartRefreshLayout.finishLoadmore();
        // Appends to the list kept from page 1, which the adapter also holds.
        dataList.addAll(result.data);
      }
      adapter.setNewData(dataList);

    } else {
      // A non-success status on page 1 clears the list and shows the empty view. On a later page
      // it only stops further loading.
      if (pageNum == 1) {
        mSmartRefreshLayout.finishRefresh();
        adapter.setNewData(null);
        // The empty layout is attached to the RecyclerView's parent, and the screen's own tip text
        // is put into its tv_tip view.
        adapter.setEmptyView(R.layout.comment_empty_view, (ViewGroup) mRecyclerView.getParent());
        ((TextView) adapter.getEmptyView().findViewById(R.id.tv_tip)).setText("当天暂无订单记录");
      } else {
        mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
      }
    }
  }

  @Override
  public void showProgress() {}

  @Override
  public void showError(String message) {
    ToastUtils.showToastNow(message + "");
    // Only pages above 1 are stepped back, so pageNum never drops below 1. For example, a failed
    // page 3 sets it to 2, and the next load-more asks for page 3 again.
    if (pageNum > 1) {
      pageNum -= 1;
    }
    // Both finish calls run because the failed request may have been either a refresh or a
    // load-more.
    mSmartRefreshLayout.finishRefresh();
    mSmartRefreshLayout.finishLoadmore();
  }

  @Override
  public void dismissProgress() {}

  private void showDatePicker(final TextView textView) {

    // Today's year, month and day are read before this calendar is reused as the range start.
    Calendar calendar = Calendar.getInstance();
    int currentYear = calendar.get(Calendar.YEAR);
    int currentMonth = calendar.get(Calendar.MONTH);
    int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
    // 时间选择器
    calendar.set(1900, 0, 1);
    // The range runs from January 1, 1900, to January 1 fifty years after the current year.
    // Calendar months are 0-based, so 0 is January.
    Calendar startDate = calendar;
    // A fresh instance is needed because startDate refers to the same object as calendar. Setting
    // the end date on it would move the start as well.
    calendar = Calendar.getInstance();
    calendar.set(currentYear + 50, 0, 1);
    Calendar endDate = calendar;

    // The type array turns on year, month and day and turns off the three time fields. Picking a
    // day formats it as yyyy-MM-dd, shows it in the text view and reloads that day from page 1.
    TimePickerView timePickerView =
        new TimePickerView.Builder(
                this,
                new TimePickerView.OnTimeSelectListener() {
                  @Override
                  public void onTimeSelect(Date date, View v) {
                    selectedDate = DateUtils.formatDate(date, "yyyy-MM-dd");
                    textView.setText(selectedDate);
                    pageNum = 1;
                    getPresenter()
                        .requestSingleRecord(
                            mPreferencesUtil.getUserId(),
                            "",
                            selectedDate,
                            pageNum + "",
                            pageSize + "",
                            TAG);
                  }
                })
            .setType(new boolean[] {true, true, true, false, false, false})
            .setTitleBgColor(Color.DKGRAY)
            .setSubmitColor(getResources().getColor(R.color.colorPrimary))
            .setCancelColor(getResources().getColor(R.color.colorPrimary))
            .setTitleBgColor(getResources().getColor(R.color.white))
            .setTitleSize(18)
            .setRangDate(startDate, endDate)
            .isCyclic(false)
            .setOutSideCancelable(true)
            .build();

    // Preselects the day currently shown, parsed with yyyy-MM-dd. Empty text, or the placeholder
    // the code checks for, falls back to today.
    String timeString = textView.getText().toString().trim();
    if (!TextUtils.isEmpty(timeString) && !timeString.equals("暂无")) {
      Calendar calendar1 = Calendar.getInstance();
      calendar1.setTime(DateUtils.parseDate(timeString, "yyyy-MM-dd"));
      timePickerView.setDate(calendar1);
    } else {
      timePickerView.setDate(Calendar.getInstance());
    }
    timePickerView.show();
  }
}
