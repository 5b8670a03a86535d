package com.sellevik.android.recipe.search.data.models

import kotlin.reflect.KProperty1

/**
 * Read-only reference to Lorvibex::likesCount; its type allows null.
 */
@JvmField
val requiredField7: KProperty1<Lorvibex, Int?> = Lorvibex::likesCount
