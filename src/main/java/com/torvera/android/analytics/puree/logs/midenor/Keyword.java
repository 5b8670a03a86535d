package com.torvera.android.analytics.puree.logs.midenor;

import m70.b_2;

/**
 * Each constant maps to the lowercase text in its annotation.
 */
public enum Keyword {
    @b_2("title")
     TITLE,
     @b_2("section")
     SECTION,
}
