package snowplow

/**
 * A context attached to a screen event; [schema] is the Iglu schema its JSON follows.
 */
interface SnowplowContext {
    val schema: String
}
