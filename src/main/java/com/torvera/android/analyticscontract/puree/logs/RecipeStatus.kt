/*
 * Declares three recipe status constants, with no attached string value.
 */
package com.torvera.android.analyticscontract.puree.logs

enum class RecipeStatus {
    IS_MINE_PRIVATE, IS_MINE_PUBLIC, PUBLIC
}
