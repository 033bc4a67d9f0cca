/*
 * Opens one tool screen from two intent extras: the title goes to the title bar, and the type
 * number picks the fragment that fills fl_content. A missing type falls back to 0, which picks
 * CommLoanFragment. Unknown types, such as 4 or 5, give null and leave the container empty. For
 * the news detail type the article ID is copied from the intent into the fragment's arguments.
 */
package com.nortalin.tool.housecalc.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.SwipeBackActivity;
import com.nortalin.tool.housecalc.ui.fragment.ApplyLoanFragment;
import com.nortalin.tool.housecalc.ui.fragment.CombLoanFragment;
import com.nortalin.tool.housecalc.ui.fragment.CommLoanFragment;
import com.nortalin.tool.housecalc.ui.fragment.ConsultLoanFragment;
import com.nortalin.tool.housecalc.ui.fragment.LoanKnowledgeFragment;
import com.nortalin.tool.housecalc.ui.fragment.LoanNewsDetailFragment;
import com.nortalin.tool.housecalc.ui.fragment.LoanNewsFragment;
import com.nortalin.tool.housecalc.ui.fragment.ProvFundFragment;

/**
 * Hosts one tool's fragment, chosen by "bundle_key_display_type", under the title
 * "bundle_key_display_title".
 */
public class DetailActivity extends SwipeBackActivity {

    /**
     * Shows one news article, whose ID comes as "bundle_key_display_item_id".
     */
    public static final int TYPE_NEWS_DETAIL = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        setTitleText(getIntent().getStringExtra("bundle_key_display_title"));
        showBackButton();
        Fragment fragment = createFragment(getIntent().getIntExtra("bundle_key_display_type", 0));
        // After recreation the fragment manager restores the fragment it held, so a new one is
        // committed only on first creation; the one built above is then dropped.
        if (savedInstanceState == null && fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
        }
    }

    private Fragment createFragment(int type) {
        switch (type) {
            case 0:
                return new CommLoanFragment();
            case 1:
                return new ProvFundFragment();
            case 2:
                return new CombLoanFragment();
            case 3:
                return new LoanKnowledgeFragment();
            case 6:
                return new ApplyLoanFragment();
            case 7:
                return new ConsultLoanFragment();
            case 8:
                return new LoanNewsFragment();
            case TYPE_NEWS_DETAIL:
                Bundle args = new Bundle();
                // Passed through arguments, so the ID is kept when the fragment is recreated.
                args.putString("bundle_key_display_item_id", getIntent().getStringExtra("bundle_key_display_item_id"));
                Fragment detail = new LoanNewsDetailFragment();
                detail.setArguments(args);
                return detail;
            default:
                return null;
        }
    }

    /**
     * Opens the dialer on the consultation hotline.
     */
    public void callPhone() {
        // ACTION_DIAL only opens the dialer with the number filled in; the call itself is left to
        // the user.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.consult_hotline))));
    }
}
