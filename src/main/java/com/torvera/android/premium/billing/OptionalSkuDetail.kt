package com.torvera.android.premium.billing

import com.torvera.android.entity.premium.billing.TorveraSku

/** The premium plan offered, or none (billing off, or the store could not be asked). */
data class OptionalSkuDetail(val skuDetail: TorveraSku?)
