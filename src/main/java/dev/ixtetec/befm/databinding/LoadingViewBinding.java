/*
 * Binds the loading_view layout, giving typed access to a LinearProgressIndicator, a text view and
 * a ProgressBar. inflate builds the tree, optionally attaches it to parent and passes it to bind.
 * bind finds the three views in order and returns a binding only if all of them exist; otherwise
 * it throws with the resource name of the first missing one. The root must be a ConstraintLayout
 * for the final cast to succeed.
 */
package dev.ixtetec.befm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import dev.ixtetec.befm.R;
import dev.ixtetec.unlib.view.PrefsTextView;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator loadingAnim;

  @NonNull
  public final PrefsTextView loadingText;

  @NonNull
  public final ProgressBar prgrsbar;

  private LoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator loadingAnim, @NonNull PrefsTextView loadingText,
      @NonNull ProgressBar prgrsbar) {
    this.rootView = rootView;
    this.loadingAnim = loadingAnim;
    this.loadingText = loadingText;
    this.prgrsbar = prgrsbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller places getRoot() in a container.
   */
  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the layout root comes back rather than parent. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go loadingAnim, loadingText, prgrsbar. If loadingText and prgrsbar were both absent,
    // the message would name loadingText.
    missingId: {
      id = R.id.loadingAnim;
      LinearProgressIndicator loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.loadingText;
      PrefsTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.prgrsbar;
      ProgressBar prgrsbar = ViewBindings.findChildViewById(rootView, id);
      if (prgrsbar == null) {
        break missingId;
      }

      return new LoadingViewBinding((ConstraintLayout) rootView, loadingAnim, loadingText, prgrsbar);
    }
    // Reports the failing id by its full resource name, and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
