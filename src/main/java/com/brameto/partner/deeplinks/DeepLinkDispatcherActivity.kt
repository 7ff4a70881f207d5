/*
 * Handles deep-link intents at launch and on each new intent. Intents without the app's deep-link
 * scheme are dropped. The rest go to DeepLinkRouter, and then the activity finishes, so its splash
 * layout shows only briefly.
 */
package com.brameto.partner.deeplinks

import android.content.Intent
import android.os.Bundle
import com.brameto.partner.R
import com.brameto.partner.activities.BaseActivity

class DeepLinkDispatcherActivity : BaseActivity() {

    private val dispatcher: DeepLinkRouter = DeepLinkRouter(this, MainIntentFactory())

    private fun dispatchAndFinish() {
        val intentDataHost: String = intent.data!!.host!!.lowercase()

        try {
            dispatcher.dispatch(intent)
        } catch (e: Exception) {
        } finally {
            // This runs even when dispatch throws, so the activity never stays open after handling
            // a link.
            finish()
        }
    }


    private fun isInvalidDeepLink(): Boolean {
        // This only checks that the scheme text appears somewhere in the data string; the router
        // later compares the scheme itself.
        return !(intent.dataString != null && intent.dataString!!.contains(getString(R.string.deeplink_scheme)))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_splash_screen)

        if (isInvalidDeepLink()) {
            finish()
            return
        }

        dispatchAndFinish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come first so that isInvalidDeepLink and dispatchAndFinish read this new
        // intent, not the one that started the activity.
        setIntent(intent)
        if (isInvalidDeepLink()) {
            finish()
            return
        }
        dispatchAndFinish()
    }

    override fun onStop() {
        super.onStop()
    }
}
