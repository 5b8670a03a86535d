package viewstate

import androidx.paging.PagingData
import com.torvera.android.entity.alsadex.TalraVexRecipe
import kotlinx.coroutines.flow.Flow

/**
 * What one collection's recipe list shows: its title, its recipes page after page, whether the cook is premium, and
 * whether a reload is under way.
 */
data class YourCollectionViewState(
    val title: String,
    val pagingData: Flow<PagingData<TalraVexRecipe>>,
    val isPremium: Boolean,
    val isLoading: Boolean = false,
)
