/*
 * Reads and writes the JSON form of an inbox item with Moshi, mapping fifteen snake_case keys to
 * the properties of InboxItemDto. The constructor asks the given Moshi once for a delegate adapter
 * per property type and builds the name options. After that, fromJson and toJson only read these
 * final fields, so the adapter holds no state that changes between calls. Reading matches each key
 * by its index in the options, delegates the value, and records which optional keys were present.
 * It then builds the result in two steps, through InboxItemDto's default-argument constructor and
 * copyWithDefaults. Writing emits every key in one fixed order.
 */
package com.torvera.android.network.data;

import com.torvera.android.openapi.data.InboxItemDTO.TargetType;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InboxItemDtoJsonAdapter extends JsonAdapter<InboxItemDto> {

    /**
     * Key names in the order that the switch in fromJson relies on. selectName returns the
     * position of the matched name, so inserting, removing or reordering an entry shifts the
     * meaning of every case after it.
     */
    private final JsonReader.Options options;

    /**
     * Used for id and type, whose null results fromJson rejects. It is requested from Moshi
     * exactly like nullableStringAdapter; only the checks around its results differ.
     */
    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<UserDto> nullableUserDtoAdapter;

    private final JsonAdapter<TargetDto> nullableTargetDtoAdapter;

    private final JsonAdapter<TargetType> nullableTargetTypeDtoAdapter;

    private final JsonAdapter<String> nullableStringAdapter;

    /**
     * Requested with a parameterized List<UserDto> type, so Moshi supplies a collection adapter
     * that reads each element with its UserDto adapter.
     */
    private final JsonAdapter<List<UserDto>> nullableListOfUserDtoAdapter;

    private final JsonAdapter<RecipeDto> nullableRecipeDtoAdapter;

    private final JsonAdapter<Integer> nullableIntAdapter;

    private final JsonAdapter<ImageDto> nullableImageDtoAdapter;

    /**
     * Each delegate is requested with an empty qualifier set, so the adapter registered for the
     * plain type is used. Building this adapter fails if Moshi cannot supply any one of them.
     */
    public InboxItemDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("id", "type", "sender", "target", "target_type", "action", "created_at", "senders", "title", "message", "recipe", "read_at", "checked_at", "sender_remainder_count", "image");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"i\u2026emainder_count\", \"image\")");
        this.options = options;
        // Each Intrinsics check after a lookup throws if Moshi returned null; the string literal
        // is only the text of that error.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String>(St\u2026ections.emptySet(), \"id\")");
        this.stringAdapter = adapter;
        adapter = moshi.adapter(UserDto.class, SetsKt.emptySet(), "sender");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<UserDto?>(\u2026ons.emptySet(), \"sender\")");
        this.nullableUserDtoAdapter = adapter;
        adapter = moshi.adapter(TargetDto.class, SetsKt.emptySet(), "target");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<TargetDto?\u2026ons.emptySet(), \"target\")");
        this.nullableTargetDtoAdapter = adapter;
        adapter = moshi.adapter(TargetType.class, SetsKt.emptySet(), "targetType");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<TargetType\u2026emptySet(), \"targetType\")");
        this.nullableTargetTypeDtoAdapter = adapter;
        adapter = moshi.adapter(String.class, SetsKt.emptySet(), "action");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String?>(S\u2026ons.emptySet(), \"action\")");
        this.nullableStringAdapter = adapter;
        adapter = moshi.adapter(Types.newParameterizedType(List.class, UserDto.class), SetsKt.emptySet(), "senders");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<List<UserD\u2026ns.emptySet(), \"senders\")");
        this.nullableListOfUserDtoAdapter = adapter;
        adapter = moshi.adapter(RecipeDto.class, SetsKt.emptySet(), "recipe");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<RecipeDto?\u2026ons.emptySet(), \"recipe\")");
        this.nullableRecipeDtoAdapter = adapter;
        adapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "senderRemainderCount");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Int?>(Int:\u2026, \"senderRemainderCount\")");
        this.nullableIntAdapter = adapter;
        adapter = moshi.adapter(ImageDto.class, SetsKt.emptySet(), "image");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<ImageDto?>\u2026ions.emptySet(), \"image\")");
        this.nullableImageDtoAdapter = adapter;
    }

    /**
     * Returns a new InboxItemDto, or throws JsonDataException when id or type is null or absent.
     * Any key not in the options is skipped together with its value, and when a key repeats, the
     * last value read wins.
     */
    @Override
    public InboxItemDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        String id = (String)null;
        UserDto sender = (UserDto)null;
        TargetDto target = (TargetDto)null;
        TargetType targetType = (TargetType)null;
        List<UserDto> senders = (List<UserDto>)null;
        RecipeDto recipe = (RecipeDto)null;
        Integer senderRemainderCount = (Integer)null;
        ImageDto image = (ImageDto)null;
        reader.beginObject();
        boolean targetTypeSet = false;
        String title = (String)null;
        String type = title;
        String checkedAt = title;
        String readAt = title;
        String createdAt = title;
        String action = title;
        // Each flag records whether the property was present, so that an explicit null overrides the default.
        boolean senderSet = false;
        boolean targetSet = false;
        boolean actionSet = false;
        boolean createdAtSet = false;
        boolean sendersSet = false;
        boolean titleSet = false;
        boolean messageSet = false;
        boolean recipeSet = false;
        boolean readAtSet = false;
        boolean checkedAtSet = false;
        boolean senderRemainderCountSet = false;
        boolean imageSet = false;
        // action has not been read yet at this point, so message also starts as null, like the
        // other locals set through the chained assignments above.
        String message = action;

        while(reader.hasNext()) {
            // A result of -1 means the name is not one of the options. skipName and skipValue are
            // both needed to move past the unknown key and its whole value, nested objects
            // included.
            switch(reader.selectName(this.options)) {
            case -1:
                reader.skipName();
                reader.skipValue();
                break;
            case 0:
                id = this.stringAdapter.fromJson(reader);
                // An explicit JSON null for id fails here at once, reporting the reader's current
                // path. An id that is absent is caught only after the loop.
                if (id == null) {
                    throw new JsonDataException("Non-null value \'id\' was null at " + reader.getPath());
                }
                break;
            case 1:
                type = this.stringAdapter.fromJson(reader);
                if (type == null) {
                    throw new JsonDataException("Non-null value \'type\' was null at " + reader.getPath());
                }
                break;
            case 2:
                sender = this.nullableUserDtoAdapter.fromJson(reader);
                senderSet = true;
                break;
            case 3:
                target = this.nullableTargetDtoAdapter.fromJson(reader);
                targetSet = true;
                break;
            case 4:
                targetType = this.nullableTargetTypeDtoAdapter.fromJson(reader);
                targetTypeSet = true;
                break;
            case 5:
                action = this.nullableStringAdapter.fromJson(reader);
                actionSet = true;
                break;
            case 6:
                createdAt = this.nullableStringAdapter.fromJson(reader);
                createdAtSet = true;
                break;
            case 7:
                senders = this.nullableListOfUserDtoAdapter.fromJson(reader);
                sendersSet = true;
                break;
            case 8:
                title = this.nullableStringAdapter.fromJson(reader);
                titleSet = true;
                break;
            case 9:
                message = this.nullableStringAdapter.fromJson(reader);
                messageSet = true;
                break;
            case 10:
                recipe = this.nullableRecipeDtoAdapter.fromJson(reader);
                recipeSet = true;
                break;
            case 11:
                readAt = this.nullableStringAdapter.fromJson(reader);
                readAtSet = true;
                break;
            case 12:
                checkedAt = this.nullableStringAdapter.fromJson(reader);
                checkedAtSet = true;
                break;
            case 13:
                senderRemainderCount = this.nullableIntAdapter.fromJson(reader);
                senderRemainderCountSet = true;
                break;
            case 14:
                image = this.nullableImageDtoAdapter.fromJson(reader);
                imageSet = true;
                break;
            default:
                break;
            }
        }

        reader.endObject();
        // These checks run after endObject, so the whole object is consumed before a missing
        // required key is reported. id is checked first, so an object lacking both keys reports
        // only id.
        if (id == null) {
            throw new JsonDataException("Required property \'id\' missing at " + reader.getPath());
        } else if (type == null) {
            throw new JsonDataException("Required property \'type\' missing at " + reader.getPath());
        } else {
            // Builds a base item holding only id and type. The mask 32764 is binary
            // 111111111111100: bits 2 through 14 are set and bits 0 and 1 are clear. That gives
            // one set bit for each of the thirteen parameters after id and type, all of which are
            // passed as null here.
            InboxItemDto item = new InboxItemDto(id, type, (UserDto)null, (TargetDto)null, (TargetType)null, (String)null, (String)null, (List<UserDto>)null, (String)null, (String)null, (RecipeDto)null, (String)null, (String)null, (Integer)null, (ImageDto)null, 32764, (DefaultConstructorMarker)null);
            // Overlays the parsed values. Each optional property takes the value read when its key
            // appeared, and otherwise the base item's own value. Mask 3 sets bits 0 and 1, the
            // positions of id and type, which are passed as null. Example: JSON holding only id,
            // type and title yields the parsed title and the base item's values for the other
            // twelve optional properties.
            return InboxItemDto.copyWithDefaults(item, (String)null, (String)null, senderSet ? sender : item.getSender(), targetSet ? target : item.getTarget(), targetTypeSet ? targetType : item.getTargetType(), actionSet ? action : item.getAction(), createdAtSet ? createdAt : item.getCreatedAt(), sendersSet ? senders : item.getSenders(), titleSet ? title : item.getTitle(), messageSet ? message : item.getMessage(), recipeSet ? recipe : item.getRecipe(), readAtSet ? readAt : item.getReadAt(), checkedAtSet ? checkedAt : item.getCheckedAt(), senderRemainderCountSet ? senderRemainderCount : item.getSenderRemainderCount(), imageSet ? image : item.getImage(), 3, (Object)null);
        }
    }

    /**
     * Writes all fifteen keys in the options' order, even when a property is null. Whether such
     * null entries reach the output depends on the writer's serializeNulls setting.
     */
    @Override
    public void toJson(JsonWriter writer, InboxItemDto value) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null item itself is refused with NullPointerException. Callers that may pass null have
        // to wrap this adapter with nullSafe().
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("id");
            // id and type go through the same String adapter used for reading. The getters supply
            // the values in the same key order as the options.
            this.stringAdapter.toJson(writer, value.getId());
            writer.name("type");
            this.stringAdapter.toJson(writer, value.getType());
            writer.name("sender");
            this.nullableUserDtoAdapter.toJson(writer, value.getSender());
            writer.name("target");
            this.nullableTargetDtoAdapter.toJson(writer, value.getTarget());
            writer.name("target_type");
            this.nullableTargetTypeDtoAdapter.toJson(writer, value.getTargetType());
            writer.name("action");
            this.nullableStringAdapter.toJson(writer, value.getAction());
            writer.name("created_at");
            this.nullableStringAdapter.toJson(writer, value.getCreatedAt());
            writer.name("senders");
            this.nullableListOfUserDtoAdapter.toJson(writer, value.getSenders());
            writer.name("title");
            this.nullableStringAdapter.toJson(writer, value.getTitle());
            writer.name("message");
            this.nullableStringAdapter.toJson(writer, value.getMessage());
            writer.name("recipe");
            this.nullableRecipeDtoAdapter.toJson(writer, value.getRecipe());
            writer.name("read_at");
            this.nullableStringAdapter.toJson(writer, value.getReadAt());
            writer.name("checked_at");
            this.nullableStringAdapter.toJson(writer, value.getCheckedAt());
            writer.name("sender_remainder_count");
            this.nullableIntAdapter.toJson(writer, value.getSenderRemainderCount());
            writer.name("image");
            this.nullableImageDtoAdapter.toJson(writer, value.getImage());
            writer.endObject();
        }
    }

    /**
     * Fixed label naming this adapter and its target type; it contains no item data.
     */
    @Override
    public String toString() {
        return "GeneratedJsonAdapter(InboxItemDto)";
    }
}
