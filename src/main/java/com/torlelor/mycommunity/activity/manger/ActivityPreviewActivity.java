/*
 * Shows a read-only preview of a community activity, filled from one of two sources chosen by the
 * "type" intent extra. With type "1" it asks QueryTemplatePresenter for a journey template by ID
 * and fills the views when getResult arrives. With no type it reads an ActivitySaveBean from the
 * "preview_data" extra and fills the views at once through bindSavedData. Both paths add one
 * inflated item_time_line row per journey step to the TimeLineView and feed a ticket list to
 * ActivityTicketAdapter; the saved-data path also renders the HTML details in a web view and links
 * parks to their detail page.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.user.ParkDetailActivity;
import com.torlelor.mycommunity.adapter.ActivityTicketAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.ActivityInfoResult;
import com.torlelor.mycommunity.bean.ActivitySaveBean;
import com.torlelor.mycommunity.bean.ActivityTicketBean;
import com.torlelor.mycommunity.bean.QueryTemplateResult;
import com.torlelor.mycommunity.presenter.QueryTemplatePresenter;
import com.torlelor.mycommunity.view.QueryTemplateView;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.widget.PlayVideoWebView;
import com.torlelor.mylibrary.timeline.TimeLineView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 活动预览
 */
@RequiresPresenter(QueryTemplatePresenter.class)
public class ActivityPreviewActivity extends BasePresentActivity<QueryTemplatePresenter> implements QueryTemplateView {


  /**
   * These fields are filled by ButterKnife.bind in onCreate through
   * ActivityPreviewActivity_ViewBinding, and they stay null until then.
   */
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.tv_right)
  TextView rightTextView;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.image_cover)
  ImageView imageCover;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_callPhone)
  ImageView tvCallPhone;
  @BindView(R.id.tv_activity_time)
  TextView tvActivityTime;
  @BindView(R.id.tv_end_time)
  TextView tvEndTime;
  @BindView(R.id.tv_address)
  TextView tvAddress;
  @BindView(R.id.linear_look_map)
  LinearLayout linearLookMap;
  @BindView(R.id.ticket_recycler)
  RecyclerView mTicketRecycler;
  @BindView(R.id.time_line_view)
  TimeLineView mTimeLineView;
  @BindView(R.id.content_webView)
  PlayVideoWebView contentWebView;
  @BindView(R.id.scrollView)
  NestedScrollView scrollView;

  /**
   * Set only on the type "1" path, from the "journeyid", "address" and "phone" extras.
   */
  private String journeyId;//行程ID
  private String address;//活动地址
  private String phone;//活动电话


  /**
   * Holds the latest successful template response; ticketData is reused as the bean being built in
   * each round of the ticket loop in getResult.
   */
  QueryTemplateResult.DataBean journeyData;
  ActivityTicketBean.DataBean ticketData;
  ActivitySaveBean previewData;
  private String activityType;
  private String maxNumber;
  private String minNumber;
  /**
   * title, startTime, endTime, coverUrl and closingTime are copied from the template's journeyList
   * in getResult and then read by bindResultViews.
   */
  private String title;
  private String startTime;
  private String endTime;
  private String coverUrl;
  private String closingTime;
  private String ticketId;
  private String type;
  private String activityFee;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_preview);
    // Must follow setContentView, because binding looks up the ids in the content that was just
    // set and throws if any is absent.
    ButterKnife.bind(this);
    toolbarTitle.setText("活动预览");
    toolbar.setNavigationOnClickListener(v -> finish());
    type = getIntent().getStringExtra("type");//从哪个页面传值过来
    // A type other than "1" loads nothing and leaves the layout's default contents; only a missing
    // extra takes the saved-data path.
    if (type != null) {
      if (type.equals("1")) {
        journeyId = getIntent().getStringExtra("journeyid");
        phone = getIntent().getStringExtra("phone");
        address = getIntent().getStringExtra("address");
        // The answer comes back through getResult on success or through showError on failure.
        getPresenter().queryTemplate(journeyId, TAG);//根据行程ID查询行程详细信息
      }
    }else {
      // bindSavedData reads this bean's fields directly, so this path relies on the extra being
      // present.
      previewData = (ActivitySaveBean) getIntent().getSerializableExtra("preview_data");
      bindSavedData();
    }
  }

  /**
   * Called only from getResult, after the journeyList loop. If that list was empty the strings are
   * still null and show as "null", for example "活动时间：null 至 null".
   */
  private void bindResultViews() {
    // The address comes from the intent extra, not from the template response.
    tvAddress.setText(address);

      ImageLoader.loadPlaceholder(this, imageCover, coverUrl);
    tvTitle.setText(title);

      tvActivityTime.setText("活动时间：" + startTime + " 至 " + endTime);
    tvEndTime.setText("报名截止：" + closingTime);
  }

  private void bindSavedData() {
    ImageLoader.loadPlaceholder(this, imageCover, previewData.activity_image);
    // Prefixing "" turns a null title into the text "null" instead of passing null to setText.
    tvTitle.setText("" + previewData.activity_title);

    tvActivityTime.setText("活动时间：" + previewData.start_time + " 至 " + previewData.end_time);
    tvEndTime.setText("报名截止：" + previewData.closing_time);
    tvAddress.setText("" + previewData.activity_place);

    // activity_item holds the ticket list as a JSON array of ActivityTicketBean.DataBean objects,
    // which fastjson parses here.
    List<ActivityTicketBean.DataBean> ticketList= JSON.parseArray(previewData.activity_item, ActivityTicketBean.DataBean.class);
    ActivityTicketAdapter adapter=new ActivityTicketAdapter(ticketList,1);
    mTicketRecycler.setLayoutManager(new LinearLayoutManager(this));
    mTicketRecycler.setAdapter(adapter);

    //活动详情
    String html = buildContentHtml(previewData.activity_detail);
    // A null base URL loads the HTML with no origin; when buildContentHtml returns "", the web
    // view is left blank.
    contentWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

    //活动行程
    List<ActivityInfoResult> journeyList= JSON.parseArray(previewData.journey, ActivityInfoResult.class);
    for(ActivityInfoResult info:journeyList){
      // Inflated against mTimeLineView with attachToRoot false, so the row takes its layout
      // parameters from that parent; it is then added by hand at the end of the loop.
      View view= LayoutInflater.from(ActivityPreviewActivity.this).inflate(R.layout.item_time_line,mTimeLineView,false);
      TextView tv_time=view.findViewById(R.id.tv_time);
      tv_time.setText(info.time);
      TextView title=view.findViewById(R.id.title);
      title.setText(info.title);
      TextView tv_content=view.findViewById(R.id.tv_content);
      tv_content.setText(info.content);

      LinearLayout linearLayout=view.findViewById(R.id.linear_park);
      // The park row is shown only when both park_id and park_name are non-empty; otherwise it is
      // set to GONE so it takes no space.
      if(!TextUtils.isEmpty(info.park_id)&&!TextUtils.isEmpty(info.park_name)){
        linearLayout.setVisibility(View.VISIBLE);
        TextView tv_park_name=view.findViewById(R.id.park_name);
        tv_park_name.setText(info.park_name);
        ImageView imageView=view.findViewById(R.id.park_image);
          ImageLoader.loadPlaceholder(ActivityPreviewActivity.this, imageView, info.park_image);
        linearLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            //跳转公园详情
            Intent intent = new Intent(ActivityPreviewActivity.this, ParkDetailActivity.class);
            // info is captured per row, so each row opens the park it was built for.
            intent.putExtra("park_id", info.park_id);
            startActivity(intent);
          }
        });
      }else {
        linearLayout.setVisibility(View.GONE);
      }

      mTimeLineView.addView(view);
    }
  }

  /**
   * Wraps the detail HTML in a full page with no-cache headers, a fixed viewport and a stylesheet,
   * and rewrites img tags to fill the width; empty or null content returns "" instead.
   */
  private String buildContentHtml(String content) {
    if (TextUtils.isEmpty(content)) {
      return "";
    }

    // The first regex removes a style attribute from each img tag, then width and height are each
    // inserted right after "<img". For example, <img src="a.png" style="width:50px"> becomes <img
    // height="auto"  width="100%"  src="a.png" >, with height first because it is inserted last.
    return "<!DOCTYPE>" + "<html>" + "<head><title></title>" + "<meta http-equiv=\"pragma\" content=\"no-cache\">" + "<link rel=\"stylesheet\" type=\"text/css\" href=\"http://203.0.113.10/ui/editor/css/content_show.css\">" + "<meta http-equiv=\"cache-control\" content=\"no-cache\">" + "<meta http-equiv=\"expires\" content=\"0\">"
            + "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">" + "</head>" + "<body>" + content.replaceAll("(<img[^>\\r\\n]*?)style=\"(.*?)\"", "$1").replaceAll("<img", "<img width=\"100%\" ").replaceAll("<img", "<img height=\"auto\" ") + "</body>" + "</html>";
  }

  @Override
  public void getResult(QueryTemplateResult result) {
    // Status 1 means success; any other status shows the server message as a toast.
    if (result.status == 1) {
      journeyData = new QueryTemplateResult.DataBean();
        journeyData = result.data;
        // Each journey step becomes one timeline row; unlike bindSavedData, this path builds no
        // park link.
        for (QueryTemplateResult.DataBean.JourneyBean bean : journeyData.journey) {
          View view = LayoutInflater.from(ActivityPreviewActivity.this).inflate(R.layout.item_time_line, mTimeLineView, false);
          TextView tv_time = view.findViewById(R.id.tv_time);
          tv_time.setText(bean.time);
          TextView title = view.findViewById(R.id.title);
          title.setText(bean.title);
          TextView tv_content = view.findViewById(R.id.tv_content);
          tv_content.setText(bean.content);

          mTimeLineView.addView(view);
        }

        List<ActivityTicketBean.DataBean> ticketList = new ArrayList<>();
        for(QueryTemplateResult.DataBean.JourneyTicketBean ticketData:journeyData.journeyTicket){
          this.ticketData=new ActivityTicketBean.DataBean();
          this.ticketData.ticket_name=ticketData.ticket_name;
          // ticket_price arrives as a string and is parsed to a double; a non-numeric value throws
          // NumberFormatException and stops the rest of this method.
          this.ticketData.ticket_answer_price=Double.parseDouble(ticketData.ticket_price);
          ticketList.add(this.ticketData);
        }

        ActivityTicketAdapter adapter = new ActivityTicketAdapter(ticketList, 1);
        mTicketRecycler.setLayoutManager(new LinearLayoutManager(ActivityPreviewActivity.this));
        mTicketRecycler.setAdapter(adapter);

        //活动关联的模板
        for (QueryTemplateResult.DataBean.JourneyListBean journeyListBean : journeyData.journeyList) {
          closingTime = journeyListBean.closing_time;//报名截止
          title = journeyListBean.title;
          startTime = journeyListBean.start_time;
          endTime = journeyListBean.end_time;
          coverUrl = journeyListBean.cover;
        }
        bindResultViews();//绑定活动信息
    } else {
      // A null msg shows as the text "null" because of the "" prefix.
      ToastUtils.showToastNow("" + result.msg);
    }
  }

  @Override
  public void showError(String e) {
    ToastUtils.showToastNow("" + e);
  }

  @Override
  public void showProgress() {

  }

  @Override
  public void dismissProgress() {

  }
}
