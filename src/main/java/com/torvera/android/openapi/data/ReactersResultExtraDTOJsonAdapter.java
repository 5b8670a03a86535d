/*
 * Converts between JSON objects and ReactersResultExtraDTO values using Moshi. The constructor
 * gets one child adapter per distinct field type from the Moshi instance. fromJson reads each
 * known key through those adapters into locals, rejects JSON null for the five required fields,
 * and builds the object only after the whole JSON object has been consumed. A bitmask records
 * which of the four optional keys appeared. When all four appear, the direct constructor is used;
 * otherwise a defaults constructor is found by reflection, cached in a volatile field, and fills
 * in the absent ones. toJson writes the nine keys back in the same order as the option list.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

public final class ReactersResultExtraDTOJsonAdapter extends JsonAdapter<ReactersResultExtraDTO> {
    /**
     * Key names in the order whose positions selectName returns, from 0 for total_reacters_count
     * to 8 for next_cursor. The switch cases and mask bits in fromJson depend on this order, so
     * inserting a key means renumbering both.
     */
    private final JsonReader.Options options;
    /**
     * Adapter for the primitive int, used only for the required total_reacters_count. totalCount
     * uses the separate boxed Integer adapter because its value may be null.
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<List<ReactionCountDTO>> listOfReactionCountDTOAdapter;
    private final JsonAdapter<List<Integer>> listOfIntAdapter;
    /**
     * links is required, so a null from this adapter is rejected in fromJson rather than stored.
     */
    private final JsonAdapter<LinkDTO> linkDTOAdapter;
    private final JsonAdapter<Integer> nullableIntAdapter;
    /**
     * Shared by after, before and next_cursor; their decoded values are stored without any null
     * check.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * Defaults constructor, found by reflection the first time any optional key is absent and kept
     * here so later decodes skip the lookup. It is volatile so a stored reference is visible to
     * other threads.
     */
    private volatile Constructor<ReactersResultExtraDTO> constructorRef;

    public ReactersResultExtraDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Prepared once here and reused for every read, so selectName can match key names against
        // it.
        JsonReader.Options readerOptions = JsonReader.Options.of(
                "total_reacters_count",
                "reaction_counts",
                "follower_user_ids",
                "followee_user_ids",
                "links",
                "total_count",
                "after",
                "before",
                "next_cursor"
        );
        // Throws if the options object is null; the second argument is only the message text for
        // that failure.
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"total_reacters_count… \"before\", \"next_cursor\")");
        options = readerOptions;

        // The third argument is the Kotlin property name, used only to label Moshi's error
        // messages for this lookup.
        JsonAdapter<Integer> adapter = moshi.adapter(
                int.class,
                SetsKt.emptySet(),
                "totalReactersCount"
        );
        Intrinsics.checkNotNullExpressionValue(
                adapter,
                "moshi.adapter(Int::class…    \"totalReactersCount\")"
        );
        intAdapter = adapter;

        JsonAdapter<List<ReactionCountDTO>> adapter2 = moshi.adapter(
                Types.newParameterizedType(List.class, ReactionCountDTO.class),
                SetsKt.emptySet(),
                "reactionCounts"
        );
        Intrinsics.checkNotNullExpressionValue(
                adapter2,
                "moshi.adapter(Types.newP…ySet(), \"reactionCounts\")"
        );
        listOfReactionCountDTOAdapter = adapter2;

        // One list-of-Integer adapter serves both follower_user_ids and followee_user_ids.
        JsonAdapter<List<Integer>> adapter3 = moshi.adapter(
                Types.newParameterizedType(List.class, Integer.class),
                SetsKt.emptySet(),
                "followerUserIds"
        );
        Intrinsics.checkNotNullExpressionValue(
                adapter3,
                "moshi.adapter(Types.newP…Set(), \"followerUserIds\")"
        );
        listOfIntAdapter = adapter3;

        JsonAdapter<LinkDTO> adapter4 = moshi.adapter(
                LinkDTO.class,
                SetsKt.emptySet(),
                "links"
        );
        Intrinsics.checkNotNullExpressionValue(
                adapter4,
                "moshi.adapter(LinkDTO::c…mptySet(),\n      \"links\")"
        );
        linkDTOAdapter = adapter4;

        // Boxed Integer.class, unlike int.class above, so that total_count can decode JSON null
        // into a null field.
        JsonAdapter<Integer> adapter5 = moshi.adapter(
                Integer.class,
                SetsKt.emptySet(),
                "totalCount"
        );
        Intrinsics.checkNotNullExpressionValue(
                adapter5,
                "moshi.adapter(Int::class…emptySet(), \"totalCount\")"
        );
        nullableIntAdapter = adapter5;

        JsonAdapter<String> adapter6 = moshi.adapter(
                String.class,
                SetsKt.emptySet(),
                "after"
        );
        Intrinsics.checkNotNullExpressionValue(
                adapter6,
                "moshi.adapter(String::cl…     emptySet(), \"after\")"
        );
        nullableStringAdapter = adapter6;
    }

    @Override
    public ReactersResultExtraDTO fromJson(JsonReader jsonReader) {
        // Any Throwable, including checked ones from reading or reflection, goes through rethrow.
        // It leaves this method unchanged even though fromJson declares no checked exceptions.
        try {
            JsonReader reader = jsonReader;
            Intrinsics.checkNotNullParameter(reader, "reader");

            reader.beginObject();
            // Starts with every bit set. Reading optional key i clears bit i, so a bit still set
            // after the loop means that key never appeared. Bits 0 to 4, for the required keys,
            // are never cleared here.
            int mask = -1;
            Integer totalReactersCount = null;
            List<ReactionCountDTO> reactionCounts = null;
            List<Integer> followerUserIds = null;
            List<Integer> followeeUserIds = null;
            LinkDTO links = null;
            Integer totalCount = null;
            String after = null;
            String before = null;
            String nextCursor = null;
            // The loop ends at the object's closing brace, and keys may arrive in any order. If a
            // key appears twice, it is read twice and the later value overwrites the earlier one.
            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    // Names not in options are discarded together with their value, so unknown
                    // keys never fail the decode.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        Integer parsedTotalReactersCount = intAdapter.fromJson(reader);
                        // An explicit JSON null for a required field fails immediately with an
                        // unexpected-null error. The error names both the property and the JSON
                        // key, and it is raised before the rest of the object is read.
                        if (parsedTotalReactersCount == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull(
                                    "totalReactersCount",
                                    "total_reacters_count",
                                    reader
                            );
                            Intrinsics.checkNotNullExpressionValue(
                                    unexpectedNull,
                                    "unexpectedNull(\"totalRea…_reacters_count\", reader)"
                            );
                            throw unexpectedNull;
                        }
                        totalReactersCount = parsedTotalReactersCount;
                        break;
                    case 1:
                        List<ReactionCountDTO> parsedReactionCounts = listOfReactionCountDTOAdapter.fromJson(
                                reader
                        );
                        if (parsedReactionCounts == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull(
                                    "reactionCounts",
                                    "reaction_counts",
                                    reader
                            );
                            Intrinsics.checkNotNullExpressionValue(
                                    unexpectedNull,
                                    "unexpectedNull(\"reaction…reaction_counts\", reader)"
                            );
                            throw unexpectedNull;
                        }
                        reactionCounts = parsedReactionCounts;
                        break;
                    case 2:
                        // A JSON null list throws here, while an empty array [] is accepted as an
                        // empty list. followee_user_ids below follows the same rule.
                        List<Integer> parsedFollowerUserIds = listOfIntAdapter.fromJson(reader);
                        if (parsedFollowerUserIds == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull(
                                    "followerUserIds",
                                    "follower_user_ids",
                                    reader
                            );
                            Intrinsics.checkNotNullExpressionValue(
                                    unexpectedNull,
                                    "unexpectedNull(\"follower…llower_user_ids\", reader)"
                            );
                            throw unexpectedNull;
                        }
                        followerUserIds = parsedFollowerUserIds;
                        break;
                    case 3:
                        List<Integer> parsedFolloweeUserIds = listOfIntAdapter.fromJson(reader);
                        if (parsedFolloweeUserIds == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull(
                                    "followeeUserIds",
                                    "followee_user_ids",
                                    reader
                            );
                            Intrinsics.checkNotNullExpressionValue(
                                    unexpectedNull,
                                    "unexpectedNull(\"followee…llowee_user_ids\", reader)"
                            );
                            throw unexpectedNull;
                        }
                        followeeUserIds = parsedFolloweeUserIds;
                        break;
                    case 4:
                        LinkDTO parsedLinks = linkDTOAdapter.fromJson(reader);
                        if (parsedLinks == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull(
                                    "links",
                                    "links",
                                    reader
                            );
                            Intrinsics.checkNotNullExpressionValue(
                                    unexpectedNull,
                                    "unexpectedNull(\"links\", …nks\",\n            reader)"
                            );
                            throw unexpectedNull;
                        }
                        links = parsedLinks;
                        break;
                    case 5:
                        // totalCount may legitimately be null. Clearing bit 5 (value 32; ~32 is
                        // -33) records that the key was present even when its value is null, so an
                        // explicit null is kept rather than replaced by a default.
                        totalCount = nullableIntAdapter.fromJson(reader);
                        mask &= -33;
                        break;
                    case 6:
                        after = nullableStringAdapter.fromJson(reader);
                        // Clears bit 6 (64). The same pattern uses bit 7 (128) for before and bit
                        // 8 (256) for next_cursor.
                        mask &= -65;
                        break;
                    case 7:
                        before = nullableStringAdapter.fromJson(reader);
                        mask &= -129;
                        break;
                    case 8:
                        nextCursor = nullableStringAdapter.fromJson(reader);
                        mask &= -257;
                        break;
                }
            }
            // Consumes the closing brace. Checks for missing fields run only after the whole
            // object has been read.
            reader.endObject();
            // -481 is -1 with bits 5 to 8 cleared (32 + 64 + 128 + 256 = 480). It means all four
            // optional keys appeared, so the plain constructor can take every value directly.
            if (mask == -481) {
                // A required key that was never seen is still null. Missing keys are checked in
                // declaration order, so only the first missing one is reported.
                if (totalReactersCount == null) {
                    JsonDataException missingProperty = Util.missingProperty(
                            "totalReactersCount",
                            "total_reacters_count",
                            reader
                    );
                    Intrinsics.checkNotNullExpressionValue(
                            missingProperty,
                            "missingProperty(\"totalRe…_reacters_count\", reader)"
                    );
                    throw missingProperty;
                }
                // Unboxed for the constructor's primitive int parameter.
                int intValue = totalReactersCount.intValue();
                if (reactionCounts == null) {
                    JsonDataException missingProperty = Util.missingProperty(
                            "reactionCounts",
                            "reaction_counts",
                            reader
                    );
                    Intrinsics.checkNotNullExpressionValue(
                            missingProperty,
                            "missingProperty(\"reactio…reaction_counts\", reader)"
                    );
                    throw missingProperty;
                } else if (followerUserIds == null) {
                    JsonDataException missingProperty = Util.missingProperty(
                            "followerUserIds",
                            "follower_user_ids",
                            reader
                    );
                    Intrinsics.checkNotNullExpressionValue(
                            missingProperty,
                            "missingProperty(\"followe…llower_user_ids\", reader)"
                    );
                    throw missingProperty;
                } else if (followeeUserIds == null) {
                    JsonDataException missingProperty = Util.missingProperty(
                            "followeeUserIds",
                            "followee_user_ids",
                            reader
                    );
                    Intrinsics.checkNotNullExpressionValue(
                            missingProperty,
                            "missingProperty(\"followe…llowee_user_ids\", reader)"
                    );
                    throw missingProperty;
                } else if (links != null) {
                    return new ReactersResultExtraDTO(
                            intValue,
                            reactionCounts,
                            followerUserIds,
                            followeeUserIds,
                            links,
                            totalCount,
                            after,
                            before,
                            nextCursor
                    );
                } else {
                    JsonDataException missingProperty = Util.missingProperty(
                            "links",
                            "links",
                            reader
                    );
                    Intrinsics.checkNotNullExpressionValue(
                            missingProperty,
                            "missingProperty(\"links\", \"links\", reader)"
                    );
                    throw missingProperty;
                }
            } else {
                // Reached when at least one optional key was absent. Example: if only after is
                // missing, mask is -1 with bits 5, 7 and 8 cleared, which is -417. Bit 6 stays
                // set, so the constructor applies after's declared default.
                Constructor<ReactersResultExtraDTO> constructor = constructorRef;
                if (constructor == null) {
                    Class<ReactersResultExtraDTO> cls = ReactersResultExtraDTO.class;
                    // Parameter types list the nine properties, then an int mask and the marker
                    // type, matching the constructor Kotlin generates for classes with default
                    // arguments. If no constructor matches, NoSuchMethodException leaves through
                    // rethrow.
                    Constructor<ReactersResultExtraDTO> declaredConstructor = cls.getDeclaredConstructor(
                            Integer.TYPE,
                            List.class,
                            List.class,
                            List.class,
                            LinkDTO.class,
                            Integer.class,
                            String.class,
                            String.class,
                            String.class,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    );
                    constructorRef = declaredConstructor;
                    Intrinsics.checkNotNullExpressionValue(declaredConstructor, "ReactersResultExtraDTO::…his.constructorRef = it }");
                    constructor = declaredConstructor;
                }
                // Eleven slots: nine property values, the mask at index 9 and a null for the
                // marker parameter at index 10.
                Object[] objArr = new Object[11];
                // The required fields are checked again here in the same order as in the direct
                // path. A missing required key throws whichever constructor would have been used.
                if (totalReactersCount != null) {
                    objArr[0] = Integer.valueOf(totalReactersCount.intValue());
                    if (reactionCounts != null) {
                        objArr[1] = reactionCounts;
                        if (followerUserIds != null) {
                            objArr[2] = followerUserIds;
                            if (followeeUserIds != null) {
                                objArr[3] = followeeUserIds;
                                if (links != null) {
                                    objArr[4] = links;
                                    objArr[5] = totalCount;
                                    objArr[6] = after;
                                    objArr[7] = before;
                                    objArr[8] = nextCursor;
                                    // A bit still set in this mask marks an optional parameter
                                    // whose passed null the constructor replaces with the
                                    // property's declared default.
                                    objArr[9] = Integer.valueOf(mask);
                                    objArr[10] = null;
                                    // Exceptions thrown inside the DTO's own initialisation arrive
                                    // wrapped in InvocationTargetException from newInstance and
                                    // are rethrown in that form.
                                    ReactersResultExtraDTO newInstance = constructor.newInstance(
                                            objArr
                                    );
                                    Intrinsics.checkNotNullExpressionValue(
                                            newInstance,
                                            "localConstructor.newInst…torMarker */ null\n      )"
                                    );
                                    return newInstance;
                                }
                                JsonDataException missingProperty = Util.missingProperty(
                                        "links",
                                        "links",
                                        reader
                                );
                                Intrinsics.checkNotNullExpressionValue(
                                        missingProperty,
                                        "missingProperty(\"links\", \"links\", reader)"
                                );
                                throw missingProperty;
                            }
                            JsonDataException missingProperty = Util.missingProperty(
                                    "followeeUserIds",
                                    "followee_user_ids",
                                    reader
                            );
                            Intrinsics.checkNotNullExpressionValue(
                                    missingProperty,
                                    "missingProperty(\"followe…s\",\n              reader)"
                            );
                            throw missingProperty;
                        }
                        JsonDataException missingProperty = Util.missingProperty(
                                "followerUserIds",
                                "follower_user_ids",
                                reader
                        );
                        Intrinsics.checkNotNullExpressionValue(
                                missingProperty,
                                "missingProperty(\"followe…s\",\n              reader)"
                        );
                        throw missingProperty;
                    }
                    JsonDataException missingProperty = Util.missingProperty(
                            "reactionCounts",
                            "reaction_counts",
                            reader
                    );
                    Intrinsics.checkNotNullExpressionValue(
                            missingProperty,
                            "missingProperty(\"reactio…reaction_counts\", reader)"
                    );
                    throw missingProperty;
                }
                JsonDataException missingProperty = Util.missingProperty(
                        "totalReactersCount",
                        "total_reacters_count",
                        reader
                );
                Intrinsics.checkNotNullExpressionValue(
                        missingProperty,
                        "missingProperty(\"totalRe…_reacters_count\", reader)"
                );
                throw missingProperty;
            }
        } catch (Throwable thrown) {
            // rethrow always throws; the throw keyword here only tells the compiler that this path
            // does not return normally.
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ReactersResultExtraDTO reactersResultExtraDTO) throws IOException {
        JsonWriter writer = jsonWriter;
        ReactersResultExtraDTO value = reactersResultExtraDTO;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is not written as JSON null; it throws instead. Callers that need null
        // support must wrap this adapter with nullSafe().
        if (value != null) {
            writer.beginObject();
            // Every key is written on each call, in the options order, including optional fields
            // whose value is null.
            writer.name("total_reacters_count");
            // The int getter result is boxed because the child adapter is typed on Integer.
            intAdapter.toJson(writer, Integer.valueOf(value.getTotalReactersCount()));
            writer.name("reaction_counts");
            listOfReactionCountDTOAdapter.toJson(writer, value.getReactionCounts());
            writer.name("follower_user_ids");
            listOfIntAdapter.toJson(writer, value.getFollowerUserIds());
            writer.name("followee_user_ids");
            listOfIntAdapter.toJson(writer, value.getFolloweeUserIds());
            writer.name("links");
            linkDTOAdapter.toJson(writer, value.getLinks());
            writer.name("total_count");
            nullableIntAdapter.toJson(writer, value.getTotalCount());
            writer.name("after");
            nullableStringAdapter.toJson(writer, value.getAfter());
            writer.name("before");
            nullableStringAdapter.toJson(writer, value.getBefore());
            writer.name("next_cursor");
            nullableStringAdapter.toJson(writer, value.getNextCursor());
            writer.endObject();
            return;
        }
        throw new NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
        );
    }

    public String toString() {
        // Capacity 44 is exactly 21 characters for "GeneratedJsonAdapter(", 22 for the class name
        // and 1 for the closing parenthesis, so the builder never grows.
        StringBuilder sb = new StringBuilder(44);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ReactersResultExtraDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as it is,
        // without wrapping.
        throw (T) thrown;
    }
}
