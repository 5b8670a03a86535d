/*
 * Maps one ApiResponse<Recipe> to an m of responses. A successful response has its data handed,
 * together with the location given at construction, to RecipeSyncService.syncRecipe, and that
 * call's result is returned; any other response is passed to j.b unchanged.
 */
package com.sellevik.android.recipe.search.edit_recipe

import android.location.Location

import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.data.services.RecipeSyncService
import com.sellevik.android.recipe.search.http.ApiResponse

import io.reactivex.b.g
import io.reactivex.j
import io.reactivex.m

private class LocationRecipeSyncMapper(private val location: Location) : g<ApiResponse<Recipe>, m<out ApiResponse<Recipe>>> {
    override fun b(it: ApiResponse<Recipe>): m<out ApiResponse<Recipe>> {
        return it.loadRecipe()
    }

    // Successful responses are synced with the location; failed ones are passed on unchanged.
    private fun ApiResponse<Recipe>.loadRecipe(): m<out ApiResponse<Recipe>> {
        return if (isSuccessful) {
            // A successful response with null data makes let return null, and the !! then throws a
            // NullPointerException.
            data?.let {
                RecipeSyncService.instance.syncRecipe(it, location)
            }!!
        } else {
            j.b(this)
        }
    }
}
