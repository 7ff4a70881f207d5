/*
 * Runs a QR camera scanner and loads the scanned http or https link in a WebView. It then watches
 * that page's navigations for a browser_fallback_url carrying a Referralcode query parameter. A
 * non-empty code is returned to the caller as the "promoCode" extra with RESULT_OK, and the
 * activity finishes. An empty code or a failure opens the ScanQrDialog bottom sheet, whose answer
 * either rebuilds the view and rescans or cancels. binding is set in onCreate and read by every
 * later step; the scanner is rebuilt on each onResume and its camera stopped on onPause.
 */
package com.brameto.partner.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.WebContentBinding;
import app.ui.fragment.ScanQrDialog;
import app.main.core.util.NetworkUtils;

import app.scan.decode.ScanResult;

import com.brameto.partner.R;
import com.brameto.partner.app.BrameToApplication;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import lib.barcode.scanner.core.BaseScannerView;
import lib.barcode.scanner.qr.QrScannerView;

import java.net.URLDecoder;

/**
 * Acts as the scanner's result handler and as the bottom sheet's listener, so both scan results
 * and dialog answers come back through this instance.
 */
public final class ScanActivity extends BaseActivity implements QrScannerView.ResultHandler, ScanQrDialog.ResultListener {
    /**
     * Null until the first onResume; startScanner replaces it with a fresh view each time.
     */
    private QrScannerView scannerView;
    /**
     * Starts empty and is overwritten on every intercepted navigation, with "" when no code is
     * found.
     */
    private String promoCode = "";
    /**
     * Text of the last scan, or null when the scan result or its text is null.
     */
    private String resultUrl;
    /**
     * Assigned once in onCreate; each read checks for null and throws an uninitialized-property
     * exception instead of a bare NPE.
     */
    public WebContentBinding binding;

    /**
     * Static bridges that let the inner ScanWebViewClient reach these private methods.
     */
    public static final String decodeReferralCode(ScanActivity activity, String url) {
        return activity.parseReferralCode(url);
    }

    public static final void launchBottomSheet(ScanActivity activity) {
        activity.showBottomSheet();
    }

    private final String parseReferralCode(final String url) {
        try {
            String decodeUrl;
            // HTML-escaped ampersands would otherwise stay inside one parameter's value and hide
            // Referralcode from the query lookup.
            if (StringsKt.contains((CharSequence) url, (CharSequence) "&amp;", false)) {
                decodeUrl = StringsKt.replace(url, "&amp;", "&", false);
            } else {
                decodeUrl = url;
            }
            // Decodes percent escapes and turns '+' into a space; a malformed escape such as "%G1"
            // throws and ends in the catch below.
            decodeUrl = URLDecoder.decode(decodeUrl, "UTF-8");
            if (!TextUtils.isEmpty(decodeUrl)) {
                final Uri uri = Uri.parse(decodeUrl);
                // The parameter name is matched case-sensitively, so "referralcode" is not found.
                if (!TextUtils.isEmpty(uri.getQueryParameter("Referralcode"))) {
                    return uri.getQueryParameter("Referralcode");
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The dialog is not cancelable, so the user must pick TRY AGAIN, which relaunches this
     * activity with the flags below, or CANCEL, which closes the dialog and finishes.
     */
    private final void showErrorDialog(String errorMessage) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AlertDialog);
        alertDialog.setMessage(errorMessage);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("TRY AGAIN", (dialog, which) -> {
            // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_CLEAR_TASK
            startActivity(new Intent(this, ScanActivity.class).setFlags(67141632));
        });
        alertDialog.setNegativeButton("CANCEL", (dialog, which) -> {
            dialog.cancel();
            finish();
        });
        alertDialog.create().show();
    }

    /**
     * Turns on zoom controls and JavaScript and installs ScanWebViewClient, so every navigation in
     * the loaded page passes through shouldOverrideUrlLoading. It runs in onCreate and again when
     * the bottom sheet asks to try again.
     */
    private final void configureWebView() {
        WebContentBinding webContentBinding = this.binding;
        if (webContentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        WebView webView = webContentBinding.webView;
        Intrinsics.checkExpressionValueIsNotNull(webView, "binding.webView");
        WebSettings webSettings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(webSettings, "binding.webView.settings");
        webSettings.setBuiltInZoomControls(true);
        WebContentBinding webContentBinding2 = this.binding;
        if (webContentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        WebView webView2 = webContentBinding2.webView;
        Intrinsics.checkExpressionValueIsNotNull(webView2, "binding.webView");
        WebSettings webSettings2 = webView2.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(webSettings2, "webSettings");
        webSettings2.setJavaScriptEnabled(true);
        WebContentBinding webContentBinding3 = this.binding;
        if (webContentBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        WebView webView3 = webContentBinding3.webView;
        Intrinsics.checkExpressionValueIsNotNull(webView3, "binding.webView");
        webView3.setWebViewClient(new ScanWebViewClient());
    }

    /**
     * Registers this activity as the listener so the dialog's choice arrives in onResult; the
     * class name is the fragment tag.
     */
    private final void showBottomSheet() {
        ScanQrDialog scanQrDialog = new ScanQrDialog();
        scanQrDialog.setListener(this);
        scanQrDialog.show(getSupportFragmentManager(), ScanQrDialog.class.getName());
    }

    @Override  // QrScannerView.ResultHandler
    public void handleScanResult(ScanResult scanResult) {
        WebContentBinding webContentBinding = this.binding;
        if (webContentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ProgressBar progressBar = webContentBinding.progressBar;
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "binding.progressBar");
        progressBar.setVisibility(View.VISIBLE);
        try {
            this.resultUrl = scanResult != null ? scanResult.getText() : null;
            if (this.resultUrl == null) {
                return;
            }
            String scheme = Uri.parse(this.resultUrl).getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                throw new IllegalArgumentException("Unsupported scheme");
            }
            // Connectivity is checked through the application instance. When offline, the bar is
            // hidden and the retry/cancel error dialog is shown instead of the bottom sheet.
            boolean isConnected = NetworkUtils.isConnected(BrameToApplication.getInstance());
            if (!isConnected) {
                WebContentBinding webContentBinding2 = this.binding;
                if (webContentBinding2 != null) {
                    ProgressBar progressBar2 = webContentBinding2.progressBar;
                    Intrinsics.checkExpressionValueIsNotNull(progressBar2, "binding.progressBar");
                    progressBar2.setVisibility(View.GONE);
                    String string = getResources().getString(R.string.noConnectionText);
                    Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.string.noConnectionText)");
                    showErrorDialog(string);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            WebContentBinding webContentBinding3 = this.binding;
            if (webContentBinding3 != null) {
                // After a successful load call the bar stays visible; the outcome is decided later
                // in ScanWebViewClient.
                webContentBinding3.webView.loadUrl(this.resultUrl);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } catch (Exception e) {
            // Covers the scheme rejection and any failure in parsing or loading the scanned text.
            WebContentBinding webContentBinding4 = this.binding;
            if (webContentBinding4 != null) {
                ProgressBar progressBar2 = webContentBinding4.progressBar;
                Intrinsics.checkExpressionValueIsNotNull(progressBar2, "binding.progressBar");
                progressBar2.setVisibility(View.GONE);
                showBottomSheet();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    /**
     * Any answer containing "TryAgain" (case-sensitive) clears the content frame, reconfigures the
     * web view and calls onResume directly, which runs startScanner to build a new scanner. Every
     * other answer ends the activity with RESULT_CANCELED.
     */
    @Override
    public void onResult(String data) {
        if (StringsKt.contains((CharSequence) data, (CharSequence) "TryAgain", false)) {
            WebContentBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Drops every child of the content frame, including the scanner view added by
            // startScanner.
            binding.contentFrame.removeAllViews();
            configureWebView();
            onResume();
        } else {
            finish();
            setResult(RESULT_CANCELED);
        }
    }

    public final void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    /**
     * Stops the camera of any previous scanner and detaches its view first, so only one scanner
     * preview sits in the frame. It then registers this activity as the result handler before
     * starting the camera and styles the border afterwards.
     */
    public final void startScanner() {
        if (this.scannerView != null) {
            this.scannerView.stopCamera();
            if (this.binding != null) {
                this.binding.contentFrame.removeView(this.scannerView);
            }
        }
        scannerView = new QrScannerView(this);
        WebContentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.contentFrame.addView(this.scannerView);
        QrScannerView scanner = this.scannerView;
        if (scanner == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        scanner.setResultHandler(this);
        BaseScannerView scanner1 = this.scannerView;
        if (scanner1 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        scanner1.startCamera();
        BaseScannerView scanner2 = this.scannerView;
        if (scanner2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        scanner2.setBorderColor(getResources().getColor(R.color.white));
        BaseScannerView scanner3 = this.scannerView;
        if (scanner3 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        scanner3.setBorderColor(getResources().getColor(R.color.white));
        BaseScannerView scanner4 = this.scannerView;
        if (scanner4 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        scanner4.setBorderCornerRadius(10);
        BaseScannerView scanner5 = this.scannerView;
        if (scanner5 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        scanner5.setIsBorderCornerRounded(true);
        BaseScannerView scanner6 = this.scannerView;
        if (scanner6 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        scanner6.setBorderStrokeWidth(10);
    }

    /**
     * Non-null accessor used by the inner web client; it throws the same uninitialized-property
     * exception as direct reads.
     */
    public final WebContentBinding getBinding() {
        WebContentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    public final String getPromoCode() {
        return this.promoCode;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reports a cancelled result to the caller when the user backs out.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The layout is inflated through data binding and cast to WebContentBinding. The web view is
     * configured here, before onResume starts the scanner.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_scan);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.setConte…, R.layout.activity_scan)");
        this.binding = (WebContentBinding) binding;
        overridePendingTransition(R.anim.enter_ltr_from, R.anim.enter_rtl_from);
        configureWebView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Depends on onResume having created the scanner; the lifecycle always calls onResume
        // before onPause.
        BaseScannerView scanner = this.scannerView;
        if (scanner == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        scanner.stopCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Builds a new scanner on every resume, replacing the one stopped in onPause.
        startScanner();
    }

    /**
     * Intercepts page navigations to pull a referral code from an intent fallback URL.
     */
    public final class ScanWebViewClient extends WebViewClient {

        @Override  // android.webkit.WebViewClient
        public void onPageFinished(WebView view, String url) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(url, "url");
            super.onPageFinished(view, url);
        }

        @Override  // android.webkit.WebViewClient
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(url, "url");
            try {
                if (!(StringsKt.startsWith(url, "intent://", false))) {
                    if (!(StringsKt.contains((CharSequence) url, (CharSequence) "http", false))) {
                        return false;
                    }
                }
                String fallbackUrl = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).getStringExtra("browser_fallback_url");
                ScanActivity activity = ScanActivity.this;
                ScanActivity owner = ScanActivity.this;
                Intrinsics.checkExpressionValueIsNotNull(fallbackUrl, "fallbackUrl");
                activity.setPromoCode(ScanActivity.decodeReferralCode(owner, fallbackUrl));
                // An empty code reopens the bottom sheet and hides the progress bar instead of
                // finishing.
                if (ScanActivity.this.getPromoCode() != null && !TextUtils.isEmpty(ScanActivity.this.getPromoCode())) {
                    Intent intent = new Intent();
                    intent.putExtra("promoCode", ScanActivity.this.getPromoCode());
                    ScanActivity.this.setResult(RESULT_OK, intent);
                    ScanActivity.this.finish();
                } else {
                    ScanActivity.launchBottomSheet(ScanActivity.this);
                    ProgressBar progressBar = ScanActivity.this.getBinding().progressBar;
                    Intrinsics.checkExpressionValueIsNotNull(progressBar, "binding.progressBar");
                    progressBar.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ScanActivity.launchBottomSheet(ScanActivity.this);
                ProgressBar progressBar = ScanActivity.this.getBinding().progressBar;
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "binding.progressBar");
                progressBar.setVisibility(View.GONE);
            }
            // Every path returns false, so the WebView goes on loading the URL itself.
            return false;
        }
    }
}
