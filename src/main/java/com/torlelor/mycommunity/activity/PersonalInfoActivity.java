/*
 * Shows the signed-in user's profile and lets the user edit it, with the presenter doing all
 * server calls and calling back into the PersonalInfoView methods here. onCreate asks the
 * presenter for the profile, and getResult fills the labels, putting the placeholder 暂无 in place
 * of empty values. The nickname, sex and birthday dialogs only change the labels; the save button
 * reads the labels back and sends them together with avatarUrl. An avatar goes camera or album,
 * then crop (request code 2), then upload, and saveImage stores the returned avatarUrl for the
 * next save. The backup phone is sent to the server at once from its own dialog, apart from the
 * save button.
 */
package com.torlelor.mycommunity.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.bigkoo.pickerview.TimePickerView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.PersonalInfoResult;
import com.torlelor.mycommunity.bean.SaveImage;
import com.torlelor.mycommunity.presenter.PersonalInfoPresenter;
import com.torlelor.mycommunity.view.PersonalInfoView;
import com.torlelor.mycommunity.utils.ImageCropUtils;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.PermissionUtils;
import com.torlelor.mycommunity.utils.StringUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mylibrary.util.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(PersonalInfoPresenter.class)
public class PersonalInfoActivity extends BasePresentActivity<PersonalInfoPresenter> implements PersonalInfoView {

	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult; the
	 * crop result arrives under the literal code 2.
	 */
	private static final int REQUEST_CAMERA = 10;
	private static final int REQUEST_ALBUM = 11;
	/**
	 * Target file the camera writes into; set in openCamera and read when REQUEST_CAMERA returns.
	 */
	private File cameraImageFile;
	/**
	 * Cropped avatar file: set when the camera or album returns, uploaded on the crop result, and
	 * passed to the IM avatar update after a successful save.
	 */
	private File avatarFile;
	/**
	 * Rebuilt on each birthday click, so its range always ends on the current day.
	 */
	private TimePickerView datePicker;

	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.toolbar_title)
	TextView mToolbarTitle;
	@BindView(R.id.right_text_view)
	TextView mRightTextView;

	@BindView(R.id.image_avatar)
	CircleImageView mImageAvatar;
	@BindView(R.id.tv_nick_name)
	TextView mTvNickName;
	@BindView(R.id.tv_phone)
	TextView mTvPhone;
	@BindView(R.id.linear_standby_phone)
	LinearLayout linear_standby_phone;  //备用手机号布局
	@BindView(R.id.tv_standby_phone)
	TextView tv_standby_phone;   //备用手机号

	@BindView(R.id.tv_area)
	TextView mTvArea;
	@BindView(R.id.tv_sex)  //性别
			TextView mTvSex;
	@BindView(R.id.tv_birth)
	TextView mTvBirth;
	@BindView(R.id.linear_avatar)
	LinearLayout mLinearAvatar;
	@BindView(R.id.linear_nickname)
	LinearLayout mLinearNickname;
	@BindView(R.id.linear_phone)
	LinearLayout mLinearPhone;
	@BindView(R.id.linear_area)
	LinearLayout mLinearArea;
	@BindView(R.id.linear_sex)
	LinearLayout mLinearSex;
	@BindView(R.id.linear_birth)
	LinearLayout mLinearBirth;

	/**
	 * Filled from the labels when save is tapped; nickName is read again in the updatePersonalInfo
	 * callback and written to preferences.
	 */
	private String nickName = "";
	private String sex = "";
	private String birthday = "";
	/**
	 * Stays empty until an upload succeeds in saveImage; a non-empty value makes a successful save
	 * also update the stored logo URL and the IM avatar.
	 */
	private String avatarUrl = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_personal_info);

		ButterKnife.bind(this);

		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaves the screen without sending anything, so unsaved label edits are lost.
				PersonalInfoActivity.super.onBackPressed();
			}
		});
		mToolbarTitle.setText("个人资料");
		mRightTextView.setText("保存");

		setListeners();

		getPresenter().loadPersonalInfo(TAG);

		// The backup phone row is made visible only for users whose phone is not verified;
		// otherwise its visibility stays as the layout sets it.
		if (!mPreferencesUtil.isPhoneVerified()) {
			linear_standby_phone.setVisibility(View.VISIBLE);
		}
	}

	private void setListeners() {

		/**
		 * 设置备用手机号的点击事件
		 */
		linear_standby_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NiceDialog.init()
						.setLayoutId(R.layout.popup_nickname_select)
						.setConvertListener(new ViewConvertListener() {
							@Override
							public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
								final EditText editText = holder.getView(R.id.content);
								//备用手机号：数据库有就显示
								String standby_phone = tv_standby_phone.getText().toString().trim();
								editText.setHint("请输入您的备用手机号");
								// When the label holds the placeholder, the field starts empty so
								// the placeholder is not offered as a number.
								editText.setText("暂无".equals(standby_phone) ? "" : standby_phone);
								holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										String phone = editText.getText().toString().trim();
										if (!TextUtils.isEmpty(phone)) {
											//设置备用手机号
											tv_standby_phone.setText(phone);
											dialog.dismiss();
											getPresenter().saveReservePhone(phone,TAG);
										} else {
											ToastUtils.showToastNow("填写的备用手机号不能为空");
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
						.setMargin(30)
						.show(getSupportFragmentManager());
			}
		});

		/**
		 * 保存个人信息
		 */
		mRightTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Values are taken from the labels as displayed at tap time, so edits made in the
				// dialogs reach the server only through this button.
				nickName = mTvNickName.getText().toString().trim();
				sex = mTvSex.getText().toString().trim();    //性别
				birthday = mTvBirth.getText().toString().trim();   //生日日期
				// avatarUrl is the path returned by the last successful upload, passed through
				// StringUtils.stripDomain; it is empty when no new avatar was uploaded.
				getPresenter().updatePersonalInfo(mPreferencesUtil.getUserId(), nickName, sex, StringUtils.stripDomain(avatarUrl), birthday, TAG);
			}
		});

		mLinearAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NiceDialog.init()
						.setLayoutId(R.layout.popup_avatar_select)
						.setConvertListener(new ViewConvertListener() {
							@Override
							public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

								holder.setOnClickListener(R.id.take_photo, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// If the check returns false the camera is not opened
										// here; onRequestPermissionsResult opens it once the
										// REQUEST_CAMERA result comes back granted. The dialog is
										// dismissed either way.
										if (PermissionUtils.checkCameraPermission(PersonalInfoActivity.this)) {
											openCamera();
										}
										dialog.dismiss();
									}
								});

								holder.setOnClickListener(R.id.open_album, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Same pattern as the camera: a failed check defers
										// openAlbum to onRequestPermissionsResult under
										// REQUEST_STORAGE.
										if (PermissionUtils.checkStoragePermission(PersonalInfoActivity.this)) {
											openAlbum();
										}
										dialog.dismiss();
									}
								});

								holder.setOnClickListener(R.id.cancel, v -> dialog.dismiss());
							}

						})
						.setShowBottom(true)
						.show(getSupportFragmentManager());
			}
		});

		mLinearNickname.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NiceDialog.init()
						.setLayoutId(R.layout.popup_nickname_select)
						.setConvertListener(new ViewConvertListener() {
							@Override
							public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
								final EditText editText = holder.getView(R.id.content);
								editText.setText("" + mTvNickName.getText().toString().trim());
								holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										String nickname = editText.getText().toString().trim();
										if (!TextUtils.isEmpty(nickname)) {
											// Only the label changes; the nickname is sent later
											// when save is tapped. An empty entry keeps the dialog
											// open and shows a toast.
											mTvNickName.setText(nickname);
											dialog.dismiss();
										} else {
											ToastUtils.showToastNow("填写的昵称不能为空");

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
						.setMargin(30)
						.show(getSupportFragmentManager());
			}
		});

		mLinearBirth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker writes the chosen date straight into mTvBirth, which save then reads.
				showBirthPicker(mTvBirth);
			}
		});
		/**
		 * 性别选择
		 */
		mLinearSex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NiceDialog.init()
						.setLayoutId(R.layout.popup_sex_select)
						.setConvertListener(new ViewConvertListener() {
							@Override
							public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
								holder.setOnClickListener(R.id.tv_man, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Sex is kept as the display text 男 or 女 and sent to the
										// server unchanged.
										mTvSex.setText("男");
										dialog.dismiss();
									}
								});

								holder.setOnClickListener(R.id.tv_woman, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										mTvSex.setText("女");
										dialog.dismiss();
									}
								});
							}
						})
						.setShowBottom(true)
						.show(getSupportFragmentManager());
			}
		});
	}

	@Override
	public void getResult(PersonalInfoResult result) {
		// Status 1 means success; any other status only shows the server message, leaving the
		// labels as they were.
		if (result.status == 1) {
			PersonalInfoResult.DataEntity data = result.data;

			ImageLoader.loadPlaceholder(this, mImageAvatar, data.avatar);

			if (TextUtils.isEmpty(data.nick_name)) {
				mTvNickName.setText("暂无");
			} else {
				mTvNickName.setText(data.nick_name);
			}
			// The phone label shows the account's user_name field; "" + turns a null into the text
			// "null" instead of throwing.
			mTvPhone.setText("" + data.user_name);

			//性别
			if (TextUtils.isEmpty(data.sex)) {
				mTvSex.setText("暂无");
			} else {
				mTvSex.setText(data.sex);
			}

			if (TextUtils.isEmpty(data.birthday)) {
				mTvBirth.setText("暂无");
			} else {
				// showBirthPicker parses this label back with the pattern yyyy-MM-dd, so the shown
				// date has to keep that form for preselection to work.
				mTvBirth.setText(DateUtils.formatDateString(data.birthday));
			}

			//显示备用手机号信息或者“暂无”
			if (TextUtils.isEmpty(data.reserve_phone)) {
				tv_standby_phone.setText("暂无");
			} else {
				tv_standby_phone.setText(data.reserve_phone);
			}

		} else {
			ToastUtils.showToastNow(result.msg + "");
		}
	}

	@Override
	public void saveImage(SaveImage image) {
		// Only a successful upload replaces avatarUrl; on failure the earlier value, possibly
		// empty, stays and is what save sends.
		if (image.status == 1) {
			avatarUrl = image.data;
		} else {
			ToastUtils.showToastNow(image.msg + "");
		}
	}

	/**
	 * 保存个人信息结果返回
	 */
	@Override
	public void updatePersonalInfo(CommonResult result) {
		// On success the locally cached nickname is refreshed from the value captured at the save
		// tap, and the screen closes; on failure the screen stays open for another try.
		if (result.status == 1) {
			ToastUtils.showToastNow("保存成功");
			mPreferencesUtil.setUserNickName(nickName);
			// The stored logo URL and the IM avatar are touched only when an upload succeeded
			// during this visit; the IM update uses the cropped local file, not the URL.
			if (!TextUtils.isEmpty(avatarUrl)) {
				Log.i(TAG, "updatePersonalInfo: strUpdateImage=" + avatarUrl);
				mPreferencesUtil.setUserLogoUrl(avatarUrl);
				updateImAvatar(avatarFile);
			}
			finish();
		} else {
			ToastUtils.showToastNow(result.msg + "");
		}

	}

	/**
	 * 保存备用手机号结果返回
	 */
	@Override
	public void saveReservePhone(CommonResult result) {
		if (result.status == 1) {
			// Both branches show the server message; nothing is rolled back on failure, so the
			// label keeps the typed number.
			ToastUtils.showToastNow(""+result.msg);

		} else {
			ToastUtils.showToastNow(result.msg + "");
		}
	}

	@Override
	public void showError(String error) {
		ToastUtils.showToastNow("" + error);
	}


	/**
	 * Progress callbacks from the presenter are accepted but show nothing.
	 */
	@Override
	public void showProgress() {

	}

	@Override
	public void dismissProgress() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i(TAG, "onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode);
		switch (requestCode) {
			case REQUEST_CAMERA:
				if (resultCode == RESULT_OK) {
					Log.i(TAG, "onActivityResult: 拍照已完成");
					// The camera wrote its photo into cameraImageFile through EXTRA_OUTPUT, so no
					// data Intent is read here; the crop utility returns the file that will hold
					// the cropped image.
					avatarFile = ImageCropUtils.cropImageFile(PersonalInfoActivity.this, cameraImageFile, 1, 1);
				}
				break;
			case REQUEST_ALBUM:
				if (resultCode == RESULT_OK) {
					if (data != null) {
						Log.i(TAG, "onActivityResult: 打开相册选择照片");
						// The album returns the picked image as a content Uri in data; a null
						// Intent skips cropping.
						avatarFile = ImageCropUtils.cropImageUri(this, data.getData(), 1, 1);
					}
				} else if (resultCode == RESULT_CANCELED) {
					Log.i(TAG, "onActivityResult: 结果取消了");
				}
				break;
			// Crop result: the cropped file is previewed at once and uploaded, and saveImage later
			// receives the server path. A cancelled crop leaves avatarFile set but not uploaded.
			case 2:   //裁剪结果
				if (resultCode == RESULT_OK) {
					if (avatarFile != null) {
						ImageLoader.loadPlaceholderFile(this, mImageAvatar, avatarFile);
						File[] files = {avatarFile};
						getPresenter().uploadImage(files, TAG);
					} else {
						ToastUtils.showToastNow("resultImage is null");
					}
				} else if (resultCode == RESULT_CANCELED) {
					Log.i(TAG, "onActivityResult: onActivityResult 结果取消了");
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 更新极光的头像
	 */
	private void updateImAvatar(File imageFile) {
		// Fire-and-forget: response code 0 means success, and either outcome is only logged, with
		// no retry.
		JMessageClient.updateUserAvatar(imageFile, new BasicCallback() {
			@Override
			public void gotResult(int responseCode, String responseMessage) {
				if (responseCode == 0) {
					Log.i(TAG, "updateImAvatar gotResult: 更新成功");
				} else {
					Log.i(TAG, "updateImAvatar gotResult: 更新失败");
				}
			}
		});
	}

	/**
	 * 打开相机
	 */
	private void openCamera() {
		// 创建File对象，用于储存拍照后的图片
		cameraImageFile = new File(getExternalCacheDir(), "image_file.jpg");
		Uri imageUri;
		if (Build.VERSION.SDK_INT >= 24) {
			imageUri = FileProvider.getUriForFile(this, "com.torlelor.mycommunity.provider", cameraImageFile);
		} else {
			imageUri = Uri.fromFile(cameraImageFile);
		}
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// 指定图片的输出地址为imageUri
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	/**
	 * 打开相册
	 */
	private void openAlbum() {
		// The picked image comes back as data.getData() under REQUEST_ALBUM.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, REQUEST_ALBUM);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Log.i(TAG, "onRequestPermissionsResult: requestCode=" + requestCode);
		if (requestCode == PermissionUtils.REQUEST_CAMERA) {
			// Only the first grant result is checked, since each request code stands for a single
			// permission here.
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
	 * 显示选择生日控件
	 */
	private void showBirthPicker(final TextView textView) {
		//控制时间范围
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		int month = now.get(Calendar.MONTH);
		int day = now.get(Calendar.DAY_OF_MONTH);

		Calendar start = Calendar.getInstance();
		// Calendar months are zero-based, so (1900, 0, 1) is 1 January 1900, the earliest
		// selectable birthday.
		start.set(1900, 0, 1);

		Calendar end = Calendar.getInstance();
		// The range ends today, so a future birthday cannot be chosen.
		end.set(year, month, day);

		datePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调
				textView.setText(DateUtils.formatDate(date));
			}
		}).setType(new boolean[]{true, true, true, false, false, false})
				// 年月日时分秒 的显示与否，不设置则默认全部显示
				.setTitleBgColor(0xff444444)
				.setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
				.setCancelColor(getResources().getColor(R.color.colorPrimary))//取消按钮文字颜色
				.setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
				.setTitleSize(18)//标题文字大小
				.setRangDate(start, end)//起始终止年月日设定
				.isCyclic(false)//是否循环滚动
				.setOutSideCancelable(true)//是否点击空白处取消弹出框
				.build();

		Calendar calendar = Calendar.getInstance();
		String trim = textView.getText().toString().trim();
		// The current label is used as the initial selection unless it is empty or the
		// placeholder, in which case the picker opens on today.
		if (!TextUtils.isEmpty(trim) && !trim.equals("暂无")) {
			calendar.setTime(DateUtils.parseDate(trim, "yyyy-MM-dd"));
			datePicker.setDate(calendar);//设置选中时间
		}else{
			datePicker.setDate(Calendar.getInstance());//设置选中时间
		}
		datePicker.show();

	}

}
