package com.sellevik.android.recipe.search.data.models

import kotlin.reflect.KProperty1

/**
 * Read-only reference to Lorvibex::repliesCount, typed as a non-null Int.
 */
@JvmField
val requiredField12: KProperty1<Lorvibex, Int> = Lorvibex::repliesCount
