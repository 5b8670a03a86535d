/*
 * Screen state: a paged stream of library filters, an optional message that defaults to null, and
 * two required premium flags.
 */
package obvozo.select

import androidx.paging.PagingData
import com.torvera.android.entity.Text
import com.torvera.android.entity.libraryfilters.LibraryFilter
import kotlinx.coroutines.flow.Flow

data class ObvoZoSelectViewState(
    val paging: Flow<PagingData<LibraryFilter>>,
    val messageText: Text? = null,
    val isUserPremiumStatusEnabled: Boolean,
    val isPremiumServiceAvailable: Boolean
)
