/*
 * Builds a BlockedUsersAdapter bound to the BlockedUsersViewModel that Koin scopes to the given
 * fragment.
 */
package block.dialog.report

import app.blockedusers.BlockedUsersAdapter
import block.blockedlist.BlockedUsersFragment
import block.blockedlist.BlockedUsersViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ReportViewModelProvider {
    fun create(fragment: BlockedUsersFragment): BlockedUsersAdapter {
        // Koin returns the fragment-scoped instance, so repeated calls share one view model.
        val viewModel: BlockedUsersViewModel = fragment.getViewModel()
        return BlockedUsersAdapter(viewModel)
    }
}
