package com.torvera.android.features

import android.app.Activity
import android.content.Intent
import com.torvera.android.lorvibex.recipechooser.RecipeChooserActivity
import io.reactivex.Observable
import rx_activity_result2.Result
import rx_activity_result2.RxActivityResult

/** Opens the recipe chooser (the user's saved recipes); its result is the recipe picked. */
object RecipeListLauncher {
    @Suppress("UNCHECKED_CAST")
    fun <T> start(activity: Activity): Observable<Result<T>> =
        RxActivityResult.on(activity).startIntent(Intent(activity, RecipeChooserActivity::class.java)) as Observable<Result<T>>
}
