/*
 * Holds one immutable cookbook carousel decoded from a JSON feed item: an integer id, a type
 * string, three display strings and a list of cookbook entries. It exposes id and type through the
 * FeedItemExtraDTO contract via getId and getType. The constructor and copy both reject null for
 * every reference field, so no reference getter returns null. equals, hashCode and toString each
 * cover all six fields in declaration order, so two instances built from the same JSON compare
 * equal and hash alike.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class FeedCookbooksCarouselDTO implements FeedItemExtraDTO {

    private final int id;
    private final String type;
    private final String title;
    private final String subtitle;
    private final String ctaTitle;
    /**
     * The list is stored exactly as passed, with no copy, so changes made through the caller's
     * reference show up here and in equals and hashCode.
     */
    private final List<FeedCookbookDTO> cookbooks;

    public FeedCookbooksCarouselDTO(
        @Json(name = "id") int id,
        @Json(name = "type") String type,
        @Json(name = "title") String title,
        @Json(name = "subtitle") String subtitle,
        @Json(name = "cta_title") String ctaTitle,
        @Json(name = "cookbooks") List<FeedCookbookDTO> cookbooks
    ) {
        // Each check throws before any field is assigned, so a partly built object never exists;
        // id is a primitive and needs no check.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(ctaTitle, "ctaTitle");
        Intrinsics.checkNotNullParameter(cookbooks, "cookbooks");
        this.id = id;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.ctaTitle = ctaTitle;
        this.cookbooks = cookbooks;
    }

    public final List<FeedCookbookDTO> getCookbooks() {
        return this.cookbooks;
    }

    public final String getCtaTitle() {
        return this.ctaTitle;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    /**
     * Builds a fresh instance with every value given explicitly; the same null checks run here and
     * again inside the constructor.
     */
    public final FeedCookbooksCarouselDTO copy(
        @Json(name = "id") int id,
        @Json(name = "type") String type,
        @Json(name = "title") String title,
        @Json(name = "subtitle") String subtitle,
        @Json(name = "cta_title") String ctaTitle,
        @Json(name = "cookbooks") List<FeedCookbookDTO> cookbooks
    ) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(ctaTitle, "ctaTitle");
        Intrinsics.checkNotNullParameter(cookbooks, "cookbooks");
        return new FeedCookbooksCarouselDTO(id, type, title, subtitle, ctaTitle, cookbooks);
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedCookbooksCarouselDTO)) {
            return false;
        }
        FeedCookbooksCarouselDTO feedCookbooksCarouselDTO = (FeedCookbooksCarouselDTO) obj;
        // id is compared with ==, and the reference fields with areEqual, which is an equals call
        // that tolerates null on either side.
        return this.id == feedCookbooksCarouselDTO.id && Intrinsics.areEqual(getType(), feedCookbooksCarouselDTO.getType()) && Intrinsics.areEqual(this.title, feedCookbooksCarouselDTO.title) && Intrinsics.areEqual(this.subtitle, feedCookbooksCarouselDTO.subtitle) && Intrinsics.areEqual(this.ctaTitle, feedCookbooksCarouselDTO.ctaTitle) && Intrinsics.areEqual(this.cookbooks, feedCookbooksCarouselDTO.cookbooks);
    }

    @Override // com.torvera.android.openapi.data.FeedItemExtraDTO
    public long getId() {
        return this.id;
    }

    @Override // com.torvera.android.openapi.data.FeedItemExtraDTO
    public String getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // Folds the six fields with multiplier 31 in declaration order, so the id term ends up
        // multiplied by 31^5 = 28629151 and int overflow wraps silently; the constructor's null
        // checks let it call hashCode on each reference field directly.
        return (((((((((this.id * 31) + getType().hashCode()) * 31) + this.title.hashCode()) * 31) + this.subtitle.hashCode()) * 31) + this.ctaTitle.hashCode()) * 31) + this.cookbooks.hashCode();
    }

    @Override
    public String toString() {
        // The list prints through its own toString, so each cookbook entry appears as that type
        // formats itself.
        int id = this.id;
        String type = getType();
        String title = this.title;
        String subtitle = this.subtitle;
        String ctaTitle = this.ctaTitle;
        List<FeedCookbookDTO> cookbooks = this.cookbooks;
        StringBuilder sb = new StringBuilder();
        sb.append("FeedCookbooksCarouselDTO(id=");
        sb.append(id);
        sb.append(", type=");
        sb.append(type);
        sb.append(", title=");
        sb.append(title);
        sb.append(", subtitle=");
        sb.append(subtitle);
        sb.append(", ctaTitle=");
        sb.append(ctaTitle);
        sb.append(", cookbooks=");
        sb.append(cookbooks);
        sb.append(")");
        return sb.toString();
    }

}
