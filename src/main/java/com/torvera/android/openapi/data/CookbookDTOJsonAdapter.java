/*
 * Converts between JSON objects and CookbookDTO for Moshi. The constructor asks the Moshi instance
 * for one adapter per value type and builds an Options table whose positions 0 to 14 fix the
 * switch cases in fromJson. fromJson walks the object key by key and keeps the latest value for
 * each field in locals, skipping unknown keys. Only after the closing brace does it check that
 * every required field arrived, and then it calls the CookbookDTO constructor. toJson writes all
 * fifteen keys in a fixed order, and any throwable raised while reading leaves through rethrow
 * unchanged.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.net.URI;
import java.util.List;

import kotlin.collections.SetsKt;

/**
 * Holds only the adapters and the option table fetched in the constructor, and none of them is
 * reassigned afterwards, so one instance can serve any number of fromJson and toJson calls.
 */
public final class CookbookDTOJsonAdapter extends JsonAdapter<CookbookDTO> {
    /**
     * One int adapter serves all five int fields: id, entries_count, entries_limit,
     * collaborators_count and followers_count.
     */
    private final JsonAdapter<Integer> intAdapter;
    /**
     * One list adapter reads and writes both collaborators_preview and followers_preview.
     */
    private final JsonAdapter<List<UserThumbnailDTO>> listOfUserThumbnailDTOAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<ImageDTO> nullableImageDTOAdapter;
    /**
     * Both String adapters come from the same kind of request and differ only in how fromJson
     * treats their result. stringAdapter feeds unguessable_id and name, where a null result
     * throws. nullableStringAdapter feeds description, where a null result is kept.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<UserThumbnailDTO> nullableUserThumbnailDTOAdapter;
    /**
     * Holds the key table that selectName matches names against. Because it is prepared once here,
     * each key lookup in fromJson can return an index instead of a string.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ShareSnsDTO> shareSnsDTOAdapter;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<URI> uRIAdapter;

    public CookbookDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The position of each name is the case number in fromJson: "id" is 0, "hidden" is 7 and
        // "social_share" is 14. Inserting or reordering a name shifts every later case, so the
        // switch must change with this list.
        JsonReader.Options options = JsonReader.Options.of("id", "unguessable_id", "image", "name", "description", "entries_count", "entries_limit", "hidden", "href", "owner", "collaborators_count", "collaborators_preview", "followers_count", "followers_preview", "social_share");
        // Asserts that Options.of returned non-null before the value is stored. The quoted text is
        // only a label for the error, and the same pattern follows every adapter lookup below.
        Intrinsics.checkNotNullExpressionValue(options, "of(\"id\", \"unguessable_id…w\",\n      \"social_share\")");
        this.options = options;
        // Integer.TYPE asks for the adapter of primitive int rather than the boxed Integer class.
        // The empty set means no qualifier annotation applies.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "unguessableId");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…),\n      \"unguessableId\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter<ImageDTO> imageAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "image");
        Intrinsics.checkNotNullExpressionValue(imageAdapter, "moshi.adapter(ImageDTO::…     emptySet(), \"image\")");
        this.nullableImageDTOAdapter = imageAdapter;
        JsonAdapter<String> descriptionAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "description");
        Intrinsics.checkNotNullExpressionValue(descriptionAdapter, "moshi.adapter(String::cl…mptySet(), \"description\")");
        this.nullableStringAdapter = descriptionAdapter;
        // Boolean.TYPE likewise requests the primitive boolean adapter, which is used only for
        // "hidden".
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "hidden");
        Intrinsics.checkNotNullExpressionValue(booleanAdapter, "moshi.adapter(Boolean::c…ptySet(),\n      \"hidden\")");
        this.booleanAdapter = booleanAdapter;
        JsonAdapter<URI> uriAdapter = moshi.adapter(URI.class, SetsKt.emptySet(), "href");
        Intrinsics.checkNotNullExpressionValue(uriAdapter, "moshi.adapter(URI::class.java, emptySet(), \"href\")");
        this.uRIAdapter = uriAdapter;
        JsonAdapter<UserThumbnailDTO> ownerAdapter = moshi.adapter(UserThumbnailDTO.class, SetsKt.emptySet(), "owner");
        Intrinsics.checkNotNullExpressionValue(ownerAdapter, "moshi.adapter(UserThumbn…ava, emptySet(), \"owner\")");
        this.nullableUserThumbnailDTOAdapter = ownerAdapter;
        // Types.newParameterizedType builds List<UserThumbnailDTO> as a runtime Type so Moshi can
        // choose an element adapter. Passing List.class alone would lose the element type.
        JsonAdapter<List<UserThumbnailDTO>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, UserThumbnailDTO.class), SetsKt.emptySet(), "collaboratorsPreview");
        Intrinsics.checkNotNullExpressionValue(listAdapter, "moshi.adapter(Types.newP…, \"collaboratorsPreview\")");
        this.listOfUserThumbnailDTOAdapter = listAdapter;
        JsonAdapter<ShareSnsDTO> socialShareAdapter = moshi.adapter(ShareSnsDTO.class, SetsKt.emptySet(), "socialShare");
        Intrinsics.checkNotNullExpressionValue(socialShareAdapter, "moshi.adapter(ShareSnsDT…mptySet(), \"socialShare\")");
        this.shareSnsDTOAdapter = socialShareAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public CookbookDTO fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Fails through the reader if the next token is not an object start, and that failure
            // leaves through the catch block below.
            reader.beginObject();
            // Each local starts as null, meaning the key has not been seen yet. The ints and the
            // boolean are boxed so that absence can be told apart from a real 0 or false.
            Integer id = null;
            Integer entriesCount = null;
            Integer entriesLimit = null;
            String unguessableId = null;
            Boolean hidden = null;
            Integer followersCount = null;
            Integer collaboratorsCount = null;
            ImageDTO image = null;
            String name = null;
            String description = null;
            URI href = null;
            UserThumbnailDTO owner = null;
            List<UserThumbnailDTO> collaboratorsPreview = null;
            List<UserThumbnailDTO> followersPreview = null;
            ShareSnsDTO socialShare = null;
            // Each pass snapshots the values seen so far into the current locals, reads at most
            // one name and value, and writes every other local back from its snapshot. As a
            // result, only the field just read changes between passes. Nothing follows the switch
            // in the loop body, so break and continue behave the same here.
            while (true) {
                String currentDescription = description;
                UserThumbnailDTO currentOwner = owner;
                String currentName = name;
                Integer currentId = id;
                Integer currentEntriesCount = entriesCount;
                Integer currentEntriesLimit = entriesLimit;
                String currentUnguessableId = unguessableId;
                ImageDTO currentImage = image;
                URI currentHref = href;
                Integer currentFollowersCount = followersCount;
                Integer currentCollaboratorsCount = collaboratorsCount;
                Boolean currentHidden = hidden;
                List<UserThumbnailDTO> currentCollaboratorsPreview = collaboratorsPreview;
                List<UserThumbnailDTO> currentFollowersPreview = followersPreview;
                // Runs once the object has no more names, consuming its closing brace before the
                // required fields are validated.
                if (!reader.hasNext()) {
                    reader.endObject();
                    // Required fields are checked in this fixed order, and only the first missing
                    // one is reported. For example, {"id":1,"name":"x"} fails on unguessableId,
                    // not on name. An absent image, description or owner is not an error and
                    // becomes null.
                    if (currentId == null) {
                        JsonDataException e = Util.missingProperty("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"id\", \"id\", reader)");
                        throw e;
                    } else if (currentUnguessableId == null) {
                        JsonDataException e = Util.missingProperty("unguessableId", "unguessable_id", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"unguess…\"unguessable_id\", reader)");
                        throw e;
                    } else if (currentName == null) {
                        JsonDataException e = Util.missingProperty("name", "name", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"name\", \"name\", reader)");
                        throw e;
                    } else if (currentEntriesCount == null) {
                        JsonDataException e = Util.missingProperty("entriesCount", "entries_count", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"entries…unt\",\n            reader)");
                        throw e;
                    } else if (currentEntriesLimit == null) {
                        JsonDataException e = Util.missingProperty("entriesLimit", "entries_limit", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"entries…mit\",\n            reader)");
                        throw e;
                    } else if (currentHidden == null) {
                        JsonDataException e = Util.missingProperty("hidden", "hidden", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"hidden\", \"hidden\", reader)");
                        throw e;
                    } else if (href == null) {
                        JsonDataException e = Util.missingProperty("href", "href", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"href\", \"href\", reader)");
                        throw e;
                    } else if (currentCollaboratorsCount == null) {
                        JsonDataException e = Util.missingProperty("collaboratorsCount", "collaborators_count", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"collabo…aborators_count\", reader)");
                        throw e;
                    } else if (currentCollaboratorsPreview == null) {
                        JsonDataException e = Util.missingProperty("collaboratorsPreview", "collaborators_preview", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"collabo…orators_preview\", reader)");
                        throw e;
                    } else if (currentFollowersCount == null) {
                        JsonDataException e = Util.missingProperty("followersCount", "followers_count", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"followe…followers_count\", reader)");
                        throw e;
                    } else if (currentFollowersPreview == null) {
                        JsonDataException e = Util.missingProperty("followersPreview", "followers_preview", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"followe…llowers_preview\", reader)");
                        throw e;
                    } else if (socialShare != null) {
                        return new CookbookDTO(currentId.intValue(), currentUnguessableId, currentImage, currentName, currentDescription, currentEntriesCount.intValue(), currentEntriesLimit.intValue(), currentHidden.booleanValue(), href, currentOwner, currentCollaboratorsCount.intValue(), currentCollaboratorsPreview, currentFollowersCount.intValue(), currentFollowersPreview, socialShare);
                    } else {
                        JsonDataException e = Util.missingProperty("socialShare", "social_share", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"socialS…are\",\n            reader)");
                        throw e;
                    }
                } else {
                    // selectName returns the matched name's index in options, or -1 when the name
                    // is not in the table.
                    switch (reader.selectName(this.options)) {
                        case -1:
                            // An unknown key is dropped together with its whole value, including
                            // nested objects or arrays, so extra keys in the input do not cause a
                            // failure.
                            reader.skipName();
                            reader.skipValue();
                            description = currentDescription;
                            owner = currentOwner;
                            name = currentName;
                            id = currentId;
                            entriesCount = currentEntriesCount;
                            entriesLimit = currentEntriesLimit;
                            unguessableId = currentUnguessableId;
                            image = currentImage;
                            href = currentHref;
                            followersCount = currentFollowersCount;
                            collaboratorsCount = currentCollaboratorsCount;
                            hidden = currentHidden;
                            collaboratorsPreview = currentCollaboratorsPreview;
                            followersPreview = currentFollowersPreview;
                            break;
                        case 0:
                            // A repeated key is read again and overwrites the earlier value, so
                            // the last occurrence of a key wins.
                            id = this.intAdapter.fromJson(reader);
                            // A key that is present with a JSON null is reported through
                            // unexpectedNull, which is a different error from missingProperty,
                            // used when the key never appears.
                            if (id == null) {
                                JsonDataException e = Util.unexpectedNull("id", "id", reader);
                                Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"id\", \"id\", reader)");
                                throw e;
                            }
                            description = currentDescription;
                            owner = currentOwner;
                            name = currentName;
                            entriesCount = currentEntriesCount;
                            entriesLimit = currentEntriesLimit;
                            unguessableId = currentUnguessableId;
                            image = currentImage;
                            href = currentHref;
                            followersCount = currentFollowersCount;
                            collaboratorsCount = currentCollaboratorsCount;
                            hidden = currentHidden;
                            collaboratorsPreview = currentCollaboratorsPreview;
                            followersPreview = currentFollowersPreview;
                            continue;
                        case 1:
                            unguessableId = this.stringAdapter.fromJson(reader);
                            if (unguessableId == null) {
                                JsonDataException e = Util.unexpectedNull("unguessableId", "unguessable_id", reader);
                                Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"unguessa…\"unguessable_id\", reader)");
                                throw e;
                            }
                            description = currentDescription;
                            owner = currentOwner;
                            name = currentName;
                            id = currentId;
                            entriesCount = currentEntriesCount;
                            entriesLimit = currentEntriesLimit;
                            image = currentImage;
                            href = currentHref;
                            followersCount = currentFollowersCount;
                            collaboratorsCount = currentCollaboratorsCount;
                            hidden = currentHidden;
                            collaboratorsPreview = currentCollaboratorsPreview;
                            followersPreview = currentFollowersPreview;
                            break;
                        case 2:
                            // image has no null check, so a JSON null is stored as null and can
                            // replace a non-null image read earlier from a duplicate key.
                            image = this.nullableImageDTOAdapter.fromJson(reader);
                            description = currentDescription;
                            owner = currentOwner;
                            name = currentName;
                            id = currentId;
                            entriesCount = currentEntriesCount;
                            entriesLimit = currentEntriesLimit;
                            unguessableId = currentUnguessableId;
                            href = currentHref;
                            followersCount = currentFollowersCount;
                            collaboratorsCount = currentCollaboratorsCount;
                            hidden = currentHidden;
                            collaboratorsPreview = currentCollaboratorsPreview;
                            followersPreview = currentFollowersPreview;
                            continue;
                        case 3:
                            name = this.stringAdapter.fromJson(reader);
                            if (name == null) {
                                JsonDataException e = Util.unexpectedNull("name", "name", reader);
                                Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"name\", \"name\",\n            reader)");
                                throw e;
                            }
                            description = currentDescription;
                            owner = currentOwner;
                            id = currentId;
                            entriesCount = currentEntriesCount;
                            entriesLimit = currentEntriesLimit;
                            unguessableId = currentUnguessableId;
                            image = currentImage;
                            href = currentHref;
                            followersCount = currentFollowersCount;
                            collaboratorsCount = currentCollaboratorsCount;
                            hidden = currentHidden;
                            collaboratorsPreview = currentCollaboratorsPreview;
                            followersPreview = currentFollowersPreview;
                            break;
                        case 4:
                            // description accepts null in the same way as image and does not fail.
                            description = this.nullableStringAdapter.fromJson(reader);
                            owner = currentOwner;
                            name = currentName;
                            id = currentId;
                            entriesCount = currentEntriesCount;
                            entriesLimit = currentEntriesLimit;
                            unguessableId = currentUnguessableId;
                            image = currentImage;
                            href = currentHref;
                            followersCount = currentFollowersCount;
                            collaboratorsCount = currentCollaboratorsCount;
                            hidden = currentHidden;
                            collaboratorsPreview = currentCollaboratorsPreview;
                            followersPreview = currentFollowersPreview;
                            break;
                        case 5:
                            entriesCount = this.intAdapter.fromJson(reader);
                            if (entriesCount == null) {
                                JsonDataException e = Util.unexpectedNull("entriesCount", "entries_count", reader);
                                Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"entriesC… \"entries_count\", reader)");
                                throw e;
                            }
                            description = currentDescription;
                            owner = currentOwner;
                            name = currentName;
                            id = currentId;
                            entriesLimit = currentEntriesLimit;
                            unguessableId = currentUnguessableId;
                            image = currentImage;
                            href = currentHref;
                            followersCount = currentFollowersCount;
                            collaboratorsCount = currentCollaboratorsCount;
                            hidden = currentHidden;
                            collaboratorsPreview = currentCollaboratorsPreview;
                            followersPreview = currentFollowersPreview;
                            continue;
                        case 6:
                            entriesLimit = this.intAdapter.fromJson(reader);
                            if (entriesLimit == null) {
                                JsonDataException e = Util.unexpectedNull("entriesLimit", "entries_limit", reader);
                                Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"entriesL… \"entries_limit\", reader)");
                                throw e;
                            }
                            description = currentDescription;
                            owner = currentOwner;
                            name = currentName;
                            id = currentId;
                            entriesCount = currentEntriesCount;
                            unguessableId = currentUnguessableId;
                            image = currentImage;
                            href = currentHref;
                            followersCount = currentFollowersCount;
                            collaboratorsCount = currentCollaboratorsCount;
                            hidden = currentHidden;
                            collaboratorsPreview = currentCollaboratorsPreview;
                            followersPreview = currentFollowersPreview;
                            break;
                        case 7:
                            // hidden is required, so a null result throws here rather than being
                            // stored as an absent value.
                            hidden = this.booleanAdapter.fromJson(reader);
                            if (hidden == null) {
                                JsonDataException e = Util.unexpectedNull("hidden", "hidden", reader);
                                Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"hidden\",…        \"hidden\", reader)");
                                throw e;
                            }
                            description = currentDescription;
                            owner = currentOwner;
                            name = currentName;
                            id = currentId;
                            entriesCount = currentEntriesCount;
                            entriesLimit = currentEntriesLimit;
                            unguessableId = currentUnguessableId;
                            image = currentImage;
                            href = currentHref;
                            followersCount = currentFollowersCount;
                            collaboratorsCount = currentCollaboratorsCount;
                            collaboratorsPreview = currentCollaboratorsPreview;
                            followersPreview = currentFollowersPreview;
                            continue;
                        case 8:
                            // The URI adapter turns the string into a java.net.URI, and a null
                            // result is rejected like the other required fields.
                            href = this.uRIAdapter.fromJson(reader);
                            if (href == null) {
                                JsonDataException e = Util.unexpectedNull("href", "href", reader);
                                Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"href\", \"href\", reader)");
                                throw e;
                            }
                            description = currentDescription;
                            owner = currentOwner;
                            name = currentName;
                            id = currentId;
                            entriesCount = currentEntriesCount;
                            entriesLimit = currentEntriesLimit;
                            unguessableId = currentUnguessableId;
                            image = currentImage;
                            followersCount = currentFollowersCount;
                            collaboratorsCount = currentCollaboratorsCount;
                            hidden = currentHidden;
                            collaboratorsPreview = currentCollaboratorsPreview;
                            followersPreview = currentFollowersPreview;
                            continue;
                        case 9:
                            // owner is nullable and is kept as read, including null.
                            owner = this.nullableUserThumbnailDTOAdapter.fromJson(reader);
                            description = currentDescription;
                            name = currentName;
                            id = currentId;
                            entriesCount = currentEntriesCount;
                            entriesLimit = currentEntriesLimit;
                            unguessableId = currentUnguessableId;
                            image = currentImage;
                            href = currentHref;
                            followersCount = currentFollowersCount;
                            collaboratorsCount = currentCollaboratorsCount;
                            hidden = currentHidden;
                            collaboratorsPreview = currentCollaboratorsPreview;
                            followersPreview = currentFollowersPreview;
                            break;
                        case 10:
                            collaboratorsCount = this.intAdapter.fromJson(reader);
                            if (collaboratorsCount == null) {
                                JsonDataException e = Util.unexpectedNull("collaboratorsCount", "collaborators_count", reader);
                                Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"collabor…aborators_count\", reader)");
                                throw e;
                            }
                            description = currentDescription;
                            owner = currentOwner;
                            name = currentName;
                            id = currentId;
                            entriesCount = currentEntriesCount;
                            entriesLimit = currentEntriesLimit;
                            unguessableId = currentUnguessableId;
                            image = currentImage;
                            href = currentHref;
                            followersCount = currentFollowersCount;
                            hidden = currentHidden;
                            collaboratorsPreview = currentCollaboratorsPreview;
                            followersPreview = currentFollowersPreview;
                            continue;
                        case 11:
                            // An empty array gives an empty list and is accepted, because only a
                            // null result is rejected.
                            collaboratorsPreview = this.listOfUserThumbnailDTOAdapter.fromJson(reader);
                            if (collaboratorsPreview == null) {
                                JsonDataException e = Util.unexpectedNull("collaboratorsPreview", "collaborators_preview", reader);
                                Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"collabor…orators_preview\", reader)");
                                throw e;
                            }
                            description = currentDescription;
                            owner = currentOwner;
                            name = currentName;
                            id = currentId;
                            entriesCount = currentEntriesCount;
                            entriesLimit = currentEntriesLimit;
                            unguessableId = currentUnguessableId;
                            image = currentImage;
                            href = currentHref;
                            followersCount = currentFollowersCount;
                            collaboratorsCount = currentCollaboratorsCount;
                            hidden = currentHidden;
                            followersPreview = currentFollowersPreview;
                            break;
                        case 12:
                            followersCount = this.intAdapter.fromJson(reader);
                            if (followersCount == null) {
                                JsonDataException e = Util.unexpectedNull("followersCount", "followers_count", reader);
                                Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"follower…followers_count\", reader)");
                                throw e;
                            }
                            description = currentDescription;
                            owner = currentOwner;
                            name = currentName;
                            id = currentId;
                            entriesCount = currentEntriesCount;
                            entriesLimit = currentEntriesLimit;
                            unguessableId = currentUnguessableId;
                            image = currentImage;
                            href = currentHref;
                            collaboratorsCount = currentCollaboratorsCount;
                            hidden = currentHidden;
                            collaboratorsPreview = currentCollaboratorsPreview;
                            followersPreview = currentFollowersPreview;
                            continue;
                        case 13:
                            followersPreview = this.listOfUserThumbnailDTOAdapter.fromJson(reader);
                            if (followersPreview == null) {
                                JsonDataException e = Util.unexpectedNull("followersPreview", "followers_preview", reader);
                                Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"follower…llowers_preview\", reader)");
                                throw e;
                            }
                            description = currentDescription;
                            owner = currentOwner;
                            name = currentName;
                            id = currentId;
                            entriesCount = currentEntriesCount;
                            entriesLimit = currentEntriesLimit;
                            unguessableId = currentUnguessableId;
                            image = currentImage;
                            href = currentHref;
                            followersCount = currentFollowersCount;
                            collaboratorsCount = currentCollaboratorsCount;
                            hidden = currentHidden;
                            collaboratorsPreview = currentCollaboratorsPreview;
                            break;
                        case 14:
                            // social_share is required, and a null result throws here instead of
                            // reaching the final check.
                            socialShare = this.shareSnsDTOAdapter.fromJson(reader);
                            if (socialShare == null) {
                                JsonDataException e = Util.unexpectedNull("socialShare", "social_share", reader);
                                Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"socialSh…, \"social_share\", reader)");
                                throw e;
                            }
                            description = currentDescription;
                            owner = currentOwner;
                            name = currentName;
                            id = currentId;
                            entriesCount = currentEntriesCount;
                            entriesLimit = currentEntriesLimit;
                            unguessableId = currentUnguessableId;
                            image = currentImage;
                            href = currentHref;
                            followersCount = currentFollowersCount;
                            collaboratorsCount = currentCollaboratorsCount;
                            hidden = currentHidden;
                            collaboratorsPreview = currentCollaboratorsPreview;
                            followersPreview = currentFollowersPreview;
                            break;
                        default:
                            // Reads nothing and keeps every value as it was.
                            description = currentDescription;
                            owner = currentOwner;
                            name = currentName;
                            id = currentId;
                            entriesCount = currentEntriesCount;
                            entriesLimit = currentEntriesLimit;
                            unguessableId = currentUnguessableId;
                            image = currentImage;
                            href = currentHref;
                            followersCount = currentFollowersCount;
                            collaboratorsCount = currentCollaboratorsCount;
                            hidden = currentHidden;
                            collaboratorsPreview = currentCollaboratorsPreview;
                            followersPreview = currentFollowersPreview;
                            break;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, whether an IOException from the reader or a JsonDataException from
            // the checks above, is thrown again unchanged. This lets fromJson pass checked IO
            // errors on without a throws clause.
            throw rethrow(thrown);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, CookbookDTO cookbookDTO) throws IOException {
        // A non-null value is required. The if below produces either a complete object or the
        // exception at the end of the method.
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (cookbookDTO != null) {
            writer.beginObject();
            // Writes all fifteen keys in the same order as the Options table. The int and boolean
            // getters are boxed to match the adapters' types.
            writer.name("id");
            this.intAdapter.toJson(writer, cookbookDTO.getId());
            writer.name("unguessable_id");
            this.stringAdapter.toJson(writer, cookbookDTO.getUnguessableId());
            writer.name("image");
            // The nullable adapters are given values that may be null, while the required ones
            // always receive the non-null fields the constructor enforced.
            this.nullableImageDTOAdapter.toJson(writer, cookbookDTO.getImage());
            writer.name("name");
            this.stringAdapter.toJson(writer, cookbookDTO.getName());
            writer.name("description");
            this.nullableStringAdapter.toJson(writer, cookbookDTO.getDescription());
            writer.name("entries_count");
            this.intAdapter.toJson(writer, cookbookDTO.getEntriesCount());
            writer.name("entries_limit");
            this.intAdapter.toJson(writer, cookbookDTO.getEntriesLimit());
            writer.name("hidden");
            this.booleanAdapter.toJson(writer, cookbookDTO.getHidden());
            writer.name("href");
            this.uRIAdapter.toJson(writer, cookbookDTO.getHref());
            writer.name("owner");
            this.nullableUserThumbnailDTOAdapter.toJson(writer, cookbookDTO.getOwner());
            writer.name("collaborators_count");
            this.intAdapter.toJson(writer, cookbookDTO.getCollaboratorsCount());
            writer.name("collaborators_preview");
            this.listOfUserThumbnailDTOAdapter.toJson(writer, cookbookDTO.getCollaboratorsPreview());
            writer.name("followers_count");
            this.intAdapter.toJson(writer, cookbookDTO.getFollowersCount());
            writer.name("followers_preview");
            this.listOfUserThumbnailDTOAdapter.toJson(writer, cookbookDTO.getFollowersPreview());
            writer.name("social_share");
            this.shareSnsDTOAdapter.toJson(writer, cookbookDTO.getSocialShare());
            writer.endObject();
            return;
        }
        // Thrown for a null value. Wrapping this adapter with nullSafe() makes Moshi write null
        // itself instead of calling this method.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity exactly fits the result "GeneratedJsonAdapter(CookbookDTO)": 21 characters
        // for the prefix, 11 for the type name and 1 for the closing parenthesis, 33 in total.
        StringBuilder sb = new StringBuilder(33);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CookbookDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is and
        // the RuntimeException return is never produced. Callers write throw rethrow(...) so that
        // Java treats the branch as ending.
        throw (T) thrown;
    }
}
