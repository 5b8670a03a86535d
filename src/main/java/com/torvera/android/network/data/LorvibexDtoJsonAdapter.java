/*
 * Decodes and encodes LorvibexDto with Moshi through one adapter per property type, each built
 * once in the constructor and shared where types repeat. fromJson collects each property into a
 * nullable local as keys arrive, keyed by the index that selectName returns. After the object
 * closes, it checks each required local in constructor order and then calls the constructor.
 * toJson writes all thirteen keys in that same order.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Moshi adapter for LorvibexDto. Unknown keys are skipped. Every property except
 * latest_comment_from_recipe_author must be present and non-null, otherwise a JsonDataException
 * names the property and the reader path.
 */
public final class LorvibexDtoJsonAdapter extends JsonAdapter<LorvibexDto> {
    /**
     * Its result goes to the constructor unchecked, unlike every other property.
     */
    private final JsonAdapter<LorvibexAuthorReplyDto> nullableLorvibexAuthorReplyDtoAdapter;
    /**
     * Key order fixes the case numbers in fromJson: type 0, id 1, body 2, image 3, href 4,
     * created_at 5, likes_count 6, liker_ids 7, root 8, user 9, recipe 10, replies_count 11,
     * latest_comment_from_recipe_author 12.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ImageDto> imageDtoAdapter;
    /**
     * Shared by likes_count and replies_count.
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<List<String>> listOfStringAdapter;
    /**
     * Shared by type, id, body, href and created_at.
     */
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<UserDto> userDtoAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<RecipeDto> recipeDtoAdapter;

    public LorvibexDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("type", "id", "body", "image", "href", "created_at", "likes_count", "liker_ids", "root", "user", "recipe", "replies_count", "latest_comment_from_recipe_author");
        Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"t\u2026ment_from_recipe_author\")");
        this.options = options;
        // Each lookup passes an empty annotation set, so Moshi returns its plain adapter for the
        // type; the last argument names the property for Moshi's error messages.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter<String>(St\u2026tions.emptySet(), \"type\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter<ImageDto> imageDtoAdapter = moshi.adapter(ImageDto.class, SetsKt.emptySet(), "image");
        Intrinsics.checkNotNullExpressionValue(imageDtoAdapter, "moshi.adapter<ImageDto>(\u2026ions.emptySet(), \"image\")");
        this.imageDtoAdapter = imageDtoAdapter;
        // Integer.TYPE asks for the primitive int adapter rather than the boxed one, and fromJson
        // still null-checks its result before storing it.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "likesCount");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter<Int>(Int::\u2026emptySet(), \"likesCount\")");
        this.intAdapter = intAdapter;
        // Types.newParameterizedType builds the List<String> type so Moshi can pick an adapter for
        // the string elements, which a raw List.class could not express.
        JsonAdapter<List<String>> listOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "likerUserIds");
        Intrinsics.checkNotNullExpressionValue(listOfStringAdapter, "moshi.adapter<List<Strin\u2026ptySet(), \"likerUserIds\")");
        this.listOfStringAdapter = listOfStringAdapter;
        // Primitive boolean adapter, used for root.
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isRoot");
        Intrinsics.checkNotNullExpressionValue(booleanAdapter, "moshi.adapter<Boolean>(B\u2026ons.emptySet(), \"isRoot\")");
        this.booleanAdapter = booleanAdapter;
        JsonAdapter<UserDto> userDtoAdapter = moshi.adapter(UserDto.class, SetsKt.emptySet(), "user");
        Intrinsics.checkNotNullExpressionValue(userDtoAdapter, "moshi.adapter<UserDto>(U\u2026tions.emptySet(), \"user\")");
        this.userDtoAdapter = userDtoAdapter;
        JsonAdapter<RecipeDto> recipeDtoAdapter = moshi.adapter(RecipeDto.class, SetsKt.emptySet(), "recipe");
        Intrinsics.checkNotNullExpressionValue(recipeDtoAdapter, "moshi.adapter<RecipeDto>\u2026ons.emptySet(), \"recipe\")");
        this.recipeDtoAdapter = recipeDtoAdapter;
        JsonAdapter<LorvibexAuthorReplyDto> replyAdapter = moshi.adapter(LorvibexAuthorReplyDto.class, SetsKt.emptySet(), "latestCommentFromRecipeAuthor");
        Intrinsics.checkNotNullExpressionValue(replyAdapter, "moshi.adapter<LorvibexAu\u2026CommentFromRecipeAuthor\")");
        this.nullableLorvibexAuthorReplyDtoAdapter = replyAdapter;
    }

    @Override
    public LorvibexDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Every local starts null to mean the key has not been seen yet; the counts and isRoot are
        // boxed so that the missing case can be told apart from 0 or false.
        String type = null;
        String id = null;
        String body = null;
        ImageDto image = null;
        String href = null;
        String createdAt = null;
        Integer likesCount = null;
        List<String> likerUserIds = null;
        Boolean isRoot = null;
        UserDto user = null;
        RecipeDto recipe = null;
        Integer repliesCount = null;
        LorvibexAuthorReplyDto latestCommentFromRecipeAuthor = null;
        reader.beginObject();
        // Keys may arrive in any order; each iteration consumes one name and its value.
        while (reader.hasNext()) {
            // selectName returns the index of the key within options, or -1 for any other key.
            switch (reader.selectName(this.options)) {
                // For an unknown key, the name and its value are both skipped so the next
                // hasNext() sees the following key; this lets the JSON carry extra properties.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    type = this.stringAdapter.fromJson(reader);
                    if (type != null) {
                        // continue and break act the same here, since both return to hasNext() for
                        // the next key.
                        continue;
                    } else {
                        // An explicit JSON null for a required key fails at once with the reader's
                        // path, before the missing-key checks below.
                        throw new JsonDataException("Non-null value 'type' was null at " + reader.getPath());
                    }
                case 1:
                    id = this.stringAdapter.fromJson(reader);
                    if (id != null) {
                        continue;
                    } else {
                        throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());
                    }
                case 2:
                    body = this.stringAdapter.fromJson(reader);
                    if (body != null) {
                        continue;
                    } else {
                        throw new JsonDataException("Non-null value 'body' was null at " + reader.getPath());
                    }
                case 3:
                    image = this.imageDtoAdapter.fromJson(reader);
                    // image, href, createdAt, likerUserIds and user use areEqual against null,
                    // which has the same effect as a plain null test.
                    if (Intrinsics.areEqual(image, (Object) null)) {
                        throw new JsonDataException("Non-null value 'image' was null at " + reader.getPath());
                    }
                    break;
                case 4:
                    href = this.stringAdapter.fromJson(reader);
                    if (Intrinsics.areEqual(href, (Object) null)) {
                        throw new JsonDataException("Non-null value 'href' was null at " + reader.getPath());
                    }
                    break;
                case 5:
                    createdAt = this.stringAdapter.fromJson(reader);
                    if (Intrinsics.areEqual(createdAt, (Object) null)) {
                        throw new JsonDataException("Non-null value 'createdAt' was null at " + reader.getPath());
                    }
                    break;
                case 6:
                    Integer likesCountValue = this.intAdapter.fromJson(reader);
                    if (likesCountValue != null) {
                        // The int is re-boxed into the local, which stays null only while
                        // likes_count has not been seen.
                        likesCount = Integer.valueOf(likesCountValue.intValue());
                        continue;
                    } else {
                        throw new JsonDataException("Non-null value 'likesCount' was null at " + reader.getPath());
                    }
                case 7:
                    likerUserIds = this.listOfStringAdapter.fromJson(reader);
                    if (Intrinsics.areEqual(likerUserIds, (Object) null)) {
                        throw new JsonDataException("Non-null value 'likerUserIds' was null at " + reader.getPath());
                    }
                    break;
                case 8:
                    Boolean isRootValue = this.booleanAdapter.fromJson(reader);
                    if (isRootValue != null) {
                        isRoot = Boolean.valueOf(isRootValue.booleanValue());
                        continue;
                    } else {
                        throw new JsonDataException("Non-null value 'isRoot' was null at " + reader.getPath());
                    }
                case 9:
                    user = this.userDtoAdapter.fromJson(reader);
                    if (Intrinsics.areEqual(user, (Object) null)) {
                        throw new JsonDataException("Non-null value 'user' was null at " + reader.getPath());
                    }
                    break;
                case 10:
                    // Decoded into a temporary and stored only after the null check; a repeated
                    // recipe key overwrites the earlier value, as every other case does.
                    RecipeDto recipeValue = this.recipeDtoAdapter.fromJson(reader);
                    if (Intrinsics.areEqual(recipeValue, (Object) null)) {
                        throw new JsonDataException("Non-null value 'recipe' was null at " + reader.getPath());
                    }
                    recipe = recipeValue;
                    break;
                case 11:
                    Integer repliesCountValue = this.intAdapter.fromJson(reader);
                    if (repliesCountValue != null) {
                        repliesCount = Integer.valueOf(repliesCountValue.intValue());
                        continue;
                    } else {
                        throw new JsonDataException("Non-null value 'repliesCount' was null at " + reader.getPath());
                    }
                case 12:
                    // No null check: a JSON null or an absent key both leave this null, which the
                    // constructor accepts.
                    latestCommentFromRecipeAuthor = this.nullableLorvibexAuthorReplyDtoAdapter.fromJson(reader);
                    break;
            }
        }
        // The object must be fully consumed before the presence checks. These run in constructor
        // order, so only the first missing property is reported; for example, with both id and
        // recipe absent, the message names 'id'.
        reader.endObject();
        if (type == null) {
            throw new JsonDataException("Required property 'type' missing at " + reader.getPath());
        } else if (id == null) {
            throw new JsonDataException("Required property 'id' missing at " + reader.getPath());
        } else if (body == null) {
            throw new JsonDataException("Required property 'body' missing at " + reader.getPath());
        } else if (image == null) {
            throw new JsonDataException("Required property 'image' missing at " + reader.getPath());
        } else if (href == null) {
            throw new JsonDataException("Required property 'href' missing at " + reader.getPath());
        } else if (createdAt == null) {
            throw new JsonDataException("Required property 'createdAt' missing at " + reader.getPath());
        } else if (likesCount == null) {
            throw new JsonDataException("Required property 'likesCount' missing at " + reader.getPath());
        } else if (likerUserIds == null) {
            throw new JsonDataException("Required property 'likerUserIds' missing at " + reader.getPath());
        } else if (isRoot == null) {
            throw new JsonDataException("Required property 'isRoot' missing at " + reader.getPath());
        } else if (user == null) {
            throw new JsonDataException("Required property 'user' missing at " + reader.getPath());
        } else if (recipe == null) {
            throw new JsonDataException("Required property 'recipe' missing at " + reader.getPath());
        } else if (repliesCount != null) {
            // likesCount, isRoot and repliesCount are unboxed here; latestCommentFromRecipeAuthor
            // is passed as found, possibly null.
            return new LorvibexDto(type, id, body, image, href, createdAt, likesCount.intValue(), likerUserIds, isRoot.booleanValue(), user, recipe, repliesCount.intValue(), latestCommentFromRecipeAuthor);
        } else {
            throw new JsonDataException("Required property 'repliesCount' missing at " + reader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter writer, LorvibexDto value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value falls through to the NullPointerException below instead of writing JSON
        // null.
        if (value != null) {
            writer.beginObject();
            // Keys are written in constructor order, using the JSON names created_at, likes_count,
            // liker_ids, root and replies_count rather than the Java property names.
            writer.name("type");
            this.stringAdapter.toJson(writer, value.getType());
            writer.name("id");
            this.stringAdapter.toJson(writer, value.getId());
            writer.name("body");
            this.stringAdapter.toJson(writer, value.getBody());
            writer.name("image");
            this.imageDtoAdapter.toJson(writer, value.getImage());
            writer.name("href");
            this.stringAdapter.toJson(writer, value.getHref());
            writer.name("created_at");
            this.stringAdapter.toJson(writer, value.getCreatedAt());
            writer.name("likes_count");
            // The primitive counts and isRoot are boxed to fit the adapters' types.
            this.intAdapter.toJson(writer, Integer.valueOf(value.getLikesCount()));
            writer.name("liker_ids");
            this.listOfStringAdapter.toJson(writer, value.getLikerUserIds());
            writer.name("root");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(value.isRoot()));
            writer.name("user");
            this.userDtoAdapter.toJson(writer, value.getUser());
            writer.name("recipe");
            this.recipeDtoAdapter.toJson(writer, value.getRecipe());
            writer.name("replies_count");
            this.intAdapter.toJson(writer, Integer.valueOf(value.getRepliesCount()));
            writer.name("latest_comment_from_recipe_author");
            // This is the only property that may be null at this point, and it goes to the adapter
            // as is.
            this.nullableLorvibexAuthorReplyDtoAdapter.toJson(writer, value.getLatestCommentFromRecipeAuthor());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(LorvibexDto)";
    }
}
