package com.torvera.android.entity.simultaneousrecipes;

import ua0.b_2;

/**
 * Each b_2 string is separate from the constant name, so renaming a constant keeps its string.
 */
public enum SimultaneousRecipesLogRef {
    @b_2("you_tab")
    YOU_TAB,
    @b_2("search_result")
    SEARCH_RESULT,
    @b_2("recipe")
    RECIPE,
    @b_2("unknown")
    UNKNOWN
}
