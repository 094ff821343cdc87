/*
 * Holds the views of one banner list item built from the item_banner layout. inflate creates the
 * tree and passes it to bind, which finds the nine required children by id and hands them to the
 * private constructor. The binding keeps fixed references, so the views can be used without
 * repeated findViewById calls. bind also accepts a tree inflated elsewhere, provided its root is a
 * ConstraintLayout that holds every id.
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
import dev.ixtetec.unlib.view.PrefsTextView;
import dev.ixtetec.unlib.view.ShortCodeTextView;

public final class ItemBannerBinding implements ViewBinding {
  /**
   * Kept apart from the child fields and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrefsTextView author;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final CardView bannerCard;

  @NonNull
  public final FrameLayout clickableCard;

  @NonNull
  public final PrefsTextView date;

  @NonNull
  public final ImageView like;

  @NonNull
  public final FrameLayout likeClick;

  @NonNull
  public final ShortCodeTextView likes;

  @NonNull
  public final PrefsTextView name;

  /**
   * Reached only from bind, once all nine views are found, so every field is non-null.
   */
  private ItemBannerBinding(@NonNull ConstraintLayout rootView, @NonNull PrefsTextView author,
      @NonNull ImageView banner, @NonNull CardView bannerCard, @NonNull FrameLayout clickableCard,
      @NonNull PrefsTextView date, @NonNull ImageView like, @NonNull FrameLayout likeClick,
      @NonNull ShortCodeTextView likes, @NonNull PrefsTextView name) {
    this.rootView = rootView;
    this.author = author;
    this.banner = banner;
    this.bannerCard = bannerCard;
    this.clickableCard = clickableCard;
    this.date = date;
    this.like = like;
    this.likeClick = likeClick;
    this.likes = likes;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false, so parent only supplies layout parameters and the returned view is
   * the item root. When attachToParent is true, parent must be non-null because addView is called
   * on it.
   */
  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null, so id names the earliest missing
    // view. With both date and name absent, the message names date.
    missingId: {
      id = R.id.author;
      PrefsTextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerCard;
      CardView bannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerCard == null) {
        break missingId;
      }

      id = R.id.clickableCard;
      FrameLayout clickableCard = ViewBindings.findChildViewById(rootView, id);
      if (clickableCard == null) {
        break missingId;
      }

      id = R.id.date;
      PrefsTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likeClick;
      FrameLayout likeClick = ViewBindings.findChildViewById(rootView, id);
      if (likeClick == null) {
        break missingId;
      }

      id = R.id.likes;
      ShortCodeTextView likes = ViewBindings.findChildViewById(rootView, id);
      if (likes == null) {
        break missingId;
      }

      id = R.id.name;
      PrefsTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a root of another
      // type passes every lookup and then fails with ClassCastException.
      return new ItemBannerBinding((ConstraintLayout) rootView, author, banner, bannerCard,
          clickableCard, date, like, likeClick, likes, name);
    }
    // getResourceName turns the stored id into its full resource name for the NullPointerException
    // message. A missing view therefore fails at bind time instead of yielding a binding with null
    // fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
