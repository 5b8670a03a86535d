/*
 * Reads ValriliaResultExtraDTO by collecting each known key into a local variable and then picking
 * how to build the object. If all five optional keys appeared, it calls the eight-argument
 * constructor directly. Otherwise it calls, through reflection, the constructor that also takes a
 * bit mask and a marker, so the class supplies defaults for the absent properties. That reflective
 * constructor is looked up once and cached in constructorRef. Writing names all eight keys in a
 * fixed order, each through the adapter the constructor built for its type.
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
import java.util.Objects;

import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes ValriliaResultExtraDTO. links, current_user_reactions and reaction_counts are
 * required and may not be JSON null. The five paging fields are optional and nullable.
 */
public final class ValriliaResultExtraDTOJsonAdapter extends JsonAdapter<ValriliaResultExtraDTO> {
    private final JsonReader.Options options;

    private final JsonAdapter<LinkDTO> linkDTOAdapter;

    private final JsonAdapter<List<ReactionDTO>> listOfReactionDTOAdapter;

    private final JsonAdapter<List<ReactionCountDTO>> listOfReactionCountDTOAdapter;

    private final JsonAdapter<String> nullableStringAdapter;

    private final JsonAdapter<Integer> nullableIntAdapter;

    private volatile Constructor<ValriliaResultExtraDTO> constructorRef;

    public ValriliaResultExtraDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Option order fixes the indices that selectName returns: 0 links, 1
        // current_user_reactions, 2 reaction_counts, 3 after, 4 before, 5 next_cursor, 6
        // total_count, 7 limit. Indices 3 to 7 are also the constructor parameter positions whose
        // mask bits the reader clears, so reordering these options requires changing those masks
        // as well.
        JsonReader.Options selectOptions = JsonReader.Options.of("links", "current_user_reactions", "reaction_counts", "after",
                "before", "next_cursor", "total_count", "limit");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(\"links\", \"current_use\u2026, \"total_count\", \"limit\")");
        this.options = selectOptions;
        JsonAdapter<LinkDTO> linkAdapter = moshi.adapter(LinkDTO.class, SetsKt.emptySet(), "links");
        Intrinsics.checkNotNullExpressionValue(linkAdapter, "moshi.adapter(LinkDTO::c\u2026mptySet(),\n      \"links\")");
        this.linkDTOAdapter = linkAdapter;
        // Types.newParameterizedType builds the List<ReactionDTO> type so that Moshi returns an
        // adapter aware of the element type; a raw List.class would lose it.
        JsonAdapter<List<ReactionDTO>> reactionsAdapter = moshi.adapter(Types.newParameterizedType(List.class, ReactionDTO.class), SetsKt.emptySet(), "currentUserReactions");
        Intrinsics.checkNotNullExpressionValue(reactionsAdapter, "moshi.adapter(Types.newP\u2026, \"currentUserReactions\")");
        this.listOfReactionDTOAdapter = reactionsAdapter;
        JsonAdapter<List<ReactionCountDTO>> reactionCountsAdapter = moshi.adapter(Types.newParameterizedType(List.class, ReactionCountDTO.class), SetsKt.emptySet(), "reactionCounts");
        Intrinsics.checkNotNullExpressionValue(reactionCountsAdapter, "moshi.adapter(Types.newP\u2026ySet(), \"reactionCounts\")");
        this.listOfReactionCountDTOAdapter = reactionCountsAdapter;
        // One string adapter serves after, before and next_cursor, and the single Integer adapter
        // below serves both total_count and limit.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "after");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026     emptySet(), \"after\")");
        this.nullableStringAdapter = stringAdapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "totalCount");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class\u2026emptySet(), \"totalCount\")");
        this.nullableIntAdapter = intAdapter;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(45);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ValriliaResultExtraDTO");
        sb.append(')');
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
        return string;
    }

    @Override
    public ValriliaResultExtraDTO fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Bits are cleared for each optional property that was present.
            int mask = -1;
            // Required values start as null so that their absence can be detected after the loop.
            LinkDTO linkDTO = null;
            String after = null;
            List<ReactionDTO> list = null;
            List<ReactionCountDTO> reactionCounts = null;
            String before = null;
            String nextCursor = null;
            Integer totalCount = null;
            Integer limit = null;
            // Keys may come in any order; a repeated key overwrites the earlier value and clears
            // the same bit again, which leaves mask unchanged.
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // For an unknown key, both the name and the value are skipped, so anything
                    // nested under that key is ignored whole.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        linkDTO = this.linkDTOAdapter.fromJson(reader);
                        // A JSON null for a required property fails at once through
                        // unexpectedNull; absence is checked only after the loop.
                        if (linkDTO == null) {
                            final JsonDataException exception = Util.unexpectedNull("links", "links", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"links\", \u2026nks\",\n            reader)");
                            throw exception;
                        }
                        break;
                    case 1:
                        list = this.listOfReactionDTOAdapter.fromJson(reader);
                        if (list == null) {
                            final JsonDataException exception = Util.unexpectedNull("currentUserReactions", "current_user_reactions", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"currentU\u2026_user_reactions\", reader)");
                            throw exception;
                        }
                        break;
                    case 2:
                        reactionCounts = this.listOfReactionCountDTOAdapter.fromJson(reader);
                        if (reactionCounts == null) {
                            final JsonDataException exception = Util.unexpectedNull("reactionCounts", "reaction_counts", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"reaction\u2026reaction_counts\", reader)");
                            throw exception;
                        }
                        break;
                    case 3:
                        // An explicit JSON null still counts as present: the bit is cleared and
                        // null is passed in place of the default.
                        after = this.nullableStringAdapter.fromJson(reader);
                        // -9 is ~8, which clears bit 3, the position of after among the
                        // constructor parameters; the cases below clear bits 4 to 7 in the same
                        // way.
                        mask &= -9;
                        break;
                    case 4:
                        before = this.nullableStringAdapter.fromJson(reader);
                        mask &= -17;
                        break;
                    case 5:
                        nextCursor = this.nullableStringAdapter.fromJson(reader);
                        mask &= -33;
                        break;
                    case 6:
                        totalCount = this.nullableIntAdapter.fromJson(reader);
                        mask &= -65;
                        break;
                    case 7:
                        limit = this.nullableIntAdapter.fromJson(reader);
                        mask &= -129;
                        break;
                }
            }
            reader.endObject();
            // -249 is ~248, meaning bits 3 through 7 are all cleared and every optional key
            // appeared; bits 0 to 2 are never cleared. For example, a body with only after and
            // limit leaves mask = -1 & ~8 & ~128 = -137 and takes the reflective branch.
            if (mask == -249) {
                // The required properties are checked in parameter order, so when several are
                // absent the error names links first.
                if (linkDTO == null) {
                    final JsonDataException exception = Util.missingProperty("links", "links", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"links\", \"links\", reader)");
                    throw exception;
                }
                if (list == null) {
                    final JsonDataException exception = Util.missingProperty("currentUserReactions", "current_user_reactions", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"current\u2026_user_reactions\", reader)");
                    throw exception;
                }
                // With all three required values present, the full constructor is called directly
                // and no reflection is used.
                if (reactionCounts != null) {
                    return new ValriliaResultExtraDTO(linkDTO, list, reactionCounts, after, before, nextCursor, totalCount, limit);
                }
                final JsonDataException exception = Util.missingProperty("reactionCounts", "reaction_counts", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"reactio\u2026reaction_counts\", reader)");
                throw exception;
            }
            else {
                // The volatile field is read once into a local variable; on first use two threads
                // may both look up the constructor, and each stores an equivalent one.
                final Constructor<ValriliaResultExtraDTO> localConstructor = this.constructorRef;
                Constructor<ValriliaResultExtraDTO> declaredConstructor;
                if (localConstructor == null) {
                    // The signature is the eight property types followed by the int mask
                    // (Integer.TYPE) and Moshi's DEFAULT_CONSTRUCTOR_MARKER, which is the shape of
                    // a Kotlin constructor with default arguments; if no such constructor exists,
                    // this lookup throws NoSuchMethodException.
                    declaredConstructor = ValriliaResultExtraDTO.class.getDeclaredConstructor(LinkDTO.class, List.class, List.class, String.class, String.class, String.class, Integer.class, Integer.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = declaredConstructor;
                    Intrinsics.checkNotNullExpressionValue(declaredConstructor, "ValriliaResultExtraDTO:\u2026his.constructorRef = it }");
                }
                else {
                    declaredConstructor = localConstructor;
                }
                // Ten slots: the eight property values, then the mask at index 8 and the marker at
                // index 9.
                final Object[] array = new Object[10];
                // The required properties are checked again because this path skips the branch
                // above, so a missing one throws before any reflective call.
                if (linkDTO == null) {
                    final JsonDataException exception = Util.missingProperty("links", "links", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"links\", \"links\", reader)");
                    throw exception;
                }
                array[0] = linkDTO;
                if (list == null) {
                    final JsonDataException exception = Util.missingProperty("currentUserReactions", "current_user_reactions", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"current\u2026_user_reactions\", reader)");
                    throw exception;
                }
                array[1] = list;
                if (reactionCounts == null) {
                    final JsonDataException exception = Util.missingProperty("reactionCounts", "reaction_counts", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"reactio\u2026reaction_counts\", reader)");
                    throw exception;
                }
                array[2] = reactionCounts;
                array[3] = after;
                array[4] = before;
                array[5] = nextCursor;
                array[6] = totalCount;
                array[7] = limit;
                // The constructor treats the bits still set in mask as the optional parameters to
                // fill from their defaults, and ignores the values passed in those slots.
                array[8] = mask;
                // The marker parameter only sets this signature apart and is passed as null.
                array[9] = null;
                // newInstance wraps any exception thrown by the constructor in
                // InvocationTargetException, which then reaches the caller through the catch
                // below.
                final ValriliaResultExtraDTO instance = declaredConstructor.newInstance(array);
                Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
                return instance;
            }
        } catch (Throwable undeclared) {
            // Every throwable, including JsonDataException, IOException from the reader and
            // reflection exceptions, leaves unchanged through rethrow, because this fromJson
            // declares no checked exception.
            throw rethrow(undeclared);
        }
    }

    @Override
    public void toJson(JsonWriter writer, ValriliaResultExtraDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        // Keys are written in option order, required ones first; null optional values are passed
        // to their adapters like any other value.
        writer.name("links");
        this.linkDTOAdapter.toJson(writer, value_.getLinks());
        writer.name("current_user_reactions");
        this.listOfReactionDTOAdapter.toJson(writer, value_.getCurrentUserReactions());
        writer.name("reaction_counts");
        this.listOfReactionCountDTOAdapter.toJson(writer, value_.getReactionCounts());
        writer.name("after");
        this.nullableStringAdapter.toJson(writer, value_.getAfter());
        writer.name("before");
        this.nullableStringAdapter.toJson(writer, value_.getBefore());
        writer.name("next_cursor");
        this.nullableStringAdapter.toJson(writer, value_.getNextCursor());
        writer.name("total_count");
        this.nullableIntAdapter.toJson(writer, value_.getTotalCount());
        writer.name("limit");
        this.nullableIntAdapter.toJson(writer, value_.getLimit());
        writer.endObject();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
