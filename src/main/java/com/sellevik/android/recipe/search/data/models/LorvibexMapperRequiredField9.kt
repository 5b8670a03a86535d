package com.sellevik.android.recipe.search.data.models

import kotlin.reflect.KMutableProperty1

/**
 * Mutable, non-null Boolean reference, so Lorvibex::isRoot can be set through it.
 */
@JvmField
val requiredField9: KMutableProperty1<Lorvibex, Boolean> = Lorvibex::isRoot
