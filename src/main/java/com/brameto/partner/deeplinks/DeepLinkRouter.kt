/*
 * Turns an incoming deep-link intent into activity launches. Any host listed in supportedHosts
 * starts Main directly. When the scheme equals the app's deep-link scheme, the host demo also
 * yields an intent from MainIntentFactory, which is started afterwards.
 */
package com.brameto.partner.deeplinks

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brameto.partner.R
import com.brameto.partner.activities.Main

class DeepLinkRouter constructor(
    private val context: Context,
    private val intentHelper: MainIntentFactory
) {

    /**
     * Filled once in init with lowercase host names, which dispatch compares against the
     * lowercased URI host.
     */
    private val supportedHosts = ArrayList<String>()

    init {
        registerSupportedHosts()
    }

    private fun buildDemoIntent(uri: Uri, intent: Intent): Intent? {
        // The match ignores case, so DEMO and demo both give the Main intent; any other host
        // returns null and dispatch starts nothing extra.
        val intentValue: Intent? = when (uri.host!!.lowercase()) {
            "demo" -> {
                intentHelper.createMainIntent(context)
            }
            else -> {
                null
            }
        }

        return intentValue
    }


    private fun registerSupportedHosts() {
        supportedHosts.add("demo")
    }




    private fun openMainActivity() {
        val mainIntent = Intent(context, Main::class.java)
        context.startActivity(mainIntent)
    }

    fun dispatch(intent: Intent) {
        // Missing data throws here; a null scheme or host throws NullPointerException at the !!
        // operators.
        val uri: Uri = intent.data ?: throw IllegalArgumentException("Uri cannot be null")
        val schemeName = uri.scheme!!.lowercase()
        val host = uri.host!!.lowercase()

        var intentValue: Intent? = null

        if (context.getString(R.string.deeplink_scheme) == schemeName) {
            intentValue = buildDemoIntent(uri, intent)
        }

        if (supportedHosts.isNotEmpty()) {
            if (supportedHosts.contains(host)) {
                openMainActivity()
            }
        }
        if (intentValue != null) {
            context.startActivity(intentValue)
        }

    }
}
