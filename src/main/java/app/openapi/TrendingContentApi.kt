package app.openapi

import com.torvera.android.openapi.data.TrendingContentResultDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The global trending content: a page of the landing, country or ingredient screen (`screen` is the
 * `TrendingContentScreen` identifier), the country's path or the ingredient as its `keyword`.
 */
interface TrendingContentApi {

	@GET("trending_content/{screen}")
	suspend fun getTrendingContent(
		@Path("screen") screen: String,
		@Query("keyword") keyword: String?,
		@Query("page") page: Int,
		@Query("per_page") perPage: Int,
	): TrendingContentResultDTO
}
