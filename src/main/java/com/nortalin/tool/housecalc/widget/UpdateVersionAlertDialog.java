/*
 * Builds the update prompt from an UpdateVersion, filling the current and newest version lines and
 * the feature text. Skip stores "isupdate_version" as false, which UpdateChecker checks before
 * prompting again, and dismisses. Confirm swaps the button row for the progress button and runs
 * download, which streams the file to external storage while it posts progress. install then hands
 * the file to the package installer through a FileProvider URI. A download error brings the
 * buttons back, so the user can try again.
 */
package com.nortalin.tool.housecalc.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.bean.UpdateVersion;
import com.nortalin.tool.housecalc.util.SharedPreferencesHelper;
import com.nortalin.tool.housecalc.util.UpdateChecker;
import com.nortalin.tool.housecalc.widget.downloadProgress.AnimDownloadProgressButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Offers a newer version: both versions and its features. Skip stops the prompts until the next
 * start; confirm downloads the file into external storage with its progress shown, then opens the
 * package installer on it. A forced update can't be skipped or cancelled.
 */
public class UpdateVersionAlertDialog extends Dialog {

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.update_progressbar)
    AnimDownloadProgressButton updateProgressBar;
    @BindView(R.id.ll_update_version)
    LinearLayout mLlUpdateVersion;
    @BindView(R.id.tv_wifi_hint)
    TextView mTvWifiHint;
    @BindView(R.id.ll_update_btn)
    LinearLayout mLlUpdateBtn;
    @BindView(R.id.tv_lower_version)
    TextView mTvLowerVer;
    @BindView(R.id.tv_high_version)
    TextView mTvHighVer;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    private final UpdateVersion version;

    public UpdateVersionAlertDialog(Context context, UpdateVersion version) {
        super(context, R.style.quick_option_dialog);
        this.version = version;
        setContentView(R.layout.layout_dialog_update);
        // ButterKnife fills the @BindView fields from the content view, so it has to run after
        // setContentView and before any field is used.
        ButterKnife.bind(this);
        mTvLowerVer.setText("当前版本：" + UpdateChecker.getVersionName(context));
        mTvHighVer.setText("最新版本：" + version.getVersion());
        mTvContent.setText(version.getUpdateFeature());
        // A forced update (flag 1) hides skip and makes the dialog non-cancelable, so back presses
        // and outside taps can't close it, and confirm is the only action left.
        if (version.getIsForceUpdate() == 1) {
            findViewById(R.id.btn_skip).setVisibility(View.GONE);
            setCancelable(false);
        }
    }

    @OnClick({R.id.btn_confirm, R.id.btn_skip})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_skip:
                SharedPreferencesHelper.put("isupdate_version", Boolean.FALSE);
                dismiss();
                break;
            case R.id.btn_confirm:
                mLlUpdateBtn.setVisibility(View.GONE);
                updateProgressBar.setVisibility(View.VISIBLE);
                updateProgressBar.setProgressText("0%", 0);
                download();
                break;
        }
    }

    private void download() {
        String path = version.getFilePath();
        final File file = new File(Environment.getExternalStorageDirectory(),
                getContext().getString(R.string.app_name) + "/" + path.substring(path.lastIndexOf('/') + 1));
        OkGo.get(path).execute(new AbsCallback<File>() {
            @Override
            public File convertResponse(Response response) throws Exception {
                // The app's folder is created first, since FileOutputStream fails if the folder is
                // missing.
                file.getParentFile().mkdirs();
                long total = response.body().contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // With a total of 1,000,000 bytes, a first read of 8192 bytes gives
                        // percent 0.8192 and the text "0%"; when the server sends no length,
                        // contentLength is -1 and percent stays 0.
                        final float percent = total > 0 ? done * 100f / total : 0;
                        // View.post hands each update to the UI thread, where views may be
                        // changed.
                        updateProgressBar.post(new Runnable() {
                            @Override
                            public void run() {
                                updateProgressBar.setProgressText((int) percent + "%", percent);
                            }
                        });
                    }
                }
                return file;
            }

            @Override
            public void onSuccess(File apk, Call call, Response response) {
                updateProgressBar.setProgressText("下载完成，安装", 100);
                install(apk);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Toast.makeText(getContext(), "下载失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                updateProgressBar.setVisibility(View.GONE);
                mLlUpdateBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    private void install(File apk) {
        Context context = getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".fileprovider" and must match a provider
        // declared for the app, or getUriForFile throws IllegalArgumentException.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive");
        // NEW_TASK lets a context that isn't an activity start the installer, and the read grant
        // lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
