/*
 * Produces data sources of the MediaDataSource type and reports that type through type().
 */
package media

import android.media.MediaDataSource
import kotlin.reflect.KClass
import contract.MediaDataSourceFactoryContract
import source.MediaDataSourceProvider.MediaDataSourceImpl

class MediaDataSourceFactory : MediaDataSourceFactoryContract<MediaDataSource> {
    /**
     * Each call builds a new MediaDataSourceImpl, so callers never share one instance.
     */
    override fun createDataSource(): MediaDataSourceImpl = MediaDataSourceImpl()
    override fun type(): KClass<MediaDataSource> = MediaDataSource::class
}
