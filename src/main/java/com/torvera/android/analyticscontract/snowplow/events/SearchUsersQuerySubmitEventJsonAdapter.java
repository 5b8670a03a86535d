/*
 * Converts SearchUsersQuerySubmitEvent to and from a JSON object with two known keys,
 * user_search_context and screen_context. The constructor builds the key table and fetches one
 * nested Moshi adapter per context. Every later toJson and fromJson call shares these final
 * fields, so one instance can serve any number of events. toJson writes both keys in a fixed
 * order. fromJson reads keys in any order and skips unknown ones. It builds the event only after
 * the closing brace, and only when both values were present and non-null.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.UserSearchContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class SearchUsersQuerySubmitEventJsonAdapter extends JsonAdapter<SearchUsersQuerySubmitEvent> {
    /**
     * Index table for selectName: position 0 is user_search_context and position 1 is
     * screen_context, and the index branches in fromJson depend on this order.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    private final JsonAdapter<UserSearchContext> userSearchContextAdapter;

    public SearchUsersQuerySubmitEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options selectOptions = JsonReader.Options.of("user_search_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(\"user_search_context\",\n      \"screen_context\")");
        this.options = selectOptions;
        // The empty set means no qualifier annotations. The last argument is the Java property
        // name, which Moshi puts in its error message if no adapter can be found.
        JsonAdapter<UserSearchContext> userSearchContextJsonAdapter = moshi.adapter(UserSearchContext.class, SetsKt.emptySet(), "userSearchContext");
        Intrinsics.checkNotNullExpressionValue(userSearchContextJsonAdapter, "moshi.adapter(UserSearch…t(), \"userSearchContext\")");
        this.userSearchContextAdapter = userSearchContextJsonAdapter;
        JsonAdapter<ScreenContext> screenContextJsonAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenContextJsonAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextJsonAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, SearchUsersQuerySubmitEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event is rejected rather than written as JSON null; callers that need null
        // support must wrap this adapter with nullSafe().
        if (value_ != null) {
            writer.beginObject();
            // Keys are written in this order on every call, and each value is delegated to its
            // nested adapter.
            writer.name("user_search_context");
            this.userSearchContextAdapter.toJson(writer, value_.getUserSearchContext());
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, value_.getScreenContext());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public SearchUsersQuerySubmitEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Both locals start as null, so after the loop a null means the key never appeared.
        UserSearchContext userSearchContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for a name not in the table.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        // If the key repeats, this assignment overwrites the earlier value, so the
                        // last occurrence wins. An explicit JSON null fails at once instead of
                        // counting as missing.
                        screenContext = this.screenContextAdapter.fromJson(reader);
                        if (screenContext == null) {
                            JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                            throw exception;
                        }
                    }
                } else {
                    userSearchContext = this.userSearchContextAdapter.fromJson(reader);
                    if (userSearchContext == null) {
                        JsonDataException exception = Util.unexpectedNull("userSearchContext", "user_search_context", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"userSear…_search_context\", reader)");
                        throw exception;
                    }
                }
            } else {
                // Both the unknown name and its whole value, including any nested object or array,
                // are consumed, so the next hasNext sees the following key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The closing brace is consumed first, then missing keys are checked in field order. An
        // object lacking both keys therefore reports user_search_context.
        if (userSearchContext == null) {
            JsonDataException exception = Util.missingProperty("userSearchContext", "user_search_context", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"userSea…_search_context\", reader)");
            throw exception;
        } else if (screenContext != null) {
            return new SearchUsersQuerySubmitEvent(userSearchContext, screenContext);
        } else {
            JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw exception;
        }
    }

    public String toString() {
        // Capacity 49 is the exact length: 21 characters of GeneratedJsonAdapter(, 27 of the event
        // name, and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(49);
        builder.append("GeneratedJsonAdapter(");
        builder.append("SearchUsersQuerySubmitEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
