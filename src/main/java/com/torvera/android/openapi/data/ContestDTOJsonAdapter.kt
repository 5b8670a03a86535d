/*
 * Converts a contest object to and from JSON with Moshi, one field at a time. Construction asks
 * the supplied Moshi for one child adapter per distinct value type, and both directions reuse
 * those adapters. fromJson walks the object's keys in whatever order they arrive and collects the
 * values in local variables. It builds the ContestDTO only after the closing brace, so required
 * fields are checked once, at the end. toJson writes all eighteen keys in a fixed order, using the
 * same snake_case names the reader matches.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.net.URI

class ContestDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ContestDTO>() {
    /**
     * selectName returns a name's position in this list, so the cases in fromJson (0 for "type"
     * through 17 for "latest_recipes") must stay in the same order as these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "image", "name",
        "topic", "description", "rules", "state", "opened_at", "closed_at", "hashtag",
        "web_view_url", "entries_count", "user_entry_status", "awards", "banners", "contest_book",
        "latest_recipes")

    /**
     * Child adapters are resolved once here rather than on every call. The last argument names the
     * first property that uses each adapter, although several adapters serve more than one
     * property.
     */
    private val typeAdapter: JsonAdapter<ContestDTO.Type> = moshi.adapter(ContestDTO.Type::class.java,
        emptySet(), "type")

    /**
     * Shared by "id" and "entries_count"; both decode to Int and both reject a JSON null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
        moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    /**
     * Shared by "name", "opened_at" and "closed_at", so the two timestamps stay plain strings and
     * are never parsed as dates here.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * Same String type as stringAdapter but typed nullable. It is used for "topic", "description",
     * "rules" and "hashtag", whose null results are stored as they are.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "topic")

    private val stateAdapter: JsonAdapter<ContestDTO.State> = moshi.adapter(ContestDTO.State::class.java,
        emptySet(), "state")

    /**
     * "web_view_url" is turned into java.net.URI by whatever adapter Moshi has registered for URI,
     * and it must be present and non-null.
     */
    private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(),
        "webViewUrl")

    private val nullableUserEntryStatusAdapter: JsonAdapter<ContestDTO.UserEntryStatus?> =
        moshi.adapter(ContestDTO.UserEntryStatus::class.java, emptySet(), "userEntryStatus")

    /**
     * The list types are built with Types.newParameterizedType because a class literal cannot
     * carry the List's element type.
     */
    private val listOfAwardDTOAdapter: JsonAdapter<List<AwardDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AwardDTO::class.java), emptySet(),
            "awards")

    private val listOfContestBannerDTOAdapter: JsonAdapter<List<ContestBannerDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ContestBannerDTO::class.java),
            emptySet(), "banners")

    private val nullableContestBookDTOAdapter: JsonAdapter<ContestBookDTO?> =
        moshi.adapter(ContestBookDTO::class.java, emptySet(), "contestBook")

    private val listOfRecipeAndAuthorPreviewDTOAdapter: JsonAdapter<List<RecipeAndAuthorPreviewDTO>>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
        RecipeAndAuthorPreviewDTO::class.java), emptySet(), "latestRecipes")

    /**
     * The builder capacity 32 equals the exact output length: 21 characters of prefix, 10 for
     * "ContestDTO" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("ContestDTO").append(')') }

    /**
     * Every local starts as null. After the loop, a null optional field means its key was absent
     * or held null. A null required field can only mean its key was absent, because a JSON null
     * for a required field throws inside the loop.
     */
    override fun fromJson(reader: JsonReader): ContestDTO {
        var type: ContestDTO.Type? = null
        var id: Int? = null
        var image: ImageDTO? = null
        var name: String? = null
        var topic: String? = null
        var description: String? = null
        var rules: String? = null
        var state: ContestDTO.State? = null
        var openedAt: String? = null
        var closedAt: String? = null
        var hashtag: String? = null
        var webViewUrl: URI? = null
        var entriesCount: Int? = null
        var userEntryStatus: ContestDTO.UserEntryStatus? = null
        var awards: List<AwardDTO>? = null
        var banners: List<ContestBannerDTO>? = null
        var contestBook: ContestBookDTO? = null
        var latestRecipes: List<RecipeAndAuthorPreviewDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one; for optional
            // fields, a later null erases an earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
                0 -> {
                    // A present but null "type" fails here, with the Kotlin name, the JSON name
                    // and the reader's path. For example, {"type": null} fails in the loop, while
                    // an object with no "type" key fails only after endObject.
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader)
                }
                1 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader)
                }
                // Optional: an absent key and a JSON null both leave image null.
                2 -> image = nullableImageDTOAdapter.fromJson(reader)
                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader)
                }
                4 -> topic = nullableStringAdapter.fromJson(reader)
                5 -> description = nullableStringAdapter.fromJson(reader)
                6 -> rules = nullableStringAdapter.fromJson(reader)
                7 -> {
                    state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "state", "state", reader)
                }
                8 -> {
                    // The key "opened_at" is index 8 and maps to openedAt; both names are passed
                    // so the error can cite either one.
                    openedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "openedAt", "opened_at", reader)
                }
                9 -> {
                    closedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "closedAt", "closed_at", reader)
                }
                10 -> hashtag = nullableStringAdapter.fromJson(reader)
                11 -> {
                    webViewUrl = uRIAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "webViewUrl", "web_view_url", reader)
                }
                12 -> {
                    entriesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "entriesCount", "entries_count", reader)
                }
                13 -> userEntryStatus = nullableUserEntryStatusAdapter.fromJson(reader)
                14 -> {
                    awards = listOfAwardDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "awards", "awards", reader)
                }
                15 -> {
                    banners = listOfContestBannerDTOAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "banners", "banners", reader)
                }
                16 -> contestBook = nullableContestBookDTOAdapter.fromJson(reader)
                17 -> {
                    latestRecipes = listOfRecipeAndAuthorPreviewDTOAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "latestRecipes", "latest_recipes", reader)
                }
            }
        }
        reader.endObject()
        // The seven optional fields pass through as null when absent, and the eleven required ones
        // throw a missing-property error. The arguments are evaluated in written order, so a body
        // lacking several required fields reports the first of them: type, then id, then name, and
        // so on.
        return ContestDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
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
            latestRecipes = latestRecipes ?: throw Util.missingProperty("latestRecipes", "latest_recipes", reader)
        )
    }

    /**
     * The parameter is nullable only to match the JsonAdapter signature. A null value is refused
     * with NullPointerException, so callers that must write null need the nullSafe() wrapper named
     * in the message.
     */
    override fun toJson(writer: JsonWriter, value: ContestDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list. Each key is named even when its
        // value is null, and the child adapter and the writer decide what follows.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value.image)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("topic")
        nullableStringAdapter.toJson(writer, value.topic)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("rules")
        nullableStringAdapter.toJson(writer, value.rules)
        writer.name("state")
        stateAdapter.toJson(writer, value.state)
        writer.name("opened_at")
        stringAdapter.toJson(writer, value.openedAt)
        writer.name("closed_at")
        stringAdapter.toJson(writer, value.closedAt)
        writer.name("hashtag")
        nullableStringAdapter.toJson(writer, value.hashtag)
        writer.name("web_view_url")
        uRIAdapter.toJson(writer, value.webViewUrl)
        writer.name("entries_count")
        intAdapter.toJson(writer, value.entriesCount)
        writer.name("user_entry_status")
        nullableUserEntryStatusAdapter.toJson(writer, value.userEntryStatus)
        writer.name("awards")
        listOfAwardDTOAdapter.toJson(writer, value.awards)
        writer.name("banners")
        listOfContestBannerDTOAdapter.toJson(writer, value.banners)
        writer.name("contest_book")
        nullableContestBookDTOAdapter.toJson(writer, value.contestBook)
        writer.name("latest_recipes")
        listOfRecipeAndAuthorPreviewDTOAdapter.toJson(writer, value.latestRecipes)
        writer.endObject()
    }
}
