/*
 * Holds two modes that tell a recipe location apart from a user profile location.
 */
package com.torvera.android.entity;

public enum LocationPickerMode {
    RECIPE,
    USER_PROFILE
}
