package garsalio

/**
 * The screen a deep link is opened from, shown busy while the link's content is fetched
 * (deeplink.CreateChallengeViewLauncher).
 */
interface ImageEditor2ViewEvent {
    fun showLoading()
    fun hideLoading()
}
