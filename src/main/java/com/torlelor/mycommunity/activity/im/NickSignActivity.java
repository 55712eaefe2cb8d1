/*
 * Edits a group description. The editor is prefilled from the "group_desc" extra and capped at 60
 * characters. Tapping the toolbar's right-hand text returns the text under "group_desc_key" with
 * result code 70 and closes the screen. Empty text is refused with a toast and the screen stays
 * open.
 */
package com.torlelor.mycommunity.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.utils.ToastUtils;
import com.torlelor.mycommunity.widget.AnFQNumEditText;

/**
 * 群里修改群描述
 */

public class NickSignActivity extends BasePresentActivity {

  @BindView(R.id.editText) AnFQNumEditText mEditText;
  @BindView(R.id.toolbar_title) TextView mToolbarTitle;
  @BindView(R.id.Right_textView) TextView mRightTextView;
  @BindView(R.id.toolbar) Toolbar mToolbar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_nick_sign);
    ButterKnife.bind(this);
    mToolbarTitle.setText("修改群描述");
    mToolbar.setNavigationOnClickListener(v -> {
      finish();
    });
    mRightTextView.setText("完成");
    setupEditor();
  }

  private void setupEditor() {
    String group_name = getIntent().getStringExtra("group_desc");
    // Concatenating with "" turns a missing extra into the text "null" rather than passing null.
    mEditText.setEditTextContent("" + group_name );
    // Sets the hint, the 60-character limit and the "Percentage" display type on the editor.
    mEditText.setHintText("群描述不得超过60个字").setMaxLength(60).setType("Percentage").show();

    mRightTextView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String nick = mEditText.getEditTextContent().toString();
        // Only empty text is refused; whitespace-only text is returned as is.
        if (!TextUtils.isEmpty(nick)) {
          Intent intent = new Intent();
          intent.putExtra("group_desc_key", nick);
          // The caller receives result code 70 and reads the text from "group_desc_key".
          setResult(70,intent);
          finish();
        }  else {
          ToastUtils.showToastNow("群描述不能为空");
        }
      }
    });
  }
}
