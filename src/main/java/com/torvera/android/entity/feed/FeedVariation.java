/*
 * Describes one selectable variation of the feed: a display name, a name for analytics, a query
 * string, a suggestion type and a selected flag. Unlike its sibling feed types, it is not
 * Parcelable. Instances are immutable, so a change means building a new instance through copy, or
 * through copyWithDefaults, which first fills each field flagged in a bit mask from an existing
 * instance and then calls copy. Equality and hash code cover all five fields.
 */
package com.torvera.android.entity.feed;

import com.torvera.android.entity.Text;

import kotlin.jvm.internal.Intrinsics;

public final class FeedVariation {

    private final String analyticsName;
    private final Text name;
    private final String query;
    private final String suggestionType;
    private final boolean isSelected;

    /**
     * Arguments come in the order name, analyticsName, query, suggestionType, isSelected, which is
     * also the order used by copy, equals, hashCode and toString, not the order the fields are
     * declared.
     */
    public FeedVariation(Text name, String analyticsName, String query, String suggestionType, boolean isSelected) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(analyticsName, "analyticsName");
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(suggestionType, "suggestionType");
        this.name = name;
        this.analyticsName = analyticsName;
        this.query = query;
        this.suggestionType = suggestionType;
        this.isSelected = isSelected;
    }

    /**
     * Each set mask bit takes that field from feedVariation and not from the argument: 1 name, 2
     * analyticsName, 4 query, 8 suggestionType, 16 isSelected. For example, mask 15 with
     * isSelected true keeps the four text fields and changes only the flag. Nulls passed for
     * masked fields are replaced before copy checks them, but a null passed for an unmasked field
     * makes copy throw.
     */
    public static FeedVariation copyWithDefaults(FeedVariation feedVariation, Text name, String analyticsName, String query, String suggestionType, boolean isSelected, int mask, Object marker) {
        if ((mask & 1) != 0) {
            name = feedVariation.name;
        }
        if ((mask & 2) != 0) {
            analyticsName = feedVariation.analyticsName;
        }
        if ((mask & 4) != 0) {
            query = feedVariation.query;
        }
        if ((mask & 8) != 0) {
            suggestionType = feedVariation.suggestionType;
        }
        if ((mask & 16) != 0) {
            isSelected = feedVariation.isSelected;
        }
        return feedVariation.copy(name, analyticsName, query, suggestionType, isSelected);
    }

    /**
     * Rechecks non-null because copy can be called directly, not only through copyWithDefaults.
     */
    public final FeedVariation copy(Text name, String analyticsName, String query, String suggestionType, boolean isSelected) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(analyticsName, "analyticsName");
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(suggestionType, "suggestionType");
        return new FeedVariation(name, analyticsName, query, suggestionType, isSelected);
    }

    public final String getAnalyticsName() {
        return this.analyticsName;
    }

    public final Text getName() {
        return this.name;
    }

    public final String getQuery() {
        return this.query;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedVariation)) {
            return false;
        }
        FeedVariation feedVariation = (FeedVariation) other;
        if (!Intrinsics.areEqual(this.name, feedVariation.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.analyticsName, feedVariation.analyticsName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.query, feedVariation.query)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.suggestionType, feedVariation.suggestionType)) {
            return false;
        }
        // The flag is compared directly, so two variations that differ only in selection are
        // unequal.
        if (this.isSelected != feedVariation.isSelected) {
            return false;
        }
        return true;
    }

    public final String getSuggestionType() {
        return this.suggestionType;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public int hashCode() {
        // The four reference fields are folded with multiplier 31, and the flag then adds 1 when
        // selected or 0 when not, so two instances that differ only in isSelected have hashes
        // exactly one apart.
        int hash = (((this.name.hashCode() * 31 + this.analyticsName.hashCode()) * 31 + this.query.hashCode()) * 31 + this.suggestionType.hashCode()) * 31;
        return hash + (this.isSelected ? 1 : 0);
    }

    @Override
    public String toString() {
        Text text = this.name;
        String analyticsName = this.analyticsName;
        String query = this.query;
        String suggestionType = this.suggestionType;
        boolean selected = this.isSelected;
        return "FeedVariation(name=" + text + ", analyticsName=" + analyticsName + ", query=" + query
                + ", suggestionType=" + suggestionType + ", isSelected=" + selected + ")";
    }
}
