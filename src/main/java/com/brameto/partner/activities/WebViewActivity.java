/*
 * Shows one web page inside the app, taking its address and action-bar title from the launching
 * intent and showing an error layout instead when no address is given. onCreate inflates the
 * data-bound layout and stores the binding, then reads the extras, then runs setupViews;
 * onNewIntent repeats the read and setup against the same views. setupViews picks between the
 * error layout and the web view, and for the web view calls configureWebView, which applies
 * settings and cookies, attaches the two nested clients, starts the progress image and loads a
 * non-empty address. LoadingWebViewClient stops that image when a page finishes or an error
 * arrives, and Back walks the page history before leaving the activity.
 */
package com.brameto.partner.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.ErrorWebViewBaseBinding;
import app.util.AppUtils;

import com.brameto.partner.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class WebViewActivity extends BaseActivity {
    /**
     * Address from the "request_url" extra; null selects the error layout, while an empty string
     * still shows the web view but loads nothing.
     */
    private String url;
    private String title;
    /**
     * Assigned once in onCreate; every access through getBinding or the null checks below throws
     * until then, so nothing may read it earlier.
     */
    public ErrorWebViewBaseBinding binding;

    /**
     * Overwrites both fields only when the intent carries extras; an intent without extras leaves
     * the previous url and title in place, and an absent key sets that field to null.
     */
    private final void readIntentExtras(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            this.url = intent.getStringExtra("request_url");
            this.title = intent.getStringExtra("title");
        }
    }

    /**
     * Needs a support action bar; if there is none, the method throws before touching any view.
     */
    private final void setupViews() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            Intrinsics.checkExpressionValueIsNotNull(supportActionBar, "supportActionBar!!");
            supportActionBar.setTitle(this.title);
            ActionBar supportActionBar2 = getSupportActionBar();
            if (supportActionBar2 != null) {
                supportActionBar2.setDisplayHomeAsUpEnabled(true);
                // Only null counts as missing here, so an empty address takes this branch and
                // reaches configureWebView.
                if (this.url != null) {
                    ErrorWebViewBaseBinding errorWebViewBaseBinding = this.binding;
                    if (errorWebViewBaseBinding != null) {
                        View errorLayout = errorWebViewBaseBinding.errorLayout;
                        Intrinsics.checkExpressionValueIsNotNull(errorLayout, "binding.relativeLayoutError");
                        errorLayout.setVisibility(8);
                        ErrorWebViewBaseBinding errorWebViewBaseBinding2 = this.binding;
                        if (errorWebViewBaseBinding2 != null) {
                            WebView webView = errorWebViewBaseBinding2.webView;
                            Intrinsics.checkExpressionValueIsNotNull(webView, "binding.webView");
                            webView.setVisibility(0);
                            this.configureWebView();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // No address: the error layout replaces the web view and configureWebView is
                    // skipped, so no clients are attached and no load starts.
                    ErrorWebViewBaseBinding errorWebViewBaseBinding3 = this.binding;
                    if (errorWebViewBaseBinding3 != null) {
                        View errorLayout2 = errorWebViewBaseBinding3.errorLayout;
                        Intrinsics.checkExpressionValueIsNotNull(errorLayout2, "binding.relativeLayoutError");
                        errorLayout2.setVisibility(View.VISIBLE);
                        ErrorWebViewBaseBinding errorWebViewBaseBinding4 = this.binding;
                        if (errorWebViewBaseBinding4 != null) {
                            WebView webView2 = errorWebViewBaseBinding4.webView;
                            Intrinsics.checkExpressionValueIsNotNull(webView2, "binding.webView");
                            webView2.setVisibility(8);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    private final void configureWebView() {
        ErrorWebViewBaseBinding errorWebViewBaseBinding = this.binding;
        if (errorWebViewBaseBinding != null) {
            WebSettings webSettings = errorWebViewBaseBinding.webView.getSettings();
            // This single true value feeds every enabling setter below, and the reuse comment
            // further down takes it over afterwards.
            boolean isBuiltInZoomControls = true;
            webSettings.setBuiltInZoomControls(isBuiltInZoomControls);
            ErrorWebViewBaseBinding errorWebViewBaseBinding2 = this.binding;
            if (errorWebViewBaseBinding2 != null) {
                WebView webView = errorWebViewBaseBinding2.webView;
                Intrinsics.checkExpressionValueIsNotNull(webView, "binding.webView");
                WebSettings webSettings2 = webView.getSettings();
                Intrinsics.checkExpressionValueIsNotNull(webSettings2, "webSettings");
                webSettings2.setBuiltInZoomControls(isBuiltInZoomControls);
                webSettings2.setSupportZoom(isBuiltInZoomControls);
                // With both off, the page lays out at the web view's own width instead of a wide
                // desktop viewport that is zoomed out to fit.
                webSettings2.setUseWideViewPort(false);
                webSettings2.setLoadWithOverviewMode(false);
                // Scripts, DOM storage and the database API are all enabled, so the page can keep
                // its own state between loads.
                webSettings2.setJavaScriptEnabled(isBuiltInZoomControls);
                webSettings2.setDomStorageEnabled(isBuiltInZoomControls);
                webSettings2.setDatabaseEnabled(isBuiltInZoomControls);
                // CookieManager is shared by the whole app, so accepting cookies here also affects
                // other web views; the third-party switch exists only from Lollipop on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(isBuiltInZoomControls);
                    ErrorWebViewBaseBinding errorWebViewBaseBinding3 = this.binding;
                    if (errorWebViewBaseBinding3 != null) {
                        cookieManager.setAcceptThirdPartyCookies(errorWebViewBaseBinding3.webView, isBuiltInZoomControls);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Only below KitKat does WebView use a caller-supplied database path; newer
                // versions ignore the setting.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    File databasePathFl = getDatabasePath("com.5paisa.db");
                    Intrinsics.checkExpressionValueIsNotNull(databasePathFl, "databasePath");
                    webSettings2.setDatabasePath(databasePathFl.getPath());
                }
                ErrorWebViewBaseBinding errorWebViewBaseBinding4 = this.binding;
                if (errorWebViewBaseBinding4 != null) {
                    // Both clients are set before loadUrl, so the first page's start, finish and
                    // error callbacks already reach this activity.
                    errorWebViewBaseBinding4.webView.setWebChromeClient(new AlertWebChromeClient());
                    ErrorWebViewBaseBinding errorWebViewBaseBinding5 = this.binding;
                    if (errorWebViewBaseBinding5 != null) {
                        errorWebViewBaseBinding5.webView.setWebViewClient(new LoadingWebViewClient());
                        ErrorWebViewBaseBinding errorWebViewBaseBinding6 = this.binding;
                        if (errorWebViewBaseBinding6 != null) {
                            // Started before the load and stopped only by LoadingWebViewClient on
                            // a finished page or a received error.
                            AppUtils.startBullAnimation((ImageView) errorWebViewBaseBinding6.progressIndicator);
                            // The flag is reused here as "URL is empty"; it stays true when the URL is null
                            CharSequence text = this.url;
                            // Example: an address of 20 characters gives length 20, so the flag
                            // becomes false and the page loads; an empty address gives length 0,
                            // the flag stays true and nothing loads.
                            if (text != null) {
                                if (text != null) {
                                    isBuiltInZoomControls = text.length() == 0;
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            }

                            // Only a non-empty address loads.
                            if (!isBuiltInZoomControls) {
                                ErrorWebViewBaseBinding errorWebViewBaseBinding7 = this.binding;
                                if (errorWebViewBaseBinding7 != null) {
                                    errorWebViewBaseBinding7.webView.loadUrl(this.url);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Lets the nested client reach the views; it throws an uninitialized-property exception if
     * onCreate has not yet assigned the binding.
     */
    public final ErrorWebViewBaseBinding getBinding() {
        ErrorWebViewBaseBinding errorWebViewBaseBinding = this.binding;
        if (errorWebViewBaseBinding != null) {
            return errorWebViewBaseBinding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onBackPressed() {
        ErrorWebViewBaseBinding errorWebViewBaseBinding = this.binding;
        if (errorWebViewBaseBinding != null) {
            // Goes back in the page history while there is history left; only at the first page
            // does Back close the activity.
            if (errorWebViewBaseBinding.webView.canGoBack()) {
                ErrorWebViewBaseBinding errorWebViewBaseBinding2 = this.binding;
                if (errorWebViewBaseBinding2 != null) {
                    errorWebViewBaseBinding2.webView.goBack();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                super.onBackPressed();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires layout_webview to generate an ErrorWebViewBaseBinding; any other
        // binding class fails here with a ClassCastException.
        ViewDataBinding binding1 = DataBindingUtil.setContentView(this, R.layout.layout_webview);
        Intrinsics.checkExpressionValueIsNotNull(binding1, "DataBindingUtil.setConte… R.layout.layout_webview)");
        this.binding = (ErrorWebViewBaseBinding) binding1;
        // The binding is already set at this point, which setupViews needs because it reads the
        // binding on both branches.
        Intent intent = this.getIntent();
        this.readIntentExtras(intent);
        this.setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Adds the close action handled in onOptionsItemSelected; returning true makes the menu
        // show.
        getMenuInflater().inflate(R.menu.menu_close, menu);
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // getIntent is not replaced, so it still returns the first intent; setup runs on the
        // existing web view, reapplies every setting, replaces both clients and loads the new
        // address.
        super.onNewIntent(intent);
        this.readIntentExtras(intent);
        this.setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int id = item.getItemId();
        // Either id finishes the activity, but the item is still passed on to super, and super's
        // result is returned.
        if (id == 16908332 || id == R.id.action_close) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Ties page-load callbacks to the progress image through getBinding, so it must only run after
     * onCreate.
     */
    public final class LoadingWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(url, "url");
            super.onPageFinished(view, url);
            // Each finished page stops the image, including pages reached through links inside the
            // page.
            AppUtils.stopBullAnimation((ImageView) WebViewActivity.this.getBinding().progressIndicator);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(url, "url");
            // Only delegates, so link navigations inside the page do not restart the image that
            // configureWebView started.
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(request, "request");
            Intrinsics.checkNotNullParameter(error, "error");
            super.onReceivedError(view, request, error);
            // This overload is delivered from API 23 on and also reports failures of
            // sub-resources, so one failed image can stop the indicator while the page is still
            // loading.
            AppUtils.stopBullAnimation((ImageView) WebViewActivity.this.getBinding().progressIndicator);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(handler, "handler");
            Intrinsics.checkNotNullParameter(host, "host");
            Intrinsics.checkNotNullParameter(realm, "realm");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(url, "url");
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Answers script alerts without a dialog: each message is logged under "LogTag" and confirmed
     * at once, so the script carries on straight away.
     */
    private final class AlertWebChromeClient extends WebChromeClient {
        public AlertWebChromeClient() {}

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(result, "result");
            Log.d("LogTag", message);
            result.confirm();
            return true;
        }
    }
}
