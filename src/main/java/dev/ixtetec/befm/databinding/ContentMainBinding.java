/*
 * Binds the content_main layout: a ConstraintLayout root holding a plain View for a native ad
 * banner, the FragmentContainerView that hosts navigation, and an included info section bound
 * through PartInfoLayoutBinding. AppBarMainBinding reaches it by calling bind on its included
 * view, while inflate builds it standalone.
 */
package dev.ixtetec.befm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.ixtetec.befm.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget-specific method needs a cast by the caller.
   */
  @NonNull
  public final View nativeAdBanner;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final PartInfoLayoutBinding topInfo;

  private ContentMainBinding(@NonNull ConstraintLayout rootView, @NonNull View nativeAdBanner,
      @NonNull FragmentContainerView navHostFragment, @NonNull PartInfoLayoutBinding topInfo) {
    this.rootView = rootView;
    this.nativeAdBanner = nativeAdBanner;
    this.navHostFragment = navHostFragment;
    this.topInfo = topInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent only on request; a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order native_ad_banner, nav_host_fragment, top_info. The first one
    // missing sets id and leaves the block.
    missingId: {
      View nativeAdBanner = ViewBindings.findChildViewById(rootView, R.id.native_ad_banner);
      if (nativeAdBanner == null) {
        id = R.id.native_ad_banner;
        break missingId;
      }

      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, R.id.nav_host_fragment);
      if (navHostFragment == null) {
        id = R.id.nav_host_fragment;
        break missingId;
      }

      View top_info = ViewBindings.findChildViewById(rootView, R.id.top_info);
      if (top_info == null) {
        id = R.id.top_info;
        break missingId;
      }
      // PartInfoLayoutBinding.bind may throw for a view missing inside the included info layout,
      // before this constructor runs.
      PartInfoLayoutBinding binding_top_info = PartInfoLayoutBinding.bind(top_info);

      return new ContentMainBinding((ConstraintLayout) rootView, nativeAdBanner, navHostFragment,
          binding_top_info);
    }
    // Resolves the id to its resource name for the exception text; only a failed lookup gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
