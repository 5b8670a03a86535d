/*
 * Writes a LogCategory as only its properties JSON object, so logEventName is left out of the
 * output, and reading one back always throws.
 */
package com.torvera.mobile.kmp.log

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject

object LogCategorySerializer : KSerializer<LogCategory> {
    /**
     * Borrowing the JsonObject descriptor makes the serialized shape a plain JSON object.
     */
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun deserialize(decoder: Decoder): LogCategory {
        throw SerializationException("Deserialization is not supported")
    }

    override fun serialize(
        encoder: Encoder,
        value: LogCategory,
    ) {
        encoder.encodeSerializableValue(JsonObject.serializer(), value.properties)
    }
}
