package params

/**
 * A list sent as one query parameter: Retrofit writes it through toString, as its values joined by commas.
 */
class CommaSeparatedList(val values: List<String>) {
    constructor(vararg values: String) : this(values.toList())

    override fun toString(): String = values.joinToString(",")
}
