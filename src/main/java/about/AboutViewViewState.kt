/*
 * Immutable holder of a version name and code, nullable user id and guid.
 */
package about

data class AboutViewState(
    val versionName: String,
    val versionCode: Long,
    val userId: String?,
    val guid: String,
)
