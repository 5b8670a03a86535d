/*
 * Holds a read-only reflective reference to Lorvibex::image, typed as a nullable Image.
 */
package com.sellevik.android.recipe.search.data.models

import kotlin.reflect.KProperty1

@JvmField
val requiredField3: KProperty1<Lorvibex, Image?> = Lorvibex::image
