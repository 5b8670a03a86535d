/*
 * Converts a comments-list extra object to and from JSON with Moshi. fromJson reads each key
 * through a name table and keeps the last value seen for each key. total_count, links,
 * current_user_reactions, reaction_counts and comments_count are required and must not be null,
 * while after, before and next_cursor are optional. Reading an optional key clears its bit in a
 * mask: with all three present the plain constructor is called, otherwise a reflected
 * default-argument constructor, cached in constructorRef, gets the mask so the missing ones take
 * their defaults. toJson writes all eight keys in table order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;

public final class CommentsResultExtraDTOJsonAdapter extends JsonAdapter<CommentsResultExtraDTO> {
    /**
     * Cached after the first read that lacks an optional key; volatile so a constructor stored by
     * one thread is visible to others, and a repeated lookup by two threads stores an equivalent
     * value.
     */
    private volatile Constructor<CommentsResultExtraDTO> constructorRef;
    /**
     * Indices 0 to 7 follow this order and are the case labels in fromJson: total_count is 0,
     * comments_count 4 and next_cursor 7. Changing the order means renumbering the cases.
     */
    private final JsonReader.Options options;
    /**
     * Looked up for the primitive int type and shared by total_count and comments_count; both are
     * plain int constructor parameters, so neither may end up absent or null.
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<LinkDTO> linkDTOAdapter;
    private final JsonAdapter<List<ReactionDTO>> listOfReactionDTOAdapter;
    private final JsonAdapter<List<ReactionCountDTO>> listOfReactionCountDTOAdapter;
    /**
     * Shared by the three cursor keys after, before and next_cursor, even though it was looked up
     * under the first name only.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    public CommentsResultExtraDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("total_count", "links", "current_user_reactions", "reaction_counts", "comments_count", "after", "before", "next_cursor");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"total_count\", \"links…re\",\n      \"next_cursor\")");
        this.options = names;
        JsonAdapter<Integer> countAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "totalCount");
        Intrinsics.checkNotNullExpressionValue(countAdapter, "moshi.adapter(Int::class…et(),\n      \"totalCount\")");
        this.intAdapter = countAdapter;
        JsonAdapter<LinkDTO> linkAdapter = moshi.adapter(LinkDTO.class, SetsKt.emptySet(), "links");
        Intrinsics.checkNotNullExpressionValue(linkAdapter, "moshi.adapter(LinkDTO::c…mptySet(),\n      \"links\")");
        this.linkDTOAdapter = linkAdapter;
        JsonAdapter<List<ReactionDTO>> reactionsAdapter = moshi.adapter(Types.newParameterizedType(List.class, ReactionDTO.class), SetsKt.emptySet(), "currentUserReactions");
        Intrinsics.checkNotNullExpressionValue(reactionsAdapter, "moshi.adapter(Types.newP…, \"currentUserReactions\")");
        this.listOfReactionDTOAdapter = reactionsAdapter;
        JsonAdapter<List<ReactionCountDTO>> reactionCountsAdapter = moshi.adapter(Types.newParameterizedType(List.class, ReactionCountDTO.class), SetsKt.emptySet(), "reactionCounts");
        Intrinsics.checkNotNullExpressionValue(reactionCountsAdapter, "moshi.adapter(Types.newP…ySet(), \"reactionCounts\")");
        this.listOfReactionCountDTOAdapter = reactionCountsAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "after");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…     emptySet(), \"after\")");
        this.nullableStringAdapter = stringAdapter;
    }

    @Override
    public CommentsResultExtraDTO fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            // Both counts are kept boxed so that null can mean the key was not seen; they are
            // unboxed only after the required checks pass.
            Integer totalCount = null;
            jsonReader.beginObject();
            List<ReactionCountDTO> reactionCounts = null;
            String after = null;
            String before = null;
            String nextCursor = null;
            Integer commentsCount = null;
            LinkDTO links = null;
            List<ReactionDTO> currentUserReactions = null;
            // Starts with every bit set. Bits 5, 6 and 7 are the constructor positions of after,
            // before and nextCursor; a bit still set after the loop makes that parameter take its
            // default.
            int mask = -1;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    case -1:
                        // An unknown key is skipped together with its value, so extra fields in
                        // the payload are ignored rather than failing the read.
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        // A JSON null here ends in an error instead of being stored, since
                        // totalCount has no null state to take.
                        Integer totalCountValue = this.intAdapter.fromJson(jsonReader);
                        if (totalCountValue != null) {
                            totalCount = totalCountValue;
                            break;
                        } else {
                            JsonDataException unexpectedNull = Util.unexpectedNull("totalCount", "total_count", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"totalCou…   \"total_count\", reader)");
                            throw unexpectedNull;
                        }
                    case 1:
                        // Stored straight into links; a null goes to the error below before the
                        // loop continues, and a repeated key overwrites the earlier value.
                        links = this.linkDTOAdapter.fromJson(jsonReader);
                        if (links != null) {
                            break;
                        } else {
                            JsonDataException unexpectedNull = Util.unexpectedNull("links", "links", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"links\", …nks\",\n            reader)");
                            throw unexpectedNull;
                        }
                    case 2:
                        currentUserReactions = this.listOfReactionDTOAdapter.fromJson(jsonReader);
                        if (currentUserReactions != null) {
                            break;
                        } else {
                            JsonDataException unexpectedNull = Util.unexpectedNull("currentUserReactions", "current_user_reactions", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"currentU…_user_reactions\", reader)");
                            throw unexpectedNull;
                        }
                    case 3:
                        reactionCounts = this.listOfReactionCountDTOAdapter.fromJson(jsonReader);
                        if (reactionCounts != null) {
                            break;
                        } else {
                            JsonDataException unexpectedNull = Util.unexpectedNull("reactionCounts", "reaction_counts", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"reaction…reaction_counts\", reader)");
                            throw unexpectedNull;
                        }
                    case 4:
                        // Uses the same int adapter as total_count, with error labels of its own.
                        Integer commentsCountValue = this.intAdapter.fromJson(jsonReader);
                        if (commentsCountValue != null) {
                            commentsCount = commentsCountValue;
                            break;
                        } else {
                            JsonDataException unexpectedNull = Util.unexpectedNull("commentsCount", "comments_count", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"comments…\"comments_count\", reader)");
                            throw unexpectedNull;
                        }
                    case 5:
                        // A JSON null still clears bit 5 (mask &= ~32), so the result holds null
                        // rather than the default.
                        after = this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -33;
                        break;
                    case 6:
                        before = this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -65;
                        break;
                    case 7:
                        nextCursor = this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -129;
                        break;
                    // selectName yields -1 or an index within the table, so this branch only
                    // completes the switch.
                    default:
                        break;
                }
            }
            jsonReader.endObject();
            // -225 is ~224, meaning bits 32+64+128 are cleared, so after, before and next_cursor
            // were all read. Example: a body without next_cursor leaves -1 & ~32 & ~64 = -97,
            // which goes to the reflective branch and lets nextCursor default.
            if (mask == -225) {
                // Checks run in constructor order, so when both links and comments_count are
                // missing, links is the one reported.
                if (totalCount == null) {
                    JsonDataException missingProperty = Util.missingProperty("totalCount", "total_count", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"totalCo…t\",\n              reader)");
                    throw missingProperty;
                }
                // Unboxed only after the null check above, so this cannot fail on a missing value.
                int totalCountInt = totalCount.intValue();
                if (links == null) {
                    JsonDataException missingProperty = Util.missingProperty("links", "links", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"links\", \"links\", reader)");
                    throw missingProperty;
                } else if (currentUserReactions == null) {
                    JsonDataException missingProperty = Util.missingProperty("currentUserReactions", "current_user_reactions", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"current…_user_reactions\", reader)");
                    throw missingProperty;
                } else if (reactionCounts != null) {
                    if (commentsCount != null) {
                        return new CommentsResultExtraDTO(totalCountInt, links, currentUserReactions, reactionCounts, commentsCount.intValue(), after, before, nextCursor);
                    }
                    JsonDataException missingProperty = Util.missingProperty("commentsCount", "comments_count", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"comment…\"comments_count\", reader)");
                    throw missingProperty;
                } else {
                    JsonDataException missingProperty = Util.missingProperty("reactionCounts", "reaction_counts", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"reactio…reaction_counts\", reader)");
                    throw missingProperty;
                }
            } else {
                Constructor<CommentsResultExtraDTO> constructor = this.constructorRef;
                if (constructor == null) {
                    // Ten parameter types: the eight properties with both counts as primitive int,
                    // then the int mask and the marker class that sets this constructor apart from
                    // the plain one.
                    constructor = CommentsResultExtraDTO.class.getDeclaredConstructor(new Class[]{Integer.TYPE, LinkDTO.class, List.class, List.class, Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "CommentsResultExtraDTO::…his.constructorRef = it }");
                }
                // Ten slots. Both counts are reboxed because the array holds objects, the mask
                // goes ninth and the last slot is the null marker.
                Object[] arguments = new Object[10];
                if (totalCount == null) {
                    JsonDataException missingProperty = Util.missingProperty("totalCount", "total_count", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"totalCo…\", \"total_count\", reader)");
                    throw missingProperty;
                }
                arguments[0] = Integer.valueOf(totalCount.intValue());
                if (links == null) {
                    JsonDataException missingProperty = Util.missingProperty("links", "links", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"links\", \"links\", reader)");
                    throw missingProperty;
                }
                arguments[1] = links;
                if (currentUserReactions == null) {
                    JsonDataException missingProperty = Util.missingProperty("currentUserReactions", "current_user_reactions", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"current…_user_reactions\", reader)");
                    throw missingProperty;
                }
                arguments[2] = currentUserReactions;
                if (reactionCounts != null) {
                    arguments[3] = reactionCounts;
                    if (commentsCount != null) {
                        arguments[4] = Integer.valueOf(commentsCount.intValue());
                        arguments[5] = after;
                        arguments[6] = before;
                        arguments[7] = nextCursor;
                        // The mask carries the still-set bits for after, before and nextCursor,
                        // telling the constructor which of those to default.
                        arguments[8] = Integer.valueOf(mask);
                        arguments[9] = null;
                        CommentsResultExtraDTO newInstance = constructor.newInstance(arguments);
                        Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst…torMarker */ null\n      )");
                        return newInstance;
                    }
                    JsonDataException missingProperty = Util.missingProperty("commentsCount", "comments_count", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"comment…\"comments_count\", reader)");
                    throw missingProperty;
                }
                JsonDataException missingProperty = Util.missingProperty("reactionCounts", "reaction_counts", jsonReader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"reactio…reaction_counts\", reader)");
                throw missingProperty;
            }
        } catch (Throwable throwable) {
            // Anything thrown above, including JsonDataException and IOException from the reader,
            // leaves through rethrow unchanged; failures inside newInstance arrive as
            // InvocationTargetException, which nothing here unwraps.
            throw rethrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CommentsResultExtraDTO commentsResultExtraDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // For a non-null DTO, keys are written in the same order as the options table, so output
        // read back by fromJson lands on the same cases.
        if (commentsResultExtraDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("total_count");
            // Both counts are boxed to pass through the shared int adapter, which writes them as
            // JSON numbers.
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(commentsResultExtraDTO.getTotalCount()));
            jsonWriter.name("links");
            this.linkDTOAdapter.toJson(jsonWriter, commentsResultExtraDTO.getLinks());
            jsonWriter.name("current_user_reactions");
            this.listOfReactionDTOAdapter.toJson(jsonWriter, commentsResultExtraDTO.getCurrentUserReactions());
            jsonWriter.name("reaction_counts");
            this.listOfReactionCountDTOAdapter.toJson(jsonWriter, commentsResultExtraDTO.getReactionCounts());
            jsonWriter.name("comments_count");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(commentsResultExtraDTO.getCommentsCount()));
            jsonWriter.name("after");
            // Null cursor values are handed to the nullable adapter as they are rather than being
            // dropped here.
            this.nullableStringAdapter.toJson(jsonWriter, commentsResultExtraDTO.getAfter());
            jsonWriter.name("before");
            this.nullableStringAdapter.toJson(jsonWriter, commentsResultExtraDTO.getBefore());
            jsonWriter.name("next_cursor");
            this.nullableStringAdapter.toJson(jsonWriter, commentsResultExtraDTO.getNextCursor());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // A capacity of 44 is the exact final length: 21 characters for "GeneratedJsonAdapter(",
        // 22 for the class name and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(44);
        builder.append("GeneratedJsonAdapter(");
        builder.append("CommentsResultExtraDTO");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
