/*
 * Passes the fixed name kotlin.collections.LinkedHashMap with the key and value descriptors to the
 * superclass.
 */
package app.serialization

import descriptors.SerialDescriptor

internal class LinkedHashMapDescriptor(keyDesc: SerialDescriptor, valueDesc: SerialDescriptor) :
    MentionMapper("kotlin.collections.LinkedHashMap", keyDesc, valueDesc)
