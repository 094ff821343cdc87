/*
 * Binds the app_bar_main layout: a CoordinatorLayout root holding the app bar, the toolbar, a
 * search field with its clear icon and container, and an included content section bound through
 * ContentMainBinding. ActivityMainBinding.bind calls bind here on its included view, and inflate
 * does the same after inflating the layout itself. bind fetches views in a fixed order and reports
 * the first id it cannot find.
 */
package dev.ixtetec.befm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import dev.ixtetec.befm.R;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView clearSearch;

  /**
   * Nested binding for the included content_main view, which gives access to that layout's
   * children through a second level of fields.
   */
  @NonNull
  public final ContentMainBinding contentMain;

  /**
   * Same object as rootView; bind casts the root into both.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ConstraintLayout searchView;

  @NonNull
  public final Toolbar toolbar;

  private AppBarMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView clearSearch,
      @NonNull ContentMainBinding contentMain, @NonNull CoordinatorLayout coordinator,
      @NonNull EditText searchEditText, @NonNull ConstraintLayout searchView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clearSearch = clearSearch;
    this.contentMain = contentMain;
    this.coordinator = coordinator;
    this.searchEditText = searchEditText;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and the root is added to it by hand when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip the constructor and jump straight to the throw with
    // the id of the first missing view. Views are checked in this order: appBarLayout,
    // clearSearch, content_main, searchEditText, searchView, toolbar.
    missingId: {
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        id = R.id.appBarLayout;
        break missingId;
      }

      ImageView clearSearch = ViewBindings.findChildViewById(rootView, R.id.clearSearch);
      if (clearSearch == null) {
        id = R.id.clearSearch;
        break missingId;
      }

      View content_main = ViewBindings.findChildViewById(rootView, R.id.content_main);
      if (content_main == null) {
        id = R.id.content_main;
        break missingId;
      }
      // ContentMainBinding.bind throws on its own if a view inside the included content is
      // missing, so an error can name an id from that layout before searchEditText is checked.
      ContentMainBinding binding_content_main = ContentMainBinding.bind(content_main);

      // This cast throws ClassCastException if the layout's top-level view is not a
      // CoordinatorLayout, unlike the NullPointerException used for missing children.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      EditText searchEditText = ViewBindings.findChildViewById(rootView, R.id.searchEditText);
      if (searchEditText == null) {
        id = R.id.searchEditText;
        break missingId;
      }

      ConstraintLayout searchView = ViewBindings.findChildViewById(rootView, R.id.searchView);
      if (searchView == null) {
        id = R.id.searchView;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // The root is cast again for the rootView parameter, so the coordinator field and getRoot
      // return the same object.
      return new AppBarMainBinding((CoordinatorLayout) rootView, appBarLayout, clearSearch,
          binding_content_main, coordinator, searchEditText, searchView, toolbar);
    }
    // Reached only after a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
