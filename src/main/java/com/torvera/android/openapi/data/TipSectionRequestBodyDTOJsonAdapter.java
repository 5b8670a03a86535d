/*
 * Reads and writes TipSectionRequestBodyDTO as a JSON object with eight keys: five nullable
 * strings, a nullable position, a required primitive _destroy flag and a nullable audio_enabled
 * flag. fromJson collects each value into a local and uses an int mask to record whether
 * audio_enabled was seen. After the object ends, it picks the plain constructor when that key was
 * present, or a reflected constructor that also takes the mask when it was absent. The reflected
 * constructor is looked up on first need and cached in constructorRef. toJson writes all eight
 * keys in a fixed order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

public final class TipSectionRequestBodyDTOJsonAdapter extends JsonAdapter<TipSectionRequestBodyDTO> {
    /**
     * Holds the reflected constructor once it has been looked up. The field is volatile so that a
     * value stored by one thread is seen by others; a race between two first uses only repeats the
     * lookup.
     */
    private volatile Constructor<TipSectionRequestBodyDTO> constructorRef;
    private final JsonReader.Options options;
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<String> nullableStringAdapter;

    public TipSectionRequestBodyDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The index order here must match the switch cases in fromJson, where 0 is "id" and 7 is
        // "audio_enabled". Reordering these names without changing the cases would put values into
        // the wrong locals.
        JsonReader.Options options = JsonReader.Options.of("id", "title", "description", "position", "image_id", "video_id", "_destroy", "audio_enabled");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"id\", \"title\", \"descr…estroy\", \"audio_enabled\")");
        this.options = options;
        // One String adapter serves all five string keys; "id" is only the field name passed with
        // the lookup.
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl…,\n      emptySet(), \"id\")");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter<Integer> nullableIntAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "position");
        Intrinsics.checkNotNullExpressionValue(nullableIntAdapter, "moshi.adapter(Int::class…  emptySet(), \"position\")");
        this.nullableIntAdapter = nullableIntAdapter;
        // Boolean.TYPE requests the primitive-boolean adapter for _destroy, while Boolean.class
        // below requests the boxed one for audio_enabled, whose value may be null.
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "destroy");
        Intrinsics.checkNotNullExpressionValue(booleanAdapter, "moshi.adapter(Boolean::c…tySet(),\n      \"destroy\")");
        this.booleanAdapter = booleanAdapter;
        JsonAdapter<Boolean> nullableBooleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "audioEnabled");
        Intrinsics.checkNotNullExpressionValue(nullableBooleanAdapter, "moshi.adapter(Boolean::c…ptySet(), \"audioEnabled\")");
        this.nullableBooleanAdapter = nullableBooleanAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public TipSectionRequestBodyDTO fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            Boolean audioEnabled = null;
            Boolean destroy = null;
            String id = null;
            String title = null;
            String description = null;
            Integer position = null;
            String imageId = null;
            String videoId = null;
            // -1 starts with every bit set. Only bit 7, which belongs to audio_enabled as the
            // eighth constructor argument, is ever cleared, so after the loop mask is either -1 or
            // -129.
            int mask = -1;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    // Unknown keys have their name and value skipped together, so the next hasNext
                    // sees the following key.
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        // A repeated key overwrites the earlier value. An explicit JSON null
                        // leaves the local null, the same as an absent key.
                        id = this.nullableStringAdapter.fromJson(jsonReader);
                        break;
                    case 1:
                        title = this.nullableStringAdapter.fromJson(jsonReader);
                        break;
                    case 2:
                        description = this.nullableStringAdapter.fromJson(jsonReader);
                        break;
                    case 3:
                        position = this.nullableIntAdapter.fromJson(jsonReader);
                        break;
                    case 4:
                        imageId = this.nullableStringAdapter.fromJson(jsonReader);
                        break;
                    case 5:
                        videoId = this.nullableStringAdapter.fromJson(jsonReader);
                        break;
                    case 6:
                        // _destroy may not be null. A null here means the key was present with a
                        // null value, which is reported differently from the missing-key error
                        // raised after the loop.
                        destroy = this.booleanAdapter.fromJson(jsonReader);
                        if (destroy == null) {
                            JsonDataException e = Util.unexpectedNull("destroy", "_destroy", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"destroy\"…      \"_destroy\", reader)");
                            throw e;
                        }
                        break;
                    case 7:
                        // An explicit null still counts as present, so it is passed to the plain
                        // constructor as is. -129 is ~128, so the and-not clears only bit 7: -1 &
                        // -129 = -129.
                        audioEnabled = this.nullableBooleanAdapter.fromJson(jsonReader);
                        // marks audio_enabled as present
                        mask &= -129;
                        break;
                }
            }
            jsonReader.endObject();
            // A mask of -129 means audio_enabled was read, so all eight values are in hand and the
            // plain constructor is used.
            if (mask == -129) {
                if (destroy != null) {
                    return new TipSectionRequestBodyDTO(id, title, description, position, imageId, videoId, destroy.booleanValue(), audioEnabled);
                }
                JsonDataException e = Util.missingProperty("destroy", "_destroy", jsonReader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"destroy\", \"_destroy\", reader)");
                throw e;
            }
            // audio_enabled was absent, so the code falls back to the constructor that takes the
            // mask and a marker in addition to the eight values.
            Constructor<TipSectionRequestBodyDTO> constructor = this.constructorRef;
            if (constructor == null) {
                Class cls = Integer.TYPE;
                // The signature is the eight field types, then an int for the mask, then Moshi's
                // DEFAULT_CONSTRUCTOR_MARKER type. It must match TipSectionRequestBodyDTO's
                // declaration, or getDeclaredConstructor throws NoSuchMethodException, which
                // fromJson rethrows.
                constructor = TipSectionRequestBodyDTO.class.getDeclaredConstructor(String.class, String.class, String.class, Integer.class, String.class, String.class, Boolean.TYPE, Boolean.class, cls, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "TipSectionRequestBodyDTO…his.constructorRef = it }");
            }
            // The array has ten slots: the eight values, the mask at index 8 and a null marker at
            // index 9.
            Object[] args = new Object[10];
            args[0] = id;
            args[1] = title;
            args[2] = description;
            args[3] = position;
            args[4] = imageId;
            args[5] = videoId;
            // _destroy must be checked on this path as well, because the mask only tracks
            // audio_enabled.
            if (destroy != null) {
                args[6] = Boolean.valueOf(destroy.booleanValue());
                args[7] = audioEnabled;
                // On this path the mask is always -1, and its set bit 7 is how the constructor
                // learns that audioEnabled was not supplied.
                args[8] = Integer.valueOf(mask);
                args[9] = null;
                TipSectionRequestBodyDTO newInstance = constructor.newInstance(args);
                Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst…torMarker */ null\n      )");
                return newInstance;
            }
            JsonDataException e = Util.missingProperty("destroy", "_destroy", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"destroy\", \"_destroy\", reader)");
            throw e;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, TipSectionRequestBodyDTO tipSectionRequestBodyDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null DTO is refused; this adapter must be wrapped with nullSafe() to write nullable
        // values.
        if (tipSectionRequestBodyDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("id");
            this.nullableStringAdapter.toJson(jsonWriter, tipSectionRequestBodyDTO.getId());
            jsonWriter.name("title");
            this.nullableStringAdapter.toJson(jsonWriter, tipSectionRequestBodyDTO.getTitle());
            jsonWriter.name("description");
            this.nullableStringAdapter.toJson(jsonWriter, tipSectionRequestBodyDTO.getDescription());
            jsonWriter.name("position");
            this.nullableIntAdapter.toJson(jsonWriter, tipSectionRequestBodyDTO.getPosition());
            jsonWriter.name("image_id");
            this.nullableStringAdapter.toJson(jsonWriter, tipSectionRequestBodyDTO.getImageId());
            jsonWriter.name("video_id");
            this.nullableStringAdapter.toJson(jsonWriter, tipSectionRequestBodyDTO.getVideoId());
            jsonWriter.name("_destroy");
            // getDestroy returns a primitive, which is boxed here so it can go through the Boolean
            // adapter.
            this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(tipSectionRequestBodyDTO.getDestroy()));
            jsonWriter.name("audio_enabled");
            this.nullableBooleanAdapter.toJson(jsonWriter, tipSectionRequestBodyDTO.getAudioEnabled());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // 46 is the exact final length: 21 characters for "GeneratedJsonAdapter(", 24 for
        // "TipSectionRequestBodyDTO" and 1 for ")".
        StringBuilder sb = new StringBuilder(46);
        sb.append("GeneratedJsonAdapter(");
        sb.append("TipSectionRequestBodyDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
