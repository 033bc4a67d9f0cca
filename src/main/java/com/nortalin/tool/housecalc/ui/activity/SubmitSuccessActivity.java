/*
 * Shows a confirmation screen after a submission. Its icon and two hint texts are picked from the
 * "icon_tag" intent extra, one resource set for "consult" and another for any other tag. The
 * single download button hands off to AppUtils.launchOrRateApp.
 */
package com.nortalin.tool.housecalc.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.SwipeBackActivity;
import com.nortalin.tool.housecalc.util.AppUtils;

public class SubmitSuccessActivity extends SwipeBackActivity {


    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_success_hint)
    TextView mTvSuccessHint;
    @BindView(R.id.tv_download_hint)
    TextView mTvDownloadHint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_success);
        // Binding must come before setupSuccessContent, which writes into the bound views.
        ButterKnife.bind(this);
        setTitleText("提交成功");
        showBackButton();
        setupSuccessContent();
    }

    /**
     * "consult" must match exactly, including case; any other non-empty tag picks the loan
     * resources. A missing or empty tag leaves whatever the layout defines.
     */
    private void setupSuccessContent() {
        String tag = getIntent().getStringExtra("icon_tag");
        if (!TextUtils.isEmpty(tag)) {
            if (tag.equals("consult")) {
                mIvIcon.setImageResource(R.drawable.consult_sucess);
                mTvSuccessHint.setText(R.string.consult_success_hint);
                mTvDownloadHint.setText(R.string.consult_download_hint);
            } else {
                mIvIcon.setImageResource(R.drawable.loan_success);
                mTvSuccessHint.setText(R.string.loan_success_hint);
                mTvDownloadHint.setText(R.string.loan_download_hint);
            }
        }
    }

    /**
     * Only btn_download is bound here; any other id falls through the switch doing nothing.
     */
    @OnClick({R.id.btn_download})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_download:
                AppUtils.launchOrRateApp(this);
                break;
        }
    }
}
