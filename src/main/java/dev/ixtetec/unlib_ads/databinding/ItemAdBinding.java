/*
 * Wraps an inflated item_ad view in typed fields. bind looks up adHeadline under the given root
 * and pairs it with that root, cast to LinearLayout. getRoot hands the root back.
 */
package dev.ixtetec.unlib_ads.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.ixtetec.unlib_ads.R;

/**
 * Typed references to the views of item_ad. The root must be a LinearLayout holding adHeadline.
 */
public final class ItemAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adHeadline;

  private ItemAdBinding(@NonNull LinearLayout rootView, @NonNull TextView adHeadline) {
    this.rootView = rootView;
    this.adHeadline = adHeadline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBinding bind(@NonNull View rootView) {
    TextView adHeadline = ViewBindings.findChildViewById(rootView, R.id.adHeadline);
    // A layout without adHeadline fails here at bind time, with the resource name of the id,
    // rather than later on first use.
    if (adHeadline == null) {
      String missingId = rootView.getResources().getResourceName(R.id.adHeadline);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a LinearLayout throws ClassCastException at this cast.
    return new ItemAdBinding((LinearLayout) rootView, adHeadline);
  }
}
