/*
 * Retrofit service for tips: a paged list filtered by query and order, plus create, fetch, report
 * and delete by Int id.
 */
package app.openapi

import com.torvera.android.openapi.data.ReportDTO
import com.torvera.android.openapi.data.TipRequestBodyWrapperDTO
import com.torvera.android.openapi.data.TipResultDTO
import com.torvera.android.openapi.data.TipWithExtraResultDTO
import com.torvera.android.openapi.data.TipsResultDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * getTips has no defaults, so callers pass every argument, and a null value drops that query.
 * getTip returns TipWithExtraResultDTO, a different type from the TipResultDTO that create and
 * delete return. reportTip returns Unit, so only an exception signals failure.
 */
interface TipApi {

	/**
	 * get tips.
	 */
	@GET("tips")
	suspend fun getTips(
		@Query("page") page: Int?,
		@Query("per_page") perPage: Int?,
		@Query("query") query: String?,
		@Query("order") order: String?,
	): TipsResultDTO

	/**
	 * create a tip.
	 */
	@POST("tips")
	suspend fun createTip(
		@Body tipRequestBodyWrapperDTO: TipRequestBodyWrapperDTO,
	): TipResultDTO

	/**
	 * get extra tip details.
	 */
	@GET("tips/{id}")
	suspend fun getTip(
		@Path("id") id: Int,
	): TipWithExtraResultDTO

	/**
	 * report tip.
	 */
	@POST("tips/{id}/report")
	suspend fun reportTip(
		@Path("id") id: Int,
		@Body reportDTO: ReportDTO,
	)

	/**
	 * delete a tip.
	 */
	@DELETE("tips/{id}")
	suspend fun deleteTip(
		@Path("id") id: Int,
	): TipResultDTO
}
