/*
 * Lets the user create or edit one itinerary entry, made of a time, a title, content and an
 * optional linked park, and hands it back to the caller as an activity result. onCreate fills the
 * form when an "item" extra is passed, and that extra also marks the result as an edit. Tapping
 * the time opens showTimePicker. Tapping the park link starts AssociatedParkActivity, and
 * onActivityResult stores the park it sends back in selectedPark. onViewClicked checks the three
 * text fields, copies selectedPark's id, image and title into a new ActivityInfoResult, and
 * finishes with result code 34.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.ActivityInfoResult;
import com.torlelor.mycommunity.bean.AssociatedParkResult;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mylibrary.util.DateUtils;
import com.torlelor.mylibrary.widget.ClearEditText;

import java.util.Calendar;
import java.util.Date;

public class ActivityStrokeEditActivity extends BasePresentActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text_view)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.add_park_link)
    TextView add_park_link;
    @BindView(R.id.edit_title)
    ClearEditText editTitle;
    @BindView(R.id.edit_content)
    ClearEditText editContent;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * True only when the screen was opened with an existing entry. It is sent back as "isEdit" so
     * the caller can tell replacing an entry from adding one.
     */
    private boolean isEdit;
    /**
     * Park linked to the entry. It is null until one is chosen or restored from the passed entry;
     * while null, the submitted park fields are empty strings rather than null.
     */
    private AssociatedParkResult.DataBean selectedPark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stroke_edit);
        ButterKnife.bind(this);
        mToolbarTitle.setText("活动行程");
        mToolbar.setNavigationOnClickListener(v -> finish());

        // The entry to edit, which is absent when a new entry is being created.
        ActivityInfoResult item = (ActivityInfoResult) getIntent().getSerializableExtra("item");
        if (item != null) {
            isEdit = true;
            tvTime.setText(item.time);
            editTitle.setText(item.title);
            editContent.setText(item.content);
            add_park_link.setText(item.park_name);

            // Rebuilds a park bean from the entry's own fields, so submitting without picking a
            // park again keeps the one already linked.
            AssociatedParkResult.DataBean dataBean = new AssociatedParkResult.DataBean();
            dataBean.ids = item.park_id;
            dataBean.show_img = item.park_image;
            dataBean.title = item.park_name;
            selectedPark = dataBean;
        } else {
            isEdit = false;
        }

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker(tvTime);
            }
        });


        add_park_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityStrokeEditActivity.this, AssociatedParkActivity.class);
                // Request code 23 is the one onActivityResult matches.
                startActivityForResult(intent, 23);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a reply to request 23 that carries result code 22 replaces the park. Any other
        // reply leaves selectedPark and the link text as they were.
        if (requestCode == 23 && resultCode == 22) {
            selectedPark = (AssociatedParkResult.DataBean) data.getSerializableExtra("item");
            Log.i(TAG, "onActivityResult: " + selectedPark.title);
            add_park_link.setText(selectedPark.title);
        }
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        String time = tvTime.getText().toString().trim();
        String title = editTitle.getText().toString().trim();
        String content = editContent.getText().toString().trim();

        // The time view starts out showing the placeholder prompt, so that text counts as no time
        // chosen, the same as empty text.
        if (TextUtils.isEmpty(time) || time.equals("请选择行程时间")) {
            ToastUtils.showToastNow("请选择行程时间");
            return;
        }

        // The checks run in the order time, title, content. The first one that fails shows a toast
        // and returns without setting a result.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToastNow("行程标题不能空");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastNow("行程内容不能空");
            return;
        }

        ActivityInfoResult result = new ActivityInfoResult();
        result.time = time;
        result.content = content;
        result.title = title;

        if (selectedPark != null) {
            result.park_id = selectedPark.ids;
            result.park_image = selectedPark.show_img;
            result.park_name = selectedPark.title;
        } else {
            result.park_id = "";
            result.park_image = "";
            result.park_name = "";
        }

        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("isEdit", isEdit);
        // The caller receives result code 34, with the entry under "result" and the edit flag
        // under "isEdit".
        setResult(34, intent);
        finish();
    }

    //时间选择器
    private void showTimePicker(TextView textView) {

        // The selectable range runs from 1 January 1900 to 1 January of the current year plus 50.
        Calendar startDate = Calendar.getInstance();
        int year = startDate.get(Calendar.YEAR);
        startDate.get(Calendar.MONTH);
        startDate.get(Calendar.DATE);
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 50, 0, 1);

        // The columns follow the picker's order of year, month, day, hour, minute, second, so only
        // month through minute are shown. This matches the "MM月dd日 HH:mm" text written when a time
        // is selected.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(DateUtils.formatDate(date, "MM月dd日 HH:mm"));
            }
        }).setType(new boolean[]{false, true, true, true, true, false})
                .setTitleBgColor(0xFF444444)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setTitleSize(18)
                .setRangDate(startDate, endDate)
                .isCyclic(false)
                .setOutSideCancelable(true)
                .build();
        // Opens the picker on the time already shown, parsed back with the same pattern it was
        // written in. When only empty text or the placeholder is shown, it opens on the current
        // time.
        String info = textView.getText().toString().trim();
        if (!TextUtils.isEmpty(info) && !info.equals("请选择行程时间")) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtils.parseDate(info, "MM月dd日 HH:mm"));
            pvTime.setDate(calendar);
        } else {
            pvTime.setDate(Calendar.getInstance());
        }

        pvTime.show();

    }
}
