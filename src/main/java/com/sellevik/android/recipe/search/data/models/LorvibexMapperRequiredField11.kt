/*
 * Holds a read-only reflective reference to Lorvibex::recipe, typed as a nullable Recipe.
 */
package com.sellevik.android.recipe.search.data.models

import kotlin.reflect.KProperty1

@JvmField
val requiredField11: KProperty1<Lorvibex, Recipe?> = Lorvibex::recipe
