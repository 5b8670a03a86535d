/*
 * Wraps one URI, the href of a feed page link, and bases equality, hashing and text on that URI
 * alone; Moshi generates its adapter from the annotations.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.net.URI;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class FeedLinkPageDTO {
    private final URI href;

    public FeedLinkPageDTO(@Json(name = "href") URI href) {
        this.href = href;
    }

    public final URI getHref() {
        return this.href;
    }

    /**
     * Unlike the constructor, copy rejects a null href at once.
     */
    public final FeedLinkPageDTO copy(@Json(name = "href") URI href) {
        Intrinsics.checkNotNullParameter(href, "href");
        return new FeedLinkPageDTO(href);
    }

    @Override
    public String toString() {
        final URI href = this.href;
        final StringBuilder sb = new StringBuilder();
        sb.append("FeedLinkPageDTO(href=");
        sb.append(href);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Equal hrefs give equal hashes, which keeps hashCode consistent with equals below.
     */
    @Override
    public int hashCode() {
        return this.href.hashCode();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedLinkPageDTO)) {
            return false;
        }
        final FeedLinkPageDTO feedLinkPageDTO = (FeedLinkPageDTO)o;
        return Intrinsics.areEqual(this.href, feedLinkPageDTO.href);
    }
}
