/*
 * Describes an info view: its text, whether to show an action, and that action's callback.
 */
package dev.ixtetec.befm.listeners

data class InfoViewParameters(
	val text: String = "",
	val showAction: Boolean = false,
	val action: () -> Unit = {  }
)
