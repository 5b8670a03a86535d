/*
 * A closed set of image owners, each carrying the string sent as imagableType when uploading.
 */
package repository.image

sealed class ImagableType(val imagableType: String) {
    object Recipe: ImagableType("recipe")
    object Step: ImagableType("step")
    object Cookbook: ImagableType("cookbook")
    object ChatMessage: ImagableType("chat_message")
}
