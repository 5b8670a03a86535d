package com.torvera.android.recipe.view

// The listeners, runnables and trackers RecipeViewActivity builds, written from what it hands them.

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torvera.android.entity.Cookplan
import com.torvera.android.entity.Image
import com.torvera.android.entity.Recipe
import com.torvera.android.ui.views.cookplan_tray.CookplanTrayView
import com.torvera.android.ui.views.recipe.RecipeLoadingView
import com.torvera.recipe.R

/** The authors whose card the screen has shown, each logged as seen once. */
class ImpressionTracker {
    val impressions: MutableSet<String> = mutableSetOf()
}

class PublishButtonClickListener(private val activity: RecipeViewActivity, private val recipe: Recipe) : View.OnClickListener {
    override fun onClick(view: View) = activity.showPublishDialog(recipe)
}

/** The cooksnaps button scrolls to the recipe's cooksnaps. */
class LorvibexButtonClickListener(private val activity: RecipeViewActivity, private val count: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val valrilia = activity.findViewById<View>(R.id.valriliaList)
        activity.findViewById<NestedScrollView>(R.id.recipeContentView).smoothScrollTo(0, valrilia.top)
    }
}

/** The tray shows while today's plan holds a recipe. */
class CookplanTrayRunnable(private val activity: RecipeViewActivity, private val cookplans: List<Cookplan>) : Runnable {
    override fun run() {
        val tray = activity.findViewById<CookplanTrayView>(R.id.recipeTray)
        if (cookplans.isEmpty()) tray.visibility = View.GONE else tray.show()
    }
}

/** Past [threshold] of its collapse, the bar turns white and its icons dark; below it they are light over the photo. */
class AppBarListener(private val activity: RecipeViewActivity, private val threshold: Float) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBar: AppBarLayout, offset: Int) {
        val collapsed = appBar.totalScrollRange > 0 && -offset >= appBar.totalScrollRange * threshold
        activity.findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(if (collapsed) Color.WHITE else Color.TRANSPARENT)
        activity.toolbarIconContainer.setDark(collapsed)
    }
}

private fun RecipeViewActivity.share(dialog: BottomSheetDialog, targetPackage: String?) {
    dialog.dismiss()
    val recipe = recipe ?: return
    val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, recipe.title)
        .putExtra(Intent.EXTRA_TEXT, listOfNotNull(recipe.title, recipe.href.ifEmpty { null }).joinToString("\n"))
    startActivity(if (targetPackage != null) send.setPackage(targetPackage) else Intent.createChooser(send, recipe.title))
}

/** A chat app is picked from the system's share sheet. */
class ShareViaChatClickListener(private val dialog: BottomSheetDialog, private val activity: RecipeViewActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.share(dialog, null)
}

class ShareViaWhatsAppClickListener(private val dialog: BottomSheetDialog, private val activity: RecipeViewActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.share(dialog, "com.whatsapp")
}

class ShareViaOtherClickListener(private val dialog: BottomSheetDialog, private val activity: RecipeViewActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.share(dialog, null)
}

/** The recipe's photo opens in the device's image viewer. */
class RecipeImageClickListener(private val image: Image, private val activity: RecipeViewActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val url = image.url ?: return
        activity.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "image/*"))
    }
}

/** The cooking-plan message's action shows the tray. */
class CookplanTrayActionListener(private val activity: RecipeViewActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.findViewById<CookplanTrayView>(R.id.recipeTray).show()
}

/** The editor's draft check, told on the recipe view: its progress, and its error. */
class RecipeEditListener(private val activity: RecipeViewActivity) : RecipeLoadingView {
    override fun showProgress() = activity.showProgressIndicator()

    override fun hideProgress() = activity.hideLoading()

    override fun showError(error: Throwable) = activity.showError(error)
}
