/*
 * Binds the seven views of one item_banner_layout row so callers use typed fields instead of
 * lookups. inflate builds the tree without attaching it, adds it to parent only on request, and
 * passes the root to bind. bind looks up each id in turn and either constructs the binding with
 * all seven views or throws, naming the first view not found. The root must be a ConstraintLayout,
 * because bind casts it once every lookup has succeeded.
 */
package dev.ixtetec.befm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.ixtetec.befm.R;

public final class ItemBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerLayer;

  @NonNull
  public final CardView bannerLayerHolder;

  @NonNull
  public final FrameLayout deleteLayer;

  @NonNull
  public final ImageView hideIcon;

  @NonNull
  public final FrameLayout hideLayer;

  @NonNull
  public final ImageView layerColor;

  @NonNull
  public final ImageView layerPattern;

  private ItemBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerLayer, @NonNull CardView bannerLayerHolder,
      @NonNull FrameLayout deleteLayer, @NonNull ImageView hideIcon,
      @NonNull FrameLayout hideLayer, @NonNull ImageView layerColor,
      @NonNull ImageView layerPattern) {
    this.rootView = rootView;
    this.bannerLayer = bannerLayer;
    this.bannerLayerHolder = bannerLayerHolder;
    this.deleteLayer = deleteLayer;
    this.hideIcon = hideIcon;
    this.hideLayer = hideLayer;
    this.layerColor = layerColor;
    this.layerPattern = layerPattern;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false; the caller must attach getRoot() itself.
   */
  @NonNull
  public static ItemBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the call returning the row's own root instead of parent, which bind
    // needs. Attaching happens separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so at a break id holds exactly the view that was
    // missing. For example, a row without hideLayer reports hideLayer even when layerColor is
    // absent too.
    missingId: {
      id = R.id.bannerLayer;
      ImageView bannerLayer = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayer == null) {
        break missingId;
      }

      id = R.id.bannerLayerHolder;
      CardView bannerLayerHolder = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayerHolder == null) {
        break missingId;
      }

      id = R.id.deleteLayer;
      FrameLayout deleteLayer = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayer == null) {
        break missingId;
      }

      id = R.id.hideIcon;
      ImageView hideIcon = ViewBindings.findChildViewById(rootView, id);
      if (hideIcon == null) {
        break missingId;
      }

      id = R.id.hideLayer;
      FrameLayout hideLayer = ViewBindings.findChildViewById(rootView, id);
      if (hideLayer == null) {
        break missingId;
      }

      id = R.id.layerColor;
      ImageView layerColor = ViewBindings.findChildViewById(rootView, id);
      if (layerColor == null) {
        break missingId;
      }

      id = R.id.layerPattern;
      ImageView layerPattern = ViewBindings.findChildViewById(rootView, id);
      if (layerPattern == null) {
        break missingId;
      }

      return new ItemBannerLayoutBinding((ConstraintLayout) rootView, bannerLayer, bannerLayerHolder,
          deleteLayer, hideIcon, hideLayer, layerColor, layerPattern);
    }
    // Builds the message from the full resource name of the missing id. Failing here means callers
    // never receive a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
