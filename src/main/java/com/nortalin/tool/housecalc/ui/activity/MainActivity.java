/*
 * Shows a home screen of nine tool tiles in a three-column grid and sends each tap to a detail,
 * web or bank-contact screen. onCreate binds the views, starts the storage-permission check that
 * gates the update check, builds the tiles from two parallel arrays, wires the grid and calls
 * SystemUtils.fetchDownloadShareUrl. The permission result arrives in onRequestPermissionsResult,
 * which either runs the update check or shows a dialog pointing to the app's settings page. Back
 * must be pressed twice within two seconds to finish every activity, and onDestroy writes TRUE
 * under "isupdate_version".
 */
package com.nortalin.tool.housecalc.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortalin.tool.housecalc.ActivityStackManager;
import com.nortalin.tool.housecalc.BaseActivity;
import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.adapter.HomeGridToolAdapter;
import com.nortalin.tool.housecalc.bean.GridTool;
import com.nortalin.tool.housecalc.util.SystemUtils;
import com.nortalin.tool.housecalc.util.UpdateChecker;
import com.nortalin.tool.housecalc.widget.GridDividerItemDecoration;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_more)
    ImageView mIvMore;

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint, because the current time minus 0 is far above 2000.
     */
    private long lastBackPressTime = 0;
    /**
     * Filled by initTools before initRecyclerView hands this same list to the adapter, and the
     * click handler indexes it by the clicked position.
     */
    private ArrayList<GridTool> tools = new ArrayList<GridTool>();
    /**
     * Parallel to toolTitles: index i of both arrays makes tile i, and the onItemClick switch
     * relies on this order from 0 to 8.
     */
    private int[] toolIcons = {
            R.drawable.tool_comm_loan,
            R.drawable.tool_prov_fund,
            R.drawable.tool_comb_loan,
            R.drawable.tool_loan_knowledge,
            R.drawable.tool_newest_interate,
            R.drawable.tool_bank_phone_numb,
            R.drawable.tool_loan_apply,
            R.drawable.tool_loan_consulting,
            R.drawable.tool_loan_news
    };
    /**
     * Needs at least as many entries as toolIcons, because initTools loops to toolIcons.length and
     * reads toolTitles[i] at each index.
     */
    private String[] toolTitles = {"商业贷款", "公积金贷款", "组合贷款", "房贷知识", "最新利率", "银行电话", "贷款申请", "贷款咨询", "房贷资讯"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitleText("房贷计算器");
        // Binding must come after setContentView so the bound views exist. initTools runs before
        // initRecyclerView, so the list is already full when the grid first lays out.
        ButterKnife.bind(this); //绑定ButterKnife
        checkPermissionThenUpdate();
        initTools();
        initRecyclerView();
        SystemUtils.fetchDownloadShareUrl();
    }

    private void initTools() {
        for (int i = 0; i < toolIcons.length; i++) {
            tools.add(new GridTool(toolTitles[i], toolIcons[i]));
        }
    }

    /**
     * Runtime permission is only requested when both the device and the target SDK are 6.0 (M) or
     * newer. For example, a device on 23 with target 22 goes straight to checkUpdate.
     */
    public void checkPermissionThenUpdate() {
        int sdkInt = SystemUtils.getSdkVersion(this);
        int targetSdk = SystemUtils.getTargetSdkVersion(this);
        if (sdkInt >= Build.VERSION_CODES.M && targetSdk >= Build.VERSION_CODES.M) { //说明是6.0系统
            requestStoragePermission();
        } else {
            checkUpdate();
        }
    }

    /**
     * One request code serves both the permission request and the settings screen started from the
     * dialog, and onRequestPermissionsResult matches on it.
     */
    private static final int permissionRequestCode = 1;

    /**
     * If the permission is already granted, the update check runs at once. Otherwise the answer
     * comes back through onRequestPermissionsResult.
     */
    private void requestStoragePermission() {
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
        } else {
            checkUpdate();
        }
    }


    /**
     * Each call builds a new UpdateChecker tied to this activity.
     */
    private void checkUpdate() {
        UpdateChecker mUpdateChecker = new UpdateChecker(MainActivity.this);
        mUpdateChecker.checkUpdate();
    }

    private void initRecyclerView() {
        HomeGridToolAdapter mAdapter = new HomeGridToolAdapter(this, tools);
        mRecyclerView.setAdapter(mAdapter);
        // Three columns, so the nine tiles form three rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new GridDividerItemDecoration());
        mAdapter.setOnItemClickListener(new HomeGridToolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position both picks the tile model and selects the branch below.
                final GridTool itemTool = tools.get(position);
                // Positions 0–3 and 6–8 open DetailActivity with the tile title and a display type
                // equal to the position. Position 4 opens the web screen with a fixed title and
                // URL, and 5 opens ConsultBankActivity with no extras. Any other position does
                // nothing.
                switch (position) {
                    case 0: //商业贷款
                        Intent commLoanIntent = new Intent(MainActivity.this, DetailActivity.class);
                        commLoanIntent.putExtra("bundle_key_display_title", itemTool.getToolTitle());
                        commLoanIntent.putExtra("bundle_key_display_type", 0);
                        startActivityWithAnimation(commLoanIntent);
                        break;
                    case 1: //公积金贷款
                        Intent provFundIntent = new Intent(MainActivity.this, DetailActivity.class);
                        provFundIntent.putExtra("bundle_key_display_title", itemTool.getToolTitle());
                        provFundIntent.putExtra("bundle_key_display_type", 1);
                        startActivityWithAnimation(provFundIntent);
                        break;
                    case 2: //组合贷款
                        Intent combFundIntent = new Intent(MainActivity.this, DetailActivity.class);
                        combFundIntent.putExtra("bundle_key_display_title", itemTool.getToolTitle());
                        combFundIntent.putExtra("bundle_key_display_type", 2);
                        startActivityWithAnimation(combFundIntent);
                        break;
                    case 3: //房贷知识
                        Intent loanKnowledgeIntent = new Intent(MainActivity.this, DetailActivity.class);
                        loanKnowledgeIntent.putExtra("bundle_key_display_title", itemTool.getToolTitle());
                        loanKnowledgeIntent.putExtra("bundle_key_display_type", 3);
                        startActivityWithAnimation(loanKnowledgeIntent);
                        break;
                    case 4: //最新利率
                        Intent newestInterestIntent = new Intent(MainActivity.this, WebviewActivity.class);
                        newestInterestIntent.putExtra("type_webview_title", "最新房贷利率");
                        newestInterestIntent.putExtra("type_webview_url", "http://m.loancalc.example/agent/latestinterest.html");
                        startActivityWithAnimation(newestInterestIntent);
                        break;
                    case 5: //银行电话
                        Intent bankPhoneNumbIntent = new Intent(MainActivity.this, ConsultBankActivity.class);
                        startActivityWithAnimation(bankPhoneNumbIntent);
                        break;
                    case 6: //贷款申请
                        Intent loanApplyIntent = new Intent(MainActivity.this, DetailActivity.class);
                        loanApplyIntent.putExtra("bundle_key_display_title", itemTool.getToolTitle());
                        loanApplyIntent.putExtra("bundle_key_display_type", 6);
                        startActivityWithAnimation(loanApplyIntent);
                        break;
                    case 7: //贷款咨询
                        Intent loanConsultingIntent = new Intent(MainActivity.this, DetailActivity.class);
                        loanConsultingIntent.putExtra("bundle_key_display_title", itemTool.getToolTitle());
                        loanConsultingIntent.putExtra("bundle_key_display_type", 7);
                        startActivityWithAnimation(loanConsultingIntent);
                        break;
                    case 8: //房贷资讯
                        Intent loanNewsIntent = new Intent(MainActivity.this, DetailActivity.class);
                        loanNewsIntent.putExtra("bundle_key_display_title", itemTool.getToolTitle());
                        loanNewsIntent.putExtra("bundle_key_display_type", 8);
                        startActivityWithAnimation(loanNewsIntent);
                        break;
                }
            }
        });

        // Taps on the now-visible more icon reach OnClick through the ButterKnife binding.
        mIvMore.setVisibility(View.VISIBLE);
    }

    /**
     * Only iv_more is handled here, and it opens SettingActivity.
     */
    @OnClick({R.id.iv_more})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                Intent settingIntent = new Intent(MainActivity.this, SettingActivity.class);
                startActivityWithAnimation(settingIntent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: a hint at t=10000 followed by a press at t=11500 gives 1500, which is not over
        // 2000, so the app exits. A press at t=12500 instead gives 2500, which shows the hint
        // again and resets the time.
        if ((currentTime - lastBackPressTime) > 2000) {
            Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_LONG).show();
            lastBackPressTime = currentTime;
        } else {
            // Finishes every activity through the stack manager, not just this screen.
            ActivityStackManager.getInstance().finishAllActivitiesSafely();
        }
    }

    @Override
    protected void onDestroy() {
        // The write happens after super.onDestroy, through dataManager inherited from
        // BaseActivity.
        super.onDestroy();
        //将是否显示更新的值复原
        dataManager.put("isupdate_version", Boolean.TRUE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permission, @NonNull int[] grantResult) {
        // Other request codes go to the superclass. Only the first result is read, since only one
        // permission was asked for. An empty result array counts as a denial and shows the dialog.
        if (requestCode == permissionRequestCode) {
            if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                checkUpdate();
            } else {
                showPermissionDialog();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permission, grantResult);
        }
    }

    /**
     * 显示权限申请对话框
     */
    private void showPermissionDialog() {
        // Cancel only dismisses, so the update check is not run on that path.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("权限申请");
        builder.setMessage("在设置-应用-" + getString(R.string.app_name) + "-权限中开启存储空间权限，以正常使用App功能");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI makes the system settings open this app's own details page.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                // Starts settings with the same request code used for the permission request.
                startActivityForResult(intent, permissionRequestCode);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
