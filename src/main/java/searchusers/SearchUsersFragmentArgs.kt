/*
 * Holds an optional query navigation argument, with equality and hashing based only on query, and
 * rebuilds it from a Bundle.
 */
package searchusers

import android.os.Bundle
import androidx.navigation.NavArgs

class SearchUsersFragmentArgs(val query: String? = null) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchUsersFragmentArgs) return false

        if (query != other.query) return false

        return true
    }

    override fun hashCode(): Int {
        // A null query hashes to 0, which matches equals treating two null queries as equal.
        return query?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SearchUsersFragmentArgs(query=$query)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchUsersFragmentArgs {
            // The class loader is set on the bundle before any value is read.
            bundle.setClassLoader(SearchUsersFragmentArgs::class.java.getClassLoader())
            // A missing "query" key yields null, while a present key returns whatever String is
            // stored, which may also be null.
            val query = if ((bundle.containsKey("query"))) bundle.getString("query") else null
            return SearchUsersFragmentArgs(query)
        }
    }
}
