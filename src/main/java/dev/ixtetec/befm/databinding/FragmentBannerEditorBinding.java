/*
 * Wraps the banner editor view tree so callers reach its root and 22 views found by id through
 * final fields instead of repeated lookups. The static inflate methods build the tree from the
 * fragment_banner_editor layout and hand it to bind. bind finds every required child by id, checks
 * that none is absent and passes them all to the private constructor. bind can also be called
 * directly on a tree inflated elsewhere. Once built, the binding holds fixed references and never
 * looks views up again, so later changes to the tree are not reflected in its fields.
 */
package dev.ixtetec.befm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import dev.ixtetec.befm.R;
import dev.ixtetec.unlib.view.PrefsTextView;

public final class FragmentBannerEditorBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot. It is the same object as editorContainer,
   * because bind assigns both from the one root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addLayer;

  @NonNull
  public final RecyclerView bannerLayers;

  @NonNull
  public final ImageView codeBanner;

  @NonNull
  public final ImageView copyBanner;

  @NonNull
  public final ImageView devLike;

  @NonNull
  public final ImageView downloadBanner;

  /**
   * Not found by id: bind casts the root itself to ConstraintLayout, so this field and getRoot()
   * refer to one view.
   */
  @NonNull
  public final ConstraintLayout editorContainer;

  @NonNull
  public final Flow iconsToolbar;

  @NonNull
  public final ImageView imageBanner;

  @NonNull
  public final CardView imageBannerCard;

  @NonNull
  public final ImageView isGoodForLoom;

  @NonNull
  public final Flow layer;

  @NonNull
  public final ImageView layersIcon;

  @NonNull
  public final ImageView like;

  @NonNull
  public final Button load;

  @NonNull
  public final ImageView moreFromThisAuthor;

  @NonNull
  public final ImageView openTagsList;

  @NonNull
  public final ImageView saveBanner;

  @NonNull
  public final ImageView shareBanner;

  @NonNull
  public final ChipGroup tagsGroup;

  @NonNull
  public final HorizontalScrollView tagsScrollView;

  @NonNull
  public final PrefsTextView totalLayers;

  @NonNull
  public final PrefsTextView totalLikes;

  private FragmentBannerEditorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addLayer,
      @NonNull RecyclerView bannerLayers, @NonNull ImageView codeBanner,
      @NonNull ImageView copyBanner, @NonNull ImageView devLike, @NonNull ImageView downloadBanner,
      @NonNull ConstraintLayout editorContainer, @NonNull Flow iconsToolbar,
      @NonNull ImageView imageBanner, @NonNull CardView imageBannerCard,
      @NonNull ImageView isGoodForLoom, @NonNull Flow layer, @NonNull ImageView layersIcon,
      @NonNull ImageView like, @NonNull Button load, @NonNull ImageView moreFromThisAuthor,
      @NonNull ImageView openTagsList, @NonNull ImageView saveBanner,
      @NonNull ImageView shareBanner, @NonNull ChipGroup tagsGroup,
      @NonNull HorizontalScrollView tagsScrollView, @NonNull PrefsTextView totalLayers,
      @NonNull PrefsTextView totalLikes) {
    this.rootView = rootView;
    this.addLayer = addLayer;
    this.bannerLayers = bannerLayers;
    this.codeBanner = codeBanner;
    this.copyBanner = copyBanner;
    this.devLike = devLike;
    this.downloadBanner = downloadBanner;
    this.editorContainer = editorContainer;
    this.iconsToolbar = iconsToolbar;
    this.imageBanner = imageBanner;
    this.imageBannerCard = imageBannerCard;
    this.isGoodForLoom = isGoodForLoom;
    this.layer = layer;
    this.layersIcon = layersIcon;
    this.like = like;
    this.load = load;
    this.moreFromThisAuthor = moreFromThisAuthor;
    this.openTagsList = openTagsList;
    this.saveBanner = saveBanner;
    this.shareBanner = shareBanner;
    this.tagsGroup = tagsGroup;
    this.tagsScrollView = tagsScrollView;
    this.totalLayers = totalLayers;
    this.totalLikes = totalLikes;
  }

  /**
   * Returns the root stored at construction, with the return type narrowed from the View declared
   * by ViewBinding to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentBannerEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, even when attachToParent is true, so parent only supplies
    // layout parameters here and addView below does the attaching. This keeps the call returning
    // the layout's own root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_banner_editor, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with root already
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any tree that carries the expected ids, not only one produced by inflate. rootView
   * itself must be a ConstraintLayout or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentBannerEditorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are looked up in a fixed order, one per id, and the first lookup that returns null
    // ends the block, so only the earliest missing id is reported. For example, if both layer and
    // load were missing, the message would name layer.
    missingId: {
      id = R.id.addLayer;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when no view carries the id.
      ImageView addLayer = ViewBindings.findChildViewById(rootView, id);
      if (addLayer == null) {
        break missingId;
      }

      id = R.id.bannerLayers;
      RecyclerView bannerLayers = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayers == null) {
        break missingId;
      }

      id = R.id.codeBanner;
      ImageView codeBanner = ViewBindings.findChildViewById(rootView, id);
      if (codeBanner == null) {
        break missingId;
      }

      id = R.id.copyBanner;
      ImageView copyBanner = ViewBindings.findChildViewById(rootView, id);
      if (copyBanner == null) {
        break missingId;
      }

      id = R.id.devLike;
      ImageView devLike = ViewBindings.findChildViewById(rootView, id);
      if (devLike == null) {
        break missingId;
      }

      id = R.id.downloadBanner;
      ImageView downloadBanner = ViewBindings.findChildViewById(rootView, id);
      if (downloadBanner == null) {
        break missingId;
      }

      // The root is reused as editorContainer rather than looked up by id. This cast fails with
      // ClassCastException for a root of another type, even when the six views above were all
      // found.
      ConstraintLayout editorContainer = (ConstraintLayout) rootView;

      id = R.id.iconsToolbar;
      Flow iconsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (iconsToolbar == null) {
        break missingId;
      }

      id = R.id.imageBanner;
      ImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.imageBannerCard;
      CardView imageBannerCard = ViewBindings.findChildViewById(rootView, id);
      if (imageBannerCard == null) {
        break missingId;
      }

      id = R.id.isGoodForLoom;
      ImageView isGoodForLoom = ViewBindings.findChildViewById(rootView, id);
      if (isGoodForLoom == null) {
        break missingId;
      }

      id = R.id.layer;
      Flow layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.layersIcon;
      ImageView layersIcon = ViewBindings.findChildViewById(rootView, id);
      if (layersIcon == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.load;
      Button load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.moreFromThisAuthor;
      ImageView moreFromThisAuthor = ViewBindings.findChildViewById(rootView, id);
      if (moreFromThisAuthor == null) {
        break missingId;
      }

      id = R.id.openTagsList;
      ImageView openTagsList = ViewBindings.findChildViewById(rootView, id);
      if (openTagsList == null) {
        break missingId;
      }

      id = R.id.saveBanner;
      ImageView saveBanner = ViewBindings.findChildViewById(rootView, id);
      if (saveBanner == null) {
        break missingId;
      }

      id = R.id.shareBanner;
      ImageView shareBanner = ViewBindings.findChildViewById(rootView, id);
      if (shareBanner == null) {
        break missingId;
      }

      id = R.id.tagsGroup;
      ChipGroup tagsGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagsGroup == null) {
        break missingId;
      }

      id = R.id.tagsScrollView;
      HorizontalScrollView tagsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tagsScrollView == null) {
        break missingId;
      }

      id = R.id.totalLayers;
      PrefsTextView totalLayers = ViewBindings.findChildViewById(rootView, id);
      if (totalLayers == null) {
        break missingId;
      }

      id = R.id.totalLikes;
      PrefsTextView totalLikes = ViewBindings.findChildViewById(rootView, id);
      if (totalLikes == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; the root is cast again for the private
      // rootView field.
      return new FragmentBannerEditorBinding((ConstraintLayout) rootView, addLayer, bannerLayers,
          codeBanner, copyBanner, devLike, downloadBanner, editorContainer, iconsToolbar,
          imageBanner, imageBannerCard, isGoodForLoom, layer, layersIcon, like, load,
          moreFromThisAuthor, openTagsList, saveBanner, shareBanner, tagsGroup, tagsScrollView,
          totalLayers, totalLikes);
    }
    // Runs only after a break, when id still holds the value set just before the failing lookup.
    // getResourceName turns that id into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException instead of producing a binding with
    // null fields, so every public field can be used without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
