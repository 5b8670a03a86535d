/*
 * Holds one region entry of a trending-recipes feed as an immutable value: an int id, a type tag,
 * locale, country code, path, country name and image. Through the FeedItemExtraDTO interface it
 * exposes the id, widened to long, and the type. The constructor and copy reject null for every
 * reference field, so equals, hashCode and toString use all fields without null handling. The
 * @Json names map the snake_case keys country_code and country_name onto the camelCase parameters.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * generateAdapter = true makes Moshi look for a companion class named
 * FeedTrendingRecipesRegionDTOJsonAdapter for this type.
 */
@JsonClass(generateAdapter = true)
public final class FeedTrendingRecipesRegionDTO implements FeedItemExtraDTO {
    
    /**
     * Stored as an int although getId returns long; the adapter narrows it back to int when
     * writing.
     */
    private final int id;
    private final String type;
    private final String locale;
    private final String countryCode;
    private final String path;
    private final String countryName;
    private final ImageDTO image;

    /**
     * Each reference parameter is checked and reported under its JSON-facing name; the image
     * argument, for example, is reported as "image".
     */
    public FeedTrendingRecipesRegionDTO(@Json(name = "id") int id, @Json(name = "type") String type, @Json(name = "locale") String locale, @Json(name = "country_code") String countryCode, @Json(name = "path") String path, @Json(name = "country_name") String countryName, @Json(name = "image") ImageDTO imageDTO) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(locale, "locale");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(countryName, "countryName");
        Intrinsics.checkNotNullParameter(imageDTO, "image");
        this.id = id;
        this.type = type;
        this.locale = locale;
        this.countryCode = countryCode;
        this.path = path;
        this.countryName = countryName;
        this.image = imageDTO;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    public final ImageDTO getImage() {
        return this.image;
    }

    /**
     * Builds a fresh instance from all seven arguments. Nothing here supplies defaults, so an
     * unchanged field must still be passed in.
     */
    public final FeedTrendingRecipesRegionDTO copy(@Json(name = "id") int i, @Json(name = "type") String type, @Json(name = "locale") String locale, @Json(name = "country_code") String countryCode, @Json(name = "path") String path, @Json(name = "country_name") String countryName, @Json(name = "image") ImageDTO imageDTO) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(locale, "locale");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(countryName, "countryName");
        Intrinsics.checkNotNullParameter(imageDTO, "image");
        return new FeedTrendingRecipesRegionDTO(i, type, locale, countryCode, path, countryName, imageDTO);
    }

    public final String getLocale() {
        return this.locale;
    }

    public final String getPath() {
        return this.path;
    }

    /**
     * Compares the int id first, then every other field in declaration order, and returns false at
     * the first difference. The type is read through getType(), which returns the same field.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedTrendingRecipesRegionDTO)) {
            return false;
        }
        FeedTrendingRecipesRegionDTO feedTrendingRecipesRegionDTO = (FeedTrendingRecipesRegionDTO) obj;
        if (this.id != feedTrendingRecipesRegionDTO.id) {
            return false;
        }
        if (!Intrinsics.areEqual(getType(), feedTrendingRecipesRegionDTO.getType())) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locale, feedTrendingRecipesRegionDTO.locale)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryCode, feedTrendingRecipesRegionDTO.countryCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, feedTrendingRecipesRegionDTO.path)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryName, feedTrendingRecipesRegionDTO.countryName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, feedTrendingRecipesRegionDTO.image)) {
            return false;
        }
        return true;
    }

    /**
     * Widens the stored int to long to satisfy the interface, so every returned value fits back
     * into an int.
     */
    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public String getType() {
        return this.type;
    }

    /**
     * Folds the seven fields in equals order with multiplier 31, and int overflow wraps silently.
     * The id is multiplied by 31 six times, so an id of 2 contributes 2 * 887503681 = 1775007362
     * before the other hashes are added.
     */
    @Override
    public int hashCode() {
        return (((((((((((this.id * 31) + getType().hashCode()) * 31) + this.locale.hashCode()) * 31) + this.countryCode.hashCode()) * 31) + this.path.hashCode()) * 31) + this.countryName.hashCode()) * 31) + this.image.hashCode();
    }

    /**
     * Lists the fields in declaration order, with the image rendered by ImageDTO's own toString.
     */
    @Override
    public String toString() {
        int id = this.id;
        String type = getType();
        String locale = this.locale;
        String countryCode = this.countryCode;
        String path = this.path;
        String countryName = this.countryName;
        ImageDTO imageDTO = this.image;
        return "FeedTrendingRecipesRegionDTO(id=" + id + ", type=" + type + ", locale=" + locale + ", countryCode=" + countryCode + ", path=" + path + ", countryName=" + countryName + ", image=" + imageDTO + ")";
    }
}
