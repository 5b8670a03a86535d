/*
 * Holds a private page-size constant of 20, usable only within this class.
 */
package com.torvera.android.analyticscontract.puree.logs;

public final class RecipeSearchLogKt {
    private static final int DEFAULT_PAGE_SIZE = 20;
}
