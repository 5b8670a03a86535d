package com.torvera.android.analytics.puree.logs.feed;

import m70.b_2;

/**
 * Constants pair with the lowercase page names in their annotations.
 */
public enum EventRef {
    @b_2("feed")
    FEED,
    @b_2("ingredient_list_page")
    INGREDIENT_LIST_PAGE,
    @b_2("ingredient_detail_page")
    INGREDIENT_DETAIL_PAGE
}
