/*
 * Collects a house-backed loan application: text watchers copy each input into a String field as
 * the user types, and a city picker screen returns its choice through the EventBus onEvent
 * callback. Requesting an SMS code checks the phone, posts it and, on a success code, starts a
 * 60-second countdown that a Timer drives and a Handler shows on the button. Submitting runs
 * validateForm, posts the form, logs an analytics event and, on success, opens the success screen
 * and clears the form. onDestroyView unregisters from EventBus, and onDestroy cancels the
 * countdown.
 */
package com.nortalin.tool.housecalc.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortalin.tool.housecalc.BaseFragment;
import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.api.callback.ActivityLoadingStringCallback;
import com.nortalin.tool.housecalc.bean.BaseResponse;
import com.nortalin.tool.housecalc.bean.EventSelectCityMsg;
import com.nortalin.tool.housecalc.ui.activity.SelectFLevelActivity;
import com.nortalin.tool.housecalc.ui.activity.SubmitSuccessActivity;
import com.nortalin.tool.housecalc.util.AppUtils;
import com.nortalin.tool.housecalc.util.ChannelUtil;
import com.nortalin.tool.housecalc.util.SimpleTextWatcher;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class ApplyLoanFragment extends BaseFragment {
    @BindView(R.id.et_username)
    EditText mEtUsername;//用户姓名
    @BindView(R.id.et_apply_sum)
    EditText mEtApplySum;//申请金额
    @BindView(R.id.tv_city)
    TextView mTvCity;//城市区县
    @BindView(R.id.et_address)
    EditText mEtAddress;//房屋详细地址
    @BindView(R.id.et_area)
    EditText mEtArea;//房屋面积
    @BindView(R.id.et_phone_numb)
    EditText mEtPhoNumb;//手机号码
    @BindView(R.id.et_get_smscode)
    EditText mEtGetSmsCode;//验证码
    @BindView(R.id.btn_get_smscode)
    Button mBtnGetSmsCode;//获取验证码按钮
    @BindView(R.id.btn_delete)
    ImageView mIvDelete;
    @BindView(R.id.btn_delete_pho)
    ImageView mIvDelPhoNub;
    /**
     * Current countdown task, kept so resetSmsButton and onDestroy can cancel it; each new
     * countdown replaces it.
     */
    private TimerTask timerTask;

    /**
     * Seconds left in the countdown. The timer thread decrements it and passes it to the handler
     * as the message code.
     */
    private int time;
    private String username;
    private String loanAmount;//贷款金额
    /**
     * Starts empty, so the picker intent carries empty strings and validateForm treats the city as
     * unset until onEvent fills it.
     */
    private String cityName = "";
    private String countyName = "";
    /**
     * Sent as bizcity; it stays 0 until a city is picked, then becomes 1 or 2 as set in onEvent.
     */
    private int cityCode = 0;
    private String address;
    private String area;
    private String phone;
    private String smsCode;
    /**
     * Context saved on attach; the network callbacks use it to show their toasts.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_apply_loan, null);
        ButterKnife.bind(this, rootView);
        // Registered once per view creation and unregistered in onDestroyView; city choices come
        // back through onEvent.
        EventBus.getDefault().register(this);
        // Watchers are attached after ButterKnife.bind because they read the bound EditText
        // fields.
        addTextWatchers();
        return rootView;
    }

    private void addTextWatchers() {
        mEtUsername.addTextChangedListener(usernameWatcher);
        mEtApplySum.addTextChangedListener(loanAmountWatcher);
        mEtAddress.addTextChangedListener(addressWatcher);
        // The filter limits decimal places while typing, and areaWatcher then copies the accepted
        // text into area.
        mEtArea.setFilters(new InputFilter[]{areaInputFilter});
        mEtArea.addTextChangedListener(areaWatcher);
        mEtPhoNumb.addTextChangedListener(phoneWatcher);
        mEtGetSmsCode.addTextChangedListener(smsCodeWatcher);
    }

    @OnClick({R.id.btn_get_smscode, R.id.btn_delete, R.id.btn_delete_pho, R.id.btn_submit, R.id.rl_select_city})
    public void OnClick(View v) {
        switch (v.getId()) {
            // Passes the current choice so the picker can show it; the new choice arrives later
            // through onEvent, not as an activity result.
            case R.id.rl_select_city://所在城市
                Intent dist = new Intent(getActivity(), SelectFLevelActivity.class);
                dist.putExtra("itemCity", cityName);
                dist.putExtra("itemCounty", countyName);
                startActivity(dist);
                break;
            case R.id.btn_delete_pho://手机号码清除按钮
                // Acts only when there is text; clearing the field also triggers phoneWatcher,
                // which empties phone again after trimming.
                if (!TextUtils.isEmpty(mEtPhoNumb.getText().toString().trim())) {
                    mEtPhoNumb.setText("");
                    phone = "";
                    mIvDelPhoNub.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_delete://验证码清除按钮
                if (!TextUtils.isEmpty(mEtGetSmsCode.getText().toString().trim())) {
                    mEtGetSmsCode.setText("");
                    smsCode = "";
                    mIvDelete.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_get_smscode://获取验证码
                // Validation reads the phone field kept up to date by phoneWatcher, not the
                // EditText itself.
                AppUtils.hideKeyboard(mEtPhoNumb);
                if (validatePhone()) {
                    sendSmsCode();
                }
                break;
            case R.id.btn_submit://提交贷款申请
                AppUtils.hideKeyboard(mEtGetSmsCode);
                if (validateForm()) {
                    // The request is asynchronous, so the analytics event below is logged when the
                    // form is sent, whatever the server answers.
                    submitLoanApply();
                    //统计友盟-贷款申请
                    Map<String, String> map = new HashMap<>();
                    // The pattern kk gives hours 1–24, so one minute past midnight is written as
                    // 24:01:00.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
                    Date date = new Date(System.currentTimeMillis());
                    map.put("time", simpleDateFormat.format(date));
                    map.put("phoneNumb", mEtPhoNumb.getText().toString());
                    map.put("currentPage", getClass().getName());
                    map.put("channelName", ChannelUtil.getChannelName(getContext()));
                    MobclickAgent.onEvent(getActivity(), "loanApply", map);
                }
                break;
            default: {
            }
        }
    }

    /*滤area小数点*/
    InputFilter areaInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning null accepts the typed text unchanged; returning a sequence replaces the
            // typed text with it.
            CharSequence ss = null;
            // Deletions arrive with an empty source and are always accepted.
            if (!"".equals(source.toString())) {
                String s = dest.toString();
                // Looks at the whole text already in the field, not at the cursor, so once two
                // decimals exist a digit typed before the point is also blocked.
                String[] split = s.split("\\.");
                // "12." splits into just ["12"] because split drops trailing empty strings, so the
                // first digit after the point passes.
                if (split.length > 1) {
                    System.out.println(split[1] + "小数点分割之后的数值是多少");

                    // num is the number of digits already after the point, minus one. Example:
                    // dest "12.34" gives split[1] "34", i 3 and num 1, so a typed "5" (start 0,
                    // end 1) becomes subSequence(0, 0), an empty string, and is dropped. With dest
                    // "12.3", num is 0 and the digit is accepted, so at most two decimal places
                    // get in.
                    int i = split[1].length() + 1;
                    int num = i - 2;
                    if (num > 0) {
                        // Math.max stops the end from falling before start when the typed text is
                        // shorter than num.
                        ss = source.subSequence(start, Math.max(start, end - num));
                    }
                }
            }
            return ss;
        }
    };

    /**
     * Used both by the SMS request and by the full form check; it shows the first problem as a
     * toast and stops there.
     */
    private boolean validatePhone() {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getActivity(), "请输入手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!AppUtils.isPhoneNumber(phone)) {
            Toast.makeText(getActivity(), "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Checks the fields in screen order and stops at the first failure, so each tap shows at most
     * one toast. Network availability is checked last, only after all input is valid.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(getActivity(), "请输入姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(loanAmount)) {
            Toast.makeText(getActivity(), "请输入借款金额", Toast.LENGTH_SHORT).show();
            return false;
        } else if (Integer.valueOf(loanAmount) > 3000) {
            Toast.makeText(getActivity(), "借款金额最大3000万", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Both parts are set only through onEvent, so the form cannot pass until a city has been
        // picked.
        if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(countyName)) {
            Toast.makeText(getActivity(), "请选择城市区县", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(getActivity(), "请输入房屋详细地址", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(area)) {
            Toast.makeText(getActivity(), "请输入房屋面积", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!validatePhone()) {
            return false;
        }
        if (TextUtils.isEmpty(smsCode)) {
            Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        // smsCode is not trimmed, so spaces count toward the six characters.
        if (smsCode.length() != 6) {
            Toast.makeText(getActivity(), "验证码格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!AppUtils.isNetworkAvailable()) {
            Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void submitLoanApply() {
        // cityCode is sent as bizcity, and the county name is put in front of the typed address.
        OkGo.post("https://api.service.example/process/otherapp/loan.ashx?cmd=apply-loan")
                .params("nikename", username)
                .params("amount", loanAmount)
                .params("bizcity", cityCode)
                .params("address", countyName + address)
                .params("area", area)
                .params("mobile", phone)
                .params("smscode", smsCode)
                .params("p", 2)
                .execute(new ActivityLoadingStringCallback(getActivity()) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseResponse baseResponse = new Gson().fromJson(s, BaseResponse.class);
                        if (baseResponse != null) {
                            // Code 1 means the application was accepted: the success screen opens
                            // and the form is cleared. The server's Message is shown as a toast
                            // whatever the code.
                            if (baseResponse.Code == 1) {
                                Intent intent = new Intent(ApplyLoanFragment.this.getActivity(), SubmitSuccessActivity.class);
                                startActivity(intent);
                                resetForm();
                            }
                            if (!TextUtils.isEmpty(baseResponse.Message)) {
                                Toast.makeText(ApplyLoanFragment.this.context, baseResponse.Message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Shows the exception's own message as the toast text.
                        Toast.makeText(ApplyLoanFragment.this.context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Clears both the widgets and the fields that mirror them. cityName, countyName and cityCode
     * have no watcher and must be reset by hand. Any running countdown is stopped at the end.
     */
    private void resetForm() {
        mEtUsername.setText("");
        username = "";
        mEtApplySum.setText("");
        loanAmount = "";
        // Restores the placeholder text shown before a city is chosen.
        mTvCity.setText("请选择");
        cityName = "";
        countyName = "";
        cityCode = 0;
        mEtAddress.setText("");
        address = "";
        mEtArea.setText("");
        area = "";
        mEtPhoNumb.setText("");
        phone = "";
        mEtGetSmsCode.setText("");
        smsCode = "";
        resetSmsButton();
    }

    //发送验证码
    private void sendSmsCode() {
        OkGo.post("https://api.service.example/process/otherapp/loan.ashx?cmd=apply-loan-sendcode")
                .params("mobile", phone)
                .params("p", 2)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseResponse baseResponse = new Gson().fromJson(s, BaseResponse.class);
                        if (baseResponse != null) {
                            // Only Code 1 starts the countdown, so after a rejected request the
                            // button stays usable; the server's Message is shown in both cases.
                            if (baseResponse.Code == 1) {
                                startCountdown();
                            }
                            Toast.makeText(context, baseResponse.Message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //开始倒计时
    private void startCountdown() {
        // A new Timer is made for each countdown and only its task is kept; cancelling that task
        // stops the ticks.
        Timer timer = new Timer();
        time = 60;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread, so it only posts the value; the handler changes the
                // button on the thread that created the handler.
                time--;
                countdownHandler.sendEmptyMessage(time);
            }
        };
        // The first tick fires at once, so the button shows 59 right away. The 60th tick, about 59
        // seconds later, sends 0, and the handler then resets the button.
        timer.schedule(timerTask, 0, 1000);
        // The button stays unclickable until resetSmsButton runs, and the disabled background
        // shows this.
        mBtnGetSmsCode.setClickable(false);
        mBtnGetSmsCode.setTextColor(Color.WHITE);
        mBtnGetSmsCode.setBackgroundResource(R.drawable.btn_sms_disable);
    }

    //重设验证码按钮的文字和样式
    private void resetSmsButton() {
        mBtnGetSmsCode.setText("获取验证码");
        mBtnGetSmsCode.setTextColor(Color.WHITE);
        mBtnGetSmsCode.setBackgroundResource(R.drawable.btn_sms_selector);
        // timerTask is null until the first countdown starts.
        if (timerTask != null) {
            timerTask.cancel();
        }
        smsEnabled = true;
        mBtnGetSmsCode.setClickable(true);
    }

    boolean smsEnabled = true;

    /**
     * username:用户姓名
     * loanAmount：贷款金额
     * cityName & countyName: 选择的城市区县
     * address：详细地址
     * area:房屋面积
     * phone:电话号码
     */
    SimpleTextWatcher usernameWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            // Reads the bound EditText, so the field holds the full current text, not only the
            // part that changed.
            username = mEtUsername.getText().toString();
        }
    };
    SimpleTextWatcher loanAmountWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            loanAmount = mEtApplySum.getText().toString();
        }
    };

    SimpleTextWatcher addressWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            address = mEtAddress.getText().toString();
        }
    };

    SimpleTextWatcher areaWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            area = mEtArea.getText().toString();
        }
    };

    SimpleTextWatcher phoneWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // Trimmed, so a number typed with spaces around it still validates; the clear icon
            // shows only while text remains.
            phone = mEtPhoNumb.getText().toString().trim();
            if (!TextUtils.isEmpty(phone)) {
                mIvDelPhoNub.setVisibility(View.VISIBLE);
            } else {
                mIvDelPhoNub.setVisibility(View.GONE);
            }
        }
    };

    SimpleTextWatcher smsCodeWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // Not trimmed, unlike phone, so the length check in validateForm sees any spaces.
            smsCode = mEtGetSmsCode.getText().toString();
            if (!TextUtils.isEmpty(smsCode)) {
                mIvDelete.setVisibility(View.VISIBLE);
            } else {
                mIvDelete.setVisibility(View.GONE);
            }
        }
    };

    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what carries the seconds left, and a value of 0 ends the countdown.
            if (msg.what > 0) {
                mBtnGetSmsCode.setText("重新获取(" + msg.what + ")");
            } else {
                resetSmsButton();
            }
        }
    };

    public void onEvent(EventSelectCityMsg eventSelectCityMsg) {
        if (eventSelectCityMsg != null) {
            cityName = eventSelectCityMsg.getCity();
            // Any city other than 北京 maps to 2.
            cityCode = cityName.equals("北京") ? 1 : 2;
            countyName = eventSelectCityMsg.getCounty();
            // Shows the choice in the form city/county.
            mTvCity.setText(eventSelectCityMsg.getCity() + "/" + eventSelectCityMsg.getCounty());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so each recreated view registers once
        // without a duplicate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown and drops ticks already queued, so the handler does not update the
        // button after the fragment is destroyed.
        if (timerTask != null) {
            timerTask.cancel();
        }
        countdownHandler.removeCallbacksAndMessages(null);
    }
}
