package createtab

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Which list the create tab shows under its card: the drafts-and-challenges overview (true) or all the drafts (false,
 * the overview's "view all"). Shared by the tab's view model and the overview's.
 */
class CreateTabSelection {
    val isDraftTab = MutableStateFlow(true)
}
