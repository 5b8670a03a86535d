/*
 * Returns the owner's default view model creation extras, or empty extras when the owner has no
 * default factory.
 */
package app.viewmodel2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal fun getCreationExtras(viewModelStoreOwner: ViewModelStoreOwner): CreationExtras {
    return (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
