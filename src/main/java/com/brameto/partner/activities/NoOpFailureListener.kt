/*
 * Failure listener for Play services tasks that ignores every exception.
 */
package com.brameto.partner.activities

import com.google.android.gms.tasks.OnFailureListener

internal object NoOpFailureListener : OnFailureListener {
    override fun onFailure(ex: Exception) {}
}
