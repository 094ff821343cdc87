/*
 * Binds the dialog_color_picker layout, a ConstraintLayout root with a single RecyclerView, to
 * typed fields. The inflate overloads produce the root view and hand it to bind, which throws a
 * NullPointerException naming colorRecycler if that child is absent.
 */
package dev.ixtetec.befm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.ixtetec.befm.R;

public final class DialogColorPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView colorRecycler;

  private DialogColorPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView colorRecycler) {
    this.rootView = rootView;
    this.colorRecycler = colorRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, which then needs a non-null
    // parent; otherwise the caller attaches getRoot itself, as a dialog would.
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the labeled block has a single exit, so a missing colorRecycler is
    // the only way to reach the throw.
    missingId: {
      RecyclerView colorRecycler = ViewBindings.findChildViewById(rootView, R.id.colorRecycler);
      if (colorRecycler == null) {
        id = R.id.colorRecycler;
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a ConstraintLayout
      // fails here with ClassCastException.
      return new DialogColorPickerBinding((ConstraintLayout) rootView, colorRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
