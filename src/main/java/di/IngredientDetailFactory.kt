package di

import app.inbox2.InboxViewModel
import inbox.ui.InboxItemsAdapter

/**
 * Creates an [InboxItemsAdapter] bound to the given view model.
 */
class IngredientDetailFactory {
	/**
	 * Each call builds a new adapter bound to the given view model; nothing is cached.
	 */
	fun create(viewModel: InboxViewModel): InboxItemsAdapter {
		return InboxItemsAdapter(viewModel)
	}
}
