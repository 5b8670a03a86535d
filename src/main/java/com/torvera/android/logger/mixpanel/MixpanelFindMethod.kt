package com.torvera.android.logger.mixpanel

import com.torvera.android.entity.LegacyFindMethod

/** The find method as the older screens' intents carry it for the event tracker: its logged value, else its name. */
fun LegacyFindMethod.toMixpanelFindMethod(): String = value.ifEmpty { name.lowercase() }
