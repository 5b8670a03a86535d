/*
 * Starts creating a private chat with a user and ties that request to one lifecycle. Each launch
 * stops observing the previous lifecycle and disposes the previous request. It then observes the
 * new lifecycle, shows loading on the recipe view and subscribes to the repository call. On
 * destroy it stops observing the lifecycle and disposes the request.
 */
package com.torvera.android.chat.details;

import android.content.Context;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import com.torvera.android.repository.chat.ChatRepository;
import com.torvera.android.ui.views.recipe.RecipeView;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import kotlin.jvm.internal.DefaultConstructorMarker;
import shared.base.app.util.rx.schedulers.SchedulerExtensions;

public final class CreateChatLauncher implements LifecycleObserver {
    private final ChatRepository chatRepository;
    private Lifecycle lifecycle;
    private Disposable disposable;

    public CreateChatLauncher() {
        this(null, 1, null);
    }

    public CreateChatLauncher(ChatRepository chatRepository) {
        this.chatRepository = chatRepository;
        // Starts disposed, so the first launch and onDestroy can dispose it without a null check.
        Disposable disposed = Disposables.disposed();
        this.disposable = disposed;
    }

    public final void launch(Context context, Lifecycle lifecycle, String userId, RecipeView recipeView) {
        // Only one lifecycle is observed at a time. The old one is removed first, so a later
        // destroy there cannot cancel this request.
        Lifecycle previousLifecycle = this.lifecycle;
        if (previousLifecycle != null) {
            previousLifecycle.removeObserver(this);
        }
        this.disposable.dispose();
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
        recipeView.showLoading();
        // Replaces the disposed request, so onDestroy or the next launch cancels this one.
        this.disposable = SchedulerExtensions.uiSchedulers(this.chatRepository.createPrivateChat(userId)).subscribe(new rb(recipeView, context), new sb(recipeView));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        Lifecycle currentLifecycle = this.lifecycle;
        if (currentLifecycle != null) {
            currentLifecycle.removeObserver(this);
        }
        this.disposable.dispose();
    }

    /**
     * A mask with bit 0 set ignores the argument and uses ChatRepository.DEFAULT. The no-argument
     * constructor passes null with mask 1.
     */
    public CreateChatLauncher(ChatRepository chatRepository, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? ChatRepository.DEFAULT : chatRepository);
    }
}
