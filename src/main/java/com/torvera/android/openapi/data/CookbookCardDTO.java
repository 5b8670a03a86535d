/*
 * Immutable value holding one cookbook card: a numeric id, unguessable_id, name, an optional
 * image, a contributor count with a preview list of users, and two color strings. Moshi maps the
 * snake_case JSON keys onto the constructor parameters through their @Json names. equals, hashCode
 * and toString cover all eight fields, and image is the only reference field allowed to be null.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class CookbookCardDTO {
    private final int id;
    private final String unguessableId;
    private final String name;
    private final ImageDTO image;
    private final int contributorsCount;
    private final List<UserThumbnailDTO> contributorsPreview;
    private final String color;
    private final String textColor;

    public CookbookCardDTO(
            @Json(name = "id") int id,
            @Json(name = "unguessable_id") String unguessableId,
            @Json(name = "name") String name,
            @Json(name = "image") ImageDTO image,
            @Json(name = "contributors_count") int contributorsCount,
            @Json(name = "contributors_preview") List<UserThumbnailDTO> contributorsPreview,
            @Json(name = "color") String color,
            @Json(name = "text_color") String textColor
    ) {
        // Every reference parameter except image is checked, so passing null for any of them fails
        // at once instead of surfacing later in equals or hashCode.
        Intrinsics.checkNotNullParameter(unguessableId, "unguessableId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(contributorsPreview, "contributorsPreview");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(textColor, "textColor");
        this.id = id;
        this.unguessableId = unguessableId;
        this.name = name;
        this.image = image;
        // contributorsCount is stored independently of contributorsPreview. Nothing here ties it
        // to the list's size, so a count of 12 with three preview users is accepted.
        this.contributorsCount = contributorsCount;
        // The caller's list reference is kept as given, so later changes made through that list
        // show up in getContributorsPreview, equals and hashCode.
        this.contributorsPreview = contributorsPreview;
        this.color = color;
        this.textColor = textColor;
    }

    public final String getColor() {
        return this.color;
    }

    public final int getContributorsCount() {
        return this.contributorsCount;
    }

    public final List<UserThumbnailDTO> getContributorsPreview() {
        return this.contributorsPreview;
    }

    /**
     * Takes all eight values and repeats the constructor's null checks. To change one field, pass
     * the other seven from the getters.
     */
    public final CookbookCardDTO copy(
            @Json(name = "id") int id,
            @Json(name = "unguessable_id") String unguessableId,
            @Json(name = "name") String name,
            @Json(name = "image") ImageDTO image,
            @Json(name = "contributors_count") int contributorsCount,
            @Json(name = "contributors_preview") List<UserThumbnailDTO> contributorsPreview,
            @Json(name = "color") String color,
            @Json(name = "text_color") String textColor
    ) {
        Intrinsics.checkNotNullParameter(unguessableId, "unguessableId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(contributorsPreview, "contributorsPreview");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(textColor, "textColor");
        return new CookbookCardDTO(
                id,
                unguessableId,
                name,
                image,
                contributorsCount,
                contributorsPreview,
                color,
                textColor
        );
    }

    public final int getId() {
        return this.id;
    }

    public final ImageDTO getImage() {
        return this.image;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CookbookCardDTO)) {
            return false;
        }
        CookbookCardDTO dto = (CookbookCardDTO) o;
        // Primitive ints are compared directly. Intrinsics.areEqual does a null-tolerant equals
        // for the reference fields, which matters only for image because the others are never
        // null.
        if (this.id != dto.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unguessableId, dto.unguessableId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, dto.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, dto.image)) {
            return false;
        }
        if (this.contributorsCount != dto.contributorsCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contributorsPreview, dto.contributorsPreview)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.color, dto.color)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textColor, dto.textColor)) {
            return false;
        }
        return true;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTextColor() {
        return this.textColor;
    }

    public final String getUnguessableId() {
        return this.unguessableId;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier chain over the fields in declaration order. For id 2, the running
        // value starts at 62 plus the hash of unguessableId, and that sum is then multiplied by 31
        // again.
        int hash = ((this.id * 31 + this.unguessableId.hashCode()) * 31 + this.name.hashCode()) * 31;
        ImageDTO image = this.image;
        // A null image contributes 0. This keeps hashCode consistent with equals, which treats two
        // cards with null images as equal on that field.
        return ((((hash + (image == null ? 0 : image.hashCode())) * 31 + this.contributorsCount) * 31 +
                this.contributorsPreview.hashCode()) * 31 + this.color.hashCode()) * 31 + this.textColor.hashCode();
    }

    @Override
    public String toString() {
        int id = this.id;
        String unguessableId = this.unguessableId;
        String name = this.name;
        ImageDTO image = this.image;
        int contributorsCount = this.contributorsCount;
        List contributorsPreview = this.contributorsPreview;
        String color = this.color;
        String textColor = this.textColor;
        // 242 is only the starting buffer size. Longer names, colors or preview lists simply make
        // the builder grow.
        return new StringBuilder(242)
                .append("CookbookCardDTO(id=")
                .append(id)
                .append(", unguessableId=")
                .append(unguessableId)
                .append(", name=")
                .append(name)
                .append(", image=")
                .append(image)
                .append(", contributorsCount=")
                .append(contributorsCount)
                .append(", contributorsPreview=")
                .append(contributorsPreview)
                .append(", color=")
                .append(color)
                .append(", textColor=")
                .append(textColor)
                .append(')')
                .toString();
    }
}
