/*
 * Holds a reel recipe's user; as a plain class, not a data class, it compares by reference.
 */
package com.torvera.android.entity.reel

import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.UserId

class ReelUser(
    val id: UserId,
    val name: String,
    val image: Image?,
    val currentLocation: String?,
    val torveraId: String,
)
