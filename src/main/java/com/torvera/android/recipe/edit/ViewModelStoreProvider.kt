/*
 * Returns the view-model store of whatever owner the producer yields at call time, resolving the
 * owner anew on every invocation.
 */
package com.torvera.android.recipe.edit

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
