/*
 * Scans QR codes and makes them from typed text. The scan button opens CaptureActivity for a
 * result, and onActivityResult shows the decoded text under REQUEST_CODE_SCAN. The two generate
 * buttons read the same text field and draw a 400 by 400 code into the image view, one plain and
 * one with the app logo in it. Both generate paths clear the image when encoding fails.
 */
package com.torlelor.mycommunity.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.utils.PermissionUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.encode.CodeCreator;

public class QRcodeUseActivity extends BasePresentActivity {

	@BindView(R.id.result)
	TextView mResult;
	@BindView(R.id.btn_san)
	Button mBtnSan;
	@BindView(R.id.edit_address)
	EditText mEditAddress;
	@BindView(R.id.btn_generate_QR_code)
	Button mBtnGenerateQRCode;
	@BindView(R.id.image_qrcode)
	ImageView mImageQrcode;
	@BindView(R.id.btn_generate_QR_code_logo)
	Button mBtnGenerateQRCodeLogo;
	/**
	 * Matched in onActivityResult to recognise the scanner's reply.
	 */
	private int REQUEST_CODE_SCAN = 111;
	private String content;
	/**
	 * Last generated code, kept so a failed encode can be told apart by setting it to null.
	 */
	private Bitmap qrBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode_use);

		ButterKnife.bind(this);


	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
			if (data != null) {
				// The scanner returns the decoded text under the extra key codedContent.
				String stringExtra = data.getStringExtra("codedContent");
				mResult.setText("扫描结果为："+stringExtra);

			}
		}
	}

	@OnClick({R.id.btn_san, R.id.btn_generate_QR_code,R.id.btn_generate_QR_code_logo})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_san:
				// Both camera and storage checks must pass; otherwise nothing starts, and as this
				// class does not handle permission results the user has to tap again after
				// granting.
				if (PermissionUtils.checkCameraPermission(this) && PermissionUtils.checkStoragePermission(this)) {
					startActivityForResult(new Intent(QRcodeUseActivity.this, CaptureActivity.class), REQUEST_CODE_SCAN);

				}

				break;
			case R.id.btn_generate_QR_code:   //生成二维码
				//1.先得到内容
				content = mEditAddress.getText().toString().trim();
				// An empty text shows a toast and stops before any encoding.
				if (TextUtils.isEmpty(content)) {
					Toast.makeText(this, "请输入要生成二维码图片的字符串", Toast.LENGTH_SHORT).show();
					return;
				}

				try {
//??是否需要添加logo图片
					qrBitmap = CodeCreator.createQRCode(content, 400, 400,null);
				} catch (WriterException e) {
					e.printStackTrace();
					// On an encoding error the image view is emptied so an old code is not left on
					// screen.
					qrBitmap = null;
					mImageQrcode.setImageBitmap(null);
				}

				if (qrBitmap != null) {
					mImageQrcode.setImageBitmap(qrBitmap);
				}

				break;
			case R.id.btn_generate_QR_code_logo:
				//1.先得到内容
				content = mEditAddress.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					Toast.makeText(this, "请输入要生成二维码图片的字符串", Toast.LENGTH_SHORT).show();
					return;
				}

				try {
					//??是否需要添加logo图片
					Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo);
					qrBitmap=CodeCreator.createQRCode(content,400,400,logoBitmap);
				} catch (WriterException e) {
					e.printStackTrace();
					qrBitmap = null;
					mImageQrcode.setImageBitmap(null);
				}

				if (qrBitmap != null) {
					mImageQrcode.setImageBitmap(qrBitmap);
				}


				break;

		}
	}



}
