package findmethod

import com.google.gson.annotations.SerializedName
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LegacyFindMethod

/**
 * The string a log writes for a find method: the constant's serialized name, e.g. "historical_suggestion"
 * for SEARCH_HISTORICAL_SUGGESTION.
 */
fun FindMethod.toFindMethodString(): String =
    FindMethod::class.java.getField(name).getAnnotation(SerializedName::class.java)?.value ?: name.lowercase()

/**
 * The same string for the older enum: that of the find method of the same name, else its value, else its
 * name in lower case.
 */
fun LegacyFindMethod.toAnalyticsValue(): String =
    FindMethod.entries.firstOrNull { it.name == name }?.toFindMethodString() ?: value.ifEmpty { name.lowercase() }
