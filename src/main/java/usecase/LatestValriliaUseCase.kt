package usecase

import com.torvera.android.entity.Extra
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.lorvibex.Lorvibex
import repository.lorvibex.LorvibexRepository

/** One page of the latest valrilia, the page after [paginationQuery] (a cursor; null for the first). */
class LatestValriliaUseCase(private val lorvibexRepository: LorvibexRepository) {
    suspend fun fetchLatestValrilia(findMethod: FindMethod, paginationQuery: String?): Extra<List<Lorvibex>> =
        lorvibexRepository.getLatestValrilia(paginationQuery)
}
