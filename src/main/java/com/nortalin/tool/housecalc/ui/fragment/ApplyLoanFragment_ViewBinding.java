/*
 * Finds the form's inputs, the SMS code button and the two clear icons in the fragment's view by
 * id and stores them in ApplyLoanFragment's fields. It then wires five clickable views to the
 * fragment's single OnClick method, which switches on the view id. Every lookup is required, so
 * the source view must already hold the inflated layout. unbind reverses all of it, nulling the
 * fields and removing every listener, and a second call throws.
 */
package com.nortalin.tool.housecalc.ui.fragment;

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

import com.nortalin.tool.housecalc.R;

public class ApplyLoanFragment_ViewBinding implements Unbinder {
  private ApplyLoanFragment target;

  /**
   * These views are kept here only so unbind can remove their listeners.
   */
  private View getSmsCodeButton;

  private View deleteButton;

  private View deletePhoneButton;

  private View submitButton;

  private View selectCityLayout;

  @UiThread
  public ApplyLoanFragment_ViewBinding(final ApplyLoanFragment target, View source) {
    this.target = target;

    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
    target.mEtApplySum = Utils.findRequiredViewAsType(source, R.id.et_apply_sum, "field 'mEtApplySum'", EditText.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'mEtArea'", EditText.class);
    target.mEtPhoNumb = Utils.findRequiredViewAsType(source, R.id.et_phone_numb, "field 'mEtPhoNumb'", EditText.class);
    target.mEtGetSmsCode = Utils.findRequiredViewAsType(source, R.id.et_get_smscode, "field 'mEtGetSmsCode'", EditText.class);
    // One lookup serves both the field and the click binding; castView checks that the view is a
    // Button.
    getSmsCodeButton = Utils.findRequiredView(source, R.id.btn_get_smscode, "field 'mBtnGetSmsCode' and method 'OnClick'");
    target.mBtnGetSmsCode = Utils.castView(getSmsCodeButton, R.id.btn_get_smscode, "field 'mBtnGetSmsCode'", Button.class);
    // The debouncing listener ignores taps that come in quick succession, so a double tap does not
    // send two requests.
    getSmsCodeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    deleteButton = Utils.findRequiredView(source, R.id.btn_delete, "field 'mIvDelete' and method 'OnClick'");
    target.mIvDelete = Utils.castView(deleteButton, R.id.btn_delete, "field 'mIvDelete'", ImageView.class);
    deleteButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    deletePhoneButton = Utils.findRequiredView(source, R.id.btn_delete_pho, "field 'mIvDelPhoNub' and method 'OnClick'");
    target.mIvDelPhoNub = Utils.castView(deletePhoneButton, R.id.btn_delete_pho, "field 'mIvDelPhoNub'", ImageView.class);
    deletePhoneButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The submit button and the city row have only a click binding and no field in the fragment.
    submitButton = Utils.findRequiredView(source, R.id.btn_submit, "method 'OnClick'");
    submitButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    selectCityLayout = Utils.findRequiredView(source, R.id.rl_select_city, "method 'OnClick'");
    selectCityLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyLoanFragment target = this.target;
    // target also marks whether the bindings are still active; clearing it first makes a second
    // unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUsername = null;
    target.mEtApplySum = null;
    target.mTvCity = null;
    target.mEtAddress = null;
    target.mEtArea = null;
    target.mEtPhoNumb = null;
    target.mEtGetSmsCode = null;
    target.mBtnGetSmsCode = null;
    target.mIvDelete = null;
    target.mIvDelPhoNub = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbind.
    getSmsCodeButton.setOnClickListener(null);
    getSmsCodeButton = null;
    deleteButton.setOnClickListener(null);
    deleteButton = null;
    deletePhoneButton.setOnClickListener(null);
    deletePhoneButton = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
    selectCityLayout.setOnClickListener(null);
    selectCityLayout = null;
  }
}
