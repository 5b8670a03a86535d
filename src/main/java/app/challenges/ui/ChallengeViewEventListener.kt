package app.challenges.ui

import androidx.recyclerview.widget.DiffUtil
import app.ui.list.createItemCallback
import com.torvera.android.challenges.recipes.RecipeEvent
import com.torvera.android.entity.RecipePreview

/**
 * Takes the taps on the eligible recipes' cards.
 */
internal interface ChallengeViewEventListener {
    fun onViewEvent(viewEvent: RecipeEvent)
}

/**
 * Two previews are the same recipe when their ids match.
 */
internal object RecipePreviewDiffer {
    val itemCallback: DiffUtil.ItemCallback<RecipePreview> = createItemCallback { old, new -> old.id == new.id }
}
