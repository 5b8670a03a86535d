/*
 * Carries a bookmark folder id and its name through a Parcel; the constructor reads the id through
 * its creator and then the name, the same order writeToParcel writes them.
 */
package com.torvera.android.entity.obvozo

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.ids.BookmarkFolderId

data class UpdateBookmarkFolderBundle(
    val bookmarkFolderId: BookmarkFolderId,
    val bookmarkFolderName: String
) : Parcelable {

    constructor(source: Parcel) : this(
        BookmarkFolderId.CREATOR.createFromParcel(source),
        source.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        bookmarkFolderId.writeToParcel(this, flags)
        writeString(bookmarkFolderName)
    }

    companion object CREATOR : Parcelable.Creator<UpdateBookmarkFolderBundle> {
        override fun createFromParcel(source: Parcel): UpdateBookmarkFolderBundle = UpdateBookmarkFolderBundle(source)
        override fun newArray(size: Int): Array<UpdateBookmarkFolderBundle?> = arrayOfNulls(size)
    }
}
