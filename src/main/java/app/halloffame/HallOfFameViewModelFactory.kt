/*
 * Builds a HallOfFameEntryAdapter for a HallOfFameEntriesFragment, backing the adapter with the
 * fragment's HallOfFameEntriesViewModel obtained through Koin.
 */
package app.halloffame

import com.torvera.android.premium.halloffame.HallOfFameEntriesFragment
import com.torvera.android.premium.halloffame.HallOfFameEntriesViewModel
import com.torvera.android.premium.halloffame.HallOfFameEntryAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel

class HallOfFameViewModelFactory {
    internal fun create(fragment: HallOfFameEntriesFragment): HallOfFameEntryAdapter {
        // Koin's getViewModel resolves the view model in this fragment's scope.
        val viewModel: HallOfFameEntriesViewModel = fragment.getViewModel()

        return HallOfFameEntryAdapter(viewModel)
    }
}
