/*
 * Drives the loan application form of DetailActivity, opened with display type 6. City and
 * district arrive either through the two pick screens or through an EventSelectCityMsg posted on
 * the default EventBus, which the form takes as a pick. Tests that need an SMS code start the stub
 * server, enter a phone number, request a code and poll until the server has stored one for that
 * number. Submitting goes to the same server, whose records hold the fields the app sent.
 * Validation tests read the last toast to see which check failed first.
 */
package com.nortalin.tool.housecalc;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nortalin.tool.housecalc.bean.EventSelectCityMsg;
import com.nortalin.tool.housecalc.ui.activity.DetailActivity;
import com.nortalin.tool.housecalc.ui.activity.SelectFLevelActivity;
import com.nortalin.tool.housecalc.ui.activity.SelectSLevelActivity;
import com.nortalin.tool.housecalc.ui.activity.SubmitSuccessActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ApplyLoanTest extends AppTestCase {

    private static final String PHONE = "13800138000";

    /**
     * Treats the child index as the adapter position, which holds only while the list shows its
     * rows from the top.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.getChildAt(position).findViewById(R.id.rl_item).performClick();
        idle();
    }

    private String requestCode(DetailActivity activity) throws Exception {
        type(activity, R.id.et_phone_numb, PHONE);
        click(activity, R.id.btn_get_smscode);
        // The wait ends as soon as the server holds any code for this number; the code returned is
        // whatever it stored for it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.smsCodes.containsKey(PHONE);
            }
        });
        return server.smsCodes.get(PHONE);
    }

    private static void fillFormBeforePhone(DetailActivity activity) {
        type(activity, R.id.et_username, "张三");
        type(activity, R.id.et_apply_sum, "100");
        // Skips the pick screens; the form shows and submits this city and district as if they had
        // been picked.
        EventBus.getDefault().post(new EventSelectCityMsg("北京", "海淀区"));
        type(activity, R.id.et_address, "中关村大街1号");
        type(activity, R.id.et_area, "89.5");
    }

    @Test
    public void cityAndDistrictComeBackAndBothPickScreensClose() {
        DetailActivity activity = detail(6, "贷款申请");
        assertEquals("请选择", text(activity, R.id.tv_city));
        click(activity, R.id.rl_select_city);
        SelectFLevelActivity cities = start(SelectFLevelActivity.class, nextStarted());
        RecyclerView cityList = view(cities, R.id.recyclerview);
        // The city list shows two rows; row 0 must be the city whose name returns in the itemCity
        // extra.
        assertEquals(2, cityList.getChildCount());
        clickRow(cityList, 0);
        Intent next = nextStarted();
        assertEquals("北京", next.getStringExtra("itemCity"));
        SelectSLevelActivity districts = start(SelectSLevelActivity.class, next);
        RecyclerView districtList = view(districts, R.id.recyclerview);
        assertEquals("海淀区", ((TextView) districtList.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        clickRow(districtList, 0);
        // Picking a district finishes both pick screens, and the form shows the pair joined by a
        // slash.
        assertTrue(districts.isFinishing());
        assertTrue(cities.isFinishing());
        assertEquals("北京/海淀区", text(activity, R.id.tv_city));
    }

    @Test
    public void smsCodeNeedsAValidNumberAndStartsTheCountdown() throws Exception {
        startServer();
        final DetailActivity activity = detail(6, "贷款申请");
        click(activity, R.id.btn_get_smscode);
        assertEquals("请输入手机号码", lastToast());
        // An eleven-digit number that the format check still rejects.
        type(activity, R.id.et_phone_numb, "12800138000");
        click(activity, R.id.btn_get_smscode);
        assertEquals("手机号码格式不正确", lastToast());
        // Neither rejected click reached the server.
        assertTrue(server.smsCodes.isEmpty());

        assertEquals(6, requestCode(activity).length());
        // The countdown starts after a successful send; the test waits for the label showing 59
        // seconds, and the button stays unclickable during it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(activity, R.id.btn_get_smscode).equals("重新获取(59)");
            }
        });
        assertFalse(activity.findViewById(R.id.btn_get_smscode).isClickable());
    }

    @Test
    public void applicationWithTheSentCodeIsRecordedAndClearsTheForm() throws Exception {
        startServer();
        DetailActivity activity = detail(6, "贷款申请");
        fillFormBeforePhone(activity);
        String code = requestCode(activity);
        // Picks a code that surely differs from the sent one: 000000, or 111111 if 000000 was
        // sent.
        type(activity, R.id.et_get_smscode, code.equals("000000") ? "111111" : "000000");
        click(activity, R.id.btn_submit);
        waitForToast("验证码错误");
        // A rejected code starts no activity.
        assertNull(nextStarted());

        type(activity, R.id.et_get_smscode, code);
        click(activity, R.id.btn_submit);
        waitForToast("申请已提交");
        assertEquals(SubmitSuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The stored address is the district followed directly by the street; bizcity holds a
        // code, not the city name.
        Map<String, String> record = server.records.get(0);
        assertEquals("张三", record.get("nikename"));
        assertEquals("1", record.get("bizcity"));
        assertEquals("海淀区中关村大街1号", record.get("address"));
        assertEquals("89.5", record.get("area"));
        // After success the form resets: the city goes back to its prompt, the fields are emptied
        // and the SMS button shows its idle label again.
        assertEquals("请选择", text(activity, R.id.tv_city));
        assertEquals("", text(activity, R.id.et_username));
        assertEquals("获取验证码", text(activity, R.id.btn_get_smscode));
    }

    @Test
    public void formIsCheckedInOrderAndSendsNothingUntilValid() {
        DetailActivity activity = detail(6, "贷款申请");
        // Each step fills one more field, submits, and expects the toast of the next check that
        // fails, so the array pins the order of validation: name, amount, city, address, area,
        // phone, code. It also pins the edges: an amount of 3001 is rejected and 3000 accepted, a
        // ten-digit phone is malformed, and so is a five-digit code.
        String[][] steps = {
                {"", "请输入姓名"},
                {"et_username:张三", "请输入借款金额"},
                {"et_apply_sum:3001", "借款金额最大3000万"},
                {"et_apply_sum:3000", "请选择城市区县"},
                {"city", "请输入房屋详细地址"},
                {"et_address:中关村大街1号", "请输入房屋面积"},
                {"et_area:89.5", "请输入手机号码"},
                {"et_phone_numb:1380013800", "手机号码格式不正确"},
                {"et_phone_numb:" + PHONE, "请输入验证码"},
                {"et_get_smscode:12345", "验证码格式不正确"},
        };
        for (String[] step : steps) {
            if (step[0].equals("city")) {
                EventBus.getDefault().post(new EventSelectCityMsg("上海", "徐汇区"));
            } else if (!step[0].isEmpty()) {
                String[] field = step[0].split(":");
                // Ids are looked up by resource name; an unknown name gives 0, findViewById
                // returns null and type fails with NullPointerException.
                int id = activity.getResources().getIdentifier(field[0], "id", activity.getPackageName());
                type(activity, id, field[1]);
            }
            click(activity, R.id.btn_submit);
            assertEquals(step[1], lastToast());
        }
        // No step got past validation, so nothing was started.
        assertNull(nextStarted());
    }

    @Test
    public void areaKeepsAtMostTwoDecimals() {
        DetailActivity activity = detail(6, "贷款申请");
        EditText area = view(activity, R.id.et_area);
        // Typed one character at a time, the third decimal is refused, leaving 12.34.
        for (char c : "12.345".toCharArray()) {
            area.append(String.valueOf(c));
        }
        assertEquals("12.34", area.getText().toString());
        // Text set in one go keeps three decimals, and appending to it is still refused.
        area.setText("12.345");
        area.append("6");
        assertEquals("12.345", area.getText().toString());
    }

    @Test
    public void successScreenShowsLoanOrConsultTextsAndOpensTheMarket() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitSuccessActivity.class);
        SubmitSuccessActivity loan = start(SubmitSuccessActivity.class, intent);
        assertEquals(loan.getString(R.string.loan_success_hint), ((TextView) view(loan, R.id.tv_success_hint)).getText().toString());
        assertEquals(loan.getString(R.string.loan_download_hint), ((TextView) view(loan, R.id.tv_download_hint)).getText().toString());
        // An icon_tag of consult switches both hints; with no tag the loan hints are shown.
        SubmitSuccessActivity consult = start(SubmitSuccessActivity.class, new Intent(intent).putExtra("icon_tag", "consult"));
        assertEquals(consult.getString(R.string.consult_success_hint), ((TextView) view(consult, R.id.tv_success_hint)).getText().toString());
        assertEquals(consult.getString(R.string.consult_download_hint), ((TextView) view(consult, R.id.tv_download_hint)).getText().toString());
        click(consult, R.id.btn_download);
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The download button opens the store listing for this package through a market URI.
        assertEquals(Uri.parse("market://details?id=com.nortalin.tool.housecalc"), market.getData());
    }

    @Test
    public void clearButtonsEmptyTheirFieldAndHide() {
        DetailActivity activity = detail(6, "贷款申请");
        int[][] pairs = {{R.id.et_phone_numb, R.id.btn_delete_pho}, {R.id.et_get_smscode, R.id.btn_delete}};
        for (int[] pair : pairs) {
            View clear = activity.findViewById(pair[1]);
            // Each clear button is hidden while its field is empty, is shown once text is set, and
            // hides again after its click empties the field.
            assertEquals(View.GONE, clear.getVisibility());
            type(activity, pair[0], "1380");
            assertEquals(View.VISIBLE, clear.getVisibility());
            click(activity, pair[1]);
            assertEquals("", text(activity, pair[0]));
            assertEquals(View.GONE, clear.getVisibility());
        }
    }
}
