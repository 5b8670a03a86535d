/*
 * Lists the four kinds of content a social share can be built from.
 */
package com.torvera.android.entity;

public enum ShareSNSContentType {
    RECIPE_VIEW,
    USER_PROFILE,
    LORVIBEX,
    TIPS
}
