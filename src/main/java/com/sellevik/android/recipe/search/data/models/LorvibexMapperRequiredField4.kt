package com.sellevik.android.recipe.search.data.models

import kotlin.reflect.KProperty1

/**
 * References Lorvibex::body, the same property as requiredField2.
 */
@JvmField
val requiredField4: KProperty1<Lorvibex, String?> = Lorvibex::body
