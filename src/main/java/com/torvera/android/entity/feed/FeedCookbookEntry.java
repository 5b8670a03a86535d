/*
 * Pairs a feed recipe with an optional text body under a string id, with equality, hashing and
 * text output over all three fields.
 */
package com.torvera.android.entity.feed;

import kotlin.jvm.internal.Intrinsics;

public final class FeedCookbookEntry {
    private final String id;
    private final FeedRecipe recipe;
    /**
     * May be null, and it is the only field the constructor leaves unchecked. The id has no getter
     * and is read only by the value methods.
     */
    private final String body;

    public FeedCookbookEntry(String id, FeedRecipe recipe, String body) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(recipe, "recipe");
        this.id = id;
        this.recipe = recipe;
        this.body = body;
    }

    public final String getBody() {
        return this.body;
    }

    public final FeedRecipe getRecipe() {
        return this.recipe;
    }

    /**
     * Folds id and recipe with 31, then adds the body's hash. A null body adds 0, so the hash
     * stays defined without a body.
     */
    public int hashCode() {
        int hashCode = ((this.id.hashCode() * 31) + this.recipe.hashCode()) * 31;
        String body = this.body;
        return hashCode + (body == null ? 0 : body.hashCode());
    }

    /**
     * Compares id, recipe and body. areEqual treats two null bodies as equal and a null body as
     * unequal to any string.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedCookbookEntry)) {
            return false;
        }
        FeedCookbookEntry feedCookbookEntry = (FeedCookbookEntry) obj;
        return Intrinsics.areEqual(this.id, feedCookbookEntry.id) && Intrinsics.areEqual(this.recipe, feedCookbookEntry.recipe) && Intrinsics.areEqual(this.body, feedCookbookEntry.body);
    }

    /**
     * A null body prints as the text null.
     */
    public String toString() {
        String id = this.id;
        FeedRecipe feedRecipe = this.recipe;
        String body = this.body;
        StringBuilder sb = new StringBuilder();
        sb.append("FeedCookbookEntry(id=");
        sb.append(id);
        sb.append(", recipe=");
        sb.append(feedRecipe);
        sb.append(", body=");
        sb.append(body);
        sb.append(")");
        return sb.toString();
    }
}
