/*
 * Immutable value holding six nullable image properties, each bound to a JSON name by @Json on the
 * main constructor. Equality and hashing cover all six fields, and copy builds a new instance from
 * explicit arguments. The mask constructor lets a caller leave any argument at its null default.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.DefaultConstructorMarker;

@JsonClass(generateAdapter = true)
public final class ImageDto {
    private final String id;
    private final String uri;
    private final String url;
    private final String urlQuery;
    private final Boolean shouldLoadFromLocal;
    private final Boolean isDeleted;


    /**
     * Every argument may be null; the order is id, url, uri, unlike the field order, so positional
     * calls must follow this signature.
     */
    public ImageDto(@Json(name = "id") String id,
                    @Json(name = "url") String url,
                    @Json(name = "uri") String uri,
                    @Json(name = "url_query") String urlQuery,
                    @Json(name = "should_load_from_local") Boolean shouldLoadFromLocal,
                    @Json(name = "_destroy") Boolean isDeleted) {
        this.id = id;
        this.url = url;
        this.uri = uri;
        this.urlQuery = urlQuery;
        this.shouldLoadFromLocal = shouldLoadFromLocal;
        this.isDeleted = isDeleted;
    }
    public ImageDto() {
        // 63 is binary 111111, setting all six mask bits, so every property is null.
        this(null, null, null, null, null, null, 63, null);
    }

    public final String getId() {
        return this.id;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getUri() {
        return this.uri;
    }

    public final String getUrlQuery() {
        return this.urlQuery;
    }

    public final Boolean getShouldLoadFromLocal() {
        return this.shouldLoadFromLocal;
    }

    public final Boolean isDeleted() {
        return this.isDeleted;
    }

    // Each set bit in mask replaces the matching argument with its default (null).
    public ImageDto(String id, String url, String uri, String urlQuery, Boolean shouldLoadFromLocal, Boolean isDeleted, int mask,
                    DefaultConstructorMarker marker) {
        // Bits: 1 id, 2 url, 4 uri, 8 urlQuery, 16 shouldLoadFromLocal, 32 isDeleted; e.g. mask 6
        // nulls url and uri and keeps the rest. marker is never read.
        this((mask & 1) != 0 ? (String)null : id, (mask & 2) != 0 ? (String)null : url, (mask & 4) != 0 ? (String)null : uri, (mask & 8) != 0 ? (String)null : urlQuery, (mask & 16) != 0 ? (Boolean)null : shouldLoadFromLocal, (mask & 32) != 0 ? (Boolean)null : isDeleted);
    }

    public final ImageDto copy(@Json(name = "id") String id, @Json(name = "url") String url, @Json(name = "uri") String uri, @Json(name = "url_query") String urlQuery, @Json(name = "should_load_from_local") Boolean shouldLoadFromLocal, @Json(name = "_destroy") Boolean isDeleted) {
        // Builds a new instance and leaves this one unchanged; each argument is taken literally,
        // so passing null clears that property.
        return new ImageDto(id, url, uri, urlQuery, shouldLoadFromLocal, isDeleted);
    }

    @Override
    public String toString() {
        return "ImageDto(id=" + this.id + ", url=" + this.url + ", uri=" + this.uri + ", urlQuery=" + this.urlQuery + ", shouldLoadFromLocal=" + this.shouldLoadFromLocal + ", isDeleted=" + this.isDeleted + ")";
    }

    @Override
    public int hashCode() {
        // Computes h = h * 31 + fieldHash in constructor order, with null as 0 and int overflow
        // wrapping; e.g. only isDeleted TRUE (hash 1231) gives 1231, and only shouldLoadFromLocal
        // TRUE gives 1231 * 31 = 38161.
        String text = this.id;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.url;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.uri;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.urlQuery;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Boolean flag = this.shouldLoadFromLocal;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        flag = this.isDeleted;
        return result + (flag != null ? flag.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once; otherwise another ImageDto must match on all six fields,
        // two nulls counting as equal, in line with hashCode.
        if (this != other) {
            if (other instanceof ImageDto) {
                ImageDto dto = (ImageDto)other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.id, dto.id) && kotlin.jvm.internal.Intrinsics.areEqual(this.url, dto.url) && kotlin.jvm.internal.Intrinsics.areEqual(this.uri, dto.uri) && kotlin.jvm.internal.Intrinsics.areEqual(this.urlQuery, dto.urlQuery) && kotlin.jvm.internal.Intrinsics.areEqual(this.shouldLoadFromLocal, dto.shouldLoadFromLocal) && kotlin.jvm.internal.Intrinsics.areEqual(this.isDeleted, dto.isDeleted)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
