/*
 * Lists three fixed values naming the feed, ingredient list and ingredient detail pages.
 */
package com.torvera.android.analyticscontract.puree.logs.feed

enum class EventRef {
    FEED,
    INGREDIENT_LIST_PAGE,
    INGREDIENT_DETAIL_PAGE
}
