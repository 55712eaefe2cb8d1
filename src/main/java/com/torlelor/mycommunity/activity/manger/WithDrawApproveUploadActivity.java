/*
 * Collects a phone number, ID card number, SMS code and two ID card photos, and submits them
 * through ApprovalPresenter, whose replies come back through the ApproveInfoView callbacks.
 * Requesting a code stores a token from the reply. Each photo goes from camera or gallery to a
 * crop activity, then is usually watermarked off the main thread, and is then uploaded; the URL
 * returned is kept for that side of the card. The fields imageType and resultImageFile carry the
 * chosen side and the cropped file across the dialog, the activity results and the upload
 * callback. Submitting is refused until the token and both URLs exist.
 */
package com.torlelor.mycommunity.activity.manger;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.activity.MessageNoticeActivity;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.SaveImage;
import com.torlelor.mycommunity.presenter.ApprovalPresenter;
import com.torlelor.mycommunity.utils.DialogUtils;
import com.torlelor.mycommunity.utils.ImageCropUtils;
import com.torlelor.mycommunity.utils.ImageLoader;
import com.torlelor.mycommunity.utils.ImageUtils;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.PermissionUtils;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.view.ApproveInfoView;
import com.torlelor.mycommunity.widget.SmsCodeTimer;
import com.torlelor.mylibrary.util.StorageUtils;

import java.io.File;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ApprovalPresenter.class)
public class WithDrawApproveUploadActivity extends BasePresentActivity<ApprovalPresenter> implements ApproveInfoView {


    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.edit_ID_card)
    EditText editIDCard;
    @BindView(R.id.edit_yzm)
    EditText mEditYzm;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    @BindView(R.id.image_ID_back)
    ImageView mImageIDBack;
    @BindView(R.id.image_ID_front)
    ImageView mImageIDFront;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.right_textView)
    TextView mRightTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    // 上传照片用的
    private static final int REQUEST_TAKE_PHOTO = 12;
    /**
     * Request codes for the camera and gallery intents; the crop step reports back under request
     * code 2 instead, which onActivityResult handles separately.
     */
    private static final int REQUEST_PICK_ALBUM = 13;
    /**
     * 相机拍摄的图片文件
     */
    private File cameraImageFile;
    /**
     * 裁切后的图片文件
     */
    private File resultImageFile;

    /**
     * Starts empty so validateInput refuses to submit until getVerificationCode has stored a token
     * from a successful reply.
     */
    private String verificationToken = "";
    private String frontImageUrl;
    private String backImageUrl;

    private String phone;
    private String idCardNumber;
    private String verificationCode;
    /**
     * Which card side the current pick targets: 0 is the back image and 1 the front, as set by the
     * click listeners in onCreate.
     */
    private int imageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_approve_upload);
        ButterKnife.bind(this);

        mToolbarTitle.setText("修改信息");
        mToolbar.setNavigationOnClickListener(v -> finish());

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateInput()) {
                    // The fields passed here were just refreshed by validateInput, so they reflect
                    // the current text boxes.
                    getPresenter().saveApprove(phone, idCardNumber, verificationCode, verificationToken, frontImageUrl, backImageUrl, TAG);
                }
            }
        });

        mBtnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local copy is used only to request the code; the phone field is set later,
                // by validateInput.
                String phone = mEditPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    getPresenter().loadVerificationCode(phone, TAG);
                } else {
                    ToastUtils.showToastNow("您输入的手机号不能为空");
                }
            }
        });

        mImageIDBack.setOnClickListener(view -> showImageSourceDialog(0));
        mImageIDFront.setOnClickListener(view -> showImageSourceDialog(1));
    }

    /**
     * Reads the three text boxes into fields and checks them in order, along with the token and
     * both image URLs. Only the first empty value gets a toast, so with an empty phone and ID
     * number only the phone message appears.
     */
    private boolean validateInput() {

        phone = mEditPhone.getText().toString().trim();
        idCardNumber = editIDCard.getText().toString().trim();
        verificationCode = mEditYzm.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastNow("联系电话不能为空");
            return false;
        } else if (TextUtils.isEmpty(idCardNumber)) {
            ToastUtils.showToastNow("身份证号不能为空");
            return false;
        } else if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.showToastNow("验证码不能为空");
            return false;
        } else if (TextUtils.isEmpty(verificationToken)) {
            ToastUtils.showToastNow("请点击获取验证码按钮");
            return false;
        } else if (TextUtils.isEmpty(frontImageUrl)) {
            ToastUtils.showToastNow("您还没有选择身份证正面照");
            return false;
        } else if (TextUtils.isEmpty(backImageUrl)) {
            ToastUtils.showToastNow("您还没有选择身份证背面照");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void saveApproveInfo(CommonResult result) {
        // Status 1 means success; any other status shows the server's message and leaves the form
        // as it is.
        if (result.status == 1) {
            ToastUtils.showToastNow("提交成功，请耐心等待审核");
            Intent intent = new Intent(this, MessageNoticeActivity.class);
            // With CLEAR_TOP, if MessageNoticeActivity is already in the task, the activities
            // above it, this one included, are finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            ToastUtils.showToastNow("" + result.msg);
        }
    }

    @Override
    public void getVerificationCode(CommonResult result) {
        if (result.status == 1) {
            // The countdown on the code button starts only after the server accepts the request.
            new SmsCodeTimer(mBtnGetCode).start();
            // The token is sent back with the typed code on commit.
            verificationToken = (String) result.data;
        } else {
            ToastUtils.showToastNow(result.msg);
        }
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToastNow("" + error);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(SaveImage imageData) {
        // Closes the loading dialog that was opened when the crop result arrived.
        DialogUtils.dismissLoadingDialog();
        if (imageData.status == 1) {
            // 上传图片成功
            String imageUrl = imageData.data;
            LogUtil.logInfo(TAG, "saveImageFile imageUrl=" + imageUrl);
            // imageType still holds the side chosen in showImageSourceDialog. For example, tapping
            // the back image sets it to 0, so this URL goes to backImageUrl and the preview to
            // mImageIDBack.
            switch (imageType) {
                case 0:    // 身份证背面照
                    // 展示上传的照片
                    ImageLoader.loadPlaceholderFile(this, mImageIDBack, resultImageFile);
                    // 保存图片的 url
                    backImageUrl = imageUrl;
                    break;
                case 1:    // 身份证正面照
                    // 展示上传的照片
                    ImageLoader.loadPlaceholderFile(this, mImageIDFront, resultImageFile);
                    // 保存图片的 url
                    frontImageUrl = imageUrl;
                    break;
            }

        } else {
            // On failure the URL fields stay unchanged, so validateInput keeps reporting the
            // missing photo.
            LogUtil.logInfo(TAG, "saveImageFile status=" + imageData.status + " msg" + imageData.msg);
        }
    }

    /**
     * 使用 Glide 处理刚才裁切的图片
     * 加水印处理，然后上传
     * 异步操作
     * 子线程中运行，获得 bitmap 资源
     * 然后主线程中，加水印，上传图片
     *
     * @param context Activity
     */
    private void processAndUploadImage(Context context) {
        // 首先得到内存中的图片
        // 子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // submit().get() blocks until Glide decodes the file, which is why it runs on
                    // a new thread rather than on the UI thread.
                    Bitmap bitmap = Glide.with(context)
                            .asBitmap()
                            .load(resultImageFile)
                            .submit()
                            .get();
                    // 更新 ui
                    // 主线程
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 添加水印
                            resultImageFile = ImageUtils.saveCenterTextWatermark(context, bitmap, "身份证信息仅作为热心人审核使用", 23, Color.RED);
                            // 处理完成，得到水印照片
                            File[] f = new File[]{resultImageFile};
                            getPresenter().uploadApproveImages(f, TAG);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // No upload result will arrive after this failure, so the loading dialog is
                    // closed here instead of in getResult.
                    runOnUiThread(() -> {
                        DialogUtils.dismissLoadingDialog();
                        ToastUtils.showToastNow("图片处理失败");
                    });
                }
            }
        }).start();
    }

    /**
     * 选择图片
     */
    private void showImageSourceDialog(int imgType) {
        // Stored before the dialog opens because getResult and onActivityResult read it later.
        // Picking another side before an upload returns changes where that upload's URL is stored.
        this.imageType = imgType;
        NiceDialog.init()
                .setLayoutId(R.layout.popup_avatar_select)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.take_photo, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // If the check fails, takePhoto is instead called from
                                // onRequestPermissionsResult once REQUEST_CAMERA comes back
                                // granted.
                                if (PermissionUtils.checkCameraPermission(WithDrawApproveUploadActivity.this)) {
                                    WithDrawApproveUploadActivity.this.takePhoto();
                                }
                                dialog.dismiss();
                            }
                        });

                        holder.setOnClickListener(R.id.open_album, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // When the check fails, pickFromAlbum runs later from
                                // onRequestPermissionsResult on a granted REQUEST_STORAGE.
                                if (PermissionUtils.checkStoragePermission(WithDrawApproveUploadActivity.this)) {
                                    // 打开图库
                                    WithDrawApproveUploadActivity.this.pickFromAlbum();
                                }
                                dialog.dismiss();
                            }
                        });

                        holder.setOnClickListener(R.id.cancel, view -> dialog.dismiss());
                    }
                })
                // 从底部显示
                .setShowBottom(true)
                // 显示一个 Fragment
                .show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode);
        switch (requestCode) {
            // resultImageFile was assigned when the crop was started, so it names the file the
            // crop wrote.
            case 2:    // 开始裁切照片返回回来的结果
                if (resultCode == RESULT_OK) {
                    if (resultImageFile != null) {
                        DialogUtils.showLoading(WithDrawApproveUploadActivity.this, false);
                        // With imageType 2 the cropped file is uploaded as is. Sides 0 and 1 go
                        // through processAndUploadImage, which adds the watermark first.
                        if (imageType == 2) {    // 不加水印
                            // 上传图片到服务器
                            File[] f = new File[]{resultImageFile};
                            getPresenter().uploadApproveImages(f, TAG);
                        } else {
                            processAndUploadImage(WithDrawApproveUploadActivity.this);
                        }
                    } else {
                        ToastUtils.showToastNow("resultImage is null");
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    Log.i(TAG, "onActivityResult: onActivityResult 结果取消了");
                }
                break;
            case REQUEST_PICK_ALBUM:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Log.i(TAG, "onActivityResult: 打开相册选择照片");
                        Uri sourceUri = data.getData();
                        // 首先先裁切图片，裁切后的结果以 requestCode 2 返回
                        resultImageFile = ImageCropUtils.cropImageUri(this, sourceUri, 4, 3);
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    Log.i(TAG, "onActivityResult: 结果取消了");
                }
                break;
            case REQUEST_TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    Log.i(TAG, "onActivityResult: 拍照已完成");
                    // 裁切图片
                    resultImageFile = ImageCropUtils.cropImageFile(this, cameraImageFile, 4, 3);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打开相机，拍摄照片
     */
    private void takePhoto() {
        //调用相机拍照
        cameraImageFile = new File(StorageUtils.getImageDir(), "image_file.jpg");
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // provider 必须对应 AndroidManifest 中的声明
            imageUri = FileProvider.getUriForFile(this,
                    "com.torlelor.mycommunity.provider",
                    cameraImageFile);
        } else {
            imageUri = Uri.fromFile(cameraImageFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定拍照之后图片的输出位置
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * 打开图库选择图片
     */
    private void pickFromAlbum() {
        // Only images from external storage are offered. The chosen item's URI comes back as
        // data.getData() under REQUEST_PICK_ALBUM.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // 指定从“图库”中选取照片
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK_ALBUM);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionsResult: requestCode=" + requestCode);
        if (requestCode == PermissionUtils.REQUEST_CAMERA) {

            // grantResults can be empty when the permission request is interrupted, so the length
            // is checked before index 0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                Log.i(TAG, "onRequestPermissionsResult: 打开相机");
                takePhoto();
            } else {
                // Permission Denied
                Toast.makeText(this, "you denied the CAMERA permission", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == PermissionUtils.REQUEST_STORAGE) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                pickFromAlbum();
            } else {
                // Permission Denied
                Toast.makeText(this, "you denied the WRITE permission", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
