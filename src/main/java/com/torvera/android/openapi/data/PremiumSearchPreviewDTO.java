/*
 * Immutable preview value with a required image, an optional count and list of preview images, and
 * a required type tag, each bound to a JSON key by @Json. The nested SearchPreviewType has one
 * constant, so type can only hold that tag. equals and hashCode cover all four fields and treat
 * null in the optional ones as a value of its own.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class PremiumSearchPreviewDTO {
    private final Integer cooksnappersCount;
    private final List<ImageDTO> cooksnappersPreview;
    private final ImageDTO image;
    private final SearchPreviewType type;

    public enum SearchPreviewType {
        @Json(name = "premium/search_preview") PREMIUM_SLASH_SEARCH_PREVIEW("premium/search_preview");
        
        private final String value;

        private SearchPreviewType(String value) {
            this.value = value;
        }
    }

    /**
     * Only image and type are checked for null; the count and preview list may be null.
     */
    public PremiumSearchPreviewDTO(@Json(name = "image") ImageDTO imageDTO,
            @Json(name = "cooksnappers_count") Integer cooksnappersCount,
            @Json(name = "cooksnappers_preview") List<ImageDTO> cooksnappersPreview,
            @Json(name = "type") SearchPreviewType searchPreviewType) {
        Intrinsics.checkNotNullParameter(imageDTO, "image");
        Intrinsics.checkNotNullParameter(searchPreviewType, "type");
        this.image = imageDTO;
        this.cooksnappersCount = cooksnappersCount;
        this.cooksnappersPreview = cooksnappersPreview;
        this.type = searchPreviewType;
    }

    public final Integer getCooksnappersCount() {
        return this.cooksnappersCount;
    }

    public final List<ImageDTO> getCooksnappersPreview() {
        return this.cooksnappersPreview;
    }

    public final ImageDTO getImage() {
        return this.image;
    }

    /**
     * Every field must be passed, so nothing is carried over from this instance.
     */
    public final PremiumSearchPreviewDTO copy(@Json(name = "image") ImageDTO imageDTO, @Json(name = "cooksnappers_count") Integer cooksnappersCount, @Json(name = "cooksnappers_preview") List<ImageDTO> cooksnappersPreview, @Json(name = "type") SearchPreviewType searchPreviewType) {
        Intrinsics.checkNotNullParameter(imageDTO, "image");
        Intrinsics.checkNotNullParameter(searchPreviewType, "type");
        return new PremiumSearchPreviewDTO(imageDTO, cooksnappersCount, cooksnappersPreview, searchPreviewType);
    }

    public final SearchPreviewType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumSearchPreviewDTO)) {
            return false;
        }
        PremiumSearchPreviewDTO premiumSearchPreviewDTO = (PremiumSearchPreviewDTO) obj;
        // type is compared with != because enum constants are singletons, while the other fields
        // go through the null-aware areEqual.
        if (!Intrinsics.areEqual(this.image, premiumSearchPreviewDTO.image) || !Intrinsics.areEqual(this.cooksnappersCount, premiumSearchPreviewDTO.cooksnappersCount) || !Intrinsics.areEqual(this.cooksnappersPreview, premiumSearchPreviewDTO.cooksnappersPreview) || this.type != premiumSearchPreviewDTO.type) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds image, count, preview and type in that order with multiplier 31, matching the
        // fields equals compares.
        int hashCode = this.image.hashCode() * 31;
        Integer cooksnappersCount = this.cooksnappersCount;
        // i stays 0 when the preview list is null, the same 0 used for a null count.
        int i = 0;
        int hashCode2 = (hashCode + (cooksnappersCount == null ? 0 : cooksnappersCount.hashCode())) * 31;
        List<ImageDTO> cooksnappersPreview = this.cooksnappersPreview;
        if (cooksnappersPreview != null) {
            i = cooksnappersPreview.hashCode();
        }
        // Example: with count and preview both null the result is image.hashCode() * 29791 +
        // type.hashCode(), since 31 * 31 * 31 = 29791; int overflow simply wraps.
        return ((hashCode2 + i) * 31) + this.type.hashCode();
    }

    @Override
    public String toString() {
        ImageDTO imageDTO = this.image;
        Integer cooksnappersCount = this.cooksnappersCount;
        List<ImageDTO> cooksnappersPreview = this.cooksnappersPreview;
        SearchPreviewType searchPreviewType = this.type;
        // Null optional fields appear as "null" in the text.
        return "PremiumSearchPreviewDTO(image=" + imageDTO + ", cooksnappersCount=" + cooksnappersCount + ", cooksnappersPreview=" + cooksnappersPreview + ", type=" + searchPreviewType + ")";
    }
}
