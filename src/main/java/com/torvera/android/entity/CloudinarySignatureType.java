/*
 * Lists two kinds, RECIPE_STEP and TIP_SECTION, as plain enum constants.
 */
package com.torvera.android.entity;

public enum CloudinarySignatureType {
    RECIPE_STEP,
    TIP_SECTION
}
