package com.torvera.android.lorvibex.post

import com.torvera.android.entity.Recipe
import io.reactivex.Observable

/** What the cooksnap post screen hands its presenter: the clicks and text typed, and what it was opened with. */
interface LorvibexPostInput {
    val onRecipeClicked: Observable<Unit>
    val onImageClicked: Observable<Unit>
    val onSubmitButtonClick: Observable<Unit>
    val messageChanges: Observable<String>
    val initialImage: LorvibexPostPresenter.LorvibexImage?
    val initialRecipe: Recipe?
    val isRecipeSelectionDisabled: Boolean
    val isFromGallery: Boolean
}
