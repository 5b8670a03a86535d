/*
 * Wraps TipApi for cooking tips: listing, loading one tip, reporting, deleting and creating. Each
 * method makes one API call and, where a result is returned, passes the response to
 * CookingTipMapper or CookingTipDetailsMapper.
 */
package app.ralvovio

import app.mapper.CookingTipDetailsMapper
import app.mapper.CookingTipMapper
import app.openapi.TipApi
import com.torvera.android.entity.Extra
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.entity.midenor.CookingTipDetails
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.openapi.data.ReportDTO
import com.torvera.android.openapi.data.TipRequestBodyDTO
import com.torvera.android.openapi.data.TipRequestBodyWrapperDTO
import com.torvera.android.openapi.data.TipSectionRequestBodyDTO

class MideNorRepository(
    private val tipsApi: TipApi,
    private val tipsMapper: CookingTipMapper,
    private val tipDetailsMapper: CookingTipDetailsMapper
) {

    /**
     * Always asks for 20 tips per page in current_user_first order; a null query is sent as an
     * empty string.
     */
    suspend fun getMideNor(query: String?, page: Int): Extra<List<CookingTip>> {
        val response = tipsApi.getTips(
            page = page,
            perPage = 20,
            query = query.orEmpty(),
            order = "current_user_first"
        )

        return tipsMapper.mapTipsResult(response)
    }

    suspend fun getCookingTip(cookingTipId: CookingTipId): CookingTipDetails {
        val response = tipsApi.getTip(cookingTipId.value.toInt())
        return tipDetailsMapper.toCookingTipDetails(response)
    }

    /**
     * The result of reportTip is returned unmapped; the block flag travels in a ReportDTO body.
     */
    suspend fun reportCookingTip(tipId: Long, isBlockUser: Boolean) =
        tipsApi.reportTip(tipId.toInt(), ReportDTO(isBlockUser))

    suspend fun deleteCookingTip(cookingTipId: CookingTipId) = tipsApi.deleteTip(cookingTipId.value.toInt())

    /** Publishes a new tip: its title and its sections, in the order given. */
    suspend fun createCookingTip(title: String, sections: List<TipSectionRequestBodyDTO>): CookingTip {
        // The title and sections are nested in TipRequestBodyDTO inside a wrapper, and only the
        // response's result is mapped back to a CookingTip.
        val response = tipsApi.createTip(TipRequestBodyWrapperDTO(TipRequestBodyDTO(title, sections)))
        return tipsMapper.mapCookingTip(response.result)
    }
}
