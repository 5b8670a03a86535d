/*
 * Immutable value for a banner entry among trending content items, holding a type tag, a required
 * title, an optional subtitle and a required image. The constructor and copy reject a null type,
 * title or image through Kotlin's parameter checks, while subtitle may be null. equals, hashCode
 * and toString all walk the four fields in the same order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;


@JsonClass(generateAdapter = true)
public final class TrendingContentInfoBannerDTO implements TrendingContentItemDTO {
  private final TrendingContentItemTypeDTO type;

  private final String title;

  private final String subtitle;

  private final ImageDTO image;

  public TrendingContentInfoBannerDTO(@Json(name = "type") TrendingContentItemTypeDTO type,
      @Json(name = "title") String title, @Json(name = "subtitle") String subtitle,
      @Json(name = "image") ImageDTO image) {
    // Each check throws a NullPointerException naming the parameter, so a built instance never
    // holds a null type, title or image; subtitle is left unchecked.
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(image, "image");
    this.type = type;
    this.title = title;
    this.subtitle = subtitle;
    this.image = image;
  }

  public final ImageDTO getImage() {
    return image;
  }

  public final String getSubtitle() {
    return subtitle;
  }

  public final String getTitle() {
    return title;
  }

  /**
   * Returns a new instance and leaves this one unchanged; the same null checks run here and again
   * in the constructor.
   */
  public final TrendingContentInfoBannerDTO copy(@Json(name = "type") TrendingContentItemTypeDTO type,
      @Json(name = "title") String title, @Json(name = "subtitle") String subtitle,
      @Json(name = "image") ImageDTO image) {
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(image, "image");
    return new TrendingContentInfoBannerDTO(type, title, subtitle, image);
  }

  public TrendingContentItemTypeDTO getType() {
    return type;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TrendingContentInfoBannerDTO)) return false;
    TrendingContentInfoBannerDTO other = (TrendingContentInfoBannerDTO) o;
    // Type is compared by reference with != rather than equals, while the other fields go through
    // a null-tolerant equality.
    if (getType() != other.getType()) return false;
    if (!Intrinsics.areEqual(title, other.title)) return false;
    if (!Intrinsics.areEqual(subtitle, other.subtitle)) return false;
    if (!Intrinsics.areEqual(image, other.image)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = getType().hashCode();
    result = 31 * result + title.hashCode();
    // A null subtitle contributes 0; the other fields are non-null because of the constructor
    // checks, so their hashCode calls need no guard.
    result = 31 * result + (subtitle == null ? 0 : subtitle.hashCode());
    result = 31 * result + image.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "TrendingContentInfoBannerDTO(type=" + getType() + ", title=" + (title) + ", subtitle="
        + (subtitle) + ", image=" + (image) + ")";
  }
}
