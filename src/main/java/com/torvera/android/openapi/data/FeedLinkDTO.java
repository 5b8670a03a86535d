/*
 * Holds an optional previous and an optional next page link, each a FeedLinkPageDTO that may be
 * null, and gives them value semantics: equality, hashing and text all use both links, previous
 * first. The Moshi annotations name the JSON keys and ask for a generated adapter, which builds
 * instances through this constructor and reads them back through the getters.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class FeedLinkDTO {
    private final FeedLinkPageDTO next;

    private final FeedLinkPageDTO previous;

    /**
     * Parameters come previous first, although the fields are declared next first; either may be
     * null.
     */
    public FeedLinkDTO(@Json(name = "previous") FeedLinkPageDTO previous, @Json(name = "next") FeedLinkPageDTO next) {
        this.previous = previous;
        this.next = next;
    }

    public final FeedLinkPageDTO getNext() {
        return this.next;
    }

    public final FeedLinkPageDTO getPrevious() {
        return this.previous;
    }

    /**
     * Builds a new instance from the two links passed in and takes nothing from this one, so a
     * caller who wants to change one link must pass the other too.
     */
    public final FeedLinkDTO copy(@Json(name = "previous") FeedLinkPageDTO previous, @Json(name = "next") FeedLinkPageDTO next) {
        return new FeedLinkDTO(previous, next);
    }

    @Override
    public String toString() {
        final FeedLinkPageDTO previous = this.previous;
        final FeedLinkPageDTO next = this.next;
        final StringBuilder sb = new StringBuilder();
        sb.append("FeedLinkDTO(previous=");
        sb.append(previous);
        sb.append(", next=");
        sb.append(next);
        sb.append(")");
        return sb.toString();
    }

    /**
     * A null link counts as 0, so two null links hash to 0, and a null previous with a next
     * hashing to 7 gives 0 * 31 + 7 = 7.
     */
    @Override
    public int hashCode() {
        final FeedLinkPageDTO previous = this.previous;
        int nextHash = 0;
        int previousHash;
        if (previous == null) {
            previousHash = 0;
        }
        else {
            previousHash = previous.hashCode();
        }
        final FeedLinkPageDTO next = this.next;
        if (next != null) {
            nextHash = next.hashCode();
        }
        return previousHash * 31 + nextHash;
    }

    /**
     * Intrinsics.areEqual compares without throwing on null, so two instances whose previous links
     * are both null can still be equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedLinkDTO)) {
            return false;
        }
        final FeedLinkDTO feedLinkDTO = (FeedLinkDTO)o;
        return Intrinsics.areEqual(this.previous, feedLinkDTO.previous) && Intrinsics.areEqual(this.next, feedLinkDTO.next);
    }
}
