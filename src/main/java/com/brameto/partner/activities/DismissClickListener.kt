/*
 * Dismisses the wrapped AlertDialog on any click, ignoring which view was clicked.
 */
package com.brameto.partner.activities

import android.view.View
import androidx.appcompat.app.AlertDialog

class DismissClickListener(private val dialog: AlertDialog) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
