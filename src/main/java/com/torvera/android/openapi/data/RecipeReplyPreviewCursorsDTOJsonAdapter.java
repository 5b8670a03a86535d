/*
 * Converts between JSON objects and RecipeReplyPreviewCursorsDTO values with Moshi. Both keys,
 * reply and root_comment, are optional and may be null. fromJson records in a bitmask which of the
 * two keys appeared. When both appeared, it calls the two-argument constructor; otherwise it calls
 * a defaults constructor, found by reflection and cached, so absent keys take the class's declared
 * defaults. toJson always writes both keys.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.reflect.Constructor;

public final class RecipeReplyPreviewCursorsDTOJsonAdapter extends JsonAdapter<RecipeReplyPreviewCursorsDTO> {
    /**
     * Position 0 is reply and position 1 is root_comment, matching the switch cases and mask bits
     * 0 and 1 in fromJson.
     */
    private final JsonReader.Options options;
    /**
     * One nullable LinkDTO adapter serves both fields.
     */
    private final JsonAdapter<LinkDTO> nullableLinkDTOAdapter;
    private volatile Constructor<RecipeReplyPreviewCursorsDTO> constructorRef;

    public RecipeReplyPreviewCursorsDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("reply", "root_comment");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"reply\", \"root_comment\")");
        options = of;
        JsonAdapter<LinkDTO> adapter = moshi.adapter(
                LinkDTO.class,
                SetsKt.emptySet(),
                "reply"
        );
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(LinkDTO::c…     emptySet(), \"reply\")");
        nullableLinkDTOAdapter = adapter;
    }

    @Override
    public RecipeReplyPreviewCursorsDTO fromJson(JsonReader jsonReader) throws IOException {
        try {
            JsonReader reader = jsonReader;
            Intrinsics.checkNotNullParameter(reader, "reader");

            reader.beginObject();
            // Bit 0 tracks reply and bit 1 tracks root_comment. A bit still set after the loop
            // means that key was absent.
            int mask = -1;
            LinkDTO reply = null;
            LinkDTO rootComment = null;
            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        reply = nullableLinkDTOAdapter.fromJson(reader);
                        // The bit is cleared even when the value is JSON null, so an explicit null
                        // is kept rather than replaced by a default.
                        mask &= -2;
                        break;
                    case 1:
                        rootComment = nullableLinkDTOAdapter.fromJson(reader);
                        mask &= -3;
                        break;
                }
            }
            reader.endObject();
            // -4 is -1 with bits 0 and 1 cleared, meaning both keys were seen. Example: if only
            // reply is present, mask is -2 with bit 1 still set, so the other branch runs and
            // root_comment takes its default.
            if (mask == -4) {
                return new RecipeReplyPreviewCursorsDTO(reply, rootComment);
            } else {
                Constructor<RecipeReplyPreviewCursorsDTO> constructor = constructorRef;
                if (constructor == null) {
                    Class<RecipeReplyPreviewCursorsDTO> cls = RecipeReplyPreviewCursorsDTO.class;
                    Constructor<RecipeReplyPreviewCursorsDTO> declaredConstructor = cls.getDeclaredConstructor(
                            LinkDTO.class,
                            LinkDTO.class,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    );
                    constructorRef = declaredConstructor;
                    Intrinsics.checkNotNullExpressionValue(
                            declaredConstructor,
                            "RecipeReplyPreviewCursor…his.constructorRef = it }"
                    );
                    constructor = declaredConstructor;
                }
                // Arguments are the two values, the mask naming which to replace with defaults,
                // and null for the marker parameter.
                RecipeReplyPreviewCursorsDTO newInstance = constructor.newInstance(
                        reply,
                        rootComment,
                        mask,
                        null
                );
                Intrinsics.checkNotNullExpressionValue(
                        newInstance,
                        "localConstructor.newInst…torMarker */ null\n      )"
                );
                return newInstance;
            }
        } catch (Throwable thrown) {
            // Reflection errors, such as a missing constructor, leave this method unwrapped
            // through rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, RecipeReplyPreviewCursorsDTO recipeReplyPreviewCursorsDTO) throws IOException {
        JsonWriter writer = jsonWriter;
        RecipeReplyPreviewCursorsDTO value = recipeReplyPreviewCursorsDTO;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null input throws instead of writing JSON null.
        if (value != null) {
            writer.beginObject();
            writer.name("reply");
            nullableLinkDTOAdapter.toJson(writer, value.getReply());
            writer.name("root_comment");
            nullableLinkDTOAdapter.toJson(writer, value.getRootComment());
            writer.endObject();
            return;
        }
        throw new NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
        );
    }

    public String toString() {
        // 50 is 21 characters for the prefix, 28 for the class name and 1 for the closing
        // parenthesis.
        StringBuilder sb = new StringBuilder(50);
        sb.append("GeneratedJsonAdapter(");
        sb.append("RecipeReplyPreviewCursorsDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
