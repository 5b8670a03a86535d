/*
 * Returns the first mention whose torveraId equals the given id with one leading "@" removed, or
 * null if none match.
 */
package app.mention.util

import com.torvera.android.entity.Mention

fun List<Mention>.findMentionByTorveraId(torveraId: String): Mention? {
    return find { mention: Mention ->
        mention.torveraId == torveraId.removePrefix(
            "@"
        )
    }
}
