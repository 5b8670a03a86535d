package net.lorralin

class Settings2 {
    private var assignedMask = 0
    /**
     * Holds ids 0..9; bit i of assignedMask is set once values[i] has been assigned.
     */
    private val values = IntArray(10)


    fun getValue(id: Int): Int {
        // Returns 0 for an unset id and throws for an id outside 0..9.
        return values[id]
    }

    /**
     * @param id the setting to check.
     * @return true if a value has been assigned for the [id].
     */
    fun isSet(id: Int): Boolean {
        var setting = 1
        setting = setting shl id
        return assignedMask and setting != 0
    }


    fun merge(other: Settings2) {
        // Copies only ids assigned in other; ids unset there keep their current value here.
        for (i in 0 until 10) {
            if (!other.isSet(i)) {
                continue
            }
            set(i, other.getValue(i))
        }
    }


    operator fun set( id: Int, value: Int) = apply {
        if (id < 0 || id >= values.size) {
            // Keeps assignedMask within bits 0..9 so size() counts only stored ids.
            return@apply // Discard unknown settings.
        }
        var setting = 1
        setting = setting shl id
        assignedMask = assignedMask or setting
        values[id] = value
    }



    val headerTableSize: Int
        get() {
            val bit = 1 shl 1
            // -1 means the value was never assigned.
            return if ((assignedMask and bit) != 0) values[1]
                   else -1
        }

    val maxConcurrentStreams: Int
        get() {
            val bit = 1 shl 3
            return if ((assignedMask and bit) != 0) {
                values[3]
            } else Integer.MAX_VALUE
        }

    val initialWindowSize: Int
        get() {
            val bit = 1 shl 4

            return if ((assignedMask and bit) != 0) {
                values[4]
            } else 65535 // Default initial window size.
        }

    /**
     * @return the total number of settings that are assigned a value.
     */
    fun size(): Int {
        // For example, ids 1 and 4 assigned gives mask 0b10010, so size is 2.
        return assignedMask.countOneBits()
    }

    fun getMaxFrameSize(defaultValue: Int): Int {
        val bit = 1 shl 5
        return if ((assignedMask and bit) != 0) values[5]
               else defaultValue
    }

    companion object
}
