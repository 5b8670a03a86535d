/*
 * Retrofit service for the inbox: a paged item list, chime counts, marking all items checked, and
 * marking one item read by its Int id.
 */
package app.openapi

import com.torvera.android.openapi.data.ChimeCountsResultDTO
import com.torvera.android.openapi.data.InboxItemResultDTO
import com.torvera.android.openapi.data.InboxItemsResultDTO
import params.CommaSeparatedList
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit's string conversion turns notificationTypes, a CommaSeparatedList, into the query
 * value. A null value is omitted, like the other defaults. markAllInboxItemsAsChecked takes no id
 * and returns Unit.
 */
interface InboxApi {

	/**
	 * get items from inbox
	 */
	@GET("inbox_items")
	suspend fun getInboxItems(
		@Query("notification_types") notificationTypes: CommaSeparatedList? = null,
		@Query("page") page: Int? = null,
		@Query("per_page") perPage: Int? = null,
		@Query("notification_setting") notificationSetting: Boolean? = null
	): InboxItemsResultDTO

	/**
	 * get chime counts
	 */
	@GET("me/chime/counts")
	suspend fun getChimeCounts(): ChimeCountsResultDTO

	/**
	 * mark as checked items from inbox
	 */
	@PATCH("inbox_items/mark_as_checked")
	suspend fun markAllInboxItemsAsChecked()

	/**
	 * mark as read item in inbox
	 */
	@PATCH("inbox_items/{id}/mark_as_read")
	suspend fun markInboxItemAsRead(
		@Path("id") id: Int
	): InboxItemResultDTO
}
