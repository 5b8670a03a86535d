/*
 * Binds the comment-edit layout's views. bind looks up the toolbar, the comment field and the done
 * button under the given root and throws NullPointerException naming the root's resource when any
 * of them is missing. The root is cast to LinearLayout, so it must be one.
 */
package ui.binding.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellevik.android.recipe.search.restoftheworld.R;

/**
 * Binding for fragment_edit_comment (the comment edit screen), in view binding's generated form.
 */
public final class FragmentEditCommentBinding implements ViewBinding {
    private final LinearLayout root;

    public final LinearLayout rootLayout;

    public final Toolbar toolbar;

    public final EditText commentEditText;

    public final Button doneButton;

    private FragmentEditCommentBinding(final LinearLayout root, final Toolbar toolbar, final EditText commentEditText,
            final Button doneButton) {
        this.root = root;
        // The same root view is exposed twice, through getRoot and as rootLayout.
        this.rootLayout = root;
        this.toolbar = toolbar;
        this.commentEditText = commentEditText;
        this.doneButton = doneButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentEditCommentBinding bind(final View rootView) {
        final Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        final EditText commentEditText = ViewBindings.findChildViewById(rootView, R.id.commentEditText);
        final Button doneButton = ViewBindings.findChildViewById(rootView, R.id.doneButton);
        if (toolbar == null || commentEditText == null || doneButton == null) {
            // getResourceName needs the root to carry an id resource, otherwise
            // Resources.NotFoundException is thrown in place of this message.
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(rootView.getId()));
        }
        return new FragmentEditCommentBinding((LinearLayout) rootView, toolbar, commentEditText, doneButton);
    }
}
