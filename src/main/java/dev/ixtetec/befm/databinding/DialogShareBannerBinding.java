/*
 * Binds dialog_share_banner, a ConstraintLayout root with an EditText for a banner name and a
 * TextView for a share message. inflate builds the view tree and bind resolves both children by
 * id, throwing on the first that is missing, so a returned binding always has both fields set.
 */
package dev.ixtetec.befm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.ixtetec.befm.R;

public final class DialogShareBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText bannerName;

  @NonNull
  public final TextView shareMessage;

  private DialogShareBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText bannerName, @NonNull TextView shareMessage) {
    this.rootView = rootView;
    this.bannerName = bannerName;
    this.shareMessage = shareMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the root is attached by addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBannerBinding bind(@NonNull View rootView) {
    int id;
    // bannerName is checked before shareMessage, so if both are missing the exception names
    // bannerName.
    missingId: {
      EditText bannerName = ViewBindings.findChildViewById(rootView, R.id.bannerName);
      if (bannerName == null) {
        id = R.id.bannerName;
        break missingId;
      }

      TextView shareMessage = ViewBindings.findChildViewById(rootView, R.id.shareMessage);
      if (shareMessage == null) {
        id = R.id.shareMessage;
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so another top-level type fails here
      // with ClassCastException.
      return new DialogShareBannerBinding((ConstraintLayout) rootView, bannerName, shareMessage);
    }
    // Resolves the failing id to its resource name so the message identifies which of the two
    // views was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
