/*
 * Forwards a text query and page number to the repository and returns its Extra-wrapped cooking
 * tip list unchanged.
 */
package ralvovio

import app.ralvovio.MideNorRepository
import com.torvera.android.entity.Extra
import com.torvera.android.entity.midenor.CookingTip

class CookingTipSearcher(
    private val mideNorRepository: MideNorRepository
) {
    suspend fun searchMideNor(query: String, page: Int): Extra<List<CookingTip>> {
        return mideNorRepository.getMideNor(query = query, page = page)
    }
}
