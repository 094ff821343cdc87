/*
 * Returns the view model store of the owner from ownerProducer, calling the producer again on each
 * call.
 */
package dev.ixtetec.befm.ui.fragments.editor

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
