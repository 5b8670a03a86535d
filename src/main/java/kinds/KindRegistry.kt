/*
 * Matches a package name and class name to a registered Kind, where the class name is a kind's
 * prefix followed by a decimal arity. Kinds are grouped by package once, at construction, and the
 * lookup tries each kind in that package in list order. The first kind that matches wins, and the
 * result is returned as a KindWithArity value.
 */
package kinds

import names.FqName

class KindRegistry(
    private val kinds: List<Kind>
) {
    /**
     * Value pair compared by both kind and arity, so the same kind with different arities counts
     * as different values.
     */
    class KindWithArity(
        val kind: Kind,
        val arity: Int,
    ) {
        val kindAlias: Kind
            get() = kind

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is KindWithArity) {
                return false
            }

            if (kind != other.kind) {
                return false
            }

            if (arity != other.arity) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            return kind.hashCode() * 31 + arity.hashCode()
        }

        override fun toString(): String {
            return "KindWithArity(kind=$kind, arity=$arity)"
        }
    }

    /**
     * Built once; a package with no registered kinds has no entry, so lookups for it return null.
     */
    private val kindsByPackageFqName: Map<FqName, List<Kind>> = kinds
        .groupBy { kind ->
            kind.packageFqName
        }

    /**
     * Returns null for empty input or any non-digit character; for example "12" gives 12 and "1a"
     * gives null.
     */
    private fun parseArity(raw: String): Int? {
        if (raw.isEmpty()) {
            return null
        }

        var acc = 0
        raw.forEach { ch ->
            val digit = ch - '0'
            if (digit !in 0..9) {
                return null
            }
            acc *= 10
            acc += digit
        }

        return acc
    }

    fun findKind(packageFqName: FqName, className: String): Kind? {
        return findKindWithArity(packageFqName, className)
            ?.kindAlias
    }

    // A matching class name is the kind's prefix followed only by decimal digits (the arity).
    fun findKindWithArity(packageFqName: FqName, className: String): KindWithArity? {
        // Kinds are tried in registration order, so if two prefixes overlap, the earlier one wins.
        // For example, a prefix "Fn" and the class name "Fn3" give arity 3, while the bare "Fn" is
        // rejected.
        kindsByPackageFqName[packageFqName]
            ?.forEach { kind ->
                if (className.startsWith(kind.prefix).not()) {
                    // Skips to the next kind, not out of the function.
                    return@forEach
                }

                val rest = className.substring(kind.prefix.length)
                val arity = parseArity(rest)
                    ?: return@forEach

                return KindWithArity(
                    kind = kind,
                    arity = arity,
                )
            }

        return null
    }

    /**
     * Shared registry of four kinds; their order in the list sets which kind wins when prefixes
     * overlap.
     */
    companion object {
        @JvmStatic
        val instance: KindRegistry = KindRegistry(
            listOf(
                Kind.Alpha,
                Kind.Delta,
                Kind.Beta,
                Kind.Gamma,
            )
        )
    }
}
