/*
 * Pairs a count TextView with a ReactionsGroupView under a ConstraintLayout root. Both are found
 * once by ID and then kept in final fields for the life of the binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvera.android.ui.views.reactions.ReactionsGroupView;

import resources.R;

public final class ReactionsBinding3 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView countText;

    public final ReactionsGroupView reactionsGroup;

    private ReactionsBinding3(ConstraintLayout constraintLayout, TextView textView, ReactionsGroupView reactionsGroupView) {
        this.rootView = constraintLayout;
        this.countText = textView;
        this.reactionsGroup = reactionsGroupView;
    }

    /**
     * The count text is checked before the group, so if both are missing the message names
     * R.id.reactions_count_text. A root that is not a ConstraintLayout fails with
     * ClassCastException, but only after both lookups succeed.
     */
    public static ReactionsBinding3 bind(View view) {
        String string;
        int i = R.id.reactions_count_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.reactions_group;
            ReactionsGroupView reactionsGroupView = (ReactionsGroupView) ViewBindings.findChildViewById(view, i);
            if (reactionsGroupView != null) {
                return new ReactionsBinding3((ConstraintLayout) view, textView, reactionsGroupView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(string = view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
