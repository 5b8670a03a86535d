/*
 * Immutable value holding a feed entry made of an id, a type, a title and a list of
 * FeedEnrichedTipDTO items, and one implementation of FeedItemExtraDTO. The three references are
 * checked for null both when constructed and when copied, and equals, hashCode and toString are
 * built from all four fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class FeedTipsCollectionDTO implements FeedItemExtraDTO {
    private final long id;
    private final String type;
    private final String title;
    /**
     * The list is stored as passed in, so later changes the caller makes to that list show through
     * getTips, equals and hashCode.
     */
    private final List<FeedEnrichedTipDTO> tips;

    public FeedTipsCollectionDTO(@Json(name = "id") long i, @Json(name = "type") String type, @Json(name = "title") String title, @Json(name = "tips") List<FeedEnrichedTipDTO> tips) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(tips, "tips");
        this.id = i;
        this.type = type;
        this.title = title;
        this.tips = tips;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public String getType() {
        return this.type;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List<FeedEnrichedTipDTO> getTips() {
        return this.tips;
    }

    /**
     * Builds a new instance from the four arguments alone; nothing is taken from this object.
     */
    public final FeedTipsCollectionDTO copy(@Json(name = "id") long i, @Json(name = "type") String type, @Json(name = "title") String title, @Json(name = "tips") List<FeedEnrichedTipDTO> tips) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(tips, "tips");
        return new FeedTipsCollectionDTO(i, type, title, tips);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedTipsCollectionDTO)) {
            return false;
        }
        FeedTipsCollectionDTO feedTipsCollectionDTO = (FeedTipsCollectionDTO) other;
        if (this.id != feedTipsCollectionDTO.id) {
            return false;
        }
        if (!Intrinsics.areEqual(getType(), feedTipsCollectionDTO.getType())) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, feedTipsCollectionDTO.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.tips, feedTipsCollectionDTO.tips);
    }

    @Override
    public int hashCode() {
        // Folds id, type, title and tips in that order with multiplier 31; Long.hashCode reduces
        // the 64-bit id to an int, so id 5 contributes 5 before the first multiply.
        return (((((Long.hashCode(this.id) * 31) + getType().hashCode()) * 31) + this.title.hashCode()) * 31) + this.tips.hashCode();
    }

    @Override
    public String toString() {
        return "FeedTipsCollectionDTO(id=" + this.id + ", type=" + getType() + ", title=" + this.title + ", tips=" + this.tips + ")";
    }
}
