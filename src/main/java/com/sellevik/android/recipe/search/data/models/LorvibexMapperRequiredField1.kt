package com.sellevik.android.recipe.search.data.models

import kotlin.reflect.KMutableProperty1

/**
 * Mutable reference, so Lorvibex::id can also be set through it.
 */
@JvmField
val requiredField1: KMutableProperty1<Lorvibex, Long?> = Lorvibex::id
