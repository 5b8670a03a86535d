package trendingsource

import com.torvera.android.entity.FindMethod

/** The navigation argument `source` of a trending screen: the find method it was opened with, by its value. */
fun FindMethod.toTrendingContentSource(): String = value

fun String?.toFindMethod(): FindMethod = FindMethod.entries.firstOrNull { it.value == this } ?: FindMethod.UNKNOWN
