/*
 * Holds whether a pre-release is invisible and its list of poisoning features, which defaults to
 * empty.
 */
package app.prerelease

data class PreReleaseInfo(
    val isInvisible: Boolean,
    val poisoningFeatures: List<String> = emptyList()
) {
    companion object {
        private val DEFAULT = PreReleaseInfo(
            isInvisible = false
        )
    }
}
