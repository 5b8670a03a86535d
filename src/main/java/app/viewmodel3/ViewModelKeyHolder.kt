/*
 * Hands out one shared TypeQualifier, built from ViewModel's class, on every call.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import di.qualifier.TypeQualifier

object ViewModelKeyHolder {
    private val viewModelKey = TypeQualifier(ViewModel::class)

    fun getViewModelKey(): TypeQualifier = viewModelKey
}
