/*
 * Gives every screen shared plumbing: each instance registers with ActivityStackManager in
 * onCreate and unregisters in onDestroy, so the stack holds only live screens. A subclass sets its
 * content view first and then calls setTitleText and showBackButton, which find the title bar
 * views by ID. Navigation goes through startActivityWithAnimation and finishWithAnimation, which
 * pair the forward and backward slides. One progress dialog, built on first use, is shared by
 * showProgressDialog and dismissProgressDialog.
 */
package com.nortalin.tool.housecalc;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.nortalin.tool.housecalc.util.SharedPreferencesHelper;

/**
 * Base of every screen: the title bar of layout_title_bar, the slide animations, a progress dialog
 * and the stored settings.
 */
public class BaseActivity extends AppCompatActivity {

    protected SharedPreferencesHelper dataManager = new SharedPreferencesHelper();
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a dialog that is still showing from outliving
        // its window.
        dismissProgressDialog();
        ActivityStackManager.getInstance().remove(this);
        super.onDestroy();
    }

    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    public void showBackButton() {
        View back = findViewById(R.id.tv_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnimation();
            }
        });
    }

    public void startActivityWithAnimation(Intent intent) {
        startActivity(intent);
        // overridePendingTransition has to follow startActivity or finish directly to replace the
        // default transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            // Built once and reused, so later calls only change the message.
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
