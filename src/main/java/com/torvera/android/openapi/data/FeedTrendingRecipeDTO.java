/*
 * Immutable value for a feed entry with an int id, a type string and an ImageDTO, implementing
 * FeedItemExtraDTO. type and image are checked for null both when constructed and when copied, and
 * equals, hashCode and toString use all three fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class FeedTrendingRecipeDTO implements FeedItemExtraDTO {
    /**
     * Stored as an int, while getId widens it to long for the interface, so any value read back
     * fits in an int.
     */
    private final int id;
    private final String type;
    private final ImageDTO image;

    public FeedTrendingRecipeDTO(@Json(name = "id") int i, @Json(name = "type") String type, @Json(name = "image") ImageDTO image) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(image, "image");
        this.id = i;
        this.type = type;
        this.image = image;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public String getType() {
        return this.type;
    }

    public final ImageDTO getImage() {
        return this.image;
    }

    /**
     * Builds a new instance from the three arguments alone; nothing is taken from this object.
     */
    public final FeedTrendingRecipeDTO copy(@Json(name = "id") int i, @Json(name = "type") String type, @Json(name = "image") ImageDTO image) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(image, "image");
        return new FeedTrendingRecipeDTO(i, type, image);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedTrendingRecipeDTO)) {
            return false;
        }
        FeedTrendingRecipeDTO feedTrendingRecipeDTO = (FeedTrendingRecipeDTO) other;
        if (this.id != feedTrendingRecipeDTO.id) {
            return false;
        }
        if (!Intrinsics.areEqual(getType(), feedTrendingRecipeDTO.getType())) {
            return false;
        }
        return Intrinsics.areEqual(this.image, feedTrendingRecipeDTO.image);
    }

    @Override
    public int hashCode() {
        // Uses the int id directly rather than Long.hashCode; id 2 starts the fold at 62 before
        // the type hash is added.
        return (((this.id * 31) + getType().hashCode()) * 31) + this.image.hashCode();
    }

    @Override
    public String toString() {
        return "FeedTrendingRecipeDTO(id=" + this.id + ", type=" + getType() + ", image=" + this.image + ")";
    }
}
