/*
 * Enumerates recipe collection kinds, including a separate UNKNOWN constant.
 */
package com.torvera.android.entity.recipecollection;

public enum RecipeCollectionType {
    NORMAL,
    UNSORTED,
    UNKNOWN
}
