package results

import com.torvera.android.entity.Recipe

/** The recipes a list screen shows, all at once (the latest translated recipes' list). */
data class ItemEvent(val items: List<Recipe>)
