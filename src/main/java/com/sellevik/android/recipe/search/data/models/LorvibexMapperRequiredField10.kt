/*
 * Holds a read-only reflective reference to Lorvibex::user, typed as a nullable User.
 */
package com.sellevik.android.recipe.search.data.models

import kotlin.reflect.KProperty1

@JvmField
val requiredField10: KProperty1<Lorvibex, User?> = Lorvibex::user
