/*
 * Wraps the views of the nav_header_main layout in typed fields, so callers do not repeat lookups
 * by id. Either inflate overload builds the view tree and passes it to bind. bind finds the six
 * child views by id, throws as soon as one is absent, and otherwise stores them with the root in a
 * new instance whose fields never change. bind can also be called directly on a tree inflated
 * elsewhere, and getRoot returns the ConstraintLayout that a caller puts on screen.
 */
package dev.ixtetec.befm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.ixtetec.befm.R;
import dev.ixtetec.unlib.view.ShortCodeTextView;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView logOut;

  @NonNull
  public final ShortCodeTextView name;

  @NonNull
  public final ImageView themeChange;

  @NonNull
  public final ImageView userLogo;

  @NonNull
  public final CardView userLogoCard;

  private NavHeaderMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView logOut, @NonNull ShortCodeTextView name, @NonNull ImageView themeChange,
      @NonNull ImageView userLogo, @NonNull CardView userLogoCard) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.logOut = logOut;
    this.name = name;
    this.themeChange = themeChange;
    this.userLogo = userLogo;
    this.userLogoCard = userLogoCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate always returns the layout's own root rather than the
    // parent, which is what bind needs; attaching is done afterwards by addView. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup fails and breaks out of this block, id still
    // holds the missing view's id for the message below; views are checked in field order and only
    // the first missing one is reported.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.logOut;
      ImageView logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.name;
      ShortCodeTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.themeChange;
      ImageView themeChange = ViewBindings.findChildViewById(rootView, id);
      if (themeChange == null) {
        break missingId;
      }

      id = R.id.userLogo;
      ImageView userLogo = ViewBindings.findChildViewById(rootView, id);
      if (userLogo == null) {
        break missingId;
      }

      id = R.id.userLogoCard;
      CardView userLogoCard = ViewBindings.findChildViewById(rootView, id);
      if (userLogoCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new NavHeaderMainBinding((ConstraintLayout) rootView, imageView, logOut, name,
          themeChange, userLogo, userLogoCard);
    }
    // Turns the numeric id into its resource name so the message names the view, for example the
    // logOut id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
