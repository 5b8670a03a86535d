package com.torvera.android.ui.commons.utils

import android.content.Context
import app.util2.LocaleContextWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Wraps an activity's base context (`attachBaseContext`) in the locale of the provider the app is
 * set to; with no known provider the context keeps its own.
 */
object ContextLocaleWrapper : KoinComponent {
    fun wrap(context: Context): LocaleContextWrapper {
        val localeConfiguration = LocaleContextWrapper.createLocaleConfiguration(context, get())
        return LocaleContextWrapper(localeConfiguration?.let { context.createConfigurationContext(it) } ?: context)
    }
}
