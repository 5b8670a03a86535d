package deeplinkcallback

import garsalio.ImageEditor2ViewEvent

/**
 * The screen that hands a deep link to deeplink.DeepLinkHandler: shown busy while the link's
 * content loads, and told how the link ended: handled elsewhere (the screen may close) or cancelled.
 */
interface DeepLinkCallback : ImageEditor2ViewEvent {
    fun onFinished()
    fun onCancelled()
}
