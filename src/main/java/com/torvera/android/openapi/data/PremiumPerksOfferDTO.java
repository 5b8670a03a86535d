/*
 * Immutable description of a premium perks offer mapped by Moshi: display texts, an everPremium
 * flag, prices with their periods, and a currency. The constructor maps fourteen snake_case JSON
 * keys to camelCase fields. type, title, subtitle, priceTitle, priceSubtitle, ctaTitle, message
 * and currency are checked non-null, while originalPriceTitle, originalPrice and
 * originalPricePeriod may hold null. equals, hashCode and toString take all fourteen fields in
 * constructor order, and copy rebuilds an instance from a full set of values.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PremiumPerksOfferDTO {
    private final String ctaTitle;
    private final String currency;
    /**
     * everPremium, price and pricePeriod are primitives, so they always hold a value; a JSON value
     * for them can never be stored as null.
     */
    private final boolean everPremium;
    private final String message;
    /**
     * originalPrice and originalPricePeriod are boxed Integers, so unlike price and pricePeriod
     * they can be null; equals and hashCode handle that case explicitly.
     */
    private final Integer originalPrice;
    private final Integer originalPricePeriod;
    private final String originalPriceTitle;
    private final int price;
    private final int pricePeriod;
    private final String priceSubtitle;
    private final String priceTitle;
    private final String subtitle;
    private final String title;
    private final PremiumPerksOfferType type;

    /**
     * Only one constant exists, so the JSON type string must be "premium_perk_offer" for Moshi's
     * enum adapter to decode it.
     */
    public enum PremiumPerksOfferType {
        @Json(name = "premium_perk_offer")
        PREMIUM_PERK_OFFER("premium_perk_offer");
        

        private final String value;
        private PremiumPerksOfferType(String value) {
            this.value = value;
        }
    }

    public PremiumPerksOfferDTO(@Json(name = "type") PremiumPerksOfferType type, @Json(name = "title") String title, @Json(name = "subtitle") String subtitle, @Json(name = "price_title") String priceTitle, @Json(name = "original_price_title") String originalPriceTitle, @Json(name = "price_subtitle") String priceSubtitle, @Json(name = "cta_title") String ctaTitle, @Json(name = "message") String message, @Json(name = "ever_premium") boolean everPremium, @Json(name = "original_price") Integer original_price, @Json(name = "original_price_period") Integer original_price_period, @Json(name = "price_period") int price_period, @Json(name = "price") int price, @Json(name = "currency") String currency) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(priceTitle, "priceTitle");
        Intrinsics.checkNotNullParameter(priceSubtitle, "priceSubtitle");
        Intrinsics.checkNotNullParameter(ctaTitle, "ctaTitle");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.priceTitle = priceTitle;
        this.originalPriceTitle = originalPriceTitle;
        this.priceSubtitle = priceSubtitle;
        this.ctaTitle = ctaTitle;
        this.message = message;
        this.everPremium = everPremium;
        this.originalPrice = original_price;
        this.originalPricePeriod = original_price_period;
        this.pricePeriod = price_period;
        this.price = price;
        this.currency = currency;
    }

    public final String getCtaTitle() {
        return this.ctaTitle;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final boolean getEverPremium() {
        return this.everPremium;
    }

    /**
     * Every value must be passed explicitly, since there are no defaults. The same null checks as
     * the constructor run first, in the same order, and then a new instance is built.
     */
    public final PremiumPerksOfferDTO copy(@Json(name = "type") PremiumPerksOfferType type, @Json(name = "title") String title, @Json(name = "subtitle") String subtitle, @Json(name = "price_title") String priceTitle, @Json(name = "original_price_title") String originalPriceTitle, @Json(name = "price_subtitle") String priceSubtitle, @Json(name = "cta_title") String ctaTitle, @Json(name = "message") String message, @Json(name = "ever_premium") boolean everPremium, @Json(name = "original_price") Integer original_price, @Json(name = "original_price_period") Integer original_price_period, @Json(name = "price_period") int price_period, @Json(name = "price") int price, @Json(name = "currency") String currency) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(priceTitle, "priceTitle");
        Intrinsics.checkNotNullParameter(priceSubtitle, "priceSubtitle");
        Intrinsics.checkNotNullParameter(ctaTitle, "ctaTitle");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(currency, "currency");
        return new PremiumPerksOfferDTO(type, title, subtitle, priceTitle, originalPriceTitle, priceSubtitle, ctaTitle, message, everPremium, original_price, original_price_period, price_period, price, currency);
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getOriginalPrice() {
        return this.originalPrice;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumPerksOfferDTO)) {
            return false;
        }
        PremiumPerksOfferDTO premiumPerksOfferDTO = (PremiumPerksOfferDTO) obj;
        // Enum constants are singletons, so comparing references is enough for the type field.
        if (this.type != premiumPerksOfferDTO.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, premiumPerksOfferDTO.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, premiumPerksOfferDTO.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.priceTitle, premiumPerksOfferDTO.priceTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originalPriceTitle, premiumPerksOfferDTO.originalPriceTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.priceSubtitle, premiumPerksOfferDTO.priceSubtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ctaTitle, premiumPerksOfferDTO.ctaTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, premiumPerksOfferDTO.message)) {
            return false;
        }
        // Primitive fields are compared directly with !=, while objects go through
        // Intrinsics.areEqual.
        if (this.everPremium != premiumPerksOfferDTO.everPremium) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and null against a number as unequal, so a
        // missing originalPrice matches only another missing one.
        if (!Intrinsics.areEqual(this.originalPrice, premiumPerksOfferDTO.originalPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originalPricePeriod, premiumPerksOfferDTO.originalPricePeriod)) {
            return false;
        }
        if (this.pricePeriod != premiumPerksOfferDTO.pricePeriod) {
            return false;
        }
        if (this.price != premiumPerksOfferDTO.price) {
            return false;
        }
        return Intrinsics.areEqual(this.currency, premiumPerksOfferDTO.currency);
    }

    public final Integer getOriginalPricePeriod() {
        return this.originalPricePeriod;
    }

    public final String getOriginalPriceTitle() {
        return this.originalPriceTitle;
    }

    public final int getPrice() {
        return this.price;
    }

    @Override
    public int hashCode() {
        // Each field's hash is added and the running total multiplied by 31, in constructor order.
        // Non-null Strings use their own hashCode, and nullable fields contribute 0 when null.
        int hashCode = ((((((this.type.hashCode() * 31) + this.title.hashCode()) * 31) + this.subtitle.hashCode()) * 31) + this.priceTitle.hashCode()) * 31;
        String originalPriceTitle = this.originalPriceTitle;
        int hashCode2 = (((((((hashCode + (originalPriceTitle == null ? 0 : originalPriceTitle.hashCode())) * 31) + this.priceSubtitle.hashCode()) * 31) + this.ctaTitle.hashCode()) * 31) + this.message.hashCode()) * 31;
        // The flag contributes 1 when true and 0 when false.
        boolean everPremium = this.everPremium;
        if (everPremium) {
            everPremium = true;
        }
        int i = (hashCode2 + (everPremium ? 1 : 0)) * 31;
        Integer originalPrice = this.originalPrice;
        int originalPricePeriodHash = 0;
        // A boxed Integer hashes to its int value, so an originalPrice of 990 adds 990, while null
        // adds 0.
        int hashCode3 = (i + (originalPrice == null ? 0 : originalPrice.hashCode())) * 31;
        Integer originalPricePeriod = this.originalPricePeriod;
        if (originalPricePeriod != null) {
            originalPricePeriodHash = originalPricePeriod.hashCode();
        }
        // pricePeriod and price are added as their raw int values, and currency comes last. The
        // arithmetic wraps silently on int overflow.
        return ((((((hashCode3 + originalPricePeriodHash) * 31) + this.pricePeriod) * 31) + this.price) * 31) + this.currency.hashCode();
    }

    public final int getPricePeriod() {
        return this.pricePeriod;
    }

    public final String getPriceSubtitle() {
        return this.priceSubtitle;
    }

    public final String getPriceTitle() {
        return this.priceTitle;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final PremiumPerksOfferType getType() {
        return this.type;
    }

    @Override
    public String toString() {
        // Lists all fourteen fields with their field names, in constructor order, and nullable
        // fields print as "null".
        return "PremiumPerksOfferDTO(type=" + this.type + ", title=" + this.title + ", subtitle=" + this.subtitle + ", priceTitle=" + this.priceTitle + ", originalPriceTitle=" + this.originalPriceTitle + ", priceSubtitle=" + this.priceSubtitle + ", ctaTitle=" + this.ctaTitle + ", message=" + this.message + ", everPremium=" + this.everPremium + ", originalPrice=" + this.originalPrice + ", originalPricePeriod=" + this.originalPricePeriod + ", pricePeriod=" + this.pricePeriod + ", price=" + this.price + ", currency=" + this.currency + ")";
    }
}
