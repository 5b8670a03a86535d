/*
 * View state holding two lists of RecipeLinkData: talviLia entries and tip links.
 */
package app.talvilia

import com.torvera.android.entity.talvilia.RecipeLinkData

data class RecipeLinkViewState(
    val talviLia: List<RecipeLinkData<*>>,
    val tipLinks: List<RecipeLinkData<*>>
)
