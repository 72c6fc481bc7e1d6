/*
 * Shows one of several documents in a WebView. An int type passed to startActivity picks the title
 * and a page name. initUrl then builds a local asset address of the form name_language.html from
 * the current language code, or uses a fixed remote address for the device manual. initData
 * configures the WebView, with JavaScript, DOM storage and a cache mode chosen by connectivity,
 * then sets the title bar and loads the address. Finally it installs a client that toggles the
 * progress bar and a reload layout, and clicking that layout loads the same address again.
 */
package com.vallelia.veryfitpro.module.bind;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.id.app.comm.lib.utils.NetUtils;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.module.bind.helper.CommonTitleBarUtil;
import com.vallelia.veryfitpro.util.LanguageUtil;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra written by startActivity and read by initTypeAndTitle, which falls back to 1 when it
     * is missing.
     */
    private static final String TYPE_KEY = "type";
    @Bind(R.id.layout_left)
    LinearLayout layoutLeft;
    @Bind(R.id.layout_mid)
    LinearLayout layoutMid;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.layout_parent)
    LinearLayout layoutParent;
    @Bind(R.id.web_view)
    WebView mWebView;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.layout_reload)
    LinearLayout mLayoutReload;

    private WebViewActivity activity;

    public static void startActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(TYPE_KEY, type);
        activity.startActivity(intent);
    }

    private static final String BASE_LOCAL_URL = "file:///android_asset/";
    private String local_Url = BASE_LOCAL_URL + "%s_%d.html";
    private String url;
    /**
     * Used as is for the device manual, whatever the current language.
     */
    private String deviceManual = "https://manual.example/searchpage.html?rdeLocaleAttr=en";
    private int mType;
    private String mClassify;
    private Resources res;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData() {
        activity = this;
        res = activity.getResources();
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        // When connected, pages always come from the network; offline, cached copies are
        // preferred.
        if (NetUtils.isConnected()) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        CommonTitleBarUtil.setTitleLayoutAllBackground(this, res.getDrawable(R.drawable.scan_device_bg));
        // initTypeAndTitle must run before initUrl, because it sets the mType and mClassify that
        // initUrl reads.
        String title = initTypeAndTitle();
        CommonTitleBarUtil.addTitleLeftAndMid(this, 0, title, null);
        initUrl();
        // The progress bar is shown before loading starts; onPageFinished hides it.
        progressbar.setVisibility(View.VISIBLE);
        mWebView.loadUrl(url);

        initEvent();
    }

    @Nullable
    private String initTypeAndTitle() {
        Intent intent = getIntent();
        // A missing extra selects type 1, the user agreement.
        mType = intent.getIntExtra(TYPE_KEY, 1);
        String title = "";
        switch (mType) {
            case 1:
                mClassify = "userAgreement";
                // The title comes from the caller's "agreement_title" extra and is null when the
                // caller sent none.
                title = intent.getStringExtra("agreement_title");
                break;
            case 2:
                title = res.getString(R.string.privacy_policy2);
                mClassify = "privacyPolicy";
                break;
            case 3:
                title = res.getString(R.string.help);
                mClassify = "connectProblem";
                break;
            case 4:
                title = res.getString(R.string.mine_faq);
                mClassify = "problem";
                break;
            // Sets only the title; initUrl uses the fixed manual address here, so mClassify is not
            // needed.
            case Constants.DEVICE_MANUAL:
                title = res.getString(R.string.device_manual);
                break;
        }
        return title;
    }

    private void initUrl() {
        int languageCode = LanguageUtil.getLanguageCode();
        switch (mType) {
            case 2://privacyPolicy
                // The listed codes keep their own page, German maps to code 4 and every other
                // language uses English; for example, code 9 gives privacyPolicy_9.html.
                if (languageCode == 6 || languageCode == 7 || languageCode == 9 || languageCode == 10 ||languageCode == 21 || languageCode == 22) {
                    // these languages have their own privacy page
                } else if (LanguageUtil.isDe()) {
                    languageCode = 4;
                } else {
                    languageCode = LanguageUtil.ENGLISH;
                }
                url = String.format(local_Url, mClassify, languageCode);
                break;
            case 3://connectProblem
                // Codes up to 2, plus 15 and 16, keep their own page; any other code, such as 3,
                // uses English.
                if (languageCode > 2 && languageCode != 15 && languageCode != 16) { // unsupported languages fall back to English
                    languageCode = LanguageUtil.ENGLISH;
                }
                url = String.format(local_Url, mClassify, languageCode);
                break;
            case 4://problem  faq
                // Code 17 and every code above 22 use English; the rest keep their own page.
                if (languageCode == 17 || languageCode > 22) {// unsupported languages fall back to English
                    languageCode = LanguageUtil.ENGLISH;
                }
                url = String.format(local_Url, mClassify, languageCode);
                break;
            case Constants.DEVICE_MANUAL://deviceManual
                url = deviceManual;
                break;
            // Covers type 1 and any type not listed above: German uses code 4, and all other
            // languages use English.
            default:
                if (!LanguageUtil.isDe()) {
                    languageCode = LanguageUtil.ENGLISH;
                } else {
                    languageCode = 4;
                }
                url = String.format(local_Url, mClassify, languageCode);
                break;
        }
    }

    public void initEvent() {
        mLayoutReload.setOnClickListener(this);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Once the activity is destroyed, late callbacks leave the views alone.
                if (isDestroyed()) return;
                progressbar.setVisibility(View.VISIBLE);
                // A new load hides the reload layout left by an earlier failure.
                mLayoutReload.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isDestroyed()) return;
                progressbar.setVisibility(View.GONE);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (isDestroyed()) return;
                // Only a failure of the page itself shows the reload layout; failed images or
                // scripts are ignored.
                if (request.isForMainFrame()) {
                    // 在这里显示自定义错误页
                    if (mLayoutReload!=null){
                        mLayoutReload.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (isDestroyed()) return;
                // From API 23, the request-based overload above handles the error, so this older
                // callback stops here and does not handle it twice.
                if (Build.VERSION.SDK_INT >= 23) {
                    return;
                }
                //加载失败,自定义错误提示view
                mLayoutReload.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Before super, which unbinds the views: the page is taken out of the screen and ended.
        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Retries the same address; onPageStarted hides the reload layout again.
        mWebView.loadUrl(url);
    }
}
