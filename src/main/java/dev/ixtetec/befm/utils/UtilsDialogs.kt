/*
 * Extension helpers that build and show AlertDialogs from a Context or Fragment: a titled list
 * backed by a caller-supplied adapter, yes/no confirmations, and a two-field text prompt. Each one
 * builds the dialog, shows it at once and reports the user's choice through a callback. Only the
 * list helper returns the dialog, so the caller can dismiss it after handling a pick.
 */
package dev.ixtetec.befm.utils

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import dev.ixtetec.befm.R
import dev.ixtetec.befm.databinding.DialogCustomListBinding
import dev.ixtetec.befm.databinding.DialogShareBannerBinding
import dev.ixtetec.unlib.adapters.BaseOneItemListAdapter

fun <T> Context.showCustomListDialog(
    title: String,
    items: ArrayList<T>,
    nAdapter: BaseOneItemListAdapter<T>
): AlertDialog {

    val binding = DialogCustomListBinding.inflate(LayoutInflater.from(this))

    val dialog = AlertDialog.Builder(this).apply {
        setTitle(title)
        setView(binding.root)
    }.create()

    binding.recycler.apply {
        layoutManager = LinearLayoutManager(this@showCustomListDialog)
        // setData runs before the adapter is attached, so the recycler binds the given items from
        // its first layout pass.
        nAdapter.setData(items)
        adapter = nAdapter
    }

    dialog.show()

    return dialog
}


fun Context.confirmDialog(
    pDialogText: String,
    pDialogClickOk: DialogInterface.OnClickListener
) {
    AlertDialog.Builder(this).apply {
        setMessage(pDialogText)
        setPositiveButton(R.string.yes, pDialogClickOk)
        // The empty lambda adds a No button that only closes the dialog.
        setNegativeButton(R.string.no) { _, _ -> }
        create().apply { show() }
    }
}

fun Context.confirmDialog(
    pDialogText: String,
    pDialogClickOk: () -> Unit
) {
    AlertDialog.Builder(this).apply {
        setMessage(pDialogText)
        setPositiveButton(R.string.yes) { dialog, _ ->
            pDialogClickOk.invoke()
            dialog.dismiss()
        }
        setNegativeButton(R.string.no) { _, _ -> }
        create().apply { show() }
    }
}

fun Fragment.confirmDialog(
    pMsg: String,
    pDialogClickOk: () -> Unit
) {
    // requireContext throws if the fragment is not attached, so call this only while it is.
    requireContext().confirmDialog(
        pMsg,
        pDialogClickOk
    )
}

fun Context.showEditTextDialog(
    title: String,
    msg: String,
    nText: String,
    pListener: EditTextDialogOnClickListener
) {

    val binding = DialogShareBannerBinding.inflate(LayoutInflater.from(this))

    // The share layout is reused here: bannerName is the editable field seeded with nText, and
    // shareMessage shows msg.
    binding.bannerName.setText(nText)
    binding.shareMessage.setText(msg)

    with(AlertDialog.Builder(this)) {
        // OK passes the bannerName text as it is when clicked, which may differ from nText after
        // edits, and passes the dialog itself. The listener must close the dialog if it wants it
        // gone. Cancel only closes.
        setTitle(title).setView(binding.root)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                pListener.onClick(
                    dialog,
                    binding.bannerName.text
                )
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
        create().show()
    }
}
