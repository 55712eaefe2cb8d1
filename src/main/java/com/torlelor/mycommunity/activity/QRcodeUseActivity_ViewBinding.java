/*
 * Connects QRcodeUseActivity's view fields to views in its layout and sends clicks on three
 * buttons to the activity's onViewClicked; unbind undoes all of it. The constructor looks up each
 * id under the source view. Utils throws if an id is missing or the view has the wrong class, so a
 * bad layout fails at bind time. The three clickable views are also kept in this binding's own
 * fields, so unbind can still detach their listeners after it has nulled the activity's fields.
 * Each binding can be unbound only once.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class QRcodeUseActivity_ViewBinding implements Unbinder {
  private QRcodeUseActivity target;

  /**
   * Kept apart from target.mBtnSan because unbind nulls that field before it removes this view's
   * listener.
   */
  private View sanView;

  private View generateQrCodeView;

  private View generateQrCodeLogoView;

  @UiThread
  public QRcodeUseActivity_ViewBinding(QRcodeUseActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRcodeUseActivity_ViewBinding(final QRcodeUseActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.btn_san, "field 'mBtnSan' and method 'onViewClicked'");
    target.mBtnSan = Utils.castView(view, R.id.btn_san, "field 'mBtnSan'", Button.class);
    sanView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous debounced
    // click has finished. All three buttons call the same onViewClicked, which receives the
    // clicked view and so can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_generate_QR_code, "field 'mBtnGenerateQRCode' and method 'onViewClicked'");
    target.mBtnGenerateQRCode = Utils.castView(view, R.id.btn_generate_QR_code, "field 'mBtnGenerateQRCode'", Button.class);
    generateQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_generate_QR_code_logo, "field 'mBtnGenerateQRCodeLogo' and method 'onViewClicked'");
    target.mBtnGenerateQRCodeLogo = Utils.castView(view, R.id.btn_generate_QR_code_logo, "field 'mBtnGenerateQRCodeLogo'", Button.class);
    generateQrCodeLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are only assigned to fields and get no listener, so unbind has nothing to
    // detach for them.
    target.mResult = Utils.findRequiredViewAsType(source, R.id.result, "field 'mResult'", TextView.class);
    target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mEditAddress'", EditText.class);
    target.mImageQrcode = Utils.findRequiredViewAsType(source, R.id.image_qrcode, "field 'mImageQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRcodeUseActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mBtnSan = null;
    target.mBtnGenerateQRCode = null;
    target.mBtnGenerateQRCodeLogo = null;
    target.mResult = null;
    target.mEditAddress = null;
    target.mImageQrcode = null;

    // The listeners are removed through the kept views, because the activity fields that pointed
    // at them were nulled above.
    sanView.setOnClickListener(null);
    sanView = null;
    generateQrCodeView.setOnClickListener(null);
    generateQrCodeView = null;
    generateQrCodeLogoView.setOnClickListener(null);
    generateQrCodeLogoView = null;
  }
}
