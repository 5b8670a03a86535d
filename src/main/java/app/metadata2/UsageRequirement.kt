/*
 * Declares three usage requirement values and an empty companion object.
 */
package app.metadata2

enum class UsageRequirement {
    MustUse,
    ExplicitlyIgnorable,
    Unspecified;

    companion object
}
