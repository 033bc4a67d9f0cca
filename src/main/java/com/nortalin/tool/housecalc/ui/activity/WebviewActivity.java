/*
 * Shows a page named by the EXTRA_URL and EXTRA_TITLE intent extras in a WebView created in code
 * inside mLayWebview. Links on the starting URL's host load in place, and links on other hosts go
 * to an external app. loadError is set by load errors and error-like titles, and onPageFinished
 * reads it to show the page or the error panel after 200 ms. Loading progress drives mLoadingView.
 * Page script can share through the "android" bridge, and back steps through web history first.
 */
package com.nortalin.tool.housecalc.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortalin.tool.housecalc.R;
import com.nortalin.tool.housecalc.SwipeBackActivity;
import com.nortalin.tool.housecalc.util.AppUtils;
import com.nortalin.tool.housecalc.widget.loading.LoadingView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Random;

public class WebviewActivity extends SwipeBackActivity {

    /**
     * Intent extra holding the toolbar title.
     */
    public static final String EXTRA_TITLE = "type_webview_title";
    /**
     * Intent extra holding the start URL; it is also the reference host for link routing.
     */
    public static final String EXTRA_URL = "type_webview_url";
    @BindView(R.id.lay_webview)
    FrameLayout mLayWebview;
    private WebView webView;
    /**
     * Set true by onReceivedError or by an error-like title; cleared only when a later non-empty
     * title looks normal, and read in onPageFinished.
     */
    private boolean loadError = false;
    @BindView(R.id.ll_network_errors)
    LinearLayout mLlNetWorkErrors;
    @BindView(R.id.loadView)
    LoadingView mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        showBackButton();
        initWebView();
    }

    private void initWebView() {
        setTitleText(getIntent().getStringExtra(EXTRA_TITLE));
        // Created in code and added to the container; onDestroy tears it down.
        webView = new WebView(this);
        mLayWebview.addView(webView);
        if (webView != null) {
            configureSettings(webView);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Only the opened page's host stays in this view, beside the share bridge;
                    // other links go to the browser.
                    if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(getIntent().getStringExtra(EXTRA_URL)).getHost())) {
                        view.loadUrl(url);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            // No app opens this link; the page stays as it is.
                        }
                    }
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The page and the error panel are hidden while loading; onPageFinished
                    // decides which one to reveal.
                    mLayWebview.setVisibility(View.GONE);
                    mLlNetWorkErrors.setVisibility(View.GONE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // loadError is read now, and the chosen panel appears 200 ms later.
                    if (loadError) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mLlNetWorkErrors.setVisibility(View.VISIBLE);
                                mLayWebview.setVisibility(View.GONE);
                            }
                        }, 200);
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mLayWebview.setVisibility(View.VISIBLE);
                                mLlNetWorkErrors.setVisibility(View.GONE);
                            }
                        }, 200);
                    }
                }


                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Marks the load as failed; a later normal title can still clear the mark.
                    loadError = true;
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (!TextUtils.isEmpty(title)) {
                        // Case-insensitive substring checks, so a title such as "Not Found 404" or
                        // "Server Error" counts as a failed page.
                        if (title.toLowerCase().contains("error") || title.toLowerCase().contains("404")
                                || title.toLowerCase().contains("500")) {
                            loadError = true;
                        } else {
                            loadError = false;
                        }
                    }
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // At 100 the loading view hides after 200 ms; below 100 it is shown again only
                    // if it is currently hidden.
                    if (newProgress == 100) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingView.setVisibility(View.GONE);
                            }
                        }, 200);
                    } else if (mLoadingView.getVisibility() == View.GONE) {
                        mLoadingView.setVisibility(View.VISIBLE);
                    }

                }
            });
            // Exposes JsShareInterface to page script as "android"; only its @JavascriptInterface
            // methods are callable from the page.
            webView.addJavascriptInterface(new JsShareInterface(), "android");
            // Appends "?a=" and a random number from 0 to 99, so successive opens request slightly
            // different URLs.
            webView.loadUrl(getIntent().getStringExtra(EXTRA_URL) + "?a=" + new Random().nextInt(100));
        }
    }

    /**
     * Enables JavaScript for the bridge, zooming and a wide viewport, and picks the cache mode
     * from connectivity when the view is set up.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        // Setting WebView
        settings.setJavaScriptEnabled(true);// 支持Javascript
        settings.setSupportZoom(true);// 可以缩放显示
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);// WebView本身支持缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 缓冲控制
        if (AppUtils.isNetworkAvailable()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);

        // 在HTML5中开启数据库存储的支持。
        boolean enableDataBaseStorage = true;
        settings.setDomStorageEnabled(enableDataBaseStorage);
        // 在web页面中开启数据储存的支持。
        settings.setDatabaseEnabled(enableDataBaseStorage);
        // 在HTML5中开启Application Cache特性的功能。
        settings.setAppCacheEnabled(true);

        // 设置缓存路径
        settings.setAppCachePath(getFilesDir().getAbsolutePath() + "/webview_cache");
        // On API 11+, pinch zoom stays on while the on-screen buttons are hidden; older versions
        // hide them through a ZoomButtonsController.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 隐藏webview 缩放按钮
            settings.setDisplayZoomControls(false);
        } else {
            ZoomButtonsController zoomButtonsController = new ZoomButtonsController(webView);
            zoomButtonsController.getZoomControls().setVisibility(View.GONE);
        }
    }

    /**
     * 处理按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with web history steps back and consumes the key. Back without history finishes the
        // activity and still returns false. Other keys return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    } else {
                        finishWithAnimation();
                    }

                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Retry hides the error panel and shows loading before reloading; loadError is not reset here,
     * only by the next title or error callback.
     */
    @OnClick({R.id.btn_network_errors})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_network_errors:
                mLlNetWorkErrors.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                webView.reload();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Child views are removed before destroy, and the field is nulled so nothing uses the
            // destroyed view.
            webView.removeAllViewsInLayout();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // Releases the share SDK's resources tied to this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share SDK can complete platform callbacks started from the
        // bridge.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    private class JsShareInterface {

        @JavascriptInterface
        public void jsOnUMShare(String plat, String title, String desc, String targetUrl, String imgUrl) {
            String decodedTargetUrl = decode(targetUrl);
            String decodedTitle = decode(title);
            String decodedImgUrl = decode(imgUrl);
            String decodedDesc = decode(desc);

            UMImage image = new UMImage(WebviewActivity.this, decodedImgUrl);
            UMWeb web = new UMWeb(decodedTargetUrl);
            web.setTitle(decodedTitle);
            web.setThumb(image);
            web.setDescription(decodedDesc);
            if ("wechat".contains(decode(plat))) {
                new ShareAction(WebviewActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).withMedia(web)
                        .share();

            } else if ("timeline".contains(decode(plat))) {
                new ShareAction(WebviewActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).withMedia(web)
                        .share();

            } else if ("sina".contains(decode(plat))) {
                // SINA gets the image plus text made of the title, a space and the target URL,
                // instead of the web card.
                String tempText = decodedTitle + " " + decodedTargetUrl;
                new ShareAction(WebviewActivity.this).setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(shareListener)
                        .withMedia(image)
                        .withText(tempText)
                        .share();

            }
        }

        /**
         * 自定义分享的回调
         */
        private UMShareListener shareListener = new UMShareListener() {
            /**
             * @param platform 平台类型
             * @descrption 分享开始的回调
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {
                // The progress dialog opened here is closed by each of the other three callbacks.
                WebviewActivity.this.showProgressDialog("加载中，请稍后。。。");
            }

            /**
             * @param platform 平台类型
             * @descrption 分享成功的回调
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Log.d("plat", "platform" + platform);
                WebviewActivity.this.dismissProgressDialog();
                // Toasts use the application context rather than the activity.
                Toast.makeText(WebviewActivity.this.getApplicationContext(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            /**
             * @param platform 平台类型
             * @param t     错误原因
             * @descrption 分享失败的回调
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(WebviewActivity.this.getApplicationContext(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                WebviewActivity.this.dismissProgressDialog();
                if (t != null) {
                    Log.e("share", "throw:" + t.getMessage());
                }
            }

            /**
             * @param platform 平台类型
             * @descrption 分享取消的回调
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                WebviewActivity.this.dismissProgressDialog();
                Toast.makeText(WebviewActivity.this.getApplicationContext(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };

        /**
         * Turns '+' into a space and %XX escapes into UTF-8 characters, so "a%20b+c" becomes "a b
         * c". It returns null only if the charset is rejected, and UTF-8 is a charset every Java
         * runtime must support.
         */
        public String decode(String str) {
            String decoded = null;
            try {
                decoded = URLDecoder.decode(str, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return decoded;

        }

    }

}
