/*
 * Hosts the partner web portal in a WebView and connects it to native features such as downloads,
 * file picking, mail, dialing and re-login. onCreate checks camera and storage permissions. It
 * then runs setupApp, which sends analytics user properties, starts the help-desk SDK, validates
 * the session and configures the WebView. A valid session requests an auth token; the returned URL
 * is loaded, and its host becomes portalHost, which the WebViewClient uses to decide what stays
 * in-app. A page download goes from the DownloadListener through name resolution into
 * enqueueDownload; a polling thread updates the progress dialog and downloadReceiver opens the
 * finished file, all sharing the download fields.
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
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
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
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import app.databinding.WebViewBinding
import app.model.TabItem
import app.util.AnalyticsTracker
import app.util.AppUtils
import app.util.AuthTokenRequester
import app.util.Constants
import app.util.ErrorListener
import app.util.FivePaisaPreferences
import app.util.PermissionHelper
import app.util.SessionValidator
import com.brameto.partner.R
import com.brameto.partner.app.BrameToApplication
import com.zoho.deskportalsdk.ZohoDeskPortalSDK
import java.io.File
import java.net.URLDecoder

/**
 * Implements the session, auth-token and error listener interfaces, so SessionValidator and
 * AuthTokenRequester report their outcomes back into this activity's callbacks.
 */
class Main : BaseActivity(), SessionValidator.SessionListener, AuthTokenRequester.AuthTokenListener,
    ErrorListener {
    /**
     * Holds the WebView's chooser callback from onShowFileChooser until onActivityResult delivers
     * the picked Uris, after which it is reset to null.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>?>? = null
    /**
     * Receives a single picked Uri, or null when the pick was cancelled, in onActivityResult for
     * GENERIC_REQUEST_CODE; that branch returns early while this is null.
     */
    private var genericCallback: ValueCallback<Any>? = null
    /**
     * Comes from the launching intent's extra_redirect_url and is passed to requestAuthToken once
     * the session is valid; it stays null when the extra is absent.
     */
    private var redirectUrl: String? = null
    /**
     * Host of the URL loaded in onAuthSuccess; each link's host is compared against it exactly,
     * with no case or subdomain matching.
     */
    private var portalHost: String? = null
    /**
     * Id of the most recently enqueued download, read by the polling thread; a second download
     * overwrites it.
     */
    private var downloadId: Long = 0
    /**
     * Assigned only in enqueueDownload, so the receiver and the poller depend on a download having
     * been enqueued first; the receiver's try block catches the access error otherwise.
     */
    lateinit var dm: DownloadManager
    /**
     * Created anew by showProgressDialog for each download; the completion, failure and error
     * paths all dismiss it with !!, so they rely on it having been shown first.
     */
    private var progressDialog: ProgressDialog? = null
    lateinit var binding: WebViewBinding
    /**
     * Request codes that let onActivityResult tell the generic pick apart from the WebView file
     * chooser.
     */
    private val GENERIC_REQUEST_CODE = 1
    private val FILE_CHOOSER_REQUEST_CODE = 2

    //Permissions
    private val permissionMap = HashMap<String, TabItem>()

    /**
     * MIME type of the current download, set in onDownloadStart; it chooses the default extension
     * and is the type given to the viewer in openFile.
     */
    private var mimeType = ""
    /**
     * Bare file name saved under partner_files; openFile rebuilds the file path from it.
     */
    var downloadFileName: String = ""

    /**
     * Listens for DOWNLOAD_COMPLETE broadcasts from the system, registered in onCreate and
     * unregistered in onDestroy, and looks up the finished download's status by the broadcast id.
     */
    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            // -1 is the default returned when the broadcast carries no download id, so such
            // broadcasts are ignored.
            if (id == -1L) return
            try {
                val uri = dm.query(DownloadManager.Query().setFilterById(id))
                // An empty cursor, as after the download row was removed, leaves the dialog as it
                // is and shows no message.
                if (uri.moveToFirst()) {
                    val columnIndex = uri.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    // Only STATUS_SUCCESSFUL opens the file; any other status found at completion
                    // is reported as a download error.
                    if (uri.getInt(columnIndex) == DownloadManager.STATUS_SUCCESSFUL) {
                        progressDialog!!.dismiss()
                        openFile()
                        showToast(resources.getString(R.string.label_download_successmsg))
                    } else {
                        progressDialog!!.dismiss()
                        showToast(resources.getString(R.string.label_download_errormsg))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Empties the partner files folder, then enqueues the request. Because only a successful
     * enqueue updates downloadId, the previous id (0 at first) is returned when the delete fails
     * or an exception is thrown.
     */
    private fun enqueueDownload(url: String, ua: String, mime: String, fileName: String): Long {
        try {
            // Clearing the folder first keeps one downloaded file there at a time; when
            // deleteRecursive reports false, nothing is enqueued and an error toast is shown
            // instead.
            val deleted = AppUtils.deleteRecursive(File(Constants.partnerFilesDir))
            if (deleted) {
                val dir = File(Constants.partnerFilesDir)
                if (!dir.exists()) dir.mkdirs()

                val request = DownloadManager.Request(Uri.parse(url))
                request.setMimeType(mime)
                // The WebView's cookies for this URL and its user agent are forwarded so the
                // download manager's request carries the same portal session as the page.
                val cookies = CookieManager.getInstance().getCookie(url)
                request.addRequestHeader("cookie", cookies)
                request.addRequestHeader("User-Agent", ua)
                request.setDescription("Downloading file...")
                request.setTitle(fileName)
                request.allowScanningByMediaScanner()
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                // Saves to Downloads/partner_files/<name>; openFile looks for the same name under
                // Constants.partnerFilesDir, so that constant and this path have to name the same
                // folder.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "partner_files/" + fileName)

                // The manager is fetched here, before enqueue and before polling starts, because
                // both of them need it.
                dm =
                    getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                downloadId = dm.enqueue(request)
                // Polling starts only after downloadId holds the new id, since the thread filters
                // on that field.
                startProgressPolling()
            } else {
                progressDialog!!.dismiss()
                showToast(resources.getString(R.string.label_download_errormsg))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            progressDialog!!.dismiss()
            showToast(resources.getString(R.string.label_download_errormsg))
        }

        return downloadId
    }

    /**
     * Decodes the whole URL, then reads its fileName query parameter. For example,
     * ...?fileName=May%20leads.csv gives "May leads.csv", and a URL without that parameter falls
     * back to getDefaultFileName. A decode exception or an empty decoded URL returns "".
     */
    private fun resolveFileName(url: String): String {
        var fileName: String? = ""
        try {
            val decodedURL = URLDecoder.decode(url, "UTF-8")
            if (!TextUtils.isEmpty(decodedURL)) {
                val uri: Uri = Uri.parse(decodedURL)
                fileName = if (!TextUtils.isEmpty(uri.getQueryParameter("fileName"))) {
                    uri.getQueryParameter("fileName")
                } else {
                    getDefaultFileName()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return fileName!!
    }

    /**
     * Keeps only the text after the last slash or backslash. For example, "a/b\\c.pdf" first
     * becomes "b\\c.pdf" and then "c.pdf". Because of this, "../x.pdf" cannot point outside
     * partner_files. A result of "." or ".." falls back to the default name, while an empty name
     * stays empty.
     */
    private fun toBaseFileName(name: String): String {
        val base = name.substringAfterLast('/').substringAfterLast('\\')
        return if (base == "." || base == "..") getDefaultFileName() else base
    }

    // No MIME type or an unknown one gives the bare base name
    private fun getDefaultFileName(): String {
        // For example, a mimeType of "image/png" gives "leads_record.png", and "text/csv" gives
        // "leads_record.csv".
        var fileName = "leads_record"
        if (!TextUtils.isEmpty(mimeType)) {
            when (mimeType) {
                "text/csv" -> fileName = "leads_record" + ".csv"
                "application/pdf" -> fileName = "leads_record" + ".pdf"
                "image/png" -> fileName = "leads_record" + ".png"
                "image/jpeg" -> fileName = "leads_record" + ".jpeg"
                else -> fileName = "leads_record"
            }
        }
        return fileName
    }

    /**
     * Runs once the required permissions are available, called from onCreate or from
     * onRequestPermissionsResult. The WebView is configured last in the sequence, after session
     * validation has been started.
     */
    private fun setupApp() {
        val tracker = AnalyticsTracker(this)
        tracker.sendUserProperties(FivePaisaPreferences.getInstance())

        initZohoDesk()
        SessionValidator(this, this, null).validateSession()
        setupWebView()
    }

    /**
     * Does nothing unless key_zoho_init_params holds a non-empty value. When it does, the stored
     * org id and app key are used unless they are 0 or empty, in which case built-in defaults
     * apply. The data center is US when key_data_center equals "US" ignoring case, and IN for
     * anything else, including an empty value.
     */
    private fun initZohoDesk() {
        val preference = FivePaisaPreferences.getInstance()
        if (!TextUtils.isEmpty(preference.getString("key_zoho_init_params"))) {
            val ordId = if (preference.getLong("key_org_id") == 0L)
                60005106983L
            else preference.getLong("key_org_id")

            val appKey = if (TextUtils.isEmpty(preference.getString("key_app_id")))
                "YOUR_ZOHO_DESK_APP_ID"
            else preference.getString("key_app_id")

            val app: BrameToApplication = BrameToApplication.getInstance()
            app.initZohoDesk(
                ordId,
                appKey,
                if (preference.getString("key_data_center")
                        .equals(
                            "US", true
                        )
                ) ZohoDeskPortalSDK.DataCenter.US else ZohoDeskPortalSDK.DataCenter.IN
            )
        }
    }

    /**
     * Keeps portal navigation inside the WebView and hides the progress bar when a page finishes
     * or an error is reported.
     */
    inner class AppWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            // Only the portal's own pages load here, beside the bridges; other web links open in the browser
            if (url != "javasript:;")
                // A link whose host differs and is not http or https, for example mailto: or tel:,
                // is neither loaded nor opened here.
                if (Uri.parse(url).host == portalHost) view.loadUrl(url)
                else if (URLUtil.isNetworkUrl(url)) openInBrowser(url)
            // Returning true in every case means the WebView never navigates on its own; every
            // load goes through the explicit loadUrl above.
            return true

        }

        override fun onPageStarted(
            view: WebView,
            url: String,
            favicon: Bitmap?
        ) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The bar is made visible in setupWebView and onAuthSuccess, and is hidden here once
            // the page has loaded.
            binding.progressBar.visibility = View.GONE
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            // This callback fires for any failed resource request, not only the main page, and
            // each time it hides the bar.
            binding.progressBar.visibility = View.GONE
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView, handler: HttpAuthHandler, host: String,
            realm: String
        ) {
        }
    }

    private inner class AppWebChromeClient : WebChromeClient() {
        override fun onJsAlert(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            // Confirms every alert at once without showing a dialog, so scripts that call alert()
            // continue immediately.
            result.confirm()
            return true
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>?>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // Stores the callback before launching the chooser; onActivityResult answers it under
            // FILE_CHOOSER_REQUEST_CODE, which is the commitment that returning true makes to the
            // WebView.
            fileChooserCallback = filePathCallback
            startActivityForResult(fileChooserParams.createIntent(), FILE_CHOOSER_REQUEST_CODE)
            return true
        }
    }

    /**
     * Fills permissionMap with readable labels, which onRequestPermissionsResult later uses in its
     * denial message. setupApp runs here only when PermissionHelper returns true; otherwise the
     * answer arrives in onRequestPermissionsResult, which handles request code 200.
     */
    private fun requestPermissions() {
        permissionMap.clear()
        //Require permissions
        permissionMap["android.permission.CAMERA"] = TabItem("Camera", false)
        permissionMap["android.permission.WRITE_EXTERNAL_STORAGE"] =
            TabItem("Write External Storage", false)
        permissionMap["android.permission.READ_EXTERNAL_STORAGE"] =
            TabItem("Read External Storage", false)

        if (PermissionHelper.getInstance().requestPermissions(this, permissionMap)) {
            setupApp()
        }
    }

    /**
     * Queries the download row in a tight loop on a background thread, with no pause between
     * queries. It stops when the status is successful or failed, or when the row disappears; a
     * paused or pending download keeps it looping. The dialog is only touched through
     * runOnUiThread.
     */
    private fun startProgressPolling() {
        Thread {
            var downloading = true
            while (downloading) {
                val q = DownloadManager.Query()
                q.setFilterById(downloadId)
                val cursor = dm.query(q)
                // A missing row, as after the download was cancelled, dismisses the dialog and
                // ends the thread.
                if (!cursor.moveToFirst()) {
                    cursor.close()
                    runOnUiThread { progressDialog!!.dismiss() }
                    break
                }
                val bytes_downloaded =
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val bytes_total =
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    downloading = false
                }
                // Multiplying by 100L makes the arithmetic Long, so large byte counts do not
                // overflow Int. For example, 512 of 2048 bytes gives 25. An unknown total,
                // reported as -1 or 0, shows 0.
                val dl_progress = if (bytes_total > 0) (bytes_downloaded * 100L / bytes_total).toInt() else 0
                runOnUiThread { progressDialog!!.progress = dl_progress }

                cursor.close()
            }

        }.start()
    }

    /**
     * When told the session expired, starts Login in RELOGIN mode with the client name and any
     * non-empty redirect URL, then finishes this activity.
     */
    private inner class SessionExpiryBridge(context: Context) {
        @JavascriptInterface
        fun invokeSessionExpiry(isSessionExpired: Boolean, redirectUrl: String) {
            if (isSessionExpired) {
                val intent = Intent(applicationContext, Login::class.java)
                intent.putExtra("client_name", preference.clientName)
                intent.putExtra("is_guest_flow", false)
                intent.putExtra("is_logout_flow", false)
                intent.putExtra("extra_login_type", Constants.LoginMode.RELOGIN)
                if (!TextUtils.isEmpty(redirectUrl)) {
                    intent.putExtra("extra_redirect_url", redirectUrl)
                }
                startActivity(intent)
                finish()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // JavaScript, DOM storage and the database are enabled because the portal pages and both
        // bridges rely on script access.
        val webSettings = binding.webView.settings
        webSettings.useWideViewPort = false
        webSettings.loadWithOverviewMode = false
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.setPluginState(WebSettings.PluginState.ON)
        webSettings.allowFileAccess = true

        binding.webView.webChromeClient = AppWebChromeClient()
        binding.webView.webViewClient = AppWebViewClient()
        // Both bridges use the name "Android"; the one added last replaces the first
        binding.webView.addJavascriptInterface(SessionExpiryBridge(this), "Android")
        binding.webView.addJavascriptInterface(JsBridge(), "Android")

        // Each download the page triggers shows the progress dialog, resolves a safe file name and
        // enqueues the file. Any exception dismisses the dialog and shows an error toast.
        binding.webView.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(
                url: String, userAgent: String, contentDisposition: String,
                mimeType: String, contentLength: Long
            ) {
                try {
                    // Stored before resolving the name, because getDefaultFileName, reached
                    // through resolveFileName, reads this field.
                    this@Main.mimeType = mimeType
                    showProgressDialog()

                    downloadFileName = toBaseFileName(
                        if (this@Main.mimeType.equals(
                                "application/pdf",
                                true
                            )
                        ) {
                            // For PDFs the name comes from Content-Disposition. For example,
                            // attachment; filename="Leads.pdf"; size=9 starts after the first '=',
                            // is cut at ';' and has its quotes trimmed, giving Leads.pdf. With no
                            // '=', indexOf returns -1, so the text before the first ';' is used.
                            val startIndex = contentDisposition.indexOf("=") + 1
                            val fName = contentDisposition.substring(startIndex).substringBefore(';').trim().trim('"')
                            fName
                        } else
                            resolveFileName(url)
                    )

                    // The returned id is not needed here, because enqueueDownload already stores
                    // it in downloadId for the poller.
                    enqueueDownload(url, userAgent, mimeType, downloadFileName)

                } catch (e: Exception) {
                    e.printStackTrace()
                    progressDialog!!.dismiss()
                    showToast("Download Error")
                }
            }
        })

        // Shown until the first page finishes or fails; the WebViewClient callbacks hide it.
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Confirms leaving the app: Yes dismisses the dialog and finishes the activity, and No is
     * handled by DismissClickListener.
     */
    private fun showExitDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_close_web_view, null)
        dialogBuilder.setView(dialogView)

        dialogView.findViewById<TextView>(R.id.lblCancelMsg).text = getString(R.string.label_exit_msg)

        val dialogBtnYes = dialogView.findViewById<Button>(R.id.buttonYes)
        dialogBtnYes.text = getString(R.string.lbl_exit)

        val dialogBtnNo = dialogView.findViewById<Button>(R.id.buttonNo)
        val alertDialog = dialogBuilder.create()

        dialogBtnYes.setOnClickListener(View.OnClickListener {
            alertDialog.dismiss()
            finish()
        })

        dialogBtnNo.setOnClickListener(DismissClickListener(alertDialog))

        alertDialog.show()
    }

    /**
     * Replaces any earlier dialog reference. Because it is not cancellable, it stays on screen
     * until a completion or error path dismisses it.
     */
    private fun showProgressDialog() {
        // prepare the dialog box
        progressDialog = ProgressDialog(this)
        // make it not cancellable
        progressDialog!!.setCancelable(false)
        // set the message to display
        progressDialog!!.setMessage(resources.getString(R.string.label_download_statusmsg))
        progressDialog!!.setTitle(resources.getString(R.string.label_download_title))
        // set the progress to be horizontal
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        // display the progress to the user
        progressDialog!!.show()
    }

    private fun openFile() {
        try {
            val tempfile = File(Constants.partnerFilesDir, downloadFileName)
            val path: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                path =
                    FileProvider.getUriForFile(this, "com.brameto.partner.provider", tempfile)
            } else {
                path = Uri.fromFile(tempfile)
            }
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(path, mimeType)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // When no app can view the type, the thrown exception is only logged, while the
            // success toast still appears in the receiver.
            startActivity(intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * A null or empty message is replaced with the generic string_exception text before it is
     * shown.
     */
    override fun <T> onSessionError(message: String?, data: T?) {
        var message = message
        if (TextUtils.isEmpty(message)) message = getString(R.string.string_exception)
        showToast(message!!)
    }

    override fun <T> onSessionInvalid(data: T?) {
        // openLogin finishes this activity, so Back from the login screen does not return here.
        openLogin()
    }

    override fun <T> onSessionValid(data: T?) {
        // Because this activity is set as the listener, the result arrives in onAuthSuccess or
        // onAuthFailed; redirectUrl is null unless the launching intent supplied it.
        val requester = AuthTokenRequester("5PPartner", this)

        requester.setListener(this)
        requester.requestAuthToken(redirectUrl)
    }

    /**
     * The token value is treated as the URL to load. Its host becomes portalHost, and a null token
     * leaves portalHost null.
     */
    override fun onAuthSuccess(authToken: String?) {
        binding.progressBar.visibility = View.GONE

        if (binding.webView != null) {
            portalHost = Uri.parse(authToken ?: "").host
            binding.webView.loadUrl(authToken)
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Every message is shown as a toast; only the exact text "401" also sends the user back to
     * login.
     */
    override fun onAuthFailed(msg: String?) {
        binding.progressBar.visibility = View.GONE
        showToast(msg!!)
        if (msg == "401") {
            openLogin()
        }
    }

    /**
     * Hands the URL to any app registered for ACTION_VIEW, usually the browser; both link handling
     * and renderInNewWindow use it.
     */
    fun openInBrowser(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Lets the user pick a mail app, with the given single address pre-filled as the recipient.
     */
    fun sendEmail(mailTo: String) {
        val emailIntent = Intent(Intent.ACTION_SEND)
        /* Fill it with Data */
        emailIntent.setType("text/plain")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo))

        /* Send it off to the Activity-Chooser */
        startActivity(Intent.createChooser(emailIntent, "Send mail"))
    }

    /**
     * ACTION_DIAL only pre-fills the dialer and needs no call permission; if no app can take it,
     * an error toast is shown.
     */
    fun dialNumber(contactNo: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$contactNo"))
        try {
            startActivity(intent)
        } catch (activityException: Exception) {
            activityException.printStackTrace()
            val err = getString(R.string.string_error)
            showToast(err)
        }
    }

    /**
     * Returns to Login in RELOGIN mode without a redirect URL and finishes this activity.
     */
    fun openLogin() {
        val intent = Intent(this, Login::class.java)
        intent.putExtra("client_name", preference.clientName)
        intent.putExtra("is_guest_flow", false)
        intent.putExtra("is_logout_flow", false)
        intent.putExtra("extra_login_type", Constants.LoginMode.RELOGIN)
        startActivity(intent)
        finish()
    }

    /**
     * Methods the page calls from script. They run on a thread owned by the WebView, not the main
     * thread, and each one only starts an activity or intent.
     */
    private inner class JsBridge {
        @JavascriptInterface
        fun redirectToGmail(mailTo: String) {
            sendEmail(mailTo)
        }

        @JavascriptInterface
        fun openDialer(contactNo: String) {
            dialNumber(contactNo)
        }

        @JavascriptInterface
        fun renderInCustomTab(url: String) {
            // Opens the URL in DetailWebviewActivity inside the app rather than in an external
            // browser.
            val intent = Intent(
                this@Main,
                DetailWebviewActivity::class.java
            )
            intent.putExtra("extra_web_url", url)
            startActivity(intent)
        }

        @JavascriptInterface
        fun renderInNewWindow(url: String) {
            openInBrowser(url)
        }

        @JavascriptInterface
        fun invokeSessionExpiry(isSessionExpired: Boolean, redirectUrl: String) {
            if (isSessionExpired) {
                val intent = Intent(applicationContext, Login::class.java)
                intent.putExtra("client_name", preference.clientName)
                intent.putExtra("is_guest_flow", false)
                intent.putExtra("is_logout_flow", false)
                intent.putExtra("extra_login_type", Constants.LoginMode.RELOGIN)
                if (!TextUtils.isEmpty(redirectUrl)) {
                    intent.putExtra("extra_redirect_url", redirectUrl)
                }
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Routes each result to the callback that is waiting for it and clears that callback
     * afterwards, so it is answered only once.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (fileChooserCallback == null) return

            // parseResult exists only from Lollipop on; the callback is cleared on older versions
            // as well.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                fileChooserCallback!!.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                )
            }
            fileChooserCallback = null
        } else if (requestCode == GENERIC_REQUEST_CODE) {
            if (genericCallback == null) return

            var result: Uri? = null
            // A cancelled pick or an empty result delivers null to the callback.
            if (data != null && resultCode == RESULT_OK) {
                result = data.data
            }
            genericCallback!!.onReceiveValue(result)
            genericCallback = null
        }
    }

    override fun onBackPressed() {
        // Back steps through the WebView's history first and asks before exiting only when there
        // is no earlier page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            showExitDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before setupApp, because setupWebView and the auth callbacks
        // all use it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        preference = FivePaisaPreferences.getInstance()
        PermissionHelper.getInstance()

        // Registered before any download can start, so completion broadcasts are not missed.
        registerReceiver(
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )

        // Read before setupApp, because onSessionValid passes redirectUrl to the token request.
        if (intent.hasExtra("extra_redirect_url")) {
            redirectUrl = intent.getStringExtra("extra_redirect_url")
        }

        // Below Android M, permissions are granted at install time, so the app starts directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            (PermissionHelper.getInstance()
                .hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                    PermissionHelper.getInstance()
                        .hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    PermissionHelper.getInstance()
                        .hasPermission(this, Manifest.permission.CAMERA))
        ) {
            setupApp()
        } else {
            requestPermissions()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(downloadReceiver)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 200 is handled here.
        if (requestCode == 200) {

            for (index in permissions.indices) {
                // Only the first denied permission is reported, and the loop then breaks, so the
                // user sees a single message.
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    val showRationale =
                        shouldShowRequestPermissionRationale(
                            permissions[index]
                        )
                    if (!showRationale) {
                        // user also CHECKED "never ask again"
                        // you can either enable some fall back,
                        // disable features of your app
                        // or open another dialog explaining
                        // again the permission and directing to
                        // the app setting
                        var msg: String? = getString(R.string.permission_err_msg)
                        // The label comes from permissionMap, which requestPermissions filled with
                        // readable names.
                        val label = permissionMap[permissions[index]]
                        msg =
                            String.format(
                                msg!!,
                                label?.label
                            )
                        AppUtils.showAlertDialog(
                            this,
                            getString(R.string.permssion_title),
                            msg,
                            getString(R.string.app_settings)
                        )
                    } else {
                        val err = getString(R.string.text_permissions_denied)
                        showToast(err)
                        // user did NOT check "never ask again"
                        // this is a good place to explain the user
                        // why you need the permission and ask if he/she
                        // want to accept it (the rationale)
                    }

                    break
                }
            }
            // setupApp runs only when every permission was granted; an empty result, as from an
            // interrupted request, does nothing.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) setupApp()
        }
    }
}
