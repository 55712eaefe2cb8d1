/*
 * Collects a name and an ID number for each ticket bought, and returns them as a JSON string.
 * onCreate reads the ticket list from the "item" extra, and addTicketViews builds one card per
 * ticket with one input pair for each unit in buyNumber. If an earlier "insured_info" string is
 * passed, fillInsuredInfo restores it into those pairs. The Done tap checks every pair, serializes
 * them, and finishes with result code 11.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.ActivityTicketBean;
import com.torlelor.mycommunity.bean.EditTextBean;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mylibrary.util.DensityUtils;
import com.torlelor.mylibrary.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class AddInsuredActivity extends BasePresentActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_text_view)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.linear_root)
    LinearLayout linearRoot;


    /**
     * Tickets passed in, each carrying a name, id and buyNumber.
     */
    ArrayList<ActivityTicketBean.DataBean> insuredList;

    /**
     * JSON from an earlier visit, used only to prefill the inputs.
     */
    private String insuredInfo;
    /**
     * One entry per input pair in on-screen order. For tickets A with buyNumber 2 and B with
     * buyNumber 1, the order is A, A, B.
     */
    private List<EditTextBean> editTextBeans = new ArrayList<>();
    /**
     * Output buffer that is rebuilt on each Done tap.
     */
    private List<EditTextBean.EditTextContent> contents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_insured);
        ButterKnife.bind(this);
        mToolbarTitle.setText("添加被保人");
        mRightTextView.setText("完成");
        mToolbar.setNavigationOnClickListener(v -> finish());

        insuredList = (ArrayList<ActivityTicketBean.DataBean>) getIntent().getSerializableExtra("item");
        insuredInfo = getIntent().getStringExtra("insured_info");

        // Must run before fillInsuredInfo, which fills the pairs this call creates.
        addTicketViews();

        if (!TextUtils.isEmpty(insuredInfo)) {
            fillInsuredInfo();
        }
        mRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String insured_info;
                // Cleared first so that a tap after a failed check does not keep entries from that
                // attempt.
                contents.clear();
                for (EditTextBean bean : editTextBeans) {
                    EditTextBean.EditTextContent contendBean = new EditTextBean.EditTextContent();
                    contendBean.name = bean.getEditName().getText().toString().trim();
                    contendBean.u_card = bean.getEditID().getText().toString().trim();
                    contendBean.ticket_id = bean.getTicket_id();

                    // The first pair with an empty name or ID shows a toast and stops; no result
                    // is set.
                    if (TextUtils.isEmpty(contendBean.name)) {
                        ToastUtils.showToastNow("姓名信息不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(contendBean.u_card)) {
                        ToastUtils.showToastNow("身份证号不能为空");
                        return;
                    }

                    contents.add(contendBean);
                }

                // Produces a JSON array of objects with name, u_card and ticket_id. With no pairs
                // at all, the array is empty.
                insured_info = JSON.toJSONString(contents);
                LogUtil.logInfo(TAG, " insured_info=" + insured_info);

                Intent intent = new Intent();
                intent.putExtra("insured_info", insured_info);
                // The caller gets result code 11 with the JSON under "insured_info".
                setResult(11, intent);
                finish();
            }
        });
    }

    private void fillInsuredInfo() {

        // Saved entries are matched to pairs by position, in the order addTicketViews created
        // them.
        List<EditTextBean.EditTextContent> list = JSON.parseArray(insuredInfo, EditTextBean.EditTextContent.class);

        for (int i = 0; i < editTextBeans.size(); i++) {
            editTextBeans.get(i).getEditName().setText(list.get(i).name);
            editTextBeans.get(i).getEditID().setText(list.get(i).u_card);
            // Restores the ticket id too, so the returned entry keeps the id that was saved.
            editTextBeans.get(i).setTicket_id(list.get(i).ticket_id);
        }
    }

    private void addTicketViews() {
        if (insuredList != null) {

            for (ActivityTicketBean.DataBean bean : insuredList) {

                LinearLayout itemViews = new LinearLayout(this);
                itemViews.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each card gets a 10 dp margin on every side.
                itemParams.setMargins(DensityUtils.dip2px(this, 10.0F), DensityUtils.dip2px(this, 10.0F), DensityUtils.dip2px(this, 10.0F), DensityUtils.dip2px(this, 10.0F));
                itemViews.setBackground(ContextCompat.getDrawable(this, R.drawable.round_corner_shadow_white));


                TextView titleAndPrice = new TextView(this);
                titleAndPrice.setTextSize(DensityUtils.scaledTextSize(this, 8.0F));
                titleAndPrice.setTextColor(ContextCompat.getColor(this, R.color.text_color_h));
                titleAndPrice.setText(bean.ticket_name);
                // Only the left padding is converted from dp; the other three sides are 10 raw
                // pixels.
                titleAndPrice.setPadding(DensityUtils.dip2px(this, 11.0F), 10, 10, 10);
                itemViews.addView(titleAndPrice);


                // One name and ID pair is added per unit bought. A buyNumber of 0 leaves the card
                // with only its header.
                for (int i = 0; i < bean.buyNumber; i++) {

                    View view = LayoutInflater.from(this).inflate(R.layout.item_add_insured, itemViews, false);
                    ClearEditText editName = view.findViewById(R.id.edit_name);
                    ClearEditText editID = view.findViewById(R.id.edit_ID);
                    EditTextBean contentBean = new EditTextBean();
                    contentBean.setEditName(editName);
                    contentBean.setEditID(editID);
                    // Each pair records which ticket it belongs to.
                    contentBean.setTicket_id(bean.ids);
                    editTextBeans.add(contentBean);
                    itemViews.addView(view);
                }
                linearRoot.addView(itemViews, itemParams);
            }
        } else {
            // With no ticket list, no inputs are built, and Done returns an empty array.
            ToastUtils.showToastNow("beanList is null");
        }
    }
}
