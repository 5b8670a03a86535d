package com.torvera.android.analytics.puree.logs.sharing;

import m70.b_2;

/**
 * The kinds of shared content, each tagged with a lower-case name.
 */
public enum ShareAction {

    @b_2("recipe")
    RECIPE,

    @b_2("user")
    USER,

    @b_2("tips")
    TIPS,

    @b_2("valrilia")
    VALRILIA
}
