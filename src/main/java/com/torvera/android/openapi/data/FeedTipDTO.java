/*
 * Immutable value type for a tip entry in the feed. It carries an int id, type, title, publication
 * time text, URL, user reference, a main description, a list of descriptions, an optional cover
 * image and a list of images. Moshi's generated-adapter annotation and the @Json names map each
 * constructor parameter to a snake_case key such as "published_at" or "cover_image". Five fields
 * must be non-null (type, url, user, descriptions, images), while title, publishedAt,
 * mainDescription and coverImage may be null. equals, hashCode and toString cover all ten fields
 * and handle the nullable ones explicitly.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.net.URI;
import java.util.List;

@JsonClass(
    generateAdapter = true
)
public final class FeedTipDTO implements FeedItemExtraDTO {
  private final int id;

  private final String type;

  private final String title;

  /**
   * Held as the raw JSON string; nothing in this class parses it into a date or time.
   */
  private final String publishedAt;

  private final URI url;

  private final FeedReferenceDTO user;

  private final String mainDescription;

  private final List<String> descriptions;

  private final ImageDTO coverImage;

  private final List<ImageDTO> images;

  /**
   * The Intrinsics checks throw for a null required argument before any field is assigned, so no
   * partly filled instance exists; the four nullable parameters are stored without checks, and the
   * lists are kept by reference, not copied.
   */
  public FeedTipDTO(@Json(name = "id") int id,
      @Json(name = "type") String type,
      @Json(name = "title") String title,
      @Json(name = "published_at") String publishedAt,
      @Json(name = "url") URI url,
      @Json(name = "user") FeedReferenceDTO user,
      @Json(name = "main_description") String mainDescription,
      @Json(name = "descriptions") List<String> descriptions,
      @Json(name = "cover_image") ImageDTO coverImage,
      @Json(name = "images") List<ImageDTO> images) {
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(url, "url");
    Intrinsics.checkNotNullParameter(user, "user");
    Intrinsics.checkNotNullParameter(descriptions, "descriptions");
    Intrinsics.checkNotNullParameter(images, "images");
    this.id = id;
    this.type = type;
    this.title = title;
    this.publishedAt = publishedAt;
    this.url = url;
    this.user = user;
    this.mainDescription = mainDescription;
    this.descriptions = descriptions;
    this.coverImage = coverImage;
    this.images = images;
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

  public final String getPublishedAt() {
    return this.publishedAt;
  }

  public final URI getUrl() {
    return this.url;
  }

  public final FeedReferenceDTO getUser() {
    return this.user;
  }

  public final String getMainDescription() {
    return this.mainDescription;
  }

  public final List<String> getDescriptions() {
    return this.descriptions;
  }

  public final ImageDTO getCoverImage() {
    return this.coverImage;
  }

  public final List<ImageDTO> getImages() {
    return this.images;
  }

  /**
   * Every one of the ten values must be passed again, and the same five non-null checks as the
   * constructor apply; nothing is taken from this instance.
   */
  public final FeedTipDTO copy(@Json(name = "id") int id, @Json(name = "type") String type,
      @Json(name = "title") String title, @Json(name = "published_at") String publishedAt,
      @Json(name = "url") URI url, @Json(name = "user") FeedReferenceDTO user,
      @Json(name = "main_description") String mainDescription,
      @Json(name = "descriptions") List<String> descriptions,
      @Json(name = "cover_image") ImageDTO coverImage, @Json(name = "images") List<ImageDTO> images) {
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(url, "url");
    Intrinsics.checkNotNullParameter(user, "user");
    Intrinsics.checkNotNullParameter(descriptions, "descriptions");
    Intrinsics.checkNotNullParameter(images, "images");
    return new FeedTipDTO(id, type, title, publishedAt, url, user, mainDescription, descriptions,
        coverImage, images);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof FeedTipDTO)) {
      return false;
    } else {
      // Fields are compared one by one with Intrinsics.areEqual, which counts two nulls as equal
      // and does not throw when one side is null, so the nullable title, publishedAt,
      // mainDescription and coverImage compare without extra checks.
      FeedTipDTO feedTipDTO = (FeedTipDTO) other;
      if (this.id != feedTipDTO.id) {
        return false;
      } else if (!Intrinsics.areEqual(getType(), feedTipDTO.getType())) {
        return false;
      } else if (!Intrinsics.areEqual(this.title, feedTipDTO.title)) {
        return false;
      } else if (!Intrinsics.areEqual(this.publishedAt, feedTipDTO.publishedAt)) {
        return false;
      } else if (!Intrinsics.areEqual(this.url, feedTipDTO.url)) {
        return false;
      } else if (!Intrinsics.areEqual(this.user, feedTipDTO.user)) {
        return false;
      } else if (!Intrinsics.areEqual(this.mainDescription, feedTipDTO.mainDescription)) {
        return false;
      } else if (!Intrinsics.areEqual(this.descriptions, feedTipDTO.descriptions)) {
        return false;
      } else if (!Intrinsics.areEqual(this.coverImage, feedTipDTO.coverImage)) {
        return false;
      } else if (!Intrinsics.areEqual(this.images, feedTipDTO.images)) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    // Each step adds a field's hash to the running value and multiplies by 31, in field order; a
    // null nullable field adds 0, e.g. a tip with a null title adds nothing at that step.
    int hashCode = ((this.id * 31) + getType().hashCode()) * 31;
    String title = this.title;
    // Stays 0 when coverImage is null, giving that field the same zero contribution as the other
    // nullable fields.
    int coverImageHash = 0;
    int hashCode2 = (hashCode + (title == null ? 0 : title.hashCode())) * 31;
    String publishedAt = this.publishedAt;
    int hashCode3 = (((((hashCode2 + (publishedAt == null ? 0 : publishedAt.hashCode())) * 31) + this.url.hashCode()) * 31) + this.user.hashCode()) * 31;
    String mainDescription = this.mainDescription;
    int hashCode4 = (((hashCode3 + (mainDescription == null ? 0 : mainDescription.hashCode())) * 31) + this.descriptions.hashCode()) * 31;
    ImageDTO imageDTO = this.coverImage;
    if (imageDTO != null) {
      coverImageHash = imageDTO.hashCode();
    }
    return ((hashCode4 + coverImageHash) * 31) + this.images.hashCode();
  }

  @Override
  public String toString() {
    // Nullable fields appear as "null" in the output through string concatenation, so printing a
    // tip never throws.
    int id = this.id;
    String type = getType();
    String title = this.title;
    String publishedAt = this.publishedAt;
    URI uri = this.url;
    FeedReferenceDTO feedReferenceDTO = this.user;
    String mainDescription = this.mainDescription;
    List<String> descriptions = this.descriptions;
    ImageDTO imageDTO = this.coverImage;
    List<ImageDTO> images = this.images;
    return "FeedTipDTO(id=" + id + ", type=" + type + ", title=" + title + ", publishedAt=" + publishedAt
        + ", url=" + uri + ", user=" + feedReferenceDTO + ", mainDescription=" + mainDescription
        + ", descriptions=" + descriptions + ", coverImage=" + imageDTO + ", images=" + images + ')';
  }
}
