/*
 * Turns a File into a file-scheme Url built from its path string.
 */
package image.mapper

import links.Url
import links.UrlFactory
import java.io.File
import loading.Options

class FileMapper : Mapper<File, Url> {
	override fun map(data: File, options: Options) =
		UrlFactory.build("file", path = data.path)
}
