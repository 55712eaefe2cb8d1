/*
 * Lists stored LogBean records whose time falls between a picked start and end time, behind a
 * password dialog. onCreate binds the views, takes the LogBeanDao from the application's DAO
 * session, wires the views in initViews, and then shows the dialog. The dialog ignores outside
 * taps; the right password dismisses it, and cancel finishes the activity. Picked times are
 * written into the two TextViews as "yyyy-MM-dd HH:mm:ss" text. The query button compares those
 * strings and queries with them. onDestroy releases the bindings.
 */
package com.torlelor.mycommunity.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.InitApplication;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.LogAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.sql.bean.LogBean;
import com.torlelor.mycommunity.sql.dao.LogBeanDao;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mylibrary.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 日志查询界面
 */
public class LogQueryActivity extends BasePresentActivity {

  @BindView(R.id.startime) TextView startime;
  @BindView(R.id.endtime) TextView endtime;
  @BindView(R.id.btn) Button btn;
  @BindView(R.id.listView) ListView listView;
  /**
   * Built around logList. Later results replace logList with a new list, so they reach the adapter
   * only through setLogs.
   */
  LogAdapter adapter;
  private TimePickerView pickerView;
  private LogBeanDao logBeanDao;

  Unbinder unbinder;
  // mTitle
  @BindView(R.id.toolbar_title) TextView mToolbarTitle;
  @BindView(R.id.toolbar_right) TextView mRightTextView;
  @BindView(R.id.toolbar) Toolbar mToolbar;

  private List<LogBean> logList = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_log_query);
    // The Unbinder is kept so that onDestroy can release the bindings.
    unbinder= ButterKnife.bind(this);
    logBeanDao=InitApplication.getDaoInstant().getLogBeanDao();

    initViews();
    showPasswordDialog();
  }

  private void showPasswordDialog() {
    NiceDialog.init()
        .setLayoutId(R.layout.popup_logquery_item)
        .setConvertListener(new ViewConvertListener() {
          @Override
          public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
            final EditText editText=holder.getView(R.id.confirm);
            holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                String passwordStr=editText.getText().toString().trim();
                if (!TextUtils.isEmpty(passwordStr)){
                  // Empty input is rejected first, and a non-empty entry is then compared with the
                  // password stored in mPreferencesUtil. A wrong entry leaves the dialog open.
                  if (passwordStr.equals(mPreferencesUtil.getPassword())){
                    dialog.dismiss();
                  }else {
                    ToastUtils.showToastNow("密码不正确");
                  }
                }else {
                  ToastUtils.showToastNow("密码不能为空");
                }
              }
            });
            holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                LogQueryActivity.this.finish();
              }
            });
          }
        })
        .setMargin(30)
        .setOutCancel(false)
        .show(getSupportFragmentManager());
  }

  private void initViews() {
    mToolbarTitle.setText("日志查询");
    mToolbar.setNavigationOnClickListener(view -> finish());

    startime.setOnClickListener(view -> showDatePicker(startime));

    endtime.setOnClickListener(view -> showDatePicker(endtime));

    adapter=new LogAdapter(this,logList);

    listView.setAdapter(adapter);

    btn.setOnClickListener(view -> {

      String start_times = startime.getText().toString();
      String end_times = endtime.getText().toString();
      // Works as a time comparison because every field is fixed width and ordered from year down
      // to second. For example, at the hour field, "08:05:00" sorts before "10:00:00" because '0'
      // < '1'. Equal times pass, since the check is <=.
      if (start_times.compareTo(end_times) <= 0) {
        // getLiet returns a new list each time, so the field is reassigned and then handed to the
        // adapter.
        logList=getLiet(start_times,end_times);
        if(logList!=null&&logList.size()!=0) {
          adapter.setLogs(logList);
        }else{
          // A null or empty result still replaces the shown list, so old results are cleared
          // before the toast.
          logList=new ArrayList<>();
          adapter.setLogs(logList);
          Toast.makeText(LogQueryActivity.this, "暂无查询结果", Toast.LENGTH_SHORT).show();
        }

      } else {
        Toast.makeText(LogQueryActivity.this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
      }
    });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();

  }

  public List<LogBean> getLiet(String start, String end) {
    QueryBuilder<LogBean> qb = logBeanDao.queryBuilder();
    // Both bounds are inclusive (ge and le). They are applied as one AND condition on the time
    // property, using the strings exactly as shown in the views.
    qb.where(LogBeanDao.Properties.time.ge(start), LogBeanDao.Properties.time.le(end));

    return qb.list();
  }


  /**
   * Builds a fresh picker on every tap. Its range runs from startDate to today, and the chosen
   * time is written as text into the tapped TextView.
   */
  private void showDatePicker(final TextView targetView) {//配置时间选择器
    Calendar selectedDate = Calendar.getInstance();//系统当前时间
    int yearNow = selectedDate.get(Calendar.YEAR);
    int monthNow = selectedDate.get(Calendar.MONTH);
    int dayNow = selectedDate.get(Calendar.DAY_OF_MONTH);
    Calendar startDate = Calendar.getInstance();
    // Calendar months start at 0, so 0 here is January.
    startDate.set(1900, 0, 1);
    Calendar endDate = Calendar.getInstance();
    // Only year, month and day are set here, so endDate keeps the current time of day from
    // getInstance.
    endDate.set(yearNow, monthNow, dayNow);

    pickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {//选中事件回调
        // The same pattern is parsed back on reopening and relied on by the string comparison on
        // the query button.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String fm = formatter.format(date);
        targetView.setText(fm);

      }
    }).setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
        .setTitleBgColor(0xFF444444)
        .setSubmitColor(getResources().getColor(R.color.colorPrimary))
        .setCancelColor(getResources().getColor(R.color.colorPrimary))
        .setTitleBgColor(getResources().getColor(R.color.white))
        .setTitleSize(18)
        .setRangDate(startDate, endDate)
        .isCyclic(false)
        .setOutSideCancelable(true).build();
    String showDate=targetView.getText().toString().trim();
    // Text equal to "暂无" is treated as no selection, and the picker opens at the current time
    // instead of parsing it.
    if (!TextUtils.isEmpty(showDate)&&!showDate.equals("暂无")){
      Calendar date = Calendar.getInstance();
      // Reopens the picker at the time already shown, which is parsed with the same pattern it was
      // written in.
      date.setTime(DateUtils.parseDate(showDate,"yyyy-MM-dd HH:mm:ss"));
      pickerView.setDate(date);
    }else {
      pickerView.setDate(Calendar.getInstance());
    }
    pickerView.show();
  }

}
