/*
 * Feeds a RecyclerView with one center-cropped image tile per MediaItem and reports taps as a
 * stream. Callers replace the whole list through updateItems and subscribe to getItemClicks. The
 * chooser's action tiles show fixed icons, while picture tiles load their uri through Coil.
 */
package com.torvera.android.ui.views.image

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import com.sellevik.android.recipe.search.restoftheworld.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The older image chooser's grid: a tile per [MediaItem], [size] pixels high (its own width where that is 0), and
 * the tapped tiles as [getItemClicks].
 */
class MediaCursorAdapter(private val context: Context, private val size: Int) :
    RecyclerView.Adapter<MediaCursorAdapter.TileHolder>() {

    class TileHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    private var items: List<MediaItem> = emptyList()
    /**
     * A PublishSubject replays nothing, so a subscriber sees only the taps made after it
     * subscribes.
     */
    private val clicks = PublishSubject.create<MediaItem>()

    fun getItemClicks(): Observable<MediaItem> = clicks

    fun updateItems(items: List<MediaItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileHolder {
        // With a size of 0 or less, the height wraps the image, and adjustViewBounds keeps its
        // proportions across the full width.
        val height = if (size > 0) size else ViewGroup.LayoutParams.WRAP_CONTENT
        return TileHolder(ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.CENTER_CROP
        })
    }

    override fun onBindViewHolder(holder: TileHolder, position: Int) {
        val item = items[position]
        when (item.type) {
            MediaItem.Type.camera -> holder.image.setImageResource(R.drawable.ic_gallery_camera)
            MediaItem.Type.gallery -> holder.image.setImageResource(R.drawable.ic_gallery_pictures)
            MediaItem.Type.delete -> holder.image.setImageResource(R.drawable.ic_gallery_delete)
            MediaItem.Type.image -> holder.image.load(item.uri)
        }
        // Set on every bind because holders are recycled, so the listener must capture this
        // position's item.
        holder.image.setOnClickListener { clicks.onNext(item) }
    }
}
