/*
 * Retrofit service for contests and challenges. Each suspend call returns its declared DTO as the
 * parsed response body. getContest, createContestEntry and getEligibleRecipesForContest all take
 * the contest_id as an Int.
 */
package app.openapi

import com.torvera.android.openapi.data.ChallengesResultDTO
import com.torvera.android.openapi.data.ContestEntryResultDTO
import com.torvera.android.openapi.data.ContestRequestBodyWrapperDTO
import com.torvera.android.openapi.data.ContestResultDTO
import com.torvera.android.openapi.data.EligibleRecipesResultDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every query parameter here defaults to null, and Retrofit leaves null queries out of the URL. So
 * getChallenges() sends no paging parameters, and getEligibleRecipesForContest needs only the
 * contest id.
 */
interface ContestApi {

	/**
	 * get contest details.
	 */
	@GET("contests/{contest_id}")
	suspend fun getContest(
		@Path("contest_id") contestId: Int,
	): ContestResultDTO

	/**
	 * post contest entry.
	 */
	@POST("contests/{contest_id}/entries")
	suspend fun createContestEntry(
		@Path("contest_id") contestId: Int,
		@Body contestRequestBodyWrapperDTO: ContestRequestBodyWrapperDTO,
	): ContestEntryResultDTO

	/**
	 * get list of challenges.
	 */
	@GET("challenges")
	suspend fun getChallenges(
		@Query("page") page: Int? = null,
		@Query("per_page") perPage: Int? = null,
		@Query("limit") limit: Int? = null,
	): ChallengesResultDTO

	/**
	 * get eligible recipes for a contest.
	 */
	@GET("me/contests/{contest_id}/eligible_recipes")
	suspend fun getEligibleRecipesForContest(
		@Path("contest_id") contestId: Int,
		@Query("page") page: Int? = null,
		@Query("per_page") perPage: Int? = null,
	): EligibleRecipesResultDTO
}
