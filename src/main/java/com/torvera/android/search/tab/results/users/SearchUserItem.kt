/*
 * Wraps a searched user in one of two row kinds: API users with relationship data report type 1,
 * and history users report type 2.
 */
package com.torvera.android.search.tab.results.users

import com.torvera.android.entity.User
import com.torvera.android.entity.UserWithRelationship

sealed interface SearchUserItem {
    /**
     * Fixed per subclass, so callers can tell the two kinds apart by number.
     */
    fun itemType(): Int

    data class UserByApi(val user: UserWithRelationship) : SearchUserItem {
        companion object {}

        override fun itemType(): Int {
            return typeId
        }

        private val typeId = 1
    }

    data class UserByHistory(val user: User) : SearchUserItem {
        companion object {}

        override fun itemType(): Int {
            return typeId
        }

        private val typeId = 2
    }
}
