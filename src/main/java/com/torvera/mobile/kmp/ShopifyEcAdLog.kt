/*
 * Defines three ad log events: a ShopifyEcAd event with no parameters, plus product show and cart
 * open events that each carry a keyword. Instances come only from the companion factories, and
 * each call returns a new object. Its properties hold the event name, plus "keyword" where the
 * event has one, and logEventName repeats that same name.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class ShopifyEcAdLog : LogCategory {
    
    @Serializable(with=LogCategorySerializer::class)
    class ShopifyEcAd internal constructor() : ShopifyEcAdLog() {
        /**
         * The properties contain only the "event" key, so this event records no keyword or other
         * context.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "shopify_ec_ad.shopify_ec_ad")
        }
        override val logEventName: String = "shopify_ec_ad.shopify_ec_ad"
    }
    
    @Serializable(with=LogCategorySerializer::class)
    class ProductShow internal constructor (
        private val keyword: String
    ) : ShopifyEcAdLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "shopify_ec_ad.product.show")
            // The keyword is written as given; an empty string is not rejected and is logged as an
            // empty value.
            put("keyword", keyword)
        }
        override val logEventName: String = "shopify_ec_ad.product.show"
    }
    
    /**
     * CartOpen has the same shape as ProductShow and differs only in its event literal, which
     * appears twice in the class and must be changed in both places.
     */
    @Serializable(with=LogCategorySerializer::class)
    class CartOpen internal constructor (
        private val keyword: String
    ) : ShopifyEcAdLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "shopify_ec_ad.cart.open")
            put("keyword", keyword)
        }
        override val logEventName: String = "shopify_ec_ad.cart.open"
    }
    
    companion object {
        fun shopifyEcAd(): ShopifyEcAd = ShopifyEcAd()
        fun productShow(keyword: String): ProductShow = ProductShow(keyword)
        fun cartOpen(keyword: String): CartOpen = CartOpen(keyword)
    }
}
