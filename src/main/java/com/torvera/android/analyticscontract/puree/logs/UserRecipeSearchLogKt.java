/*
 * Holds a private page size constant of 20 for recipe search logging.
 */
package com.torvera.android.analyticscontract.puree.logs;

public final class UserRecipeSearchLogKt {
	private static final int DEFAULT_PAGE_SIZE = 20;
}
