/*
 * Immutable request body for a cookbook with an optional image id, a required name, an optional
 * description and a hidden flag. Moshi maps these fields to the keys in the @Json annotations.
 * Only name is guaranteed non-null, so imageId and description may be null in equals, hashCode and
 * toString.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CookbookRequestBodyDTO {
    private final String description;
    private final boolean hidden;
    private final String imageId;
    private final String name;

    /**
     * Only name is null-checked. imageId and description may be null, and hidden, being primitive,
     * always has a value.
     */
    public CookbookRequestBodyDTO(@Json(name = "image_id") String imageId, @Json(name = "name") String name, @Json(name = "description") String description, @Json(name = "hidden") boolean hidden) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.imageId = imageId;
        this.name = name;
        this.description = description;
        this.hidden = hidden;
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean getHidden() {
        return this.hidden;
    }

    public final String getImageId() {
        return this.imageId;
    }

    /**
     * Builds a fresh instance with the given values, under the same rule that name must not be
     * null.
     */
    public final CookbookRequestBodyDTO copy(@Json(name = "image_id") String imageId, @Json(name = "name") String name, @Json(name = "description") String description, @Json(name = "hidden") boolean hidden) {
        Intrinsics.checkNotNullParameter(name, "name");
        return new CookbookRequestBodyDTO(imageId, name, description, hidden);
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CookbookRequestBodyDTO)) {
            return false;
        }
        CookbookRequestBodyDTO cookbookRequestBodyDTO = (CookbookRequestBodyDTO) other;
        // Intrinsics.areEqual treats two nulls as equal, so two bodies that both lack an image id
        // or description can still be equal.
        if (!Intrinsics.areEqual(this.imageId, cookbookRequestBodyDTO.imageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, cookbookRequestBodyDTO.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, cookbookRequestBodyDTO.description)) {
            return false;
        }
        // The fields are compared in order, and the result is true only when hidden matches as
        // well.
        if (this.hidden == cookbookRequestBodyDTO.hidden) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String imageId = this.imageId;
        int i = 0;
        // The hash folds the fields as ((h(imageId)*31 + h(name))*31 + h(description))*31 +
        // hidden, with a null counting as 0. For imageId null, name "a" (97), description null and
        // hidden true: 97*31 = 3007, then 3007*31 = 93217, plus 1 gives 93218.
        int hashCode = (((imageId == null ? 0 : imageId.hashCode()) * 31) + this.name.hashCode()) * 31;
        String description = this.description;
        if (description != null) {
            i = description.hashCode();
        }
        int afterDescription = (hashCode + i) * 31;
        // hidden adds 1 or 0 rather than Boolean's own hash codes.
        return afterDescription + (this.hidden ? 1 : 0);
    }

    @Override
    public String toString() {
        return "CookbookRequestBodyDTO(imageId=" + this.imageId + ", name=" + this.name + ", description=" + this.description + ", hidden=" + this.hidden + ")";
    }
}
