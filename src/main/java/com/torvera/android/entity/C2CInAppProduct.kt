package com.torvera.android.entity

/**
 * The store's in-app products of the legacy single-recipe purchase; [currentProduct] is the one
 * on sale, which the purchase screen is started with.
 */
enum class C2CInAppProduct(val productId: String) {
    SINGLE_RECIPE("c2c_single_recipe");

    companion object {
        @JvmField
        val currentProduct: C2CInAppProduct = SINGLE_RECIPE
    }
}
