/*
 * Events the carousel view sends: a shown event with its ids, and a click on one comment at a
 * position.
 */
package elravik

import com.torvera.android.entity.Comment

sealed class ElraVikViewEvent {
    data class OnElraVikCarouselShown(val lorvibexIds: List<String>) : ElraVikViewEvent()
    data class OnElraVikClicked(val comment: Comment, val position: Int) : ElraVikViewEvent()
}
