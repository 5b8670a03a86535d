/*
 * Unchecked exception that carries a message and the cause passed in.
 */
package com.torvera.android.recipe.view;

final class FailedToCacheRecipe extends RuntimeException {
    public FailedToCacheRecipe(String message, Throwable error) {
        super(message, error);
    }
}
