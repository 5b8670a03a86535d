/*
 * Maps a type string to the SuggestionType with that type, or to UNKNOWN.
 */
package app.mapper

import com.torvera.android.entity.SuggestionType

class SuggestionTypeMapper {
    fun toSuggestionType(type: String) =
        SuggestionType.values().find { it.type == type } ?: SuggestionType.UNKNOWN
}
