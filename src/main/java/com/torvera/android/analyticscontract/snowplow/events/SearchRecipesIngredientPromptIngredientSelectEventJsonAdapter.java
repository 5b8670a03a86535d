/*
 * Moshi adapter for SearchRecipesIngredientPromptIngredientSelectEvent, mapping it to a JSON
 * object with "search_suggestion_list_item_context" and "screen_context". The constructor gets a
 * delegate adapter for each context type from the given Moshi instance. fromJson collects both
 * values in any key order, ignores unknown keys, then checks presence after the object closes.
 * toJson writes both keys in a fixed order through the same delegates.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchSuggestionListItemContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class SearchRecipesIngredientPromptIngredientSelectEventJsonAdapter extends JsonAdapter<SearchRecipesIngredientPromptIngredientSelectEvent> {
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    private final JsonAdapter<SearchSuggestionListItemContext> searchSuggestionListItemContextAdapter;

    public SearchRecipesIngredientPromptIngredientSelectEventJsonAdapter(Moshi moshi) {
        super();
        // The name order sets the switch indices: 0 for the suggestion item and 1 for the screen
        // context.
        JsonReader.Options names = JsonReader.Options.of("search_suggestion_list_item_context", "screen_context");
        this.options = names;
        // There are no qualifier annotations; the last argument is the property name Moshi puts in
        // lookup errors.
        JsonAdapter adapter = moshi.adapter(SearchSuggestionListItemContext.class, SetsKt.emptySet(), "searchSuggestionListItemContext");
        this.searchSuggestionListItemContextAdapter = adapter;
        JsonAdapter adapter1 = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        this.screenContextAdapter = adapter1;
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public SearchRecipesIngredientPromptIngredientSelectEvent fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        ScreenContext screenContext = null;
        SearchSuggestionListItemContext searchSuggestionListItemContext = null;
        // Duplicate keys are decoded again and the later value replaces the earlier one.
        while (reader.hasNext()) {
            switch(reader.selectName(this.options)) {
                // selectName returns -1 when the name is not one of the two options.
                case -1: {
                    // unknown name: skip it and its value
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
                case 0: {
                    searchSuggestionListItemContext = this.searchSuggestionListItemContextAdapter.fromJson(reader);
                    // An explicit null for the suggestion item fails immediately, with the
                    // property, the JSON key and the reader path in the message.
                    if(searchSuggestionListItemContext == null) {
                        JsonDataException exception = Util.unexpectedNull("searchSuggestionListItemContext", "search_suggestion_list_item_context", reader);
                        throw exception;
                    }
                    break;
                }
                // This is the last case, so control leaves the switch without a break.
                case 1: {
                    screenContext = this.screenContextAdapter.fromJson(reader);
                    // An explicit null screen context fails in the same way.
                    if(screenContext == null) {
                        JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                        throw exception;
                    }
                }
            }
        }
        // Presence is checked only after the closing brace, since either key may come last.
        reader.endObject();
        // The suggestion item is checked before the screen context, so {} reports
        // "search_suggestion_list_item_context" as missing.
        if(searchSuggestionListItemContext == null) {
            JsonDataException exception = Util.missingProperty("searchSuggestionListItemContext", "search_suggestion_list_item_context", reader);
            throw exception;
        }
        if(screenContext == null) {
            JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
            throw exception;
        }
        return new SearchRecipesIngredientPromptIngredientSelectEvent(searchSuggestionListItemContext, screenContext);
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, SearchRecipesIngredientPromptIngredientSelectEvent event) throws IOException {
        // A null event is refused; wrap the adapter with nullSafe() to allow it.
        if(event == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // The output order is always suggestion item, then screen context, regardless of the input
        // order.
        writer.beginObject();
        writer.name("search_suggestion_list_item_context");
        this.searchSuggestionListItemContextAdapter.toJson(writer, event.getSearchSuggestionListItemContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, event.getScreenContext());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 72 fits exactly: 21 characters for "GeneratedJsonAdapter(", 50 for the class name and 1
        // for ')'.
        StringBuilder builder = new StringBuilder(72);
        builder.append("GeneratedJsonAdapter(");
        builder.append("SearchRecipesIngredientPromptIngredientSelectEvent");
        builder.append(')');
        return builder.toString();
    }
}
