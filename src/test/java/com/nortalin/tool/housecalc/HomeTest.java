/*
 * Robolectric tests for the home screen: the nine-cell tool grid and the screens each cell opens,
 * the double back press that closes the app, the crash handler's log file, and the JSON and
 * decimal helpers. The crash test installs a temporary SecurityManager around a thread that
 * throws. It restores the previous manager in a finally block so later tests run under the normal
 * JVM rules.
 */
package com.nortalin.tool.housecalc;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.nortalin.tool.housecalc.ui.activity.ConsultBankActivity;
import com.nortalin.tool.housecalc.ui.activity.DetailActivity;
import com.nortalin.tool.housecalc.ui.activity.MainActivity;
import com.nortalin.tool.housecalc.ui.activity.SettingActivity;
import com.nortalin.tool.housecalc.ui.activity.WebviewActivity;
import com.nortalin.tool.housecalc.util.CrashHandler;
import com.nortalin.tool.housecalc.util.DecimalUtils;
import com.nortalin.tool.housecalc.util.JsonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.math.BigDecimal;
import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTestCase {

    @Test
    public void gridShowsNineToolsAndEachCellOpensItsScreen() {
        MainActivity main = start(MainActivity.class, null);
        RecyclerView grid = view(main, R.id.recycleview);
        // getChildCount counts laid-out children, so all nine cells must fit in the test window;
        // cells 0 and 8 are checked by their labels.
        assertEquals(9, grid.getChildCount());
        assertEquals("商业贷款", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_tool)).getText().toString());
        assertEquals("房贷资讯", ((TextView) grid.getChildAt(8).findViewById(R.id.tv_tool)).getText().toString());

        // Cells 4 and 5 are left out because they open the rate web page and the bank list. Every
        // other cell opens DetailActivity with its own grid position as the display type, so cell
        // 6 gives extra 6.
        int[] detailCells = {0, 1, 2, 3, 6, 7, 8};
        for (int cell : detailCells) {
            grid.getChildAt(cell).performClick();
            Intent intent = nextStarted();
            assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(cell, intent.getIntExtra("bundle_key_display_type", -1));
        }
        grid.getChildAt(4).performClick();
        Intent rates = nextStarted();
        assertEquals(WebviewActivity.class.getName(), rates.getComponent().getClassName());
        assertEquals("最新房贷利率", rates.getStringExtra("type_webview_title"));
        grid.getChildAt(5).performClick();
        assertEquals(ConsultBankActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.iv_more);
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backOnceWarnsAndTwiceClosesEveryActivity() {
        SettingActivity settings = start(SettingActivity.class, null);
        MainActivity main = start(MainActivity.class, null);
        // The first back press only shows the warning toast, and the screen stays open.
        main.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second press finishes MainActivity and also the SettingActivity started before it,
        // so the app has to keep hold of every open activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void uncaughtExceptionWritesATimedLogUnderTheAppFolder() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        start(MainActivity.class, null);
        // The directory is read after MainActivity has started with external storage mounted. Its
        // last path part must be the app folder name, the same folder UpdateTest expects the
        // downloaded apk in.
        File dir = new File(CrashHandler.getInstance().logDirectory);
        assertEquals("房贷计算器", dir.getName());
        // The handler ends the process after logging; the JVM running the tests must stay.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // An empty checkPermission allows every other action, including the setSecurityManager
            // call in the finally block. Only checkExit refuses, which turns the handler's exit
            // into a SecurityException on the crashing thread.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread crashing = new Thread(new Runnable() {
                @Override
                public void run() {
                    throw new IllegalStateException("crash for the log");
                }
            });
            crashing.start();
            // The join waits at most 10 seconds; if the handler is still writing by then, the
            // checks below run against whatever is already on disk.
            crashing.join(10000);
        } finally {
            System.setSecurityManager(previous);
        }
        File[] logs = dir.listFiles();
        // Exactly one file is expected, so the folder must hold no log from an earlier run. The
        // name is eight digits, an underscore and a colon-separated time with two digits per part,
        // ending in .log.
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().matches("\\d{8}_\\d\\d:\\d\\d:\\d\\d\\.log"));
        assertTrue(new String(java.nio.file.Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("crash for the log"));
    }

    @Test
    public void jsonAndDecimalHelpers() {
        GridToolCopy copy = JsonUtils.fromJson(JsonUtils.toJson(new GridToolCopy()), GridToolCopy.class);
        assertEquals("商业贷款", copy.title);
        // The double 2.675 lies slightly below 2.675, so rounding a BigDecimal built straight from
        // the double gives 2.67; the expected 2.68 needs the decimal string form. Likewise 0.1 +
        // 0.2 in doubles is 0.30000000000000004, so add must return exactly 0.3, and 10 / 3 at
        // scale 2 must give 3.33.
        assertEquals(2.68, DecimalUtils.round(2.675, 2, BigDecimal.ROUND_HALF_UP), 0);
        assertEquals(0.3, new DecimalUtils().add(0.1, 0.2), 0);
        assertEquals(3.33, new DecimalUtils().divide(10, 3, 2), 0);
    }

    /**
     * A plain class with a package-private field and a default value, used only to check that
     * toJson followed by fromJson carries a Chinese string through unchanged.
     */
    static class GridToolCopy {
        String title = "商业贷款";
    }
}
