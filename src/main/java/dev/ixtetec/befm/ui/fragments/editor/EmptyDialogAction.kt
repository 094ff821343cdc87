/*
 * Shared no-op lambda: invoking it does nothing and returns Unit.
 */
package dev.ixtetec.befm.ui.fragments.editor

internal val EmptyDialogAction: () -> Unit = {}
