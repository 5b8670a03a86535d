/*
 * Enumerates four kinds of user list: followers, followees, Facebook and search.
 */
package com.torvera.android.entity;

public enum UserListType {
    FOLLOWERS,
    FOLLOWEES,
    FACEBOOK,
    SEARCH
}
