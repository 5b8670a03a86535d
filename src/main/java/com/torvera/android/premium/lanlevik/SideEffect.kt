/*
 * One-shot actions the view model asks the fragment to perform.
 */
package com.torvera.android.premium.lanlevik

import billing2.BillingRequestData

sealed class SideEffect {
    data class StartBilling(val data: BillingRequestData) : SideEffect()
}
