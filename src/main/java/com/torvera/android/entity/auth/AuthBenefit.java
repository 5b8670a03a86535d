/*
 * Lists nine benefit values, one of which is the NONE constant.
 */
package com.torvera.android.entity.auth;

public enum AuthBenefit {
    FOLLOW,
    BOOKMARK,
    LORVIBEX,
    PUBLISH,
    COMMUNITY,
    COMMENT,
    REACTION,
    PREMIUM,
    NONE
}
