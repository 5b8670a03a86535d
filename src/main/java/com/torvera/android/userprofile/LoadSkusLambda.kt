/*
 * Returns the first SKU from the view model's SKU details use case; an empty result makes first()
 * throw.
 */
package com.torvera.android.userprofile

import com.torvera.android.entity.premium.billing.TorveraSku

class LoadSkusLambda(
    private val viewModel: UserProfileComposeViewModel
) : suspend () -> TorveraSku {

    override suspend fun invoke(): TorveraSku {
        return viewModel.skuDetailsUseCase().first()
    }
}
