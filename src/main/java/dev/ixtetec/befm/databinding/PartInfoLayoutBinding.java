/*
 * Binds the part_info_layout views to typed fields. inflate creates the tree unattached, adds it
 * to a parent if asked, and hands it to bind. bind resolves dismiss, divider and text by id and
 * throws NullPointerException naming the first one that is absent. infoLayout and the private root
 * are the same FrameLayout, so both refer to the view that getRoot returns.
 */
package dev.ixtetec.befm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dev.ixtetec.befm.R;
import dev.ixtetec.unlib.view.PrefsTextView;

public final class PartInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton dismiss;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout infoLayout;

  @NonNull
  public final PrefsTextView text;

  private PartInfoLayoutBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton dismiss,
      @NonNull View divider, @NonNull FrameLayout infoLayout, @NonNull PrefsTextView text) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.divider = divider;
    this.infoLayout = infoLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is this layout's root, not the parent; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.part_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartInfoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dismiss;
      MaterialButton dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the root's own id cannot be found that way;
      // the root itself is used instead, which makes infoLayout and rootView one object.
      FrameLayout infoLayout = (FrameLayout) rootView;

      id = R.id.text;
      PrefsTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new PartInfoLayoutBinding((FrameLayout) rootView, dismiss, divider, infoLayout, text);
    }
    // id still holds the last id assigned, which is the one whose lookup failed, because the root
    // cast in between never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
