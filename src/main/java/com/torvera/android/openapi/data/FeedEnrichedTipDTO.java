/*
 * Holds one immutable enriched tip from a feed: its kind, id, author, link, text and images,
 * decoded from the JSON keys named on the constructor parameters. type, url, user, descriptions
 * and images must be non-null, while title, publishedAt, mainDescription and coverImage may be
 * null, and equals, hashCode and toString all follow that split. Equality and hashing cover all
 * ten fields, so two tips differing in a single description string are unequal. publishedAt is
 * kept as a raw string and nothing here parses it.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.net.URI;
import java.util.List;

@JsonClass(generateAdapter = true)
public final class FeedEnrichedTipDTO {
    /**
     * The enum has one constant, so every decoded tip carries FEEDS_SLASH_ENRICHED_TIP, and a JSON
     * type value other than feeds/enriched_tip has no constant to map to.
     */
    private final FeedEnrichedTipType type;
    private final int id;
    private final String title;
    private final String publishedAt;
    /**
     * Held as a URI object rather than a string, so equality compares URIs with URI.equals.
     */
    private final URI url;
    private final FeedUserDTO user;
    private final String mainDescription;
    private final List<String> descriptions;
    private final ImageDTO coverImage;
    private final List<ImageDTO> images;

    public FeedEnrichedTipDTO(
        @Json(name = "type") FeedEnrichedTipType type,
        @Json(name = "id") int id,
        @Json(name = "title") String title,
        @Json(name = "published_at") String publishedAt,
        @Json(name = "url") URI url,
        @Json(name = "user") FeedUserDTO user,
        @Json(name = "main_description") String mainDescription,
        @Json(name = "descriptions") List<String> descriptions,
        @Json(name = "cover_image") ImageDTO coverImage,
        @Json(name = "images") List<ImageDTO> images
    ) {
        // Only the five required fields are checked; the four optional ones may be null, and
        // hashCode and toString allow for that.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(descriptions, "descriptions");
        Intrinsics.checkNotNullParameter(images, "images");
        this.type = type;
        this.id = id;
        this.title = title;
        this.publishedAt = publishedAt;
        this.url = url;
        this.user = user;
        this.mainDescription = mainDescription;
        this.descriptions = descriptions;
        this.coverImage = coverImage;
        this.images = images;
    }

    public final ImageDTO getCoverImage() {
        return this.coverImage;
    }

    public final List<String> getDescriptions() {
        return this.descriptions;
    }

    public final int getId() {
        return this.id;
    }

    public final FeedEnrichedTipDTO copy(
        @Json(name = "type") FeedEnrichedTipType type,
        @Json(name = "id") int id,
        @Json(name = "title") String title,
        @Json(name = "published_at") String publishedAt,
        @Json(name = "url") URI url,
        @Json(name = "user") FeedUserDTO user,
        @Json(name = "main_description") String mainDescription,
        @Json(name = "descriptions") List<String> descriptions,
        @Json(name = "cover_image") ImageDTO coverImage,
        @Json(name = "images") List<ImageDTO> images
    ) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(descriptions, "descriptions");
        Intrinsics.checkNotNullParameter(images, "images");
        // Follows the constructor's rules: it fails on a null required field and accepts null for
        // the four optional ones.
        return new FeedEnrichedTipDTO(type, id, title, publishedAt, url, user, mainDescription, descriptions, coverImage, images);
    }

    public final List<ImageDTO> getImages() {
        return this.images;
    }

    public final String getMainDescription() {
        return this.mainDescription;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedEnrichedTipDTO)) {
            return false;
        }
        FeedEnrichedTipDTO feedEnrichedTipDTO = (FeedEnrichedTipDTO) obj;
        // type is an enum, so == compares identity; areEqual tolerates null, so two tips that both
        // lack a title match on that field.
        return this.type == feedEnrichedTipDTO.type && this.id == feedEnrichedTipDTO.id && Intrinsics.areEqual(this.title, feedEnrichedTipDTO.title) && Intrinsics.areEqual(this.publishedAt, feedEnrichedTipDTO.publishedAt) && Intrinsics.areEqual(this.url, feedEnrichedTipDTO.url) && Intrinsics.areEqual(this.user, feedEnrichedTipDTO.user) && Intrinsics.areEqual(this.mainDescription, feedEnrichedTipDTO.mainDescription) && Intrinsics.areEqual(this.descriptions, feedEnrichedTipDTO.descriptions) && Intrinsics.areEqual(this.coverImage, feedEnrichedTipDTO.coverImage) && Intrinsics.areEqual(this.images, feedEnrichedTipDTO.images);
    }

    public final String getPublishedAt() {
        return this.publishedAt;
    }

    public final String getTitle() {
        return this.title;
    }

    public final FeedEnrichedTipType getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, using 0 for a null optional
        // field; for example, with type hash h and id 7 the first step gives h * 31 + 7 before the
        // title term is folded in.
        int hashCode = this.type.hashCode();
        String title = this.title;
        int hashCode2 = (((hashCode * 31) + this.id) * 31) + (title == null ? 0 : title.hashCode());
        String publishedAt = this.publishedAt;
        String mainDescription = this.mainDescription;
        int hashCode3 = (((((((hashCode2 * 31) + (publishedAt == null ? 0 : publishedAt.hashCode())) * 31) + this.url.hashCode()) * 31) + this.user.hashCode()) * 31) + (mainDescription == null ? 0 : mainDescription.hashCode());
        ImageDTO imageDTO = this.coverImage;
        // descriptions and images are required, so their hashCode is called directly, while
        // coverImage is optional and falls back to 0.
        return (((((hashCode3 * 31) + this.descriptions.hashCode()) * 31) + (imageDTO == null ? 0 : imageDTO.hashCode())) * 31) + this.images.hashCode();
    }

    public final URI getUrl() {
        return this.url;
    }

    public final FeedUserDTO getUser() {
        return this.user;
    }

    @Override
    public String toString() {
        // Null optional fields print as the word null, for example title=null, because
        // StringBuilder.append writes that for a null reference.
        FeedEnrichedTipType feedEnrichedTipType = this.type;
        int id = this.id;
        String title = this.title;
        String publishedAt = this.publishedAt;
        URI url = this.url;
        FeedUserDTO feedUserDTO = this.user;
        String mainDescription = this.mainDescription;
        List<String> descriptions = this.descriptions;
        ImageDTO imageDTO = this.coverImage;
        List<ImageDTO> images = this.images;
        StringBuilder sb = new StringBuilder();
        sb.append("FeedEnrichedTipDTO(type=");
        sb.append(feedEnrichedTipType);
        sb.append(", id=");
        sb.append(id);
        sb.append(", title=");
        sb.append(title);
        sb.append(", publishedAt=");
        sb.append(publishedAt);
        sb.append(", url=");
        sb.append(url);
        sb.append(", user=");
        sb.append(feedUserDTO);
        sb.append(", mainDescription=");
        sb.append(mainDescription);
        sb.append(", descriptions=");
        sb.append(descriptions);
        sb.append(", coverImage=");
        sb.append(imageDTO);
        sb.append(", images=");
        sb.append(images);
        sb.append(")");
        return sb.toString();
    }

    public enum FeedEnrichedTipType {
        @Json(name = "feeds/enriched_tip")
        FEEDS_SLASH_ENRICHED_TIP("feeds/enriched_tip");

        private final String value;

        FeedEnrichedTipType(String value) {
            this.value = value;
        }
    }

}
