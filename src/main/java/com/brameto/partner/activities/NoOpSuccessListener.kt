/*
 * Success listener for Play services tasks that simply ignores the result.
 */
package com.brameto.partner.activities

import com.google.android.gms.tasks.OnSuccessListener

internal object NoOpSuccessListener : OnSuccessListener<Void?> {
    override fun onSuccess(result: Void?) {}
}
