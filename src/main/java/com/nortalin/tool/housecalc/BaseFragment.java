package com.nortalin.tool.housecalc;

import android.support.v4.app.Fragment;

/**
 * Base of the screens' fragments.
 */
public class BaseFragment extends Fragment {
}
