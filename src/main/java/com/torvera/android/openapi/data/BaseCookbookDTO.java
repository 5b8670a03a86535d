/*
 * Immutable record of a cookbook as exchanged in JSON: a numeric id, a string identifier, an
 * optional image and description, a required name and two entry counters. Equality, hashing and
 * toString all cover the seven fields in constructor order. copy builds a fresh instance from a
 * full set of arguments.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class BaseCookbookDTO {

    private final int id;
    private final String unguessableId;
    /**
     * Image and description may be null, while unguessableId and name are checked as non-null in
     * the constructor.
     */
    private final ImageDTO image;
    private final String name;
    private final String description;
    private final int entriesCount;
    private final int entriesLimit;

    /**
     * Rejects a null unguessableId or name. The other reference arguments may be null, and the
     * ints are taken as given.
     */
    public BaseCookbookDTO(@Json(name = "id") int id, @Json(name = "unguessable_id") String unguessableId, @Json(name = "image") ImageDTO cookbookImageDTO, @Json(name = "name") String name, @Json(name = "description") String description, @Json(name = "entries_count") int entriesCount, @Json(name = "entries_limit") int entriesLimit) {
        Intrinsics.checkNotNullParameter(unguessableId, "unguessableId");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.unguessableId = unguessableId;
        this.image = cookbookImageDTO;
        this.name = name;
        this.description = description;
        this.entriesCount = entriesCount;
        this.entriesLimit = entriesLimit;
    }


    public final String getDescription() {
        return this.description;
    }

    public final int getEntriesCount() {
        return this.entriesCount;
    }

    public final int getEntriesLimit() {
        return this.entriesLimit;
    }

    /**
     * Builds a new instance from all seven arguments with the same null checks as the constructor.
     * The receiver's own values are not used as defaults.
     */
    public final BaseCookbookDTO copy(@Json(name = "id") int id, @Json(name = "unguessable_id") String unguessableId, @Json(name = "image") ImageDTO cookbookImageDTO, @Json(name = "name") String name, @Json(name = "description") String description, @Json(name = "entries_count") int entriesCount, @Json(name = "entries_limit") int entriesLimit) {
        Intrinsics.checkNotNullParameter(unguessableId, "unguessableId");
        Intrinsics.checkNotNullParameter(name, "name");
        return new BaseCookbookDTO(id, unguessableId, cookbookImageDTO, name, description, entriesCount, entriesLimit);
    }

    public final int getId() {
        return this.id;
    }

    public final ImageDTO getImage() {
        return this.image;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BaseCookbookDTO)) {
            return false;
        }
        BaseCookbookDTO otherCookbookDTO = (BaseCookbookDTO) other;
        // Compares the cheap primitive first, then the reference fields through the null-tolerant
        // Intrinsics.areEqual, so a null image or description equals only another null.
        if (this.id != otherCookbookDTO.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unguessableId, otherCookbookDTO.unguessableId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, otherCookbookDTO.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, otherCookbookDTO.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, otherCookbookDTO.description)) {
            return false;
        }
        if (this.entriesCount != otherCookbookDTO.entriesCount) {
            return false;
        }
        if (this.entriesLimit != otherCookbookDTO.entriesLimit) {
            return false;
        }
        return true;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUnguessableId() {
        return this.unguessableId;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31 and treats a null image or
        // description as 0. The id ends up multiplied by 31⁶, so id 1 contributes 887503681 before
        // the other fields' terms are added. Larger values wrap on int overflow.
        int iHashCode = (((this.id * 31) + this.unguessableId.hashCode()) * 31) + (this.image == null ? 0 : this.image.hashCode());
        int result = (((iHashCode * 31) + this.name.hashCode()) * 31) + (this.description == null ? 0 : this.description.hashCode());
        return (((result * 31) + this.entriesCount) * 31) + this.entriesLimit;
    }

    @Override
    public String toString() {
        return "BaseCookbookDTO(id=" + this.id + ", unguessableId=" + this.unguessableId + ", image=" + this.image + ", name=" + this.name + ", description=" + this.description + ", entriesCount=" + this.entriesCount + ", entriesLimit=" + this.entriesLimit + ')';
    }
}
