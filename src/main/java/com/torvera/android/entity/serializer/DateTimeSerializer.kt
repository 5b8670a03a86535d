/*
 * Lets kotlinx.serialization write a Joda DateTime as its string form and read it back by parsing
 * that string, so DateTime values are encoded as plain strings.
 */
package com.torvera.android.entity.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.joda.time.DateTime

object DateTimeSerializer : KSerializer<DateTime> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DateTime", PrimitiveKind.STRING)

    /**
     * Throws if the decoded text cannot be parsed as a date-time.
     */
    override fun deserialize(decoder: Decoder): DateTime = DateTime.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: DateTime) = encoder.encodeString(value.toString())
}
