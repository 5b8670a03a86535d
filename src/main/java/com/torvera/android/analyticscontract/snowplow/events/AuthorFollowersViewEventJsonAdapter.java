/*
 * Converts AuthorFollowersViewEvent to and from a JSON object with the required keys
 * interacted_user_context and screen_context. The constructor takes one adapter per context type
 * from the supplied Moshi instance. fromJson reads the keys in any order, delegates each
 * recognised value, skips the rest and rejects JSON nulls. After the object ends, an absent key
 * triggers a JsonDataException; otherwise the event is created via its constructor. toJson always
 * writes both keys in one order.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.InteractedUserContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class AuthorFollowersViewEventJsonAdapter extends JsonAdapter<AuthorFollowersViewEvent> {
    private final JsonAdapter<InteractedUserContext> interactedUserContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    /**
     * Index 0 is interacted_user_context and index 1 is screen_context, while unmatched names
     * return -1. The branches in fromJson rely on this order.
     */
    private final JsonReader.Options options = JsonReader.Options.of("interacted_user_context", "screen_context");

    public AuthorFollowersViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The empty annotation set asks for an unqualified adapter, and the trailing name labels
        // errors that adapter raises.
        JsonAdapter interactedUserContextAdapter = moshi.adapter(InteractedUserContext.class, SetsKt.emptySet(), "interactedUserContext");
        Intrinsics.checkNotNullExpressionValue(interactedUserContextAdapter, "moshi.adapter(Interacted… \"interactedUserContext\")");
        this.interactedUserContextAdapter = interactedUserContextAdapter;
        JsonAdapter screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenContextAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public AuthorFollowersViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        InteractedUserContext interactedUserContext = null;
        ScreenContext screenContext = null;
        // Values are buffered in locals until the whole object is read, because either key may
        // come first.
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName == 1) {
                        ScreenContext fromJson = this.screenContextAdapter.fromJson(reader);
                        if (fromJson == null) {
                            // Refusing null here yields an error naming the JSON key and the
                            // reader's path rather than relying on the constructor's check.
                            JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                            throw unexpectedNull;
                        }
                        // A duplicate key replaces the earlier value, so the last one read is
                        // used.
                        screenContext = fromJson;
                    }
                } else {
                    InteractedUserContext readContext = this.interactedUserContextAdapter.fromJson(reader);
                    if (readContext == null) {
                        // Same null handling as for screen_context, but the error names
                        // interacted_user_context.
                        JsonDataException unexpectedNull = Util.unexpectedNull("interactedUserContext", "interacted_user_context", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"interact…ed_user_context\", reader)");
                        throw unexpectedNull;
                    }
                    interactedUserContext = readContext;
                }
            } else {
                // Skipping both the name and its value, including any nested structure, keeps the
                // reader positioned at the next key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The interacted user is checked before the screen context, so {} reports
        // interacted_user_context as missing. {"interacted_user_context":{...}} alone reports
        // screen_context.
        if (interactedUserContext == null) {
            JsonDataException missingProperty = Util.missingProperty("interactedUserContext", "interacted_user_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"interac…ed_user_context\", reader)");
            throw missingProperty;
        } else if (screenContext != null) {
            return new AuthorFollowersViewEvent(interactedUserContext, screenContext);
        } else {
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missingProperty;
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, AuthorFollowersViewEvent value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value != null) {
            // Writes the interacted user first and the screen second, whatever the input order,
            // and omits the activity because reading rebuilds it.
            writer.beginObject();
            writer.name("interacted_user_context");
            this.interactedUserContextAdapter.toJson(writer, value.getInteractedUserContext());
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, value.getScreenContext());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 46 is the exact output length: 21 for the prefix, 24 for the class name and 1 for the
        // parenthesis.
        StringBuilder builder = new StringBuilder(46);
        builder.append("GeneratedJsonAdapter(");
        builder.append("AuthorFollowersViewEvent");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
