/*
 * Robolectric tests for the settings screens: the feedback form's checks and submission, the about
 * page, the app-market row and the share dialog. The share test depends on order. The first share
 * uses the link the app has before any server response. Then MainActivity is started against the
 * test server, and the test waits until the umShareUrl preference is set before sharing again with
 * the new link.
 */
package com.nortalin.tool.housecalc;

import android.app.Dialog;
import android.net.Uri;
import android.widget.TextView;

import com.nortalin.tool.housecalc.ui.activity.AboutUsActivity;
import com.nortalin.tool.housecalc.ui.activity.FeedBackActivity;
import com.nortalin.tool.housecalc.ui.activity.MainActivity;
import com.nortalin.tool.housecalc.ui.activity.SettingActivity;
import com.nortalin.tool.housecalc.util.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestCase {

    @Test
    public void feedbackIsCheckedThenPostedWithTheInstallTimeAndCloses() throws Exception {
        startServer();
        FeedBackActivity activity = start(FeedBackActivity.class, null);
        // The feedback checks run content first, then whether a contact is there, then its format.
        // "qq 12345" fails the format check while an e-mail address passes, and no record reaches
        // the server until all checks pass.
        click(activity, R.id.btn_commit);
        assertEquals("请留下您的宝贵建议", lastToast());
        type(activity, R.id.et_content, "计算很准，希望加上提前还款");
        click(activity, R.id.btn_commit);
        assertEquals("请留下您的联系方式", lastToast());
        type(activity, R.id.et_userinfo, "qq 12345");
        click(activity, R.id.btn_commit);
        assertEquals("您的联系方式格式不正确", lastToast());
        assertTrue(server.records.isEmpty());

        type(activity, R.id.et_userinfo, "user@example.com");
        click(activity, R.id.btn_commit);
        waitForToast("感谢您的反馈");
        Map<String, String> record = server.records.get(0);
        assertEquals("计算很准，希望加上提前还款", record.get("idea"));
        assertEquals("user@example.com", record.get("contact"));
        // itime is the submit time as yyyy-MM-dd HH:mm:ss, matched by pattern because its value
        // changes on every run.
        assertTrue(record.get("itime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The screen stays open right after the success toast and has closed once idleFor(800) has
        // run, so its close comes after a delay, not together with the toast.
        assertFalse(activity.isFinishing());
        idleFor(800);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutUsShowsTheNameAndVersion() {
        AboutUsActivity activity = start(AboutUsActivity.class, null);
        assertEquals("版本 1.0.0", ((TextView) view(activity, R.id.tv_version)).getText().toString());
        assertEquals("关于我们", ((TextView) view(activity, R.id.tv_title)).getText().toString());
    }

    @Test
    public void marketRowOpensThisAppsPageOrSaysThereIsNoMarket() {
        SettingActivity activity = start(SettingActivity.class, null);
        click(activity, R.id.rl_market_score);
        assertEquals(Uri.parse("market://details?id=com.nortalin.tool.housecalc"), nextStarted().getData());
        // With checkActivities(true), Robolectric's startActivity throws ActivityNotFoundException
        // when no activity matches the intent. The second click therefore takes the no-market
        // branch and shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(activity, R.id.rl_market_score);
        assertEquals("没有找到应用市场", lastToast());
    }

    private static String shareThrough(SettingActivity activity, int choice) {
        click(activity, R.id.rl_um_share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clearing the log right before the tap makes entry 0 under the ShareAction tag this
        // share's message.
        ShadowLog.clear();
        dialog.findViewById(choice).performClick();
        // Choosing a target must dismiss the dialog.
        assertFalse(dialog.isShowing());
        return ShadowLog.getLogsForTag("ShareAction").get(0).msg;
    }

    @Test
    public void shareDialogSharesTheStoredLinkWithThisYearsTitle() throws Exception {
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        SettingActivity before = start(SettingActivity.class, null);
        String shared = shareThrough(before, R.id.ll_weixin);
        // The title carries the current year, read from Calendar at test time, and in the logged
        // message the link is followed by a comma.
        assertTrue(shared, shared.startsWith("share to WEIXIN") && shared.contains("title=房贷计算器" + year + "最新版")
                && shared.contains("link=http://www.housecalc.example,"));
        assertEquals("WEIXIN 分享成功啦", lastToast());

        startServer();
        start(MainActivity.class, null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The link from the server is stored under umShareUrl; the empty default means it
                // hasn't arrived yet.
                return !"".equals(SharedPreferencesHelper.get("umShareUrl", ""));
            }
        });
        SettingActivity after = start(SettingActivity.class, null);
        assertTrue(shareThrough(after, R.id.ll_wxcircle).contains("link=" + server.shareUrl + ","));
        assertEquals("WEIXIN_CIRCLE 分享成功啦", lastToast());
        // For the third target the test only checks that the logged message ends with the server's
        // link.
        assertTrue(shareThrough(after, R.id.ll_sina).endsWith(server.shareUrl));
        assertEquals("SINA 分享成功啦", lastToast());
    }
}
