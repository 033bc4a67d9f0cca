/*
 * Gathers a feedback text and a contact string and posts them to a remote endpoint, along with
 * fixed p and pid values and the app's first-install time. Text watchers keep trimmed copies of
 * both fields up to date, so the commit handler only has to validate the copies and send them. If
 * the server's reply parses and its Code is 1, the activity closes 800 ms later. Any parsed reply
 * has its Message shown as a toast.
 */
package com.nortalin.tool.housecalc.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortalin.tool.housecalc.AppContext;
import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.SwipeBackActivity;
import com.nortalin.tool.housecalc.api.callback.ActivityLoadingStringCallback;
import com.nortalin.tool.housecalc.bean.BaseResponse;
import com.nortalin.tool.housecalc.util.AppUtils;
import com.nortalin.tool.housecalc.util.SimpleTextWatcher;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class FeedBackActivity extends SwipeBackActivity {

    @BindView(R.id.et_userinfo)
    EditText mEtUserInfo;

    @BindView(R.id.et_content)
    EditText mEtContent;

    /**
     * Both stay null until their field is first edited. validateInput treats null and empty alike
     * through TextUtils.isEmpty.
     */
    private String feedbackContent;
    private String contactInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        setTitleText("\u610f\u89c1\u53cd\u9988");
        showBackButton();
        setupTextWatchers();
    }

    /**
     * Each edit re-trims the whole field, so input made only of spaces counts as empty at
     * validation time.
     */
    private void setupTextWatchers() {
        mEtContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                feedbackContent = mEtContent.getText().toString().trim();
            }
        });

        mEtUserInfo.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                contactInfo = mEtUserInfo.getText().toString().trim();
            }
        });
    }

    @OnClick(R.id.btn_commit)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_commit:
                // A failed check leaves the switch, and no request is sent.
                if (!validateInput()){
                    break;
                }
                String installTime = AppUtils.getFirstInstallTime();
                OkGo.post("http://api.housecalc.example/process/otherapp/client.api?cmd=give-idea")
                        .params("p", 2)
                        .params("pid", 3)
                        .params("idea",feedbackContent)
                        .params("contact",contactInfo)
                        .params("itime",installTime)
                        .tag(this).execute(new ActivityLoadingStringCallback(FeedBackActivity.this) {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A reply that Gson parses to null skips both the close and the toast.
                        BaseResponse baseResponse = new Gson().fromJson(s,BaseResponse.class);
                        if(baseResponse != null){
                            // Only Code 1 closes the screen. The toast below shows at once, and
                            // the close follows 800 ms later.
                            if(baseResponse.Code == 1){
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollToFinishActivity();
                                    }
                                },800);
                            }
                            // Uses the application context, so the toast doesn't depend on the
                            // activity that is about to finish.
                            Toast.makeText(AppContext.getInstance(),baseResponse.Message,Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Calls the base error handling first, then shows the exception's message.
                        super.onError(call, response, e);
                        Toast.makeText(FeedBackActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

    /**
     * Hides the keyboard first, then checks in order: content present, contact present, contact
     * format. The first failure shows its own toast and returns false.
     */
    private boolean validateInput() {
        AppUtils.hideKeyboard(mEtContent);
        if(TextUtils.isEmpty(feedbackContent)){
            Toast.makeText(FeedBackActivity.this,"\u8bf7\u7559\u4e0b\u60a8\u7684\u5b9d\u8d35\u5efa\u8bae",Toast.LENGTH_SHORT).show();
            return false;
        }else if(TextUtils.isEmpty(contactInfo)){
            Toast.makeText(FeedBackActivity.this,"\u8bf7\u7559\u4e0b\u60a8\u7684\u8054\u7cfb\u65b9\u5f0f",Toast.LENGTH_SHORT).show();
            return false;
        }else if(!contactInfo.matches("^[\\da-zA-Z@\\.]+$")){
            Toast.makeText(FeedBackActivity.this,"\u60a8\u7684\u8054\u7cfb\u65b9\u5f0f\u683c\u5f0f\u4e0d\u6b63\u786e",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
