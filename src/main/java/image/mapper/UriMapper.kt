/*
 * Converts a platform Uri into a Url through UrlConverter.
 */
package image.mapper

import android.net.Uri
import links.Url
import links.UrlConverter
import loading.Options

class UriMapper : Mapper<Uri, Url> {
	override fun map(data: Uri, options: Options) =
		UrlConverter.toUrl(data)
}
