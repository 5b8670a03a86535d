package app.reflect.signature

import ig0.a_2
import app.reflect.signature.f_2

/**
 * Name resolver built from serialized string table types
 */
internal class ProtoNameResolver(
    private val types: a_2.e_2,
    strings: Array<String>
) : f_2(
    strings,
    if (types.w().isEmpty()) emptySet()
    else types.w().toSet(),
    types.x().expandRecords()
)
