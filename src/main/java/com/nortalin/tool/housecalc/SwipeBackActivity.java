package com.nortalin.tool.housecalc;

/**
 * Base of the screens that close back to the one that opened them.
 */
public class SwipeBackActivity extends BaseActivity {

    /**
     * Closes this screen with the backward slide.
     */
    public void scrollToFinishActivity() {
        finishWithAnimation();
    }
}
