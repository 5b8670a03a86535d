/*
 * Holds one product description decoded from JSON, with its id, title, description, type, price
 * and trial period all kept as nullable strings and compared by value. Because of
 * @JsonClass(generateAdapter = true), Moshi builds it through SkuDetailDtoJsonAdapter, which
 * passes each JSON value into the constructor.
 */
package com.torvera.android.premium.billing;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SkuDetailDto {
    private final String productId;

    private final String title;

    private final String description;

    private final String type;

    private final String price;

    /**
     * Read from the JSON key freeTrialPeriod.
     */
    private final String trialPeriod;

    public SkuDetailDto(
            @Json(name = "productId") String productId,

            @Json(name = "title") String title,

            @Json(name = "description") String description,

            @Json(name = "type") String type,

            @Json(name = "price") String price,

            @Json(name = "freeTrialPeriod") String freeTrialPeriod) {

        this.productId = productId;
        this.title = title;
        this.description = description;
        this.type = type;
        this.price = price;
        this.trialPeriod = freeTrialPeriod;
    }

    public final String getDescription() {
        return description;
    }

    public final String getPrice() {
        return price;
    }

    public final String getProductId() {
        return productId;
    }

    public final String getTitle() {
        return title;
    }

    public final String getTrialPeriod() {
        return trialPeriod;
    }

    public final String getType() {
        return type;
    }

    /**
     * Equal when all six fields match, with two nulls counting as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SkuDetailDto) {
                SkuDetailDto dto = (SkuDetailDto) o;
                if (Intrinsics.areEqual(productId, dto.productId)
                        && Intrinsics.areEqual(title, dto.title)
                        && Intrinsics.areEqual(description, dto.description)
                        && Intrinsics.areEqual(type, dto.type)
                        && Intrinsics.areEqual(price, dto.price)
                        && Intrinsics.areEqual(trialPeriod, dto.trialPeriod)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31-based hash over the same six fields, with null counted as 0, so equal objects hash
        // the same.
        int result = (productId != null ? productId.hashCode() : 0) * 31;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        result = (result + (description != null ? description.hashCode() : 0)) * 31;
        result = (result + (type != null ? type.hashCode() : 0)) * 31;
        result = (result + (price != null ? price.hashCode() : 0)) * 31;
        return result + (trialPeriod != null ? trialPeriod.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SkuDetailDto(productId=" + productId + ", title=" + title + ", description=" + description + ", type="
                + type + ", price=" + price + ", trialPeriod=" + trialPeriod + ")";
    }
}
