/*
 * Gives typed access to the search_bottom_dialog views: the root CoordinatorLayout, a title text
 * view, two ChipGroups for dye and template filters, and a NestedScrollView. inflate builds the
 * tree unattached, adds it to parent only on request, and passes it to bind. bind resolves the
 * four children by id in a fixed order and either returns a fully filled instance or throws
 * NullPointerException naming the first missing id. Every field is final, so an instance keeps the
 * same views for its lifetime.
 */
package dev.ixtetec.befm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import dev.ixtetec.befm.R;
import dev.ixtetec.unlib.view.PrefsTextView;

public final class SearchBottomDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PrefsTextView categoryTitle;

  @NonNull
  public final ChipGroup dyeFilters;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ChipGroup templateFilters;

  private SearchBottomDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PrefsTextView categoryTitle, @NonNull ChipGroup dyeFilters,
      @NonNull NestedScrollView scroll, @NonNull ChipGroup templateFilters) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.dyeFilters = dyeFilters;
    this.scroll = scroll;
    this.templateFilters = templateFilters;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, while a non-null parent
    // still supplies layout parameters; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.search_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBottomDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records the id before searching, so a break leaves the failing id in place; if
    // categoryTitle is present but dyeFilters is absent, the message names dyeFilters and the
    // later ids are never looked up.
    missingId: {
      id = R.id.categoryTitle;
      PrefsTextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.dyeFilters;
      ChipGroup dyeFilters = ViewBindings.findChildViewById(rootView, id);
      if (dyeFilters == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.templateFilters;
      ChipGroup templateFilters = ViewBindings.findChildViewById(rootView, id);
      if (templateFilters == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a root that is not a CoordinatorLayout.
      return new SearchBottomDialogBinding((CoordinatorLayout) rootView, categoryTitle, dyeFilters,
          scroll, templateFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
