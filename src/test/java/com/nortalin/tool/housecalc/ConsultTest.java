/*
 * Robolectric tests for the consultation form on the detail screen, its clear icon and hotline
 * link, and the bank hotline list. Each test opens a screen through the AppTestCase helpers,
 * drives it with text and clicks, and checks toasts and started intents. When startServer was
 * called, it also checks the records the test server received. The test that never calls
 * startServer expects the request to fail to connect.
 */
package com.nortalin.tool.housecalc;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nortalin.tool.housecalc.ui.activity.ConsultBankActivity;
import com.nortalin.tool.housecalc.ui.activity.DetailActivity;
import com.nortalin.tool.housecalc.ui.activity.SubmitSuccessActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ConsultTest extends AppTestCase {

    private static EditText field(DetailActivity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    @Test
    public void consultationIsSentOnlyWhenCompleteAndClearsTheForm() throws Exception {
        startServer();
        DetailActivity activity = detail(7, "贷款咨询");
        // Validation runs in a fixed order: content first, then whether a number is there, then
        // its format. Each failure only shows a toast, so nextStarted stays null until all three
        // pass.
        click(activity, R.id.btn_consult);
        assertEquals("请输入您的宝贵意见", lastToast());
        field(activity, R.id.et_content).setText("首付三成可以贷多少？");
        click(activity, R.id.btn_consult);
        assertEquals("请输入手机号码", lastToast());
        // A ten-digit number starting with 2 is rejected here, and the eleven-digit 13800138000
        // below is accepted; the test proves no more of the format rule than that.
        field(activity, R.id.et_contact).setText("2380013800");
        click(activity, R.id.btn_consult);
        assertEquals("手机号码格式不正确", lastToast());
        assertNull(nextStarted());

        field(activity, R.id.et_contact).setText("13800138000");
        click(activity, R.id.btn_consult);
        // The submission is asynchronous, so the test waits for the success toast before reading
        // the server's first record, whose question and contact fields carry the two inputs.
        waitForToast("咨询已提交");
        assertEquals("首付三成可以贷多少？", server.records.get(0).get("question"));
        assertEquals("13800138000", server.records.get(0).get("contact"));
        Intent success = nextStarted();
        assertEquals(SubmitSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("consult", success.getStringExtra("icon_tag"));
        // Both inputs are expected to be empty once the success screen has been started.
        assertEquals("", field(activity, R.id.et_content).getText().toString());
        assertEquals("", field(activity, R.id.et_contact).getText().toString());
    }

    @Test
    public void consultationShowsTheErrorWhenTheServerIsDown() throws Exception {
        DetailActivity activity = detail(7, "贷款咨询");
        field(activity, R.id.et_content).setText("利率多少？");
        field(activity, R.id.et_contact).setText("13800138000");
        click(activity, R.id.btn_consult);
        // Without startServer nothing is listening, so the connection error text reaches the toast
        // and no success screen may follow.
        waitForToast("Failed to connect");
        assertNull(nextStarted());
    }

    @Test
    public void clearIconEmptiesTheContactAndHides() {
        DetailActivity activity = detail(7, "贷款咨询");
        View clear = activity.findViewById(R.id.iv_delete);
        field(activity, R.id.et_contact).setText("138");
        // The clear icon shows as soon as the contact field has any text, here three characters.
        // Tapping it empties the field and hides the icon with GONE, not INVISIBLE.
        assertEquals(View.VISIBLE, clear.getVisibility());
        click(activity, R.id.iv_delete);
        assertEquals("", field(activity, R.id.et_contact).getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void hotlineNumberIsUnderlinedAndDials() {
        DetailActivity activity = detail(7, "贷款咨询");
        TextView call = view(activity, R.id.tv_call);
        assertEquals(activity.getString(R.string.consult_hotline), call.getText().toString());
        // The hotline text must carry exactly one UnderlineSpan, so it has to be set as a Spanned
        // and not as plain text.
        assertEquals(1, ((Spanned) call.getText()).getSpans(0, call.length(), UnderlineSpan.class).length);
        click(activity, R.id.tv_call);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Dialling uses ACTION_DIAL with a tel: URI built from the same string resource, which
        // opens the dialer with the number filled in rather than placing the call.
        assertEquals(Uri.parse("tel:" + activity.getString(R.string.consult_hotline)), dial.getData());
    }

    @Test
    public void bankListShowsEachBankAndDialsItsNumber() {
        ConsultBankActivity activity = start(ConsultBankActivity.class, null);
        ListView banks = view(activity, R.id.lv_bank);
        // The adapter holds 14 banks. Row 0 is checked by name and number, and clicking row 1
        // dials that row's own number.
        assertEquals(14, banks.getAdapter().getCount());
        View first = banks.getChildAt(0);
        assertEquals("中国工商银行", ((TextView) first.findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals("95588", ((TextView) first.findViewById(R.id.tv_bank_phone)).getText().toString());
        // performItemClick returns true only when an OnItemClickListener is set, so this also
        // checks that the list has one.
        assertTrue(banks.performItemClick(banks.getChildAt(1), 1, 1));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:95533"), dial.getData());
    }
}
