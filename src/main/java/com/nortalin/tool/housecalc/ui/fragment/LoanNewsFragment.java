/*
 * Fetches a list of loan news articles and shows them in a RecyclerView. Tapping an article opens
 * its page in WebviewActivity. onAttach keeps the host as a DetailActivity, and the adapter and
 * click intents use it. onCreateView binds the views and calls loadArticles. The callback swaps
 * the loading view and the list, parses the response into dataList and calls setupRecyclerView.
 * Nothing is written in onSaveInstanceState, so every new view loads the articles again.
 */
package com.nortalin.tool.housecalc.ui.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.nortalin.tool.housecalc.adapter.LoanNewsAdapter;
import com.nortalin.tool.housecalc.bean.LoanNews;
import com.nortalin.tool.housecalc.ui.activity.DetailActivity;
import com.nortalin.tool.housecalc.ui.activity.WebviewActivity;
import com.nortalin.tool.housecalc.widget.loading.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LoanNewsFragment extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.loadView)
    LoadingView mLoadingView;
    /**
     * Holds the list that was handed to the current adapter. The click handler reads it too, so
     * list positions and entries stay in step.
     */
    private List<LoanNews.DataListBean> dataList;
    private DetailActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast makes DetailActivity a required host: attaching to any other activity throws
        // ClassCastException.
        this.activity = (DetailActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_loan_news, null);
        ButterKnife.bind(this, view);
        loadArticles();
        return view;
    }

    private void loadArticles() {
        OkGo.get("http://api.mortgage.example/process/otherapp/content.api?cmd=get-articles").params("p", 2)
                .execute(new StringCallback() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The list stays hidden while the request runs, so old content doesn't
                        // show under the loading view.
                        mLoadingView.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // The whole response body is parsed into LoanNews with Gson. An empty
                        // body gives no articles; one that isn't JSON goes to onError.
                        LoanNews news;
                        try {
                            news = new Gson().fromJson(s, LoanNews.class);
                        } catch (JsonSyntaxException e) {
                            // A parse failure goes through the same error path as a network
                            // failure. The return stops setupRecyclerView from running with the
                            // previous dataList.
                            onError(call, response, e);
                            return;
                        }
                        // A null result clears dataList instead of keeping the old articles. What
                        // the adapter does with a null list depends on LoanNewsAdapter.
                        dataList = news == null ? null : news.getDataList();
                        setupRecyclerView();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // The loading view is hidden here, not in onSuccess or onError, so both
                        // outcomes hide it, including the parse failure sent through onError.
                        mLoadingView.setVisibility(View.GONE);
                    }
                });
    }

    private void setupRecyclerView() {
        // A new adapter replaces any earlier one. The click listener below is attached to this
        // adapter only.
        LoanNewsAdapter adapter = new LoanNewsAdapter(activity, dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new LoanNewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(activity, WebviewActivity.class);
                intent.putExtra("type_webview_title", "房贷资讯");
                // The position indexes the same dataList the adapter was given, so the tapped
                // row's URL is opened.
                intent.putExtra("type_webview_url", dataList.get(position).getShowUrl());
                startActivity(intent);
            }
        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is saved, so dataList is not kept across recreation. A rebuilt view fetches the
        // articles again through onCreateView.
        super.onSaveInstanceState(outState);
    }


}
