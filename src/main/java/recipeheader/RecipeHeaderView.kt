package recipeheader

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cookbooks.R
import imageloader.ImageLoader

/**
 * The recipe's preview above a caption (res/layout/view_recipe_header.xml): its picture, title and author. [setup] hands
 * it the loader its pictures come through, before the first [bind].
 */
class RecipeHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var imageLoader: ImageLoader? = null

    init {
        inflate(context, R.layout.view_recipe_header, this)
    }

    fun setup(imageLoader: ImageLoader) {
        this.imageLoader = imageLoader
    }

    fun bind(item: RecipeHeaderItem) {
        findViewById<TextView>(R.id.recipeHeaderTitle).text = item.title
        findViewById<TextView>(R.id.recipeHeaderAuthor).text = item.author
        imageLoader?.run {
            load(item.image).placeholder(R.drawable.placeholder_recipe).into(findViewById<ImageView>(R.id.recipeHeaderImage))
            load(item.authorUrl).placeholder(R.drawable.img_user_placeholder).into(findViewById<ImageView>(R.id.recipeHeaderAuthorImage))
        }
    }
}
