/*
 * Immutable description of one trending content object, bound to JSON keys through @Json names: a
 * title, an ImageDTO, an optional call to action and a TrendingContentObjectMetadataDTO. The
 * constructor requires every field to be non-null except the call to action. hashCode alone needs
 * a null guard for that field, while equals handles it through Intrinsics.areEqual.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TrendingContentObjectDTO {
    /**
     * The only nullable field: the constructor does not check it, so getCallToAction can return
     * null.
     */
    private final TrendingContentObjectCallToActionDTO callToActionDto;
    private final ImageDTO image;
    private final TrendingContentObjectMetadataDTO metadata;
    private final String title;

    public TrendingContentObjectDTO(@Json(name = "title") String title,
            @Json(name = "image") ImageDTO image,
            @Json(name = "call_to_action") TrendingContentObjectCallToActionDTO callToActionDto,
            @Json(name = "metadata") TrendingContentObjectMetadataDTO metadata) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        this.title = title;
        this.image = image;
        this.callToActionDto = callToActionDto;
        this.metadata = metadata;
    }

    public final TrendingContentObjectCallToActionDTO getCallToAction() {
        return this.callToActionDto;
    }

    public final ImageDTO getImage() {
        return this.image;
    }

    public final TrendingContentObjectMetadataDTO getMetadata() {
        return this.metadata;
    }

    /**
     * Applies the same non-null rules as the constructor; callToActionDto may be null.
     */
    public final TrendingContentObjectDTO copy(@Json(name = "title") String title,
            @Json(name = "image") ImageDTO image,
            @Json(name = "call_to_action") TrendingContentObjectCallToActionDTO callToActionDto,
            @Json(name = "metadata") TrendingContentObjectMetadataDTO metadata) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        return new TrendingContentObjectDTO(title, image, callToActionDto, metadata);
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // Fields fold left in declaration order with multiplier 31, and a null call to action
        // contributes 0. Example: a title "a" (hash 97) gives 97*31 = 3007 before the image hash
        // is added.
        int result = ((this.title.hashCode() * 31) + this.image.hashCode()) * 31;
        TrendingContentObjectCallToActionDTO callToActionDto = this.callToActionDto;
        return ((result + (callToActionDto == null ? 0 : callToActionDto.hashCode())) * 31) + this.metadata.hashCode();
    }

    @Override
    public String toString() {
        return "TrendingContentObjectDTO(title=" + this.title + ", image=" + this.image + ", callToAction=" + this.callToActionDto + ", metadata=" + this.metadata + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrendingContentObjectDTO)) {
            return false;
        }
        TrendingContentObjectDTO dto = (TrendingContentObjectDTO) other;
        if (!Intrinsics.areEqual(this.title, dto.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, dto.image)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so two DTOs that both lack a call to
        // action can still match.
        if (!Intrinsics.areEqual(this.callToActionDto, dto.callToActionDto)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.metadata, dto.metadata)) {
            return false;
        }
        return true;
    }
}
