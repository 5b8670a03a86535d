/*
 * Fills a card header from a FeedHeaderModel each time bind is called and routes taps to the
 * listener. Text lines hide when their text is null or empty, and the picture loads through
 * ImageLoader. The menu button shows only when the model has entries; its popup uses each entry's
 * index as the item id.
 */
package app.feed.header

import android.view.View
import android.widget.PopupMenu
import androidx.core.view.isVisible
import app.binding.RecipeSummaryBinding2
import app.feedmenu.FeedHeaderEvent
import app.feedmenu.FeedHeaderEventListener
import app.ui.extensions.resolveText
import imageloader.ImageLoader

/**
 * Binds a card's header: the user's picture and name open the profile, the line under the name
 * tells what the user did, the menu button lists the model's menu entries.
 */
class FeedHeaderViewDelegate(
    private val headerView: RecipeSummaryBinding2,
    private val eventListener: FeedHeaderEventListener,
) {
    /**
     * bind runs again for each model a recycled view shows. Every text, visibility and listener is
     * set on each call, so nothing from the previous model remains.
     */
    fun bind(model: FeedHeaderModel) = with(headerView) {
        nameText.text = model.user.name
        subtitleText.text = model.ownerDescription
        subtitleText.isVisible = model.ownerDescription.isNullOrEmpty().not()
        titleText.text = model.header
        titleText.isVisible = model.header.isNullOrEmpty().not()
        ImageLoader.get(photo).load(model.user.image).into(photo)
        // The picture and the name share one listener, which captures this model's user and via.
        val openProfile = View.OnClickListener {
            eventListener.onEvent(FeedHeaderEvent.OnUserInfoClicked(model.user.userId, model.via))
        }
        photo.setOnClickListener(openProfile)
        nameText.setOnClickListener(openProfile)
        // The button is hidden when there are no entries, but its click listener is still set.
        badgeImage.isVisible = model.menuItems.isNotEmpty()
        badgeImage.setOnClickListener { view ->
            val popup = PopupMenu(view.context, view)
            // Each index serves as both item id and order, which keeps the list's order and lets a
            // click map back to its entry.
            model.menuItems.forEachIndexed { index, item ->
                popup.menu.add(0, index, index, view.context.resolveText(item.title))
            }
            popup.setOnMenuItemClickListener { menuItem ->
                model.menuItems[menuItem.itemId].onClick()
                // Returning true marks the click as handled.
                true
            }
            popup.show()
        }
    }
}
