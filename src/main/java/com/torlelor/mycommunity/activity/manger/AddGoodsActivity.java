/*
 * Drives a single form that either creates a new goods entry or edits the one passed in the "item"
 * extra. On start it requests the label list, and only after that succeeds does it ask whether the
 * synchronize row should be hidden. A cover image from the camera (then cropped) or from the album
 * is shown at once and uploaded, and the value the server returns becomes coverImage.
 * validateInput copies the views into String fields that both the preview button and the commit
 * button then read. Commit sends an AddGoodsBean through updateGoods or saveGoods; a successful
 * add also posts a group custom message through JMessageClient, and either success finishes with
 * result code 1024.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import com.bigkoo.pickerview.TimePickerView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.GoodPreviewActivity;
import com.torlelor.mycommunity.adapter.LabelAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.AddGoodsBean;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.CustomMessageBean;
import com.torlelor.mycommunity.bean.DeliveryMethodsResult;
import com.torlelor.mycommunity.bean.GoodsBean;
import com.torlelor.mycommunity.bean.ProductsLabelResult;
import com.torlelor.mycommunity.bean.SaveImage;
import com.torlelor.mycommunity.presenter.GoodsPresenter;
import com.torlelor.mycommunity.view.GoodsView2;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.BitmapUtil;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.PermissionUtils;
import com.torlelor.mycommunity.utils.ImageCropUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.widget.DecimalInputWatcher;
import com.torlelor.mylibrary.util.StorageUtils;
import com.torlelor.mylibrary.util.DateUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus.factory.RequiresPresenter;

/**
 * Nucleus creates the presenter named here, and getPresenter() issues every network request;
 * replies come back through the GoodsView2 callbacks below, and each callback that takes a result
 * object treats status 1 as success.
 */
@RequiresPresenter(GoodsPresenter.class)
public class AddGoodsActivity extends BasePresentActivity<GoodsPresenter> implements GoodsView2 {


	/**
	 * onActivityResult matches these two codes and also handles request codes 2 (crop finished)
	 * and 1024 (description editor).
	 */
	private static final int REQUEST_CODE_CAMERA = 10;                                            // 拍照请求码
	private static final int REQUEST_CODE_ALBUM = 11;                                            // 打开相册请求码

	/**
	 * File the camera app writes into; openCamera recreates it under the external cache dir, and a
	 * successful capture hands it to ImageCropUtils.
	 */
	private File cameraFile;
	/**
	 * Image that is displayed and uploaded: the crop helper's output after a capture, or the
	 * watermarked copy after an album pick. Case 2 of onActivityResult relies on it being set by
	 * the camera branch first.
	 */
	private File resultFile;

	@BindView(R.id.toolbar_title)
	TextView mToolbarTitle;
	@BindView(R.id.right_text_view)
	TextView mRightTextView;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;

	@BindView(R.id.imageView)
	ImageView imageView;
	@BindView(R.id.title_editText)
	EditText title_editText;
	/**
	 * Shows the chosen label name, while labelId holds the matching id that is actually sent.
	 */
	@BindView(R.id.leimu_editText)
	TextView leimu_textView;
	@BindView(R.id.leimu_linearLayout)
	LinearLayout leimu_linearLayout;
	@BindView(R.id.delivery_methods_linearLayout)
	LinearLayout delivery_methods_linearLayout;
	@BindView(R.id.delivery_methods_editText)
	TextView delivery_methods_editText;
	@BindView(R.id.specification_editText)
	EditText specification_editText;
	@BindView(R.id.unit_editText)
	EditText unit_editText;
	@BindView(R.id.jiage_editText)
	EditText jiage_editText;
	@BindView(R.id.original_price_editText)
	EditText original_price_editText;
	/**
	 * Read into stopTime and sent as send_time; it is filled by the date-and-hour picker.
	 */
	@BindView(R.id.tv_stop_time)
	TextView tvStopTime;

	@BindView(R.id.radio_group)
	RadioGroup mRadioGroup;
	/**
	 * Read into arriveTime and sent as arrive_time.
	 */
	@BindView(R.id.tv_time)
	TextView tv_time;
	@BindView(R.id.kucun_editText)
	EditText kucun_editText;
	@BindView(R.id.xiangou)
	LinearLayout xiangou;
	@BindView(R.id.xiangou_checkbox)
	CheckBox xiangou_checkbox;
	@BindView(R.id.xiangou_linearLayout)
	LinearLayout xiangou_linearLayout;
	@BindView(R.id.xiangou_editText)
	EditText xiangou_editText;
	@BindView(R.id.promotion_checkbox)
	CheckBox promotion_checkbox;
	@BindView(R.id.settop_checkbox)
	CheckBox settop_checkbox;
	/**
	 * Placeholder shown while there is no cover image; it is hidden and imageView shown once an
	 * image is loaded.
	 */
	@BindView(R.id.relativeLayout)
	RelativeLayout relativeLayout;
	// 是否同步到全平台
	@BindView(R.id.synchronize_all_community_checkbox)
	CheckBox synchronize_all_community_checkbox;
	@BindView(R.id.linear_right)
	LinearLayout linearRight;
	@BindView(R.id.tv_details)
	TextView tv_details;

	@BindView(R.id.linear_synchronize_all_community)
	LinearLayout linear_synchronize_all_community;
	/**
	 * Tapping here opens the same photo-source dialog as tapping imageView.
	 */
	@BindView(R.id.linearLayout)
	LinearLayout linearImage;

	@BindView(R.id.rb_single_sale)
	RadioButton rbSingleSale;
	@BindView(R.id.rb_continuous_sale)
	RadioButton rbContinuousSale;
	/**
	 * Weekday and holiday section, visible only while continuous sale is chosen.
	 */
	@BindView(R.id.delivery_time)
	LinearLayout delivery_time;

	/**
	 * Ticking or unticking sets all seven weekday boxes to the same state; the holiday box is left
	 * alone, and ticking single weekdays never changes this box.
	 */
	@BindView(R.id.select_all)
	CheckBox select_all;
	@BindView(R.id.select_Monday)
	CheckBox select_Monday;
	@BindView(R.id.select_Tuesday)
	CheckBox select_Tuesday;
	@BindView(R.id.select_Wednesday)
	CheckBox select_Wednesday;
	@BindView(R.id.select_Thursday)
	CheckBox select_Thursday;
	@BindView(R.id.select_Friday)
	CheckBox select_Friday;
	@BindView(R.id.select_Saturday)
	CheckBox select_Saturday;
	@BindView(R.id.select_Sunday)
	CheckBox select_Sunday;
	@BindView(R.id.select_Holiday)
	CheckBox select_Holiday;


	@BindView(R.id.btn_commit)
	Button btnCommit;

	/**
	 * Released in onDestroy.
	 */
	Unbinder unbinder;

	/**
	 * Rebuilt each time the label dialog opens, so it always wraps the current goodsList.
	 */
	private LabelAdapter labelAdapter;

	/**
	 * Empty until getProductsLabel succeeds and replaces the reference, so a label dialog opened
	 * before then lists nothing.
	 */
	private List<ProductsLabelResult.DataBean> goodsList = new ArrayList<>();
	/**
	 * Replaced each time a picker is shown.
	 */
	private TimePickerView timePicker;    //时间选择器
	/**
	 * Non-null means edit mode; setupViews and the commit button branch on it.
	 */
	private GoodsBean.DataBean.ListBean goods;

	/**
	 * Holds the value returned by saveImageFile, or goods.showimg in edit mode. validateInput
	 * rejects an empty value, so a new entry cannot be saved until an upload succeeds.
	 */
	private String coverImage;  // 封面图片
	/**
	 * Set from the label dialog or from goods.label; it is never read back from a view.
	 */
	private String labelId;
	/**
	 * Set from the delivery-method dialog or from goods.shipping_method_type.
	 */
	private int deliveryMethodType;

	/**
	 * Filled by validateInput from the views. Preview and commit read these only after
	 * validateInput has returned true, so they always hold the current text.
	 */
	private String goodsName, labelName, deliveryMethodName, specification, unit;
	private String price, originalPrice, stopTime, arriveTime, inventory;
	/**
	 * HTML text from GoodsDescribeActivity (request 1024) or goods.description. It has no view of
	 * its own, which is why validateInput checks it separately.
	 */
	private String description;
	/**
	 * Set by validateInput: "1" and the typed number when xiangou_checkbox is ticked, otherwise
	 * "0" and "0".
	 */
	private String limitFlag, limitNumber;
	/**
	 * Comma-joined weekday numbers built by collectSendDays, for example "1,3,5".
	 */
	private String sendWeek = "";
	private String haveFestival = "";
	/**
	 * Recomputed on every commit: "2" for continuous sale, "" otherwise.
	 */
	private String goodsType = "";
	private String note;


	/**
	 * Views are bound before anything touches them, and goods is read from the intent before
	 * setupViews, because setupViews uses it to choose between edit and add mode.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_goods);
		// Must run before setupViews and setupListeners, which dereference the bound fields.
		unbinder = ButterKnife.bind(this);

		// 先请求网络获取产品类目列表
		getPresenter().loadProductsLabel(mPreferencesUtil.getGroupId(), "", TAG);
		// Null when the caller sends no "item" extra, and that null puts the screen into add mode.
		goods = (GoodsBean.DataBean.ListBean) getIntent().getSerializableExtra("item");
		setupViews();
		setupListeners();
	}

	/**
	 * Registers every input listener. The dialogs it opens read goodsList and labelAdapter when
	 * they are shown, not when they are registered.
	 */
	private void setupListeners() {

		// Starts both values empty; validateInput rebuilds them only while continuous sale is
		// chosen.
		sendWeek = "";
		haveFestival = "";
		select_all.setOnCheckedChangeListener((buttonView, isChecked) -> {
			select_Monday.setChecked(true);
			select_Tuesday.setChecked(true);
			select_Wednesday.setChecked(true);
			select_Thursday.setChecked(true);
			select_Friday.setChecked(true);
			select_Saturday.setChecked(true);
			select_Sunday.setChecked(true);
			if (!isChecked) {
				select_Monday.setChecked(false);
				select_Tuesday.setChecked(false);
				select_Wednesday.setChecked(false);
				select_Thursday.setChecked(false);
				select_Friday.setChecked(false);
				select_Saturday.setChecked(false);
				select_Sunday.setChecked(false);

			}
		});
		//阻止开头输入数字为0
		preventLeadingZero(xiangou_editText);
		// Both the limit and stock fields clear a lone "0".
		preventLeadingZero(kucun_editText);
		//限制售价输入格式
		jiage_editText.addTextChangedListener(new DecimalInputWatcher(jiage_editText, 5));
		// Switching mode only shows or hides the weekday section; the ticked days stay as they are
		// and are read only if continuous sale is active during validation.
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rb_single_sale:
						//隐藏送货日期
						delivery_time.setVisibility(View.GONE);
						break;
					case R.id.rb_continuous_sale:
						delivery_time.setVisibility(View.VISIBLE);
						break;
				}
			}
		});
		// Hiding the row keeps the typed number, but validateInput sends "0" whenever the box is
		// unticked.
		xiangou_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					//show xianggou_linearLayout
					xiangou_linearLayout.setVisibility(View.VISIBLE);
				} else {
					//hide xianggou_linearLayout
					xiangou_linearLayout.setVisibility(View.GONE);
				}
			}
		});
		// The date-and-hour picker is used in either sale mode, so the text always ends up in the
		// yyyy-MM-dd HH form.
		tv_time.setOnClickListener(view -> {
			if (rbContinuousSale.isChecked()) {
				showDateTimePicker(tv_time);
			} else {
				showDateTimePicker(tv_time);
			}
		});
		// Same picker for the cut-off time, so stopTime has the same yyyy-MM-dd HH form.
		tvStopTime.setOnClickListener(view -> {
			if (rbContinuousSale.isChecked()) {
				//连卖
				showDateTimePicker(tvStopTime);
			} else {
				//单卖
				showDateTimePicker(tvStopTime);
			}
		});
		// Bottom dialog with take-photo, album and cancel. When a permission check fails,
		// openCamera or openAlbum is reached only later, through onRequestPermissionsResult.
		linearImage.setOnClickListener(view -> NiceDialog.init().setLayoutId(R.layout.popup_avatar_select).setConvertListener(new ViewConvertListener() {
			@Override
			public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
				holder.setOnClickListener(R.id.take_photo, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The dialog is dismissed whether or not the permission check passed.
						if (PermissionUtils.checkCameraPermission(AddGoodsActivity.this)) {
							openCamera();
						}
						dialog.dismiss();
					}
				});
				holder.setOnClickListener(R.id.open_album, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (PermissionUtils.checkStoragePermission(AddGoodsActivity.this)) {
							openAlbum();
						}
						dialog.dismiss();
					}
				});
				holder.setOnClickListener(R.id.cancel, view13 -> dialog.dismiss());

			}
		}).setShowBottom(true).show(getSupportFragmentManager()));
		// Lists goodsList; picking a row shows its name and stores its ids as labelId.
		leimu_linearLayout.setOnClickListener(view -> NiceDialog.init().setLayoutId(R.layout.leimu_linear).setConvertListener(new ViewConvertListener() {
			@Override
			protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
				ListView listView = holder.getView(R.id.list);
				labelAdapter = new LabelAdapter(AddGoodsActivity.this, goodsList);
				listView.setAdapter(labelAdapter);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The position indexes goodsList directly, which works because the adapter
						// was built from that same list.
						leimu_textView.setText(goodsList.get(position).name);
						labelId = goodsList.get(position).ids;
						dialog.dismiss();
					}
				});
			}
		}).setShowBottom(true).show(getSupportFragmentManager()));
		// The list is fetched from the server on every tap, and its dialog is shown in
		// getDeliveryMethodsList when the reply arrives.
		delivery_methods_linearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getPresenter().loadDeliveryMethods(TAG);
			}
		});
		// Same dialog as linearImage, used once an image is already shown.
		imageView.setOnClickListener(view -> NiceDialog.init().setLayoutId(R.layout.popup_avatar_select).setConvertListener(new ViewConvertListener() {
			@Override
			public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
				holder.setOnClickListener(R.id.take_photo, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (PermissionUtils.checkCameraPermission(AddGoodsActivity.this)) {
							openCamera();
						}
						dialog.dismiss();
					}
				});
				holder.setOnClickListener(R.id.open_album, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (PermissionUtils.checkStoragePermission(AddGoodsActivity.this)) {
							openAlbum();
						}
						dialog.dismiss();
					}
				});
				holder.setOnClickListener(R.id.cancel, view12 -> dialog.dismiss());
			}
		}).setShowBottom(true).show(getSupportFragmentManager()));
		// The current description is passed as htmlString only when it is non-empty. The edited
		// text comes back through onActivityResult with request code 1024.
		tv_details.setOnClickListener(view -> {
			Intent intent = new Intent();

			// With no extra, the editor opens without any prior text.
			if (description != null && !description.isEmpty()) {
				intent.putExtra("htmlString", description);
			}
			intent.putExtra("title", "商品描述");
			intent.setClass(this, GoodsDescribeActivity.class);
			startActivityForResult(intent, 1024);
		});
	}

	/**
	 * Builds a names array in the same order as the data list, so a tapped row's position also
	 * picks the matching type. For example, with data [{type_name "A", type 3}], tapping row 0
	 * shows "A" and sets deliveryMethodType to 3.
	 */
	@Override
	public void getDeliveryMethodsList(DeliveryMethodsResult deliveryMethodsResult) {
		if (deliveryMethodsResult.status == 1) {
			List<DeliveryMethodsResult.DataBean> dataList = deliveryMethodsResult.data;
			if (dataList != null && dataList.size() > 0) {
				// The array has exactly one slot per entry, which keeps positions aligned with
				// dataList.
				final String[] names = new String[dataList.size()];
				for (int i = 0; i < dataList.size(); i++) {
					names[i] = dataList.get(i).type_name;
				}
				NiceDialog.init().setLayoutId(R.layout.leimu_linear).setConvertListener(new ViewConvertListener() {
					@Override
					protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
						ListView listView = holder.getView(R.id.list);
						ArrayAdapter adapter = new ArrayAdapter<>(AddGoodsActivity.this, android.R.layout.simple_list_item_1, names);
						listView.setAdapter(adapter);
						listView.setOnItemClickListener((parent, view, position, id) -> {
							delivery_methods_editText.setText((String) adapter.getItem(position));
							deliveryMethodType = dataList.get(position).type;
							dialog.dismiss();
						});
					}
				}).setShowBottom(true).show(getSupportFragmentManager());
			} else {
				// A successful reply with no entries opens no dialog and leaves the previous
				// choice in place.
				ToastUtils.showToastNow("app端提示：返回数据为空");
			}
		} else {
			ToastUtils.showToastNow(deliveryMethodsResult.msg + "");
		}
	}

	/**
	 * Runs only after getProductsLabel succeeds. A flag of 1 hides the synchronize row, and any
	 * other value leaves it visible.
	 */
	@Override
	public void getIsSingle(CommonResult deliveryMethodsResult) {
		if (deliveryMethodsResult.status == 1) {
			int flag = (int) deliveryMethodsResult.data;
			// Hiding the row does not untick synchronize_all_community_checkbox, and commit still
			// reads its state.
			if (1 == flag) {
				linear_synchronize_all_community.setVisibility(View.GONE);
			}
		} else {
			ToastUtils.showToastNow(deliveryMethodsResult.msg + "");
		}
	}


	/**
	 * Clears the field whenever the whole trimmed text equals "0", so typing 0 into an empty box
	 * empties it again while 10 stays. The nested setText fires the watcher once more with "",
	 * which does not match, so it does not loop.
	 */
	private void preventLeadingZero(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Runs after each edit, including text set by code such as fillFormWithGoods.
			public void afterTextChanged(Editable s) {
				String money = s.toString().trim().substring(0);
				if (money.equals("0")) {
					editText.setText("");
				}
			}
		});
	}

	/**
	 * Sets the title and toolbar actions for the current mode, then wires the preview and commit
	 * buttons, both of which start with validateInput.
	 */
	private void setupViews() {
		mRightTextView.setText("预览");
		mToolbar.setNavigationOnClickListener(view -> finish());
		// Edit mode fills the form and shows the image view; add mode shows the empty placeholder
		// instead.
		if (goods != null) {
			fillFormWithGoods();
			mToolbarTitle.setText("修改商品");
		} else {
			mToolbarTitle.setText("添加商品");
			relativeLayout.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.GONE);


		}
		// The preview button opens GoodPreviewActivity with the values validateInput just
		// collected. coverImage here is the server value, not the local file.
		mRightTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Nothing opens while any check fails; validateInput has already shown the reason.
				if (validateInput()) {
					Intent intent = new Intent();
					intent.putExtra("showImage", coverImage);
					intent.putExtra("strTitle", goodsName);
					intent.putExtra("strDelivery_methods_editText", deliveryMethodName);
					intent.putExtra("strSpecificationText", specification);
					intent.putExtra("strPrice", price);
					intent.putExtra("strOriginalPrice", originalPrice);
					intent.putExtra("strInventory", inventory);
					intent.putExtra("strTime", arriveTime);
					intent.putExtra("strStopTime", stopTime);
					intent.putExtra("strLimitNumber", limitNumber);
					intent.putExtra("htmlString", description);
					intent.setClass(AddGoodsActivity.this, GoodPreviewActivity.class);

					startActivity(intent);
				}
			}
		});
		// validateInput must run first because it fills the fields read below. Both branches build
		// the same bean, and the loading dialog they show is dismissed in changeGoods, getResult
		// or showError.
		btnCommit.setOnClickListener(view -> {
			// Returning here leaves no loading dialog open.
			if (!validateInput()) {
				return;
			}
			// Edit mode reuses goods.ids and goods.state; add mode sends ids "" and state "1".
			if (goods != null) {
				DialogUtils.showLoading(this, false);
				AddGoodsBean commitGoods = new AddGoodsBean();
				commitGoods.ids = goods.ids;
				commitGoods.group_id = mPreferencesUtil.getGroupId();
				commitGoods.showimg = coverImage;
				commitGoods.name = goodsName;
				commitGoods.label = labelId;
				commitGoods.deliveryMethods = deliveryMethodType;
				commitGoods.specification = specification;
				commitGoods.shopprice = price;
				commitGoods.stock_quantity = inventory;
				commitGoods.marketprice = originalPrice;
				commitGoods.unit = unit;
				commitGoods.description = description;
				commitGoods.isContinuousSale = rbContinuousSale.isChecked();
				commitGoods.arrive_time = arriveTime;
				commitGoods.send_time = stopTime;
				commitGoods.is_limit = limitFlag;
				commitGoods.number = limitNumber;
				// Edit mode keeps the entry's current state instead of forcing "1".
				commitGoods.state = goods.state;

				if (promotion_checkbox.isChecked()) {
					commitGoods.is_sale = "1";
				} else {
					commitGoods.is_sale = "0";
				}
				if (settop_checkbox.isChecked()) {
					commitGoods.is_best = "1";
				} else {
					commitGoods.is_best = "0";
				}

				//是否同步到全平台
				if (synchronize_all_community_checkbox.isChecked()) {
					commitGoods.isSynchronize_all_community = "1";
				} else {
					commitGoods.isSynchronize_all_community = "0";
				}

				// goodsType becomes "2" for continuous sale. Otherwise it is set back to empty.
				if (rbContinuousSale.isChecked()) {
					goodsType = "2";
				} else {
					goodsType = "";
				}
				// sendWeek and haveFestival are refreshed only when continuous sale is chosen
				// during validation; otherwise they keep their last value.
				commitGoods.send_week = sendWeek;
				commitGoods.have_festival = haveFestival;
				commitGoods.type = goodsType;

				// The reply arrives in changeGoods.
				getPresenter().updateGoods(commitGoods, TAG);
			} else {
				DialogUtils.showLoading(this, false);

				AddGoodsBean addGoodsBean = new AddGoodsBean();
				// An empty ids together with saveGoods marks a new entry.
				addGoodsBean.ids = "";
				addGoodsBean.group_id = mPreferencesUtil.getGroupId();
				addGoodsBean.showimg = coverImage;
				addGoodsBean.name = goodsName;
				addGoodsBean.label = labelId;
				addGoodsBean.deliveryMethods = deliveryMethodType;
				addGoodsBean.specification = specification;
				addGoodsBean.shopprice = price;
				addGoodsBean.stock_quantity = inventory;
				addGoodsBean.marketprice = originalPrice;
				addGoodsBean.unit = unit;
				addGoodsBean.description = description;
				addGoodsBean.isContinuousSale = rbContinuousSale.isChecked();
				addGoodsBean.arrive_time = arriveTime;
				addGoodsBean.send_time = stopTime;

				addGoodsBean.is_limit = limitFlag;
				addGoodsBean.number = limitNumber;
				// New entries always start with state "1".
				addGoodsBean.state = "1";
				if (promotion_checkbox.isChecked()) {
					addGoodsBean.is_sale = "1";
				} else {
					addGoodsBean.is_sale = "0";
				}
				if (settop_checkbox.isChecked()) {
					addGoodsBean.is_best = "1";
				} else {
					addGoodsBean.is_best = "0";
				}

				//是否同步到全平台
				if (synchronize_all_community_checkbox.isChecked()) {
					addGoodsBean.isSynchronize_all_community = "1";
				} else {
					addGoodsBean.isSynchronize_all_community = "0";
				}

				if (rbContinuousSale.isChecked()) {
					goodsType = "2";
				} else {
					goodsType = "";
				}
				addGoodsBean.send_week = sendWeek;
				addGoodsBean.have_festival = haveFestival;
				addGoodsBean.type = goodsType;

				// The reply arrives in getResult, which also posts the group message.
				getPresenter().saveGoods(addGoodsBean, TAG);
			}
		});
	}

	/**
	 * Copies goods into the views and into description, coverImage, labelId and
	 * deliveryMethodType, which validateInput does not read from views.
	 */
	private void fillFormWithGoods() {

		// Kept so that an edit which does not open the description editor still passes the
		// description check.
		description = goods.description;
		coverImage = goods.showimg;
		labelId = goods.label;
		title_editText.setText(goods.name);
		relativeLayout.setVisibility(View.GONE);
		imageView.setVisibility(View.VISIBLE);
		ImageLoader.loadPlaceholder(this, imageView, goods.showimg);
		leimu_textView.setText(goods.label_name);
		deliveryMethodType = goods.shipping_method_type;
		delivery_methods_editText.setText(goods.type_name + "");
		if (TextUtils.isEmpty(goods.subtitle)) {
			specification_editText.setText("");
		} else {
			specification_editText.setText(goods.subtitle);
		}
		unit_editText.setText(goods.unit);
		jiage_editText.setText(goods.shopprice);
		original_price_editText.setText(goods.marketprice);
		kucun_editText.setText(goods.stock_quantity);
		// is_series "0" means single sale and any other value means continuous sale; the value
		// must not be null here, because equals is called on it.
		if (goods.is_series.equals("0")) {
			//单卖
			rbSingleSale.setChecked(true);
			delivery_time.setVisibility(View.GONE);
			tv_time.setText(goods.arrive_time);
			if (TextUtils.isEmpty(goods.send_time)) {
				tvStopTime.setHint("请选择时间");
			} else {
				tvStopTime.setText(goods.send_time + "");
			}
		} else {
			//连卖
			rbContinuousSale.setChecked(true);
			delivery_time.setVisibility(View.VISIBLE);

			if (goods.have_festival != null) {
				if (goods.have_festival.equals("1")) {
					select_Holiday.setChecked(true);
				} else {
					select_Holiday.setChecked(false);
				}
			}

			if (goods.send_week != null) {
				String str = goods.send_week;
				// The full list ticks select_all, whose listener ticks all seven days; the split
				// loop below then ticks them again. Any other list ticks only the days it names.
				if (str.equals("1,2,3,4,5,6,7")) {
					select_all.setChecked(true);
				}
				// Tokens outside "1" to "7" are ignored. For example, "1,3,5" ticks Monday,
				// Wednesday and Friday only.
				String[] sourceArray = str.split(",");
				for (int i = 0; i < sourceArray.length; i++) {
					String temp = sourceArray[i];
					switch (temp) {
						case "1":
							select_Monday.setChecked(true);
							break;
						case "2":
							select_Tuesday.setChecked(true);
							break;
						case "3":
							select_Wednesday.setChecked(true);
							break;
						case "4":
							select_Thursday.setChecked(true);
							break;
						case "5":
							select_Friday.setChecked(true);
							break;
						case "6":
							select_Saturday.setChecked(true);
							break;
						case "7":
							select_Sunday.setChecked(true);
							break;
						default:
							break;
					}
				}
			}
			tv_time.setText(goods.arrive_time);
			if (TextUtils.isEmpty(goods.send_time)) {
				tvStopTime.setHint("请选择时间");
			} else {
				tvStopTime.setText(goods.send_time + "");
			}

		}
		// Any non-empty number ticks the limit box and shows the field holding it.
		if (goods.number != null && !goods.number.isEmpty()) {
			xiangou_checkbox.setChecked(true);
			xiangou_linearLayout.setVisibility(View.VISIBLE);
			xiangou_editText.setText(goods.number);
		} else {
			xiangou_checkbox.setChecked(false);
			xiangou_linearLayout.setVisibility(View.GONE);
		}


		// Only "1" ticks the box; null, empty or any other value leaves it unticked.
		if (TextUtils.isEmpty(goods.is_sale)) {
			promotion_checkbox.setChecked(false);
		} else {
			if (goods.is_sale.equals("1")) {
				promotion_checkbox.setChecked(true);
			} else {
				promotion_checkbox.setChecked(false);
			}
		}
		if (TextUtils.isEmpty(goods.is_best)) {
			settop_checkbox.setChecked(false);
		} else {
			if (goods.is_best.equals("1")) {
				settop_checkbox.setChecked(true);
			} else {
				settop_checkbox.setChecked(false);
			}
		}
		// This flag is an int, unlike is_sale and is_best, which are strings.
		if (goods.is_synchronize == 1) {
			synchronize_all_community_checkbox.setChecked(true);
		} else {
			synchronize_all_community_checkbox.setChecked(false);
		}
	}

	/**
	 * Copies every view into its field before any check, so the fields are updated even when
	 * validation fails. The checks run in a fixed order, and the first failure shows a toast and
	 * returns false. Besides checking, it sets limitFlag and limitNumber and, in continuous sale,
	 * sendWeek and haveFestival.
	 */
	private boolean validateInput() {
		// Every value is trimmed, so text made only of spaces counts as empty.
		goodsName = title_editText.getText().toString().trim();
		labelName = leimu_textView.getText().toString().trim();
		deliveryMethodName = delivery_methods_editText.getText().toString().trim();
		price = jiage_editText.getText().toString().trim();
		originalPrice = original_price_editText.getText().toString().trim();
		stopTime = tvStopTime.getText().toString().trim();
		arriveTime = tv_time.getText().toString().trim();
		inventory = kucun_editText.getText().toString().trim();
		specification = specification_editText.getText().toString().trim();
		unit = unit_editText.getText().toString().trim();

		// coverImage comes from the upload reply, not from a view.
		if (TextUtils.isEmpty(coverImage)) {
			ToastUtils.showToastNow("封面图片不能为空");
			return false;
		}

		if (TextUtils.isEmpty(goodsName)) {
			ToastUtils.showToastNow("商品名不能为空");
			return false;
		}

		if (TextUtils.isEmpty(labelName)) {
			ToastUtils.showToastNow("商品类目不能为空");
			return false;
		}

		if (TextUtils.isEmpty(deliveryMethodName)) {
			ToastUtils.showToastNow("送货方式不能为空");
			return false;
		}

		if (TextUtils.isEmpty(specification)) {
			ToastUtils.showToastNow("商品规格不能为空");
			return false;
		}

		if (TextUtils.isEmpty(unit)) {
			ToastUtils.showToastNow("商品单位不能为空");
			return false;
		}

		if (TextUtils.isEmpty(price)) {
			ToastUtils.showToastNow("商品价格不能为空");
			return false;
		}

		if (TextUtils.isEmpty(originalPrice)) {
			ToastUtils.showToastNow("商品原价格不能为空");
			return false;
		}
		// A price made only of zeros, such as "0", "0.0" or "0.00", is rejected here.
		if (price.matches("0+(\\.0*)?")) {
			ToastUtils.showToastNow("商品价格不能为0元");
			return false;
		}

		if (TextUtils.isEmpty(inventory)) {
			ToastUtils.showToastNow("库存不能为空");
			return false;
		}

		if (TextUtils.isEmpty(stopTime)) {
			ToastUtils.showToastNow("截单时间不能为空");
			return false;
		}

		if (TextUtils.isEmpty(arriveTime)) {
			ToastUtils.showToastNow("预计到达时间不能为空");
			return false;
		}

		// Because of short-circuit evaluation, collectSendDays runs only when continuous sale is
		// chosen.
		if (rbContinuousSale.isChecked() && !collectSendDays()) {
			ToastUtils.showToastNow("请选择一个发货时间");
			return false;
		}


		// A ticked box requires a number; the leading-zero watcher has already cleared a lone "0".
		if (xiangou_checkbox.isChecked()) {
			limitFlag = "1";
			limitNumber = xiangou_editText.getText().toString().trim();
			if (TextUtils.isEmpty(limitNumber)) {
				ToastUtils.showToastNow("限购不能为空");
				return false;
			}
		} else {
			// Unticked means no limit, and both values are sent as "0".
			limitFlag = "0";
			limitNumber = "0";
		}

		// Checked last because description is set only by the editor result or by edit mode.
		if (TextUtils.isEmpty(description)) {
			ToastUtils.showToastNow("商品详情不能为空");
			return false;
		}
		return true;
	}

	//收集发送周和节假日
	private boolean collectSendDays() {
		// Rebuilds both values from the boxes. Every day except Sunday appends a trailing comma:
		// Monday, Wednesday and Sunday give "1,3,7", while Monday and Tuesday alone give "1,2,".
		sendWeek = "";
		haveFestival = "";
		if (select_Monday.isChecked()) {
			sendWeek = sendWeek + "1,";
		}

		if (select_Tuesday.isChecked()) {
			sendWeek = sendWeek + "2,";
		}
		if (select_Wednesday.isChecked()) {
			sendWeek = sendWeek + "3,";
		}
		if (select_Thursday.isChecked()) {
			sendWeek = sendWeek + "4,";
		}
		if (select_Friday.isChecked()) {
			sendWeek = sendWeek + "5,";
		}
		if (select_Saturday.isChecked()) {
			sendWeek = sendWeek + "6,";
		}
		// Sunday is appended without a comma.
		if (select_Sunday.isChecked()) {
			sendWeek = sendWeek + "7";
		}
		// The holiday box always sets a value, "1" or "0", even when no weekday is ticked.
		if (select_Holiday.isChecked()) {
			haveFestival = "1";
		} else {
			haveFestival = "0";
		}
		// Returns true when any weekday is ticked. The holiday box alone does not
		// pass this check, though it still sets haveFestival.
		return select_Monday.isChecked() || select_Tuesday.isChecked() || select_Wednesday.isChecked() || select_Thursday.isChecked() || select_Friday.isChecked() || select_Saturday.isChecked() || select_Sunday.isChecked();
	}

	/**
	 * Camera results go to the cropper and are displayed only when the crop returns under code 2.
	 * Album results are compressed, saved with a watermark, shown and uploaded at once.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i(TAG, "onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode);
		switch (requestCode) {
			// The crop helper receives cameraFile and returns the file it will fill, which case 2
			// later reads.
			case REQUEST_CODE_CAMERA:
				if (resultCode == RESULT_OK) {
					Log.i(TAG, "onActivityResult: 拍照已完成");
					// A cancelled capture leaves resultFile unchanged.
					resultFile = ImageCropUtils.cropImageFile(this, cameraFile, 6, 5);
				}

				break;
			case REQUEST_CODE_ALBUM:
				if (resultCode == RESULT_OK) {
					if (data != null) {
						Log.i(TAG, "onActivityResult: 打开相册选择照片");
						final Uri uri = data.getData();
						try {
							Bitmap bitmap = BitmapUtil.compressImageFromUri(this, uri);
							// Breaks out of the switch, so nothing is shown or uploaded.
							if (bitmap == null) {
								break;
							}
							// The watermarked copy, not the original picked image, is what gets
							// uploaded.
							resultFile = StorageUtils.saveWaterMark(bitmap);
							relativeLayout.setVisibility(View.GONE);
							imageView.setVisibility(View.VISIBLE);
							ImageLoader.loadPlaceholderFile(this, imageView, resultFile);
							File[] files = new File[1];
							files[0] = resultFile;
							Log.d(TAG, "onActivityResult: " + files);

							// The upload reply lands in saveImageFile, which sets coverImage.
							getPresenter().uploadImages(files, TAG);
						} catch (IOException e) {
							// On failure the picture is neither shown nor uploaded, and coverImage
							// keeps its previous value.
							e.printStackTrace();
						}
					}
				} else if (resultCode == RESULT_CANCELED) {
					Log.i(TAG, "onActivityResult: 结果取消了");
				}
				break;
			// Depends on resultFile having been set by the camera branch; a null file only
			// produces a toast.
			case 2:
				// 裁剪完成
				if (resultCode == RESULT_OK) {
					// Uploads a single file, just as the album branch does.
					if (resultFile != null) {
						relativeLayout.setVisibility(View.GONE);
						imageView.setVisibility(View.VISIBLE);
						ImageLoader.loadPlaceholderFile(this, imageView, resultFile);
						File[] files = new File[1];
						files[0] = resultFile;
						getPresenter().uploadImages(files, TAG);
					} else {
						ToastUtils.showToastNow("resultImage is null");
					}
				} else if (resultCode == RESULT_CANCELED) {
					Log.i(TAG, "onActivityResult: onActivityResult 结果取消了");
				}
				break;
			// The editor must answer with result code 1024 and a "data" extra; any other result
			// code leaves description unchanged.
			case 1024:
				// data is dereferenced here, so a 1024 result must come with an intent.
				if (resultCode == 1024) {
					Log.i("商品详情", data.getStringExtra("data"));
					description = data.getStringExtra("data");
				}
				break;
		}
	}


	/**
	 * The image is already on screen before this reply arrives, so a failed upload still shows it
	 * while coverImage keeps its old value.
	 */
	@Override
	public void saveImageFile(SaveImage saveImage) {
		// Only a successful upload replaces coverImage.
		if (saveImage.status == 1) {
			coverImage = saveImage.data;
		} else {
			Toast.makeText(this, saveImage.msg, Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * The synchronize-row check is chained here, so it is never requested when the label request
	 * fails.
	 */
	@Override
	public void getProductsLabel(ProductsLabelResult goodsBean) {
		if (goodsBean.status == 1) {
			// Replaces the list reference; the label dialog builds its adapter from this list the
			// next time it opens.
			goodsList = goodsBean.data;//添加到类目集合去。

			// The reply arrives in getIsSingle.
			getPresenter().loadIsSingle(mPreferencesUtil.getGroupId(), TAG);
		} else {
			Log.i("异常数据", goodsBean.msg);
			Toast.makeText(this, goodsBean.msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Update reply. On success it finishes with result code 1024, and on failure the form stays
	 * open for another try.
	 */
	@Override
	public void changeGoods(CommonResult commonResult) {
		DialogUtils.dismissLoadingDialog();
		if (commonResult.status == 1) {
			Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
			// The same result code is used for add and edit, so the caller cannot tell them apart.
			setResult(1024, new Intent());
			finish();
		} else {
			Toast.makeText(this, commonResult.msg + "", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * On success data must be a JSON string, parsed with fastjson into CustomMessageBean. Its
	 * fields fill the custom message map posted to the group named by g_id, and the activity then
	 * finishes with result code 1024.
	 */
	@Override
	public void getResult(CommonResult commonResult) {
		DialogUtils.dismissLoadingDialog();
		if (commonResult.status == 1) {
			// The cast throws ClassCastException if data is not a String.
			CustomMessageBean messageBean = com.alibaba.fastjson.JSON.parseObject((String) commonResult.data, CustomMessageBean.class);
			Map<String, String> params = new HashMap();
			params.put("product_id", messageBean.getUrl());//商品ID
			params.put("title", messageBean.getTitle());//名称
			params.put("content", messageBean.getSend_time());
			params.put("img", messageBean.getImage());//图片
			params.put("inventory", messageBean.getInventory());//库存
			params.put("place", messageBean.getChannelsite());
			LogUtil.logInfo(TAG, "recommendIntoCommunity: messageBean.getG_id()=" + messageBean.getG_id());
			// A null g_id sends to group 0; a non-numeric one makes Long.parseLong throw
			// NumberFormatException.
			Message normalGroupCustomMessage = JMessageClient.createGroupCustomMessage(messageBean.getG_id() != null ? Long.parseLong(messageBean.getG_id()) : 0, params);
			MessageSendingOptions options = new MessageSendingOptions();
			options.setNeedReadReceipt(true);
			options.isShowNotification();
			options.setCustomNotificationEnabled(true);
			options.setNotificationTitle("商品推荐");
			options.setNotificationText("有新的商品推荐啦,进来看看吧!");
			// No completion callback is registered, and the activity finishes right after this
			// call.
			JMessageClient.sendMessage(normalGroupCustomMessage, options);
			Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
			setResult(1024, new Intent());
			finish();
		} else {
			Toast.makeText(this, commonResult.msg + "", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Also closes the loading dialog that commit opened, so a failed request leaves the form
	 * usable.
	 */
	@Override
	public void showError(String msg) {
		DialogUtils.dismissLoadingDialog();
		ToastUtils.showToastNow(msg + "");
	}

	/**
	 * Loading is shown through DialogUtils instead, so these two callbacks stay empty.
	 */
	@Override
	public void showProgress() {

	}


	@Override
	public void dismissProgress() {

	}

	/**
	 * Each capture overwrites the same file name in the external cache.
	 */
	private void openCamera() {
		// getExternalCacheDir returns null when external storage is unavailable, and the File is
		// then resolved against the current directory.
		cameraFile = new File(getExternalCacheDir(), "image_file.jpg");
		Uri cameraImageUri;

		// 启动相机程序
		if (Build.VERSION.SDK_INT >= 24) {
			cameraImageUri = FileProvider.getUriForFile(this, "com.torlelor.mycommunity.provider", cameraFile);
		} else {
			cameraImageUri = Uri.fromFile(cameraFile);
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
		startActivityForResult(intent, REQUEST_CODE_CAMERA);
	}

	private void openAlbum() {
		// Limits the pick to images from external media.
		Intent intent = new Intent("android.intent.action.PICK", null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, REQUEST_CODE_ALBUM);
	}

	/**
	 * Completes the photo action that was held back when the permission check in the dialog
	 * failed.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Log.i(TAG, "onRequestPermissionsResult: requestCode=" + requestCode);
		if (requestCode == PermissionUtils.REQUEST_CAMERA) {
			// Only the first grant result is checked.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Log.i(TAG, "onRequestPermissionsResult: 打开相机");
				openCamera();
			} else {
				Toast.makeText(this, "you denied the CAMERA permission", Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == PermissionUtils.REQUEST_STORAGE) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				openAlbum();
			} else {
				Toast.makeText(this, "you denied the WRITE permission", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Unbinds after the superclass teardown, so the bound views are no longer referenced once the
	 * activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The bound fields must not be touched after this point.
		unbinder.unbind();

	}


	/**
	 * 展示时间选择器(时:分:秒)
	 */
	private void showTimePicker(final TextView textView) {

		// Shows an hour, minute and second picker whose output is formatted by formatTime as
		// HH:mm:ss. Existing text is parsed with the same pattern so the picker reopens at that
		// value.
		Calendar selectedDate = Calendar.getInstance();
		int year = selectedDate.get(Calendar.YEAR);
		int month = selectedDate.get(Calendar.MONTH);
		int day = selectedDate.get(Calendar.DAY_OF_MONTH);

		Calendar startDate = Calendar.getInstance();
		// Calendar months start at 0, so 0 means January.
		startDate.set(1900, 0, 1);

		Calendar endDate = Calendar.getInstance();
		// The upper bound is January 1, one hundred years after the current year.
		endDate.set(year + 100, 0, 1);

		//时间选择器
		timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				String selectTime = formatTime(date);
				textView.setText(selectTime);
			}
		})
				.setType(new boolean[]{false, false, false, true, true, true})
				.setTitleBgColor(0xFF444444)
				.setSubmitColor(getResources().getColor(R.color.colorPrimary))
				.setCancelColor(getResources().getColor(R.color.colorPrimary))
				.setTitleBgColor(getResources().getColor(R.color.white))
				.setTitleSize(18)
				.setRangDate(startDate, endDate)
				.isCyclic(false)
				.setOutSideCancelable(true)
				.build();

		// Empty text or the "暂无" placeholder starts the picker at the current time.
		String time = textView.getText().toString().trim();
		if (TextUtils.isEmpty(time) || time.equals("暂无")) {
			//如果为空,表示还未选择截单时间
			timePicker.setDate(Calendar.getInstance());
		} else {
			//如果不为空,显示已选择的截单时间
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(DateUtils.parseDate(time, "HH:mm:ss"));
			timePicker.setDate(calendar);
		}

		timePicker.show();
	}

	/**
	 * Shows a year, month, day and hour picker that writes yyyy-MM-dd HH, so minutes and seconds
	 * are dropped: a choice at 15:40 is shown with hour 15 only. Reopening parses the text with
	 * the same pattern, so a value written here reopens at the chosen hour.
	 */
	private void showDateTimePicker(final TextView textView) {

		Calendar selectedDate = Calendar.getInstance();
		int year = selectedDate.get(Calendar.YEAR);
		int month = selectedDate.get(Calendar.MONTH);
		int day = selectedDate.get(Calendar.DAY_OF_MONTH);

		// Same range as showTimePicker.
		Calendar startDate = Calendar.getInstance();
		startDate.set(1900, 0, 1);

		Calendar endDate = Calendar.getInstance();
		endDate.set(year + 100, 0, 1);

		//时间选择器
		timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				// Overwrites the field that was tapped, either tv_time or tvStopTime.
				textView.setText(formatDateTime(date));
			}
		})
				.setType(new boolean[]{true, true, true, true, false, false})
				.setTitleBgColor(0xFF444444)
				.setSubmitColor(getResources().getColor(R.color.colorPrimary))
				.setCancelColor(getResources().getColor(R.color.colorPrimary))
				.setTitleBgColor(getResources().getColor(R.color.white))
				.setTitleSize(18)
				.setRangDate(startDate, endDate)
				.isCyclic(false)
				.setOutSideCancelable(true)
				.build();

		// Only an empty field or the "暂无" placeholder falls back to the current time.
		String time = textView.getText().toString().trim();
		if (TextUtils.isEmpty(time) || time.equals("暂无")) {
			//如果为空,表示还未选择截单时间
			timePicker.setDate(Calendar.getInstance());
		} else {
			//如果不为空,显示已选择的截单时间
			Calendar calendar = Calendar.getInstance();
			// The pattern must stay in line with formatDateTime for the round trip to work.
			calendar.setTime(DateUtils.parseDate(time, "yyyy-MM-dd HH"));
			timePicker.setDate(calendar);
		}

		timePicker.show();
	}


	/**
	 * format date: HH:mm:ss
	 */
	private String formatTime(Date date) {
		// A new formatter is built on each call, using the default locale and time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		return sdf.format(date);
	}

	private String formatDateTime(Date date) {
		// Produces hour-level text, for example "2020-05-01 15" for any moment within that hour.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
		return sdf.format(date);
	}
}
