/*
 * Loads one news article and shows it in a vertical list. onCreateView binds the views and starts
 * the request right away. The callback shows the loading view while the request is open and hides
 * it again when the request succeeds or fails. On success the article is stored in detail, and
 * setupRecyclerView then builds an adapter from it. Failures are reported only with a short toast.
 */
package com.nortalin.tool.housecalc.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortalin.tool.housecalc.BaseFragment;
import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.api.callback.JsonResponseCallback;
import com.nortalin.tool.housecalc.adapter.LoanNewsDetailAdapter;
import com.nortalin.tool.housecalc.bean.BaseResponse;
import com.nortalin.tool.housecalc.bean.LoanNewsDetail;
import com.nortalin.tool.housecalc.widget.loading.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class LoanNewsDetailFragment extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.loadView)
    LoadingView mLoadingView;
    /**
     * Null until a request succeeds. It is written only in onSuccess and read only by
     * setupRecyclerView, so the adapter is never built before data arrives.
     */
    private LoanNewsDetail detail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_loan_news_detail, null);
        // Binding has to come before requestDetail, because the request callbacks use mLoadingView
        // and mRecyclerView, which stay null until bind fills them.
        ButterKnife.bind(this, view);
        requestDetail();
        return view;
    }

    private void setupRecyclerView() {
        // Each call builds a new adapter and layout manager, so a second successful response
        // replaces the list instead of adding to it.
        LoanNewsDetailAdapter adapter = new LoanNewsDetailAdapter(getActivity(), detail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    private void requestDetail() {
        // The fragment has to be created with an arguments bundle, or getArguments() returns null
        // and this line throws. If the key is missing, aId is null and is sent as the aid
        // parameter.
        String aId = getArguments().getString("bundle_key_display_item_id");
        OkGo.get("http://api.mortgage.example/process/otherapp/content.api?cmd=get-article-detail").tag(this)
                .params("p", "2")
                .params("aid", aId)
                .execute(new JsonResponseCallback<BaseResponse<LoanNewsDetail>>(){

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        mLoadingView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(BaseResponse<LoanNewsDetail> detailResponse, Call call, Response response) {
                        mLoadingView.setVisibility(View.GONE);
                        // A null parsed body counts as a failed load. It shows the HTTP response's
                        // status message, and the list is never built.
                        if (detailResponse != null) {
                            detail = detailResponse.Data;
                            setupRecyclerView();
                        } else {
                            Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On error the loading view is hidden and the exception's message is
                        // toasted. The list keeps whatever adapter it had, if any.
                        mLoadingView.setVisibility(View.GONE);
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
