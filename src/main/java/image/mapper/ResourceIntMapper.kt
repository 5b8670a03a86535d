/*
 * Maps an Int to an android.resource Url under the app's package, but only when the context's
 * resources can resolve it.
 */
package image.mapper

import android.content.Context
import android.content.res.Resources
import links.Url
import links.UrlFactory
import loading.Options

class ResourceIntMapper : Mapper<Int, Url> {
	override fun map(data: Int, options: Options) =
		if (data.isResource(options.context)) {
			UrlFactory.parse("android.resource://${options.context.packageName}/$data")
		} else {
			null
		}

	/**
	 * A lookup that throws NotFoundException counts as not a resource.
	 */
	private fun Int.isResource(context: Context) =
		try {
			context.resources.getResourceEntryName(this) != null
		} catch (_: Resources.NotFoundException) {
			false
		}
}
