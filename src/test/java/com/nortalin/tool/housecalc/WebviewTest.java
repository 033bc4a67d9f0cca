/*
 * Robolectric tests for WebviewActivity, each opened in @Before with a title and a page address.
 * The tests drive the WebView through its shadow. They call the registered WebViewClient and
 * WebChromeClient directly to fake loading, errors and titles, and read the load, reload and back
 * counts. They also call the page-script bridge by reflection.
 */
package com.nortalin.tool.housecalc;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nortalin.tool.housecalc.ui.activity.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebviewTest extends AppTestCase {

    private static final String URL = "http://m.loancalc.example/agent/latestinterest.html";

    private WebviewActivity activity;
    private WebView webView;
    private ShadowWebView shadow;

    @Before
    public void openPage() {
        activity = start(WebviewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("type_webview_title", "最新房贷利率")
                .putExtra("type_webview_url", URL));
        // The WebView is taken as child 0 of the lay_webview frame, so the activity must place it
        // there.
        webView = (WebView) ((FrameLayout) view(activity, R.id.lay_webview)).getChildAt(0);
        shadow = shadowOf(webView);
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void pageLoadsTheGivenAddressUnderItsTitle() {
        assertEquals("最新房贷利率", ((TextView) view(activity, R.id.tv_title)).getText().toString());
        // The loaded address is the given one with a query parameter a appended, set to digits.
        // The dots are escaped so they match only literal dots.
        assertTrue(shadow.getLastLoadedUrl().matches(URL.replace(".", "\\.") + "\\?a=\\d+"));
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getBuiltInZoomControls());
        assertFalse(settings.getDisplayZoomControls());
        // The checks cover JavaScript and DOM storage switched on, built-in zoom on with the
        // on-screen zoom buttons hidden, and the default cache mode.
        assertEquals(WebSettings.LOAD_DEFAULT, settings.getCacheMode());
    }

    @Test
    public void loadErrorShowsTheErrorViewAndRetryReloads() {
        WebViewClient client = shadow.getWebViewClient();
        WebChromeClient chrome = shadow.getWebChromeClient();
        chrome.onProgressChanged(webView, 100);
        // Each visibility check follows idleFor(300), which lets pending view updates run;
        // progress 100 hides the loading view.
        idleFor(300);
        assertEquals(View.GONE, visibility(R.id.loadView));
        client.onPageStarted(webView, URL, null);
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused", URL);
        // An error between page start and finish must, once the page finishes, show the error
        // layout and hide the WebView.
        client.onPageFinished(webView, URL);
        idleFor(300);
        assertEquals(View.VISIBLE, visibility(R.id.ll_network_errors));
        assertEquals(View.GONE, visibility(R.id.lay_webview));

        int reloads = shadow.getReloadInvocations();
        // Retry hides the error layout, shows the loading view and calls reload exactly once.
        click(activity, R.id.btn_network_errors);
        assertEquals(View.GONE, visibility(R.id.ll_network_errors));
        assertEquals(View.VISIBLE, visibility(R.id.loadView));
        assertEquals(reloads + 1, shadow.getReloadInvocations());

        // A normal title before finish shows the WebView again. A page titled 404 Not Found is
        // treated as a failure even without an onReceivedError call.
        chrome.onReceivedTitle(webView, "最新房贷利率");
        client.onPageFinished(webView, URL);
        idleFor(300);
        assertEquals(View.VISIBLE, visibility(R.id.lay_webview));
        chrome.onReceivedTitle(webView, "404 Not Found");
        client.onPageFinished(webView, URL);
        idleFor(300);
        assertEquals(View.VISIBLE, visibility(R.id.ll_network_errors));
    }

    @Test
    public void linksOfThePagesHostStayAndOthersGoToTheBrowser() {
        WebViewClient client = shadow.getWebViewClient();
        String next = "http://m.loancalc.example/agent/history.html";
        // A link on the same host returns true and is loaded into the WebView, so it becomes the
        // last loaded URL.
        assertTrue(client.shouldOverrideUrlLoading(webView, next));
        assertEquals(next, shadow.getLastLoadedUrl());
        // A link to another host also returns true but is not loaded here; instead, an ACTION_VIEW
        // intent hands it to the browser.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://outside.example/page.html"));
        assertEquals(next, shadow.getLastLoadedUrl());
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://outside.example/page.html", browser.getDataString());
    }

    @Test
    public void backGoesBackInThePageThenClosesTheScreen() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shadow.setCanGoBack(true);
        // With history to go back to, back calls goBack once, reports the key as handled and keeps
        // the screen open; without history it closes the screen.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadow.setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageScriptSharesToEachPlatformWithDecodedValues() throws Exception {
        // The page reaches the app through the object registered under the name android.
        Object bridge = shadow.getJavascriptInterface("android");
        Method share = bridge.getClass().getMethod("jsOnUMShare", String.class, String.class, String.class, String.class, String.class);
        // setAccessible lets the reflective call go through even if the bridge class itself isn't
        // public.
        share.setAccessible(true);
        String title = URLEncoder.encode("房贷利率又降了", "UTF-8");
        String link = URLEncoder.encode("http://m.housecalc.example/news/101.html?from=app", "UTF-8");
        // Each page key maps to the platform name that starts the ShareAction log line and the
        // success toast.
        String[][] platforms = {{"wechat", "WEIXIN"}, {"timeline", "WEIXIN_CIRCLE"}, {"sina", "SINA"}};
        for (String[] platform : platforms) {
            ShadowLog.clear();
            // All four text arguments arrive URL-encoded, as a page would send them. The log must
            // hold the decoded title and link, so the bridge decodes them before sharing.
            share.invoke(bridge, platform[0], title, URLEncoder.encode("月供能省多少", "UTF-8"), link, URLEncoder.encode("http://m.housecalc.example/a.png", "UTF-8"));
            String logged = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
            assertTrue(logged, logged.startsWith("share to " + platform[1]));
            assertTrue(logged, logged.contains("房贷利率又降了") && logged.contains("http://m.housecalc.example/news/101.html?from=app"));
            assertEquals(platform[1] + " 分享成功啦", lastToast());
        }
    }
}
