/*
 * Gson-mapped bookmark that stores its image download state as the enum's name string and reads it
 * back as an ImageDownloadState through a converting property.
 */
package com.sellevik.android.recipe.search.data.models

import com.google.gson.annotations.SerializedName

class Bookmark {

    @SerializedName("id")
    var id : String = ""
        private set

    @SerializedName("download_state_description")
    private var downloadStateDescription: String = ImageDownloadState.NOT_DOWNLOAD.name

    @SerializedName("visited_at")
    var visitedAt : Visit? = null
        private set

    @SerializedName("recipe")
    lateinit var recipe : Recipe

    /**
     * valueOf throws IllegalArgumentException when the stored string matches no constant name. New
     * instances start at NOT_DOWNLOAD.
     */
    var downloadState : ImageDownloadState
        get() { return ImageDownloadState.valueOf(downloadStateDescription) }
        set(value) {
            downloadStateDescription = value.name
        }

    enum class ImageDownloadState {
        NOT_DOWNLOAD,
        DOWNLOADING,
        DOWNLOADED
    }

    enum class DownloadEvent {
        SAVE,
        REMOVE,
        VIEW
    }
}
