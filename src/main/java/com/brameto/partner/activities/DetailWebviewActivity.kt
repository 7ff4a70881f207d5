/*
 * Hosts a portal page in a WebView after checking storage and camera permissions, validating the
 * session and fetching an auth token for the URL passed in the launching intent. The callbacks run
 * in a chain: SessionValidator calls onSessionValid, which starts AuthTokenRequester, whose
 * onAuthSuccess records the portal host and loads the returned URL; an invalid session or a "401"
 * auth failure goes to Login instead. The WebView download listener picks a file name, shows a
 * progress dialog and enqueues a DownloadManager request. A background thread then feeds progress
 * into that dialog, and a registered completion receiver dismisses it and opens the saved file.
 * The per-download fields downloadId, mimeType, fileName, progressDialog and downloadManager are
 * set by the listener and read by the progress thread, the receiver and the file opener.
 */
package com.brameto.partner.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.HttpAuthHandler
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import app.databinding.WebViewBinding
import app.model.TabItem
import app.util.AppUtils
import app.util.AuthTokenRequester
import app.util.Constants
import app.util.ErrorListener
import app.util.FivePaisaPreferences
import app.util.PermissionHelper
import app.util.SessionValidator
import com.brameto.partner.R
import java.io.File
import java.net.URLDecoder

/**
 * The activity is its own listener for SessionValidator and AuthTokenRequester, so their callbacks
 * below run on this instance and can use binding directly.
 */
class DetailWebviewActivity : BaseActivity(), SessionValidator.SessionListener, AuthTokenRequester.AuthTokenListener,
    ErrorListener {

    /**
     * Assigned first thing in onCreate; every later step reads the WebView and progress bar
     * through it.
     */
    lateinit var binding: WebViewBinding

    /**
     * Request codes that onActivityResult compares against to choose which pending callback
     * receives the result.
     */
    private val uploadRequestCode = 1
    private val fileChooserRequestCode = 2
    /**
     * Each callback is handed one result in onActivityResult and then cleared, so a later result
     * is not delivered to it a second time.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var uploadMessage: ValueCallback<Any>? = null
    /**
     * Read from the "extra_web_url" extra and passed to requestAuthToken; stays null when the
     * extra is absent.
     */
    private var webUrl: String? = null
    /**
     * Host of the URL loaded after authentication; it stays null until onAuthSuccess runs, and
     * shouldOverrideUrlLoading compares each link's host against it.
     */
    private var portalHost: String? = null
    /**
     * Id returned by enqueue, or 0 before the first download; if the folder cannot be cleared,
     * downloadFile returns whatever id is already stored here.
     */
    private var downloadId: Long = 0
    /**
     * Maps each permission to a TabItem whose label is put into the denial message in
     * onRequestPermissionsResult.
     */
    private val permissionItems = HashMap<String, TabItem>()
    /**
     * defaultFileName reads this to choose an extension, and openDownloadedFile passes it to the
     * viewer as the data type.
     */
    private var mimeType = ""
    /**
     * Set for each download and read again by openDownloadedFile when the completion broadcast
     * arrives, so a second download started before the first finishes replaces it.
     */
    var fileName = ""

    private var progressDialog: ProgressDialog? = null
    /**
     * Assigned only in downloadFile; the progress thread and receiver query it, and the receiver's
     * try/catch covers a broadcast arriving before it is set.
     */
    lateinit var downloadManager: DownloadManager

    /**
     * Empties the partner files folder and recreates it, so only the latest download is kept
     * there. It then enqueues a request that carries the WebView's cookies and user agent, and
     * starts progress polling.
     */
    private fun downloadFile(url: String, userAgent: String, mimeType: String, fileName: String): Long {
        try {
            // A false result from deleteRecursive stops the download before anything is enqueued
            // and closes the dialog the listener opened.
            if (!AppUtils.deleteRecursive(File(Constants.partnerFilesDir))) {
                progressDialog!!.dismiss()
                showToast(getString(R.string.label_download_errormsg))
                return downloadId
            }
            val rootDir = File(Constants.partnerFilesDir)
            if (!rootDir.exists()) {
                rootDir.mkdirs()
            }
            val dmRequest = DownloadManager.Request(Uri.parse(url))
            dmRequest.setMimeType(mimeType)

            // Copying the WebView cookies lets the download request carry the same logged-in
            // session as the page.
            val cookie = CookieManager.getInstance().getCookie(url)
            dmRequest.addRequestHeader("cookie", cookie)

            dmRequest.addRequestHeader("User-Agent", userAgent)
            dmRequest.setDescription("Downloading file...")
            dmRequest.setTitle(fileName)
            dmRequest.allowScanningByMediaScanner()
            dmRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            // The file lands in Downloads/partner_files/<fileName>; openDownloadedFile rebuilds
            // the path from Constants.partnerFilesDir and the same fileName, so both must name the
            // same folder.
            dmRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "partner_files/" + fileName)
            downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadId = downloadManager.enqueue(dmRequest)
            // Started after enqueue so the thread polls the id that was just assigned.
            trackDownloadProgress()
        } catch (e: Exception) {
            e.printStackTrace()
            progressDialog!!.dismiss()
            showToast(getString(R.string.label_download_errormsg))
        }
        return downloadId
    }

    /**
     * URL-decodes the link and reads its fileName query parameter, e.g. "...?fileName=report.pdf"
     * gives "report.pdf". Without that parameter, e.g. "...?id=5" with mimeType "text/csv", it
     * gives "leads_record.csv". A decoding exception or an empty decoded URL gives "".
     */
    private fun resolveFileName(url: String): String {
        try {
            val decodedUrl = URLDecoder.decode(url, "UTF-8")
            if (!TextUtils.isEmpty(decodedUrl)) {
                val downloadUrl = Uri.parse(decodedUrl)
                return if (TextUtils.isEmpty(downloadUrl.getQueryParameter("fileName"))) {
                    defaultFileName()
                } else {
                    downloadUrl.getQueryParameter("fileName")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Keeps only the text after the last forward or back slash, e.g. "../docs\\q1.pdf" gives
     * "q1.pdf"; a bare "." or ".." is replaced by the default name.
     */
    private fun baseFileName(name: String): String {
        val base = name.substringAfterLast('/').substringAfterLast('\\')
        return if (base == "." || base == "..") defaultFileName() else base
    }

    /**
     * Matching is exact and case-sensitive, so "application/PDF" or any unlisted type yields
     * "leads_record" with no extension.
     */
    private fun defaultFileName(): String {
        return if (TextUtils.isEmpty(mimeType)) {
            "leads_record"
        } else {
            when (mimeType) {
                "application/pdf" -> "leads_record.pdf"
                "image/jpeg" -> "leads_record.jpeg"
                "image/png" -> "leads_record.png"
                "text/csv" -> "leads_record.csv"
                else -> "leads_record"
            }
        }
    }

    /**
     * Runs only once permissions are settled. The page itself loads later, from onAuthSuccess,
     * after validateSession reports back through the session callbacks.
     */
    private fun initSession() {
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val validator = SessionValidator(this, this, null)
        validator.validateSession()
        setupWebView()
    }

    /**
     * The map is rebuilt on each call so labels match the current request. When requestPermissions
     * returns false, initSession waits for onRequestPermissionsResult to see every permission
     * granted.
     */
    private fun checkPermissions() {
        permissionItems.clear()
        permissionItems[Manifest.permission.CAMERA] = TabItem("Camera", false)
        permissionItems[Manifest.permission.WRITE_EXTERNAL_STORAGE] = TabItem("Write External Storage", false)
        permissionItems[Manifest.permission.READ_EXTERNAL_STORAGE] = TabItem("Read External Storage", false)

        if (PermissionHelper.getInstance().requestPermissions(this, permissionItems)) {
            initSession()
        }
    }

    /**
     * Polls the download row on a new thread until its status is successful or failed, or the row
     * disappears. Each pass posts a percentage to the dialog through runOnUiThread, because the
     * dialog belongs to the main thread.
     */
    private fun trackDownloadProgress() {
        Thread(Runnable {
            var downloading = true
            while (downloading) {
                val q: DownloadManager.Query = DownloadManager.Query()
                q.setFilterById(downloadId)
                val cursor: Cursor = downloadManager.query(q)
                // A missing row, for example after the download was removed, ends polling and
                // closes the dialog.
                if (!cursor.moveToFirst()) {
                    cursor.close()
                    runOnUiThread(Runnable { progressDialog!!.dismiss() })
                    break
                }
                val bytes_downloaded: Int = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val bytes_total: Int = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    downloading = false
                }
                // Multiplying by 100L keeps the product in Long, e.g. 1,536 of 4,096 bytes gives
                // 153,600 / 4,096 = 37; an unknown total (-1) shows 0.
                val progress: Int = if (bytes_total > 0) (bytes_downloaded * 100L / bytes_total).toInt() else 0

                runOnUiThread(Runnable {
                    progressDialog!!.progress = progress
                })
                cursor.close()
            }
        }).start()
    }

    /**
     * Turns on JavaScript, DOM storage and file access for the portal page, then attaches the page
     * client, alert handler, JavaScript bridges and download listener.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val webSettings: WebSettings = binding.webView.settings
        webSettings.useWideViewPort = false
        webSettings.loadWithOverviewMode = false

        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.allowFileAccess = true

        binding.webView.webChromeClient = ChromeClient()
        binding.webView.webViewClient = PageClient()
        binding.webView.addJavascriptInterface(SessionBridge(this), "Android")
        // DialerBridge forwards invokeSessionExpiry to a new SessionBridge, so session expiry
        // works through either object bound to "Android".
        binding.webView.addJavascriptInterface(DialerBridge(), "Android")

        // mimeType is stored first because defaultFileName reads it, and the dialog is shown
        // before downloadFile because that method's error paths dismiss it.
        binding.webView.setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimetype, _ ->
            try {
                mimeType = mimetype
                showProgressDialog()

                // For example 'attachment; filename="Q1 leads.pdf"' becomes Q1 leads.pdf; a header
                // with no "=" gives indexOf -1, so the whole header is used as the name.
                if (mimeType.equals("application/pdf", true)) {
                    // PDF names come from the part after "=" in the Content-Disposition header
                    fileName = baseFileName(contentDisposition.substring(contentDisposition.indexOf("=") + 1).substringBefore(';').trim().trim('"'))
                } else {
                    // Other types take their name from the URL's fileName query parameter, or the
                    // default for the type.
                    fileName = baseFileName(resolveFileName(url))
                }
                downloadFile(url, userAgent, mimetype, fileName)
            } catch (e: Exception) {
                e.printStackTrace()
                progressDialog!!.dismiss()
                showToast("Download Error")
            }
        })
        // Visible until onPageFinished or onReceivedError hides it.
        binding.progressBar.visibility = View.VISIBLE
    }

    inner class PageClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            binding.progressBar.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error:
        WebResourceError) {
            super.onReceivedError(view, request, error)
            // This overload also fires for failing sub-resources, not just the main page, and
            // either case hides the bar.
            binding.progressBar.visibility = View.GONE
        }

        override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
            // HTTP auth requests are left unanswered
        }

        /**
         * Returning true in every case means the WebView never navigates by itself. Links to
         * non-web schemes such as mailto: or tel: are dropped unless a bridge handles them.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Only the portal's own pages load here, beside the bridges; other web links open in the browser
            if (url != "javasript:;") {
                if (Uri.parse(url).host == portalHost) view.loadUrl(url)
                else if (URLUtil.isNetworkUrl(url)) openInNewWindow(url)
            }
            return true
        }
    }

    private inner class ChromeClient : WebChromeClient() {

        /**
         * Confirming immediately means no dialog appears and the script continues as if OK were
         * pressed.
         */
        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            result.confirm()
            return true
        }
    }

    /**
     * A new dialog replaces the reference for each download; because it is not cancelable, only
     * the code's dismiss calls close it.
     */
    private fun showProgressDialog() {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage(resources.getString(R.string.label_download_statusmsg))
        progressDialog!!.setTitle(resources.getString(R.string.label_download_title))
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog!!.show()
        progressDialog!!.setCancelable(false)
    }

    private fun openDownloadedFile() {
        try {
            val targetFile = File(Constants.partnerFilesDir, fileName)
            val targetUri: Uri
            targetUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(this, "com.brameto.partner.provider", targetFile)
            } else {
                Uri.fromFile(targetFile)
            }
            val targetIntent = Intent(Intent.ACTION_VIEW)
            targetIntent.setDataAndType(targetUri, mimeType)
            targetIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            targetIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            targetIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivity(targetIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Acts on every completion broadcast that carries an id, looking that id up. Success closes
     * the dialog, opens fileName and shows a toast; any other status closes the dialog with an
     * error toast.
     */
    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The local id shadows the field; a broadcast without the extra gets -1 and is
            // ignored.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (downloadId == -1L) {
                return
            }
            try {
                val query: DownloadManager.Query = DownloadManager.Query().setFilterById(downloadId)
                val cursor: Cursor = downloadManager.query(query)
                if (!cursor.moveToFirst()) {
                    return
                }
                if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                    progressDialog!!.dismiss()
                    openDownloadedFile()
                    showToast(getString(R.string.label_download_successmsg))
                } else {
                    progressDialog!!.dismiss()
                    showToast(getString(R.string.label_download_errormsg))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A null or empty message is replaced by the generic exception string before the toast.
     */
    override fun <T> onSessionError(errorMessage: String?, anyErrorCode: T) {
        var message = errorMessage
        if (TextUtils.isEmpty(errorMessage)) {
            message = getString(R.string.string_exception)
        }
        showToast(message!!)
    }

    override fun <T> onSessionInvalid(anyErrorCode: T) {
        redirectToLogin()
    }

    /**
     * The token request returns through onAuthSuccess or onAuthFailed, both on this activity.
     */
    override fun <T> onSessionValid(anyErrorCode: T) {
        val authTokenRequester = AuthTokenRequester("5PPartner", this)
        authTokenRequester.setListener(this)
        authTokenRequester.requestAuthToken(webUrl)
    }

    /**
     * Only the exact message "401" sends the user to login; any other message is just shown.
     */
    override fun onAuthFailed(errorMessage: String?) {
        binding.progressBar.visibility = View.GONE
        showToast(errorMessage!!)
        if (errorMessage == "401")
            redirectToLogin()
    }

    /**
     * portalHost is recorded before loading so that link checks in shouldOverrideUrlLoading use
     * this page's host; a null url gives a null host.
     */
    override fun onAuthSuccess(url: String?) {
        binding.progressBar.visibility = View.GONE
        if (binding.webView != null) {
            portalHost = Uri.parse(url ?: "").host
            binding.webView.loadUrl(url)
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Hands the link to whatever app handles ACTION_VIEW for it, outside this WebView.
     */
    fun openInNewWindow(url: String) {

        val openIntent = Intent(Intent.ACTION_VIEW)
        openIntent.data = Uri.parse(url)
        startActivity(openIntent)

    }

    /**
     * Opens a chooser with a plain-text message addressed to the given recipient.
     */
    fun sendMail(mailTo: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo))
        startActivity(Intent.createChooser(intent, "Send mail"))
    }

    /**
     * ACTION_DIAL only fills in the number in the dialer, so no call permission is used; a failure
     * shows a generic error toast.
     */
    fun dialNumber(contactNo: String) {
        val uri: Uri = Uri.parse("tel:$contactNo")
        val intent = Intent(Intent.ACTION_DIAL, uri)
        try {
            startActivity(intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
            showToast(getString(R.string.string_error))
        }
    }

    /**
     * finish() removes this screen so Back from Login does not return to the expired page.
     */
    fun redirectToLogin() {
        val intent = Intent(this, Login::class.java)
        intent.putExtra("client_name", preference.clientName)
        intent.putExtra("is_guest_flow", false)
        intent.putExtra("is_logout_flow", false)
        intent.putExtra("extra_login_type", Constants.LoginMode.RELOGIN)
        startActivity(intent)
        finish()
    }

    private inner class SessionBridge(context: Context) {

        @JavascriptInterface
        fun invokeSessionExpiry(isUserLogout: Boolean, redirectUrl: String) {
            if (isUserLogout) {
                val intent = Intent(applicationContext, Login::class.java)
                intent.putExtra("client_name", preference.clientName)
                intent.putExtra("is_guest_flow", false)
                intent.putExtra("is_logout_flow", false)
                intent.putExtra("extra_login_type", Constants.LoginMode.RELOGIN)
                if(!TextUtils.isEmpty(redirectUrl)) intent.putExtra("extra_redirect_url", redirectUrl)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Each page-callable method just forwards to the matching activity method.
     */
    private inner class DialerBridge {

        @JavascriptInterface
        fun invokeSessionExpiry(isUserLogout: Boolean, redirectUrl: String) {
            SessionBridge(this@DetailWebviewActivity).invokeSessionExpiry(isUserLogout, redirectUrl)
        }

        @JavascriptInterface
        fun openDialer(contactNo: String) {
            dialNumber(contactNo)
        }

        @JavascriptInterface
        fun redirectToGmail(mailTo: String) {
            sendMail(mailTo)
        }

        @JavascriptInterface
        fun renderInNewWindow(url: String) {
            openInNewWindow(url)
        }
    }

    /**
     * The receiver is registered and webUrl read before initSession, because downloads and
     * onSessionValid depend on them. From Android M on, missing permissions are requested first;
     * below M, initSession runs right away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        setPreference(FivePaisaPreferences.getInstance())
        PermissionHelper.getInstance()
        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        if (intent.hasExtra("extra_web_url"))
            webUrl = intent.getStringExtra("extra_web_url")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionHelper.getInstance().hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                !PermissionHelper.getInstance().hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                !PermissionHelper.getInstance().hasPermission(this, Manifest.permission.CAMERA)
            ) {
                checkPermissions()
            } else {
                initSession()
            }
        } else {
            initSession()
        }
    }

    /**
     * parseResult turns the chooser result into a Uri array, or null when the picker was
     * cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == fileChooserRequestCode) {
            if (null == filePathCallback) return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                filePathCallback?.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(resultCode, intent))
            }
            filePathCallback = null
        } else if (requestCode == uploadRequestCode) {
            if (null == uploadMessage) {
                return
            }
            // A cancelled pick or a result with no intent delivers null to the callback.
            val result = if (intent == null || resultCode != RESULT_OK) null else intent.data
            uploadMessage?.onReceiveValue(result)
            uploadMessage = null
        }
    }

    /**
     * Walks back through WebView history before closing the activity.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_close, menu)
        return true
    }

    /**
     * Pairs with the registration in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(downloadReceiver)
    }

    /**
     * The home arrow goes through onBackPressed, so it also steps back in WebView history first.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            R.id.action_close -> finish()
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Handles request code 200 only. The first denied permission is reported: a dialog pointing to
     * app settings when no rationale is to be shown, otherwise a toast. initSession runs only if
     * every result is granted, so a denial leaves the page unloaded.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 200) {
            val count = permissions.size
            for (i in 0 until count) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (!shouldShowRequestPermissionRationale(permissions[i])) {
                        var message = getString(R.string.permission_err_msg)
                        // The label comes from permissionItems and is null for a permission that
                        // checkPermissions did not add.
                        message = String.format(message, permissionItems[permissions[i]]?.label)
                        AppUtils.showAlertDialog(
                            this,
                            getString(R.string.permssion_title),
                            message,
                            getString(R.string.app_settings)
                        )

                    } else {
                        showToast(getString(R.string.text_permissions_denied))
                    }
                    break
                }
            }
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) initSession()
        }
    }
}
