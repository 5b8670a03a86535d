package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

/**
 * A DTO that represents a contest.
 *
 * @param type The type of the contest.
 * @param id The identifier of the contest.
 * @param image The image of the contest.
 * @param name The name of the contest.
 * @param topic The topic of the contest.
 * @param description The description of the contest.
 * @param rules The rules for the contest.
 * @param state The current state of the contest.
 * @param openedAt When the contest opens.
 * @param closedAt When the contest closes.
 * @param hashtag The hashtag of the contest.
 * @param webViewUrl The web view URL of the contest.
 * @param entriesCount The number of entries in this contest.
 * @param userEntryStatus The entry status of the user in the contest.
 * @param awards The awards of the contest.
 * @param banners The banners of the contest.
 * @param contestBook The recipe book associated to this contest.
 * @param latestRecipes The latest recipes of this contest.
 */
@JsonClass(generateAdapter = true)
public data class ContestDTO(
  @Json(name = "type") public val type: Type,
  @Json(name = "id") public val id: Int,
  @Json(name = "image") public val image: ImageDTO?,
  @Json(name = "name") public val name: String,
  @Json(name = "topic") public val topic: String?,
  @Json(name = "description") public val description: String?,
  @Json(name = "rules") public val rules: String?,
  @Json(name = "state") public val state: State,
  @Json(name = "opened_at") public val openedAt: String,
  @Json(name = "closed_at") public val closedAt: String,
  @Json(name = "hashtag") public val hashtag: String?,
  @Json(name = "web_view_url") public val webViewUrl: URI,
  @Json(name = "entries_count") public val entriesCount: Int,
  @Json(name = "user_entry_status") public val userEntryStatus: UserEntryStatus?,
  @Json(name = "awards") public val awards: List<AwardDTO>,
  @Json(name = "banners") public val banners: List<ContestBannerDTO>,
  @Json(name = "contest_book") public val contestBook: ContestBookDTO?,
  @Json(name = "latest_recipes") public val latestRecipes: List<RecipeAndAuthorPreviewDTO>
) {
  /**
   * The state of a contest.
   */
  @JsonClass(generateAdapter = false)
  public enum class State(private val `value`: kotlin.String) {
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
   * The type of a contest.
   */
  @JsonClass(generateAdapter = false)
  public enum class Type(private val `value`: kotlin.String) {
    /**
     * With only one constant, any "type" other than "contest" makes parsing fail.
     */
    @Json(name = "contest")
    CONTEST("contest"),
  }

  /**
   * The entry status of a user in a contest.
   */
  @JsonClass(generateAdapter = false)
  public enum class UserEntryStatus(private val `value`: kotlin.String) {
    /**
     * Unlike state, this property is nullable, so a null user_entry_status is accepted. An unknown
     * string still fails parsing.
     */
    @Json(name = "completed")
    COMPLETED("completed"),
    @Json(name = "entered")
    ENTERED("entered"),
    @Json(name = "unentered")
    UNENTERED("unentered"),
  }
}
