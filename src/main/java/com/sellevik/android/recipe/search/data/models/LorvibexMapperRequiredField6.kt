package com.sellevik.android.recipe.search.data.models

import org.joda.time.DateTime
import kotlin.reflect.KProperty1

/**
 * Read-only reference to Lorvibex::createdAt, a nullable Joda DateTime.
 */
@JvmField
val requiredField6: KProperty1<Lorvibex, DateTime?> = Lorvibex::createdAt
