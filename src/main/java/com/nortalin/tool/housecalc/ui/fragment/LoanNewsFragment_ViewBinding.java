/*
 * Connects LoanNewsFragment to its layout. It finds the list and loading views by id, checks their
 * types and writes them into the fragment's fields. unbind sets those fields back to null.
 */
package com.nortalin.tool.housecalc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.widget.loading.LoadingView;

public class LoanNewsFragment_ViewBinding implements Unbinder {
    private LoanNewsFragment target;

    @UiThread
    public LoanNewsFragment_ViewBinding(LoanNewsFragment target, View source) {
        this.target = target;

        // If either id is missing from the layout or the view has another class, the lookup
        // throws. The message names the fragment field that could not be filled.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'mLoadingView'", LoadingView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoanNewsFragment target = this.target;
        // Guards against a double unbind: the first call clears target, so any later call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mLoadingView = null;
    }
}
