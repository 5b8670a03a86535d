/*
 * Carries a reminder's title, the SKU id it concerns, and a validity flag.
 */
package com.torvera.android.entity.premium

data class PremiumExpiryReminder(
    private val title: String,
    val skuId: String,
    private val isReminderValid: Boolean
)
