/*
 * A single shared dialog click listener that dismisses its dialog whichever button is pressed.
 */
package com.brameto.partner.activities

import android.content.DialogInterface

object DismissDialogListener:DialogInterface.OnClickListener{
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        dialogInterface!!.dismiss()

    }
}
