/*
 * Holds a social-share payload read from JSON: a share type, an optional image URL, a required
 * share URI and optional placeholder text. Construction and copy both reject a null type or share
 * URI, so every instance has those two set, while the image URL and placeholder text may be null.
 * Equality, hashing and the text form all cover the four fields in the same order, so two
 * instances built from equal values compare equal and hash alike.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.net.URI;

@JsonClass(generateAdapter = true)
public final class ShareSnsDTO {
    /**
     * Required; the nested Type enum has one constant, so every valid instance carries that one
     * value.
     */
    private final Type type;

    /**
     * May be null and is kept as a plain string, unlike shareUrl, so no URI parsing is applied to
     * it.
     */
    private final String shareImageUrl;

    private final URI shareUrl;

    private final String placeholderText;

    /**
     * Only type and shareUrl are null-checked; a null shareImageUrl or placeholderText is stored
     * as given.
     */
    public ShareSnsDTO(@Json(name = "type") Type type, @Json(name = "share_image_url") String shareImageUrl, @Json(name = "share_url") URI shareUrl, @Json(name = "placeholder_text") String placeholderText) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(shareUrl, "shareUrl");
        this.type = type;
        this.shareImageUrl = shareImageUrl;
        this.shareUrl = shareUrl;
        this.placeholderText = placeholderText;
    }

    public final String getPlaceholderText() {
        return this.placeholderText;
    }

    public final String getShareImageUrl() {
        return this.shareImageUrl;
    }

    public final URI getShareUrl() {
        return this.shareUrl;
    }

    /**
     * Builds a new instance with the same null checks as the constructor; no argument falls back
     * to this instance's fields, so callers must pass all four.
     */
    public final ShareSnsDTO copy(@Json(name = "type") Type type, @Json(name = "share_image_url") String shareImageUrl, @Json(name = "share_url") URI shareUrl, @Json(name = "placeholder_text") String placeholderText) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(shareUrl, "shareUrl");
        return new ShareSnsDTO(type, shareImageUrl, shareUrl, placeholderText);
    }

    public final Type getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShareSnsDTO)) {
            return false;
        }
        ShareSnsDTO shareSnsDTO = (ShareSnsDTO) other;
        // Enum constants are singletons, so reference comparison is enough here.
        if (this.type != shareSnsDTO.type) {
            return false;
        }
        // areEqual treats two nulls as equal, so optional fields that are both absent still
        // compare equal.
        if (!Intrinsics.areEqual(this.shareImageUrl, shareSnsDTO.shareImageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shareUrl, shareSnsDTO.shareUrl)) {
            return false;
        }
        return Intrinsics.areEqual(this.placeholderText, shareSnsDTO.placeholderText);
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, with a null optional adding 0;
        // with both optionals null the result is ((type.hashCode()*31)*31 +
        // shareUrl.hashCode())*31.
        int result = this.type.hashCode() * 31;
        String imageUrl = this.shareImageUrl;
        int combined = (((result + (imageUrl == null ? 0 : imageUrl.hashCode())) * 31) + this.shareUrl.hashCode()) * 31;
        String text = this.placeholderText;
        return combined + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ShareSnsDTO(type=" + this.type + ", shareImageUrl=" + this.shareImageUrl + ", shareUrl=" + this.shareUrl + ", placeholderText=" + this.placeholderText + ")";
    }

    public enum Type {
        @Json(name = "api/social_share")
        API_SLASH_SOCIAL_SHARE("api/social_share");

        private final String value;

        Type(String value) {
            this.value = value;
        }
    }
}
