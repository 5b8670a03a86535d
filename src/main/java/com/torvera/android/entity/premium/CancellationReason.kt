/*
 * Enumerates why a subscription was cancelled; only an involuntary reason is defined.
 */
package com.torvera.android.entity.premium

enum class CancellationReason {
    INVOLUNTARY;
}
