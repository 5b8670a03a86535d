package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

@JsonClass(generateAdapter = true)
data class FeedContestDTO(
    /**
     * The unique identifier of this `Feed::Contest`
     *
     */
    @Json(name = "id")
    override val id: Long,
    /**
     * The type of this `Feed::ExtraDTO`
     *
     */
    @Json(name = "type")
    override val type: String,
    /**
     * The contest image
     *
     */
    @Json(name = "image")
    val image: ImageDTO?,
    /**
     * The name (title) of this `Feed::Contest`
     *
     */
    @Json(name = "name")
    val name: String,
    /**
     * The topic of this `Feed::Contest`
     *
     */
    @Json(name = "topic")
    val topic: String?,
    /**
     * The description of this `Feed::Contest`
     *
     */
    @Json(name = "description")
    val description: String?,
    /**
     * The rules of this `Feed::Contest`
     *
     */
    @Json(name = "rules")
    val rules: String?,
    /**
     * The state of this `Feed::Contest`
     *
     */
    @Json(name = "state")
    val state: State,
    /**
     * The time the contest is opened at
     *
     */
    @Json(name = "opened_at")
    val openedAt: String,
    /**
     * The time the contest is closed at
     *
     */
    @Json(name = "closed_at")
    val closedAt: String,
    /**
     * The hashtag of this `Feed::Contest`
     *
     */
    @Json(name = "hashtag")
    val hashtag: String?,
    /**
     * The URL on the web application to view this `Feed::Contest`
     *
     */
    @Json(name = "web_view_url")
    val webViewUrl: URI,
    /**
     * The entries count of this `Feed::Contest`
     *
     */
    @Json(name = "entries_count")
    val entriesCount: Int,
    /**
     * The user entry status of this `Feed::Contest`
     *
     */
    @Json(name = "user_entry_status")
    val userEntryStatus: UserEntryStatus?,
    /**
     * The awards of this `Feed::Contest`
     *
     */
    @Json(name = "awards")
    val awards: List<AwardDTO>,
    /**
     * The banners of this `Feed::Contest`
     *
     */
    @Json(name = "banners")
    val banners: List<ContestBannerDTO>,
    /**
     * The contest book of this `Feed::Contest`
     *
     */
    @Json(name = "contest_book")
    val contestBook: ContestBookDTO?,
    /**
     * The latest recipes of this `Feed::Contest`
     *
     */
    @Json(name = "latest_recipes")
    val latestRecipes: List<RecipeAndAuthorPreviewDTO>
) : FeedItemExtraDTO {
  /**
   * The state of this `Feed::Contest`
   *
   */
  @JsonClass(generateAdapter = false)
  public enum class State(
    public val `value`: String
  ) {
    @Json(name = "draft")
    DRAFT("draft"),
    @Json(name = "unstarted")
    UNSTARTED("unstarted"),
    @Json(name = "coming_soon")
    COMING_SOON("coming_soon"),
    @Json(name = "open")
    OPEN("open"),
    @Json(name = "voting")
    VOTING("voting"),
    @Json(name = "finished")
    FINISHED("finished"),
    @Json(name = "archived")
    ARCHIVED("archived"),
  }

  /**
   * The user entry status of this `Feed::Contest`
   *
   */
  @JsonClass(generateAdapter = false)
  public enum class UserEntryStatus(
    public val `value`: String
  ) {
    /**
     * userEntryStatus is nullable, so a missing or null key is accepted, but any string not listed
     * here still fails parsing.
     */
    @Json(name = "completed")
    COMPLETED("completed"),
    @Json(name = "entered")
    ENTERED("entered"),
    @Json(name = "unentered")
    UNENTERED("unentered"),
  }
}
