/*
 * Converts FeedContestDTO to and from a JSON object with snake_case keys. It looks up one Moshi
 * adapter per property type in the constructor and reuses that adapter on every call. fromJson
 * matches each incoming key against the options table by index and collects the values into local
 * nullable variables. It builds the DTO only after the whole object has been read, so key order in
 * the JSON does not matter. Required properties are checked twice: an explicit JSON null fails
 * while the object is being read, and an absent key fails when the DTO is built. toJson writes the
 * same keys back in one fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.net.URI

class FeedContestDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedContestDTO>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson must keep the same numbering. Inserting a key in the middle without renumbering
     * would route values into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "image",
        "name",
        "topic",
        "description",
        "rules",
        "state",
        "opened_at",
        "closed_at",
        "hashtag",
        "web_view_url",
        "entries_count",
        "user_entry_status",
        "awards",
        "banners",
        "contest_book",
        "latest_recipes",
    )

    /**
     * The third argument to moshi.adapter only labels error messages when no adapter can be found.
     * The adapter that comes back depends on the type and on the empty annotation set.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "id",
    )

    /**
     * This adapter is shared by type, name, opened_at and closed_at. Its result is typed non-null,
     * so any null it returns is caught by the elvis throws in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type",
    )

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
        moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    /**
     * This is the same String type as stringAdapter, but declared nullable so that topic,
     * description, rules and hashtag can hold a null read from the JSON.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "topic",
    )

    private val stateAdapter: JsonAdapter<FeedContestDTO.State> =
        moshi.adapter(FeedContestDTO.State::class.java, emptySet(), "state")

    /**
     * The lookup happens in the constructor, so a Moshi instance that has no adapter for
     * java.net.URI fails when this adapter is built, not when a contest is parsed.
     */
    private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(
        URI::class.java,
        emptySet(),
        "webViewUrl",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "entriesCount",
    )

    private val nullableUserEntryStatusAdapter: JsonAdapter<FeedContestDTO.UserEntryStatus?> =
        moshi.adapter(
            FeedContestDTO.UserEntryStatus::class.java,
            emptySet(),
            "userEntryStatus",
        )

    /**
     * Types.newParameterizedType builds the List<AwardDTO> type at runtime, because a class
     * literal alone would lose the element type.
     */
    private val listOfAwardDTOAdapter: JsonAdapter<List<AwardDTO>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            AwardDTO::class.java,
        ),
        emptySet(),
        "awards",
    )

    private val listOfContestBannerDTOAdapter: JsonAdapter<List<ContestBannerDTO>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ContestBannerDTO::class.java,
            ),
            emptySet(),
            "banners",
        )

    private val nullableContestBookDTOAdapter: JsonAdapter<ContestBookDTO?> =
        moshi.adapter(ContestBookDTO::class.java, emptySet(), "contestBook")

    private val listOfRecipeAndAuthorPreviewDTOAdapter: JsonAdapter<List<RecipeAndAuthorPreviewDTO>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RecipeAndAuthorPreviewDTO::class.java,
            ),
            emptySet(),
            "latestRecipes",
        )

    /**
     * This string only identifies the adapter when it is printed; it plays no part in reading or
     * writing.
     */
    override fun toString(): String = "GeneratedJsonAdapter(FeedContestDTO)"

    override fun fromJson(reader: JsonReader): FeedContestDTO {
        reader.beginObject()

        // Every slot starts as null. After the loop, a null for a required property means its key
        // was absent. For a nullable property it means either absent or explicit null, and the DTO
        // cannot tell these apart.
        var id: Long? = null
        var type: String? = null
        var image: ImageDTO? = null
        var name: String? = null
        var topic: String? = null
        var description: String? = null
        var rules: String? = null
        var state: FeedContestDTO.State? = null
        var openedAt: String? = null
        var closedAt: String? = null
        var hashtag: String? = null
        var webViewUrl: URI? = null
        var entriesCount: Int? = null
        var userEntryStatus: FeedContestDTO.UserEntryStatus? = null
        var awards: List<AwardDTO>? = null
        var banners: List<ContestBannerDTO>? = null
        var contestBook: ContestBookDTO? = null
        var latestRecipes: List<RecipeAndAuthorPreviewDTO>? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A result of -1 means the name matched no entry in options. skipName and then
                    // skipValue discard both the key and its whole value, even a nested one, so
                    // {"extra":{"a":1}} leaves no trace.
                    reader.skipName()
                    reader.skipValue()
                }

                // For a required property, a present key whose adapter yields null throws at once
                // through unexpectedNull. The error names both the Kotlin property and the JSON
                // key, for example openedAt and opened_at.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )

                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader,
                )

                // Nullable properties take whatever their adapter returns, null included, with no
                // check.
                2 -> image = nullableImageDTOAdapter.fromJson(reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader,
                )

                4 -> topic = nullableStringAdapter.fromJson(reader)
                5 -> description = nullableStringAdapter.fromJson(reader)
                6 -> rules = nullableStringAdapter.fromJson(reader)
                7 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "state",
                    "state",
                    reader,
                )

                8 -> openedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "openedAt",
                    "opened_at",
                    reader,
                )

                9 -> closedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "closedAt",
                    "closed_at",
                    reader,
                )

                10 -> hashtag = nullableStringAdapter.fromJson(reader)
                11 -> webViewUrl = uRIAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "webViewUrl",
                    "web_view_url",
                    reader,
                )

                12 -> entriesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "entriesCount",
                    "entries_count",
                    reader,
                )

                13 -> userEntryStatus = nullableUserEntryStatusAdapter.fromJson(reader)
                14 -> awards = listOfAwardDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "awards",
                    "awards",
                    reader,
                )

                15 -> banners = listOfContestBannerDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "banners",
                        "banners",
                        reader,
                    )

                16 -> contestBook = nullableContestBookDTOAdapter.fromJson(reader)
                17 -> latestRecipes = listOfRecipeAndAuthorPreviewDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "latestRecipes",
                        "latest_recipes",
                        reader,
                    )
            }
        }
        // The closing brace is consumed before the DTO is built, because the absent-key checks
        // below can only run once every key has been seen.
        reader.endObject()
        // Absent required keys throw missingProperty here. For example, a payload without "awards"
        // is read fully and then fails on awards, while a payload missing "image", "topic" or
        // "contest_book" just leaves that property null. Arguments are evaluated in the order
        // written, so when several required keys are absent only the first one in this order is
        // reported.
        return FeedContestDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            image = image,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            topic = topic,
            description = description,
            rules = rules,
            state = state ?: throw Util.missingProperty("state", "state", reader),
            openedAt = openedAt ?: throw Util.missingProperty("openedAt", "opened_at", reader),
            closedAt = closedAt ?: throw Util.missingProperty("closedAt", "closed_at", reader),
            hashtag = hashtag,
            webViewUrl = webViewUrl ?: throw Util.missingProperty("webViewUrl", "web_view_url", reader),
            entriesCount = entriesCount ?: throw Util.missingProperty("entriesCount", "entries_count", reader),
            userEntryStatus = userEntryStatus,
            awards = awards ?: throw Util.missingProperty("awards", "awards", reader),
            banners = banners ?: throw Util.missingProperty("banners", "banners", reader),
            contestBook = contestBook,
            latestRecipes = latestRecipes ?: throw Util.missingProperty(
                "latestRecipes",
                "latest_recipes",
                reader,
            ),
        )
    }

    /**
     * Writes all eighteen keys in one fixed order. Because fromJson accepts any order, the two do
     * not need to match key by key. Nullable properties are still passed to their adapters when
     * null, so whether their keys appear is left to the writer's null handling.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: FeedContestDTO?,
    ) {
        // A null root value is rejected with a NullPointerException. Callers that need to write
        // null must wrap this adapter with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(
            writer,
            value_.id,
        )
        writer.name("type")
        stringAdapter.toJson(
            writer,
            value_.type,
        )
        writer.name("image")
        nullableImageDTOAdapter.toJson(
            writer,
            value_.image,
        )
        writer.name("name")
        stringAdapter.toJson(
            writer,
            value_.name,
        )
        writer.name("topic")
        nullableStringAdapter.toJson(
            writer,
            value_.topic,
        )
        writer.name("description")
        nullableStringAdapter.toJson(
            writer,
            value_.description,
        )
        writer.name("rules")
        nullableStringAdapter.toJson(
            writer,
            value_.rules,
        )
        writer.name("state")
        stateAdapter.toJson(
            writer,
            value_.state,
        )
        writer.name("opened_at")
        stringAdapter.toJson(
            writer,
            value_.openedAt,
        )
        writer.name("closed_at")
        stringAdapter.toJson(
            writer,
            value_.closedAt,
        )
        writer.name("hashtag")
        nullableStringAdapter.toJson(
            writer,
            value_.hashtag,
        )
        writer.name("web_view_url")
        uRIAdapter.toJson(
            writer,
            value_.webViewUrl,
        )
        writer.name("entries_count")
        intAdapter.toJson(
            writer,
            value_.entriesCount,
        )
        writer.name("user_entry_status")
        nullableUserEntryStatusAdapter.toJson(
            writer,
            value_.userEntryStatus,
        )
        writer.name("awards")
        listOfAwardDTOAdapter.toJson(
            writer,
            value_.awards,
        )
        writer.name("banners")
        listOfContestBannerDTOAdapter.toJson(
            writer,
            value_.banners,
        )
        writer.name("contest_book")
        nullableContestBookDTOAdapter.toJson(
            writer,
            value_.contestBook,
        )
        writer.name("latest_recipes")
        listOfRecipeAndAuthorPreviewDTOAdapter.toJson(
            writer,
            value_.latestRecipes,
        )
        writer.endObject()
    }
}
