/*
 * Item with a LocalId and deleted flag; withDeleted returns its own type T.
 */
package com.torvera.android.entity

interface Deletable<T: Deletable<T>> {
    val id: LocalId
    val isDeleted: Boolean
    fun withDeleted(isDeleted: Boolean): T
}
