/*
 * Static loan-knowledge page: it only inflates a fixed layout, with no bindings, listeners or
 * state.
 */
package com.nortalin.tool.housecalc.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortalin.tool.housecalc.BaseFragment;
import com.nortalin.tool.housecalc.R;

/**
 * 贷款知识
 */
public class LoanKnowledgeFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent view; the fragment's container attaches it.
        View rootView = View.inflate(getContext(), R.layout.activity_about_hous_loan, null);
        return rootView;
    }

}
