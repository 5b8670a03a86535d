/*
 * Lists three trending-content screens, each carrying a fixed lowercase identifier string that
 * getIdentifier returns.
 */
package com.torvera.android.entity.trendingcontent;

public enum TrendingContentScreen {
    LANDING("landing"),
    COUNTRY("country"),
    INGREDIENT("ingredient");

    /**
     * Set once per constant by the constructor and never changed.
     */
    private final String identifier;

    TrendingContentScreen(String identifier) {
        this.identifier = identifier;
    }

    public final String getIdentifier() {
        return this.identifier;
    }
}
