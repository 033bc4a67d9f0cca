/*
 * Shows the about screen with a back button and a version line built from the installed package's
 * versionName.
 */
package com.nortalin.tool.housecalc.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.SwipeBackActivity;
import com.nortalin.tool.housecalc.util.UpdateChecker;

/**
 * The app's name and its version.
 */
public class AboutUsActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set first, since setTitleText and showBackButton find their views by
        // ID in it.
        setContentView(R.layout.activity_about_us);
        setTitleText("关于我们");
        showBackButton();
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + UpdateChecker.getVersionName(this));
    }
}
