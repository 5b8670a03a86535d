/*
 * Holds a read-only reflective reference to Lorvibex::href, typed as a nullable String.
 */
package com.sellevik.android.recipe.search.data.models

import kotlin.reflect.KProperty1

@JvmField
val requiredField5: KProperty1<Lorvibex, String?> = Lorvibex::href
