/*
 * Declares three input-handling modes as plain constants with no extra data or behavior.
 */
package animation

enum class UserInputMode {
    Default,
    UserInput,
    PreventUserInput
}
