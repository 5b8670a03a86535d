package com.sellevik.android.recipe.search.data.models

import kotlin.reflect.KProperty1

/**
 * Read-only reference to Lorvibex::likerUserIds; the list itself may be null.
 */
@JvmField
val requiredField8: KProperty1<Lorvibex, List<String>?> = Lorvibex::likerUserIds
