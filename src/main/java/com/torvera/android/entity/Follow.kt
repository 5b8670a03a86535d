/*
 * Links a follower and a followee User, by id, with their Relationship.
 */
package com.torvera.android.entity

class Follow(
    val id: Int,
    val follower: User,
    val followee: User,
    val relationship: Relationship
)
