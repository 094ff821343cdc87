/*
 * Binds the moderation_rules_fragment layout, whose root is a ScrollView holding a single required
 * text view. inflate builds the tree, optionally adds it to parent and calls bind. bind finds
 * moderationText or throws with its resource name.
 */
package dev.ixtetec.befm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.ixtetec.befm.R;
import dev.ixtetec.unlib.view.PrefsTextView;

public final class ModerationRulesFragmentBinding implements ViewBinding {
  /**
   * Typed as ScrollView, unlike the ConstraintLayout roots of the other bindings, and getRoot
   * returns it with that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrefsTextView moderationText;

  private ModerationRulesFragmentBinding(@NonNull ScrollView rootView,
      @NonNull PrefsTextView moderationText) {
    this.rootView = rootView;
    this.moderationText = moderationText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModerationRulesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModerationRulesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the ScrollView itself is returned. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.moderation_rules_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModerationRulesFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.moderationText;
      PrefsTextView moderationText = ViewBindings.findChildViewById(rootView, id);
      if (moderationText == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException when bind is given a tree with another root
      // type, even if moderationText exists.
      return new ModerationRulesFragmentBinding((ScrollView) rootView, moderationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
