/*
 * Consultation form shown inside DetailActivity: the user writes a question and a phone number and
 * submits them by HTTP POST, and a phone link asks the host activity to place a call. Two text
 * watchers copy each field into consultContent and contactPhone on every change, and both
 * validation and the request read only those copies. The host context saved in onAttach is used
 * for toasts and for the call, so the fragment expects a DetailActivity as its host. A reply with
 * Code 1 opens SubmitSuccessActivity and clears the form, and any parsed reply shows its Message.
 */
package com.nortalin.tool.housecalc.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.nortalin.tool.housecalc.ui.activity.DetailActivity;
import com.nortalin.tool.housecalc.ui.activity.SubmitSuccessActivity;
import com.nortalin.tool.housecalc.util.AppUtils;
import com.nortalin.tool.housecalc.util.SimpleTextWatcher;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class ConsultLoanFragment extends BaseFragment {

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.et_contact)
    EditText mEtContact;
    @BindView(R.id.tv_call)
    TextView mTvCall;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;

    /**
     * Each of these mirrors its EditText through a watcher. They stay null until the first edit,
     * which TextUtils.isEmpty treats as empty.
     */
    private String consultContent;
    private String contactPhone;
    /**
     * Host context from onAttach, cast to DetailActivity when the call text is tapped.
     */
    private Context attachedContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_consult_loan, null);
        ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }

    private void setupViews(){
        mEtContent.addTextChangedListener(contentWatcher);
        mEtContact.addTextChangedListener(contactWatcher);

        // The phone text comes from the layout. An underline over its full length marks it as
        // tappable, and an empty text is left unchanged.
        String phone = mTvCall.getText().toString();
        if (!TextUtils.isEmpty(phone)){
            SpannableString spannableString = new SpannableString(phone);
            spannableString.setSpan(new UnderlineSpan(), 0, phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvCall.setText(spannableString);
        }
    }

    @OnClick({R.id.iv_delete, R.id.btn_consult, R.id.tv_call})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.iv_delete:
                // Because of the trim, a field holding only spaces is not cleared by the delete
                // icon.
                String contact = mEtContact.getText().toString().trim();
                if (!TextUtils.isEmpty(contact)){
                    contactPhone = "";
                    // setText also fires contactWatcher, which sets contactPhone again and hides
                    // the icon.
                    mEtContact.setText("");
                    mIvDelete.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_consult:
                AppUtils.hideKeyboard(mEtContact);
                submitConsult();
                break;
            case R.id.tv_call:
                ((DetailActivity)attachedContext).callPhone();
                break;
        }
    }

    private void submitConsult() {
        if (validateInput()){
            // Sends the question, the contact and a fixed p of 2 as form fields; the loading
            // callback is built with the current activity.
            OkGo.post("https://api.loancalc.example/process/otherapp/loan.ashx?cmd=loan-consult").params("question", consultContent)
                    .params("contact", contactPhone)
                    .params("p", 2)
                    .execute(new ActivityLoadingStringCallback(getActivity()) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Gson returns null for an empty body, and a null result skips both
                            // branches below.
                            BaseResponse baseResponse = new Gson().fromJson(s, BaseResponse.class);
                            // Code 1 is the only value treated as success.
                            if (baseResponse != null && baseResponse.Code == 1){
                                Intent intent = new Intent(getActivity(), SubmitSuccessActivity.class);
                                intent.putExtra("icon_tag", "consult");
                                startActivity(intent);
                                // 清空上次输入
                                mEtContact.setText("");
                                // The explicit resets keep the copies empty, even though setText
                                // has already triggered the watchers.
                                contactPhone = "";
                                mEtContent.setText("");
                                consultContent = "";
                            }
                            if (baseResponse != null) {
                                // The server's Message is shown on success and on failure alike.
                                Toast.makeText(attachedContext, baseResponse.Message, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Shows the exception's message after the callback's own error
                            // handling in super.
                            Toast.makeText(attachedContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    private boolean validateInput(){
        boolean isValid = false;
        // Checks run in order and stop at the first failure, so only one toast appears; empty
        // content is reported even when the phone is also wrong.
        if (TextUtils.isEmpty(consultContent)){
            Toast.makeText(attachedContext, "请输入您的宝贵意见", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(contactPhone)){
            Toast.makeText(attachedContext, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if (!AppUtils.isPhoneNumber(contactPhone)){
            Toast.makeText(getActivity(), "手机号码格式不正确", Toast.LENGTH_SHORT).show();
        } else{
            isValid = true;
        }
        return isValid;
    }

    /**
     * Runs on every keystroke, so consultContent always matches the field.
     */
    SimpleTextWatcher contentWatcher = new SimpleTextWatcher(){
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            consultContent = mEtContent.getText().toString();
        }
    };

    SimpleTextWatcher contactWatcher = new SimpleTextWatcher(){
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            contactPhone = mEtContact.getText().toString();
            // The delete icon shows only while the contact field has text.
            if(!TextUtils.isEmpty(contactPhone)){
                mIvDelete.setVisibility(View.VISIBLE);
            } else {
                mIvDelete.setVisibility(View.GONE);
            }
        }
    };

}
