/*
 * Converts a comment-replies extra object to and from JSON with Moshi. The constructor looks up
 * one child adapter per value type plus a name table. fromJson walks the object's keys through
 * that table, keeps the last value seen for each key, then requires links, current_user_reactions
 * and reaction_counts to be present and non-null. A bit mask records which of the four optional
 * keys appeared: if all four did, the DTO's ordinary constructor is called; otherwise a reflected
 * default-argument constructor, cached in constructorRef, receives the mask so that absent fields
 * take their declared defaults. toJson writes all seven keys in a fixed order.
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

public final class CommentRepliesResultExtraDTOJsonAdapter extends JsonAdapter<CommentRepliesResultExtraDTO> {
    /**
     * Filled lazily on the first read that lacks an optional key; volatile so a constructor stored
     * by one thread is seen by others. Two threads may both look it up, each storing an equivalent
     * constructor.
     */
    private volatile Constructor<CommentRepliesResultExtraDTO> constructorRef;
    private final JsonAdapter<LinkDTO> linkDTOAdapter;
    /**
     * Positions in this table are the selectName results that fromJson's switch handles, links at
     * 0 through total_count at 6, so reordering the names means renumbering the cases.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<List<ReactionCountDTO>> listOfReactionCountDTOAdapter;
    private final JsonAdapter<List<ReactionDTO>> listOfReactionDTOAdapter;
    /**
     * One adapter serves after, before and next_cursor; the label given at lookup names only the
     * first of them.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * Boxed Integer adapter, so total_count can be read as null, unlike the three required fields.
     */
    private final JsonAdapter<Integer> nullableIntAdapter;

    public CommentRepliesResultExtraDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("links", "current_user_reactions", "reaction_counts", "after", "before", "next_cursor", "total_count");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"links\", \"current_use…t_cursor\", \"total_count\")");
        this.options = names;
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
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "totalCount");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class…emptySet(), \"totalCount\")");
        this.nullableIntAdapter = intAdapter;
    }

    @Override
    public CommentRepliesResultExtraDTO fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            // The locals below hold the last value read for each key; they all start null so that
            // absence can be detected once the loop ends.
            jsonReader.beginObject();
            String nextCursor = null;
            LinkDTO links = null;
            List<ReactionDTO> currentUserReactions = null;
            List<ReactionCountDTO> reactionCounts = null;
            String before = null;
            String after = null;
            Integer totalCount = null;
            // Starts with every bit set. Bits 3 to 6 match the constructor positions of after,
            // before, nextCursor and totalCount; reading one of those keys clears its bit, and any
            // bit still set at the end asks the constructor to use that parameter's default.
            int mask = -1;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    // An unknown key is skipped together with its value, so extra fields in the
                    // payload do not fail parsing.
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        // A JSON null for links fails at once instead of being stored; a repeated
                        // key simply replaces the earlier value.
                        LinkDTO linksValue = this.linkDTOAdapter.fromJson(jsonReader);
                        if (linksValue != null) {
                            links = linksValue;
                            break;
                        } else {
                            JsonDataException unexpectedNull = Util.unexpectedNull("links", "links", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"links\", …nks\",\n            reader)");
                            throw unexpectedNull;
                        }
                    case 1:
                        List<ReactionDTO> reactionsValue = this.listOfReactionDTOAdapter.fromJson(jsonReader);
                        if (reactionsValue != null) {
                            currentUserReactions = reactionsValue;
                            break;
                        } else {
                            JsonDataException unexpectedNull = Util.unexpectedNull("currentUserReactions", "current_user_reactions", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"currentU…_user_reactions\", reader)");
                            throw unexpectedNull;
                        }
                    case 2:
                        List<ReactionCountDTO> reactionCountsValue = this.listOfReactionCountDTOAdapter.fromJson(jsonReader);
                        if (reactionCountsValue != null) {
                            reactionCounts = reactionCountsValue;
                            break;
                        } else {
                            JsonDataException unexpectedNull = Util.unexpectedNull("reactionCounts", "reaction_counts", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"reaction…reaction_counts\", reader)");
                            throw unexpectedNull;
                        }
                    case 3:
                        // Even a JSON null clears bit 3 (mask &= ~8), so an explicit null
                        // overrides the default rather than counting as absent.
                        after = this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -9;
                        break;
                    case 4:
                        before = this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -17;
                        // continue and break act the same here; both go back to the loop for the
                        // next key.
                        continue;
                    case 5:
                        nextCursor = this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -33;
                        continue;
                    case 6:
                        totalCount = this.nullableIntAdapter.fromJson(jsonReader);
                        mask &= -65;
                        continue;
                }
            }
            jsonReader.endObject();
            // -121 is ~120, meaning bits 8+16+32+64 are cleared, so all four optional keys were
            // read. Example: the three required keys plus after give -1 & ~8 = -9, which takes the
            // reflective branch, and before, nextCursor and totalCount fall back to their
            // defaults.
            if (mask == -121) {
                // Required fields are checked in constructor order, so when several are missing,
                // the first one in that order is reported.
                if (links == null) {
                    JsonDataException missingProperty = Util.missingProperty("links", "links", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"links\", \"links\", reader)");
                    throw missingProperty;
                } else if (currentUserReactions == null) {
                    JsonDataException missingProperty = Util.missingProperty("currentUserReactions", "current_user_reactions", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"current…_user_reactions\", reader)");
                    throw missingProperty;
                } else if (reactionCounts != null) {
                    return new CommentRepliesResultExtraDTO(links, currentUserReactions, reactionCounts, after, before, nextCursor, totalCount);
                } else {
                    JsonDataException missingProperty = Util.missingProperty("reactionCounts", "reaction_counts", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"reactio…reaction_counts\", reader)");
                    throw missingProperty;
                }
            } else {
                Constructor<CommentRepliesResultExtraDTO> constructor = this.constructorRef;
                if (constructor == null) {
                    // The signature is the seven properties followed by the int mask and the
                    // marker type; the marker is what tells it apart from the ordinary
                    // constructor.
                    constructor = CommentRepliesResultExtraDTO.class.getDeclaredConstructor(new Class[]{LinkDTO.class, List.class, List.class, String.class, String.class, String.class, Integer.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "CommentRepliesResultExtr…his.constructorRef = it }");
                }
                // Nine slots: the seven properties, then the mask, then a null marker.
                Object[] arguments = new Object[9];
                if (links == null) {
                    JsonDataException missingProperty = Util.missingProperty("links", "links", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"links\", \"links\", reader)");
                    throw missingProperty;
                }
                arguments[0] = links;
                if (currentUserReactions == null) {
                    JsonDataException missingProperty = Util.missingProperty("currentUserReactions", "current_user_reactions", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"current…_user_reactions\", reader)");
                    throw missingProperty;
                }
                arguments[1] = currentUserReactions;
                if (reactionCounts != null) {
                    arguments[2] = reactionCounts;
                    arguments[3] = after;
                    arguments[4] = before;
                    arguments[5] = nextCursor;
                    arguments[6] = totalCount;
                    arguments[7] = Integer.valueOf(mask);
                    arguments[8] = null;
                    CommentRepliesResultExtraDTO newInstance = constructor.newInstance(arguments);
                    Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst…torMarker */ null\n      )");
                    return newInstance;
                }
                JsonDataException missingProperty = Util.missingProperty("reactionCounts", "reaction_counts", jsonReader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"reactio…reaction_counts\", reader)");
                throw missingProperty;
            }
        } catch (Throwable throwable) {
            // Anything thrown above, including the JsonDataException built here and IOException
            // from the reader, leaves through rethrow unchanged; failures inside newInstance
            // arrive as InvocationTargetException, which nothing here unwraps.
            throw rethrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CommentRepliesResultExtraDTO commentRepliesResultExtraDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // For a non-null DTO, keys are written in the same order as the options table, and null
        // optional values are handed to the nullable adapters as they are.
        if (commentRepliesResultExtraDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("links");
            this.linkDTOAdapter.toJson(jsonWriter, commentRepliesResultExtraDTO.getLinks());
            jsonWriter.name("current_user_reactions");
            this.listOfReactionDTOAdapter.toJson(jsonWriter, commentRepliesResultExtraDTO.getCurrentUserReactions());
            jsonWriter.name("reaction_counts");
            this.listOfReactionCountDTOAdapter.toJson(jsonWriter, commentRepliesResultExtraDTO.getReactionCounts());
            jsonWriter.name("after");
            this.nullableStringAdapter.toJson(jsonWriter, commentRepliesResultExtraDTO.getAfter());
            jsonWriter.name("before");
            this.nullableStringAdapter.toJson(jsonWriter, commentRepliesResultExtraDTO.getBefore());
            jsonWriter.name("next_cursor");
            this.nullableStringAdapter.toJson(jsonWriter, commentRepliesResultExtraDTO.getNextCursor());
            jsonWriter.name("total_count");
            this.nullableIntAdapter.toJson(jsonWriter, commentRepliesResultExtraDTO.getTotalCount());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // A capacity of 50 is the exact final length: 21 characters for "GeneratedJsonAdapter(",
        // 28 for the class name and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(50);
        builder.append("GeneratedJsonAdapter(");
        builder.append("CommentRepliesResultExtraDTO");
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
