/*
 * Builders for the app's AlertDialogs and toasts. The plain, OK and confirm dialogs are shown as
 * soon as they are built and are returned so callers can dismiss them. customSearchListDialog puts
 * a search field over a RecyclerView and filters the adapter as the user types. Toasts are short
 * and take string resources.
 */
package dev.ixtetec.unlib.utils

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dev.ixtetec.unlib.R
import dev.ixtetec.unlib.adapters.BaseOneItemListAdapter

/** A message without buttons (also used while loading); an empty title or message is left out. */
fun Context.dialog(title: String = "", msg: String = ""): AlertDialog =
    AlertDialog.Builder(this).setTitle(title).setMessage(msg).show()

/**
 * Tapping OK runs positiveAction, and the dialog then closes.
 */
fun Context.okDialog(title: String = "", msg: String, positiveAction: () -> Unit = {}): AlertDialog =
    AlertDialog.Builder(this).setTitle(title).setMessage(msg)
        .setPositiveButton(android.R.string.ok) { _, _ -> positiveAction() }.show()

fun Context.confirmDialog(
    title: String, msg: String, positiveButton: String, negativeButton: String,
    positiveAction: () -> Unit, negativeAction: () -> Unit
): AlertDialog = AlertDialog.Builder(this).setTitle(title).setMessage(msg)
    .setPositiveButton(positiveButton) { _, _ -> positiveAction() }
    .setNegativeButton(negativeButton) { _, _ -> negativeAction() }.show()

/**
 * A list of items with a search field above it: the list keeps the items for which
 * pAction(item, text) is true. Returned not yet shown.
 */
fun <T> Context.customSearchListDialog(
    @StringRes titleRes: Int, items: List<T>, nAdapter: BaseOneItemListAdapter<T>,
    pAction: (T, CharSequence) -> Boolean
): AlertDialog {
    // Converts 20 dp to pixels: at density 2.0 this gives 40 px of side padding.
    val nPadding = (20 * resources.displayMetrics.density).toInt()
    val nSearch = EditText(this).apply {
        setHint(R.string.unlib_search)
        // Each edit filters the full items list and not the last result, so deleting text brings
        // items back; a null text counts as empty.
        doOnTextChanged { text, _, _, _ -> nAdapter.setData(items.filter { pAction(it, text ?: "") }) }
    }
    // Fills the list before any text is typed.
    nAdapter.setData(items)
    val nList = RecyclerView(this).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = nAdapter
    }
    val nView = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(nPadding, 0, nPadding, 0)
        addView(nSearch)
        addView(nList)
    }
    return AlertDialog.Builder(this).setTitle(titleRes).setView(nView).create()
}

/** A click shows msg in a dialog. */
fun View.clickDialog(@StringRes msg: Int) = setOnClickListener { context.dialog(msg = context.getString(msg)) }

fun Context.makeToast(@StringRes res: Int) = Toast.makeText(this, res, Toast.LENGTH_SHORT).show()

fun View.toast(@StringRes res: Int) = context.makeToast(res)
