/*
 * Returns a newly built MediaFrameSourceImpl on every createFrameSource call, with no caching.
 */
package media

import contract.MediaFrameSourceFactoryContract
import source.MediaFrameSourceProvider.MediaFrameSourceImpl

class MediaFrameSourceFactory : MediaFrameSourceFactoryContract {
    override fun createFrameSource() = MediaFrameSourceImpl()
}
