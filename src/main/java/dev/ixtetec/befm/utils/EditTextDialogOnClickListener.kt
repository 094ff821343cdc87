/*
 * Callback for a dialog click that also passes the text typed into the dialog's edit field.
 */
package dev.ixtetec.befm.utils

import android.content.DialogInterface

interface EditTextDialogOnClickListener {
    fun onClick(dialog: DialogInterface?, pEditTextValue: CharSequence)
}
