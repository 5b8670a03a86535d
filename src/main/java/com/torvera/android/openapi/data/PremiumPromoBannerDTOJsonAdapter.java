/*
 * Converts PremiumPromoBannerDTO to and from a JSON object with nine members: type, id, image,
 * title, title_color, subtitle, subtitle_color, background_color and button_color. The constructor
 * fetches one Moshi adapter per value kind, and a single string adapter serves all six string
 * members. fromJson reads members in any order into locals, rejects explicit nulls on required
 * members as it goes, and, after the object closes, checks that each required member appeared
 * before calling the DTO constructor. toJson writes all nine members in a fixed order through the
 * same adapters.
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

import kotlin.collections.SetsKt;

public final class PremiumPromoBannerDTOJsonAdapter extends JsonAdapter<PremiumPromoBannerDTO> {
    /**
     * Typed on boxed Integer so the id local in fromJson can stay null to mean the key never
     * appeared.
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter<ImageDTO> nullableImageDTOAdapter;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<PremiumPromoBannerDTO.PremiumPromoBannerType> typeAdapter;

    public PremiumPromoBannerDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Each name's position here is the case number selectName returns in fromJson, so
        // reordering this list means renumbering the switch.
        JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"type", "id", "image", "title", "title_color", "subtitle", "subtitle_color", "background_color", "button_color"});
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"type\", \"id\", \"image\"…d_color\", \"button_color\")");
        this.options = readerOptions;
        JsonAdapter<PremiumPromoBannerDTO.PremiumPromoBannerType> typeJsonAdapter = moshi.adapter(PremiumPromoBannerDTO.PremiumPromoBannerType.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(typeJsonAdapter, "moshi.adapter(PremiumPro…java, emptySet(), \"type\")");
        this.typeAdapter = typeJsonAdapter;
        // Asks for the adapter of primitive int through Integer.TYPE, matching the int field.
        JsonAdapter<Integer> intJsonAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intJsonAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intJsonAdapter;
        JsonAdapter<ImageDTO> imageJsonAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "image");
        Intrinsics.checkNotNullExpressionValue(imageJsonAdapter, "moshi.adapter(ImageDTO::…     emptySet(), \"image\")");
        this.nullableImageDTOAdapter = imageJsonAdapter;
        // Although looked up under "title", this one adapter instance reads and writes title,
        // title_color, subtitle, subtitle_color, background_color and button_color.
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl…mptySet(),\n      \"title\")");
        this.stringAdapter = stringJsonAdapter;
    }

    @Override
    public PremiumPromoBannerDTO fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Each local stays null until its member is read, and the checks after endObject rely
            // on that to detect an absent key; a repeated key overwrites the earlier value.
            Integer id = null;
            String title = null;
            ImageDTO imageDTO = null;
            String titleColor = null;
            String subtitle = null;
            String subtitleColor = null;
            String backgroundColor = null;
            String buttonColor = null;
            PremiumPromoBannerDTO.PremiumPromoBannerType premiumPromoBannerType = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                switch (index) {
                    // selectName leaves an unknown name unconsumed, so both the name and its value
                    // are skipped and the member is ignored.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // An explicit JSON null fails here at once with unexpectedNull naming
                        // "type", whereas an absent key fails later with missingProperty.
                        premiumPromoBannerType = this.typeAdapter.fromJson(reader);
                        if (premiumPromoBannerType == null) {
                            JsonDataException e = Util.unexpectedNull("type", "type", reader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"type\", \"type\",\n            reader)");
                            throw e;
                        }
                        break;
                    case 1:
                        id = this.intAdapter.fromJson(reader);
                        // The int adapter's result is checked the same way, so a null id fails
                        // here rather than at the unboxing below.
                        if (id == null) {
                            JsonDataException e = Util.unexpectedNull("id", "id", reader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"id\", \"id\", reader)");
                            throw e;
                        }
                        break;
                    case 2:
                        // No null check follows, unlike every other case, so a JSON null or an
                        // absent "image" leaves imageDTO null and the banner is still built.
                        imageDTO = this.nullableImageDTOAdapter.fromJson(reader);
                        break;
                    case 3:
                        title = this.stringAdapter.fromJson(reader);
                        if (title == null) {
                            JsonDataException e = Util.unexpectedNull("title", "title", reader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"title\", …tle\",\n            reader)");
                            throw e;
                        }
                        break;
                    case 4:
                        titleColor = this.stringAdapter.fromJson(reader);
                        if (titleColor == null) {
                            // The error carries both the Java property and the JSON key, here
                            // titleColor and title_color, so the message points at the member name
                            // the payload used.
                            JsonDataException e = Util.unexpectedNull("titleColor", "title_color", reader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"titleCol…   \"title_color\", reader)");
                            throw e;
                        }
                        break;
                    case 5:
                        subtitle = this.stringAdapter.fromJson(reader);
                        if (subtitle == null) {
                            JsonDataException e = Util.unexpectedNull("subtitle", "subtitle", reader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"subtitle…      \"subtitle\", reader)");
                            throw e;
                        }
                        break;
                    case 6:
                        subtitleColor = this.stringAdapter.fromJson(reader);
                        if (subtitleColor == null) {
                            JsonDataException e = Util.unexpectedNull("subtitleColor", "subtitle_color", reader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"subtitle…\"subtitle_color\", reader)");
                            throw e;
                        }
                        break;
                    case 7:
                        backgroundColor = this.stringAdapter.fromJson(reader);
                        if (backgroundColor == null) {
                            JsonDataException e = Util.unexpectedNull("backgroundColor", "background_color", reader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"backgrou…ackground_color\", reader)");
                            throw e;
                        }
                        break;
                    case 8:
                        buttonColor = this.stringAdapter.fromJson(reader);
                        if (buttonColor == null) {
                            JsonDataException e = Util.unexpectedNull("buttonColor", "button_color", reader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"buttonCo…, \"button_color\", reader)");
                            throw e;
                        }
                        break;
                }
            }
            // Presence is checked only after the whole object is read, because members may arrive
            // in any order.
            reader.endObject();
            // Required members are checked in a fixed order, and only the first missing one is
            // reported. For {"id": 3, "title": "x"} the error names "type", although five other
            // keys are absent too.
            if (premiumPromoBannerType == null) {
                JsonDataException e = Util.missingProperty("type", "type", reader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"type\", \"type\", reader)");
                throw e;
            } else if (id == null) {
                JsonDataException e = Util.missingProperty("id", "id", reader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"id\", \"id\", reader)");
                throw e;
            } else {
                // Unboxed only after the null check, so the conversion never meets a null Integer.
                int intValue = id.intValue();
                if (title == null) {
                    JsonDataException e = Util.missingProperty("title", "title", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"title\", \"title\", reader)");
                    throw e;
                } else if (titleColor == null) {
                    JsonDataException e = Util.missingProperty("titleColor", "title_color", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"titleCo…\", \"title_color\", reader)");
                    throw e;
                } else if (subtitle == null) {
                    JsonDataException e = Util.missingProperty("subtitle", "subtitle", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"subtitle\", \"subtitle\", reader)");
                    throw e;
                } else if (subtitleColor == null) {
                    JsonDataException e = Util.missingProperty("subtitleColor", "subtitle_color", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"subtitl…\"subtitle_color\", reader)");
                    throw e;
                } else {
                    if (backgroundColor == null) {
                        JsonDataException e = Util.missingProperty("backgroundColor", "background_color", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"backgro…ackground_color\", reader)");
                        throw e;
                    } else if (buttonColor != null) {
                        // Reached only when all eight required locals are non-null; imageDTO may
                        // still be null here.
                        return new PremiumPromoBannerDTO(premiumPromoBannerType, intValue, imageDTO, title, titleColor, subtitle, subtitleColor, backgroundColor, buttonColor);
                    } else {
                        JsonDataException e = Util.missingProperty("buttonColor", "button_color", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"buttonC…lor\",\n            reader)");
                        throw e;
                    }
                }
            }
        } catch (Throwable throwable) {
            // The catch also covers the JsonDataException thrown above, and rethrow passes each
            // throwable on unchanged, including checked IOExceptions that fromJson does not
            // declare.
            throw rethrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter writer, PremiumPromoBannerDTO premiumPromoBannerDTO) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (premiumPromoBannerDTO != null) {
            writer.beginObject();
            writer.name("type");
            // Members are written in the same order as the options list, and every member, image
            // included, is emitted on each call. A null image is handed to the image adapter as it
            // is.
            this.typeAdapter.toJson(writer, premiumPromoBannerDTO.getType());
            writer.name("id");
            // Boxes the primitive id because the adapter is typed on Integer.
            this.intAdapter.toJson(writer, Integer.valueOf(premiumPromoBannerDTO.getId()));
            writer.name("image");
            this.nullableImageDTOAdapter.toJson(writer, premiumPromoBannerDTO.getImage());
            writer.name("title");
            this.stringAdapter.toJson(writer, premiumPromoBannerDTO.getTitle());
            writer.name("title_color");
            this.stringAdapter.toJson(writer, premiumPromoBannerDTO.getTitleColor());
            writer.name("subtitle");
            this.stringAdapter.toJson(writer, premiumPromoBannerDTO.getSubtitle());
            writer.name("subtitle_color");
            this.stringAdapter.toJson(writer, premiumPromoBannerDTO.getSubtitleColor());
            writer.name("background_color");
            this.stringAdapter.toJson(writer, premiumPromoBannerDTO.getBackgroundColor());
            writer.name("button_color");
            this.stringAdapter.toJson(writer, premiumPromoBannerDTO.getButtonColor());
            writer.endObject();
            return;
        }
        // A null banner is refused rather than written as JSON null; the message points callers to
        // nullSafe() when they need that.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return "GeneratedJsonAdapter(PremiumPromoBannerDTO)";
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is.
        // Callers write throw rethrow(...) only to satisfy the compiler, since no value is ever
        // returned.
        throw (T) thrown;
    }
}
