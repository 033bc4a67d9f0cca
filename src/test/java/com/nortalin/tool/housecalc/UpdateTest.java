/*
 * Robolectric tests for the update check, which MainActivity runs on start and the settings row
 * runs on tap. They cover the version dialog, skipping, the forced mode, the storage permission
 * flow and the download followed by install. Tests that need the dialog grant the write permission
 * first. The test server's latestVersion and forceUpdate fields steer what the check reports.
 */
package com.nortalin.tool.housecalc;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.nortalin.tool.housecalc.ui.activity.MainActivity;
import com.nortalin.tool.housecalc.ui.activity.SettingActivity;
import com.nortalin.tool.housecalc.util.SharedPreferencesHelper;
import com.nortalin.tool.housecalc.util.UpdateChecker;
import com.nortalin.tool.housecalc.widget.UpdateVersionAlertDialog;
import com.nortalin.tool.housecalc.widget.downloadProgress.AnimDownloadProgressButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTestCase {

    private static void grantStorage() {
        // Granting through the application shadow makes the app's permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Dialog waitForUpdateDialog() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both checks are needed: another kind of dialog may be the latest one, and an
                // update dialog stays the latest one even after it is dismissed.
                return ShadowDialog.getLatestDialog() instanceof UpdateVersionAlertDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        // This reads through the window's decor view, because this overload hands the lookup to
        // the inherited View version.
        return text(dialog.getWindow().getDecorView(), id);
    }

    @Test
    public void startOffersANewerVersionAndSkipSilencesTheNextCheck() throws Exception {
        startServer();
        grantStorage();
        MainActivity main = start(MainActivity.class, null);
        Dialog dialog = waitForUpdateDialog();
        assertEquals("当前版本：1.0.0", text(dialog, R.id.tv_lower_version));
        assertEquals("最新版本：2.0.0", text(dialog, R.id.tv_high_version));
        assertTrue(text(dialog, R.id.tv_content).contains("新增组合贷款计算"));
        // Skip must close the dialog once the main looper has run the pending work.
        dialog.findViewById(R.id.btn_skip).performClick();
        idle();
        assertFalse(dialog.isShowing());

        // The flag is reset and a fresh check is started; waiting for the flag to turn true again
        // shows that the check finished and found the newer version.
        SharedPreferencesHelper.put("hasNewVersion", Boolean.FALSE);
        new UpdateChecker(main).checkUpdate();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (boolean) SharedPreferencesHelper.get("hasNewVersion", false);
            }
        });
        // The latest dialog is still the skipped one, so the second check found 2.0.0 but showed
        // nothing new.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void deniedStorageExplainsAndOpensTheAppSettings() {
        MainActivity main = start(MainActivity.class, null);
        // Without the grant, starting MainActivity requests WRITE_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        nextStarted();
        // Request code 1 with a denied result makes the activity show an explanation AlertDialog.
        // Its positive button opens this app's system detail page through a package: URI.
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.nortalin.tool.housecalc"), settings.getData());

        SettingActivity more = start(SettingActivity.class, null);
        click(more, R.id.rl_check_update);
        // Empty permission and result arrays from the settings screen also lead to the explanation
        // dialog, just as a denial does.
        more.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void confirmDownloadsWithProgressThenAsksTheInstaller() throws Exception {
        startServer();
        grantStorage();
        start(MainActivity.class, null);
        Dialog dialog = waitForUpdateDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        idle();
        // Confirm swaps the button row for the progress button.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_update_btn).getVisibility());
        final AnimDownloadProgressButton progress = (AnimDownloadProgressButton) dialog.findViewById(R.id.update_progressbar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peekNextStartedActivity looks at the intent without taking it, so the install
                // intent is still there for nextStarted below.
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        assertEquals("下载完成，安装", progress.getText().toString());
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is offered through a FileProvider content URI with this authority, together with
        // the package-archive MIME type.
        assertEquals("com.nortalin.tool.housecalc.fileprovider", install.getData().getAuthority());
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "房贷计算器/housecalc-2.0.0.apk");
        // The downloaded file is expected at 256 × 1024 = 262144 bytes, saved under the app folder
        // on external storage with the version in its name.
        assertEquals(256 * 1024, apk.length());
    }

    @Test
    public void forcedUpdateCantBeSkippedOrCancelled() throws Exception {
        startServer();
        server.forceUpdate = 1;
        grantStorage();
        start(MainActivity.class, null);
        Dialog dialog = waitForUpdateDialog();
        // forceUpdate = 1 hides skip and makes the dialog ignore back, so it stays showing.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_skip).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void settingsRowSaysUpToDateOffersANewerOneAndMarksIt() throws Exception {
        grantStorage();
        SettingActivity settings = start(SettingActivity.class, null);
        assertEquals(View.GONE, settings.findViewById(R.id.iv_new_version).getVisibility());
        click(settings, R.id.rl_check_update);
        // With no server the check fails with a toast rather than a dialog.
        waitForToast("检查更新失败");

        startServer();
        server.latestVersion = "1.0";
        click(settings, R.id.rl_check_update);
        // Server version "1.0" counts as not newer than the installed 1.0.0, so no dialog is
        // shown, while "1.0.1" below counts as newer.
        waitForToast("已是最新版本");
        assertNull(ShadowDialog.getLatestDialog());

        server.latestVersion = "1.0.1";
        click(settings, R.id.rl_check_update);
        assertEquals("最新版本：1.0.1", text(waitForUpdateDialog(), R.id.tv_high_version));
        SettingActivity again = start(SettingActivity.class, null);
        // A newly opened settings screen shows the new-version marker, so the result of the last
        // check outlives the screen that ran it.
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_new_version).getVisibility());
    }
}
