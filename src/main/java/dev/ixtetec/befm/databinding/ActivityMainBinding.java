/*
 * Binds the activity_main layout to typed fields: the DrawerLayout root, a NavigationView, and the
 * included app bar wrapped in its own AppBarMainBinding. The inflate overloads inflate the layout
 * and pass the root to bind, which looks up each required child by id and throws as soon as one is
 * missing.
 */
package dev.ixtetec.befm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import dev.ixtetec.befm.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarMainBinding appBarContent;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarMainBinding appBarContent, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.appBarContent = appBarContent;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout parameters resolve against it, but attaching is left to
    // addView below. attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each missing view breaks out with its id. Only the success path reaches the
    // return, so the code after the block always throws.
    missingId: {
      View appBarContent = ViewBindings.findChildViewById(rootView, R.id.app_bar_content);
      if (appBarContent == null) {
        id = R.id.app_bar_content;
        break missingId;
      }
      // Binding the included app bar can throw on its own, for a view missing inside app_bar_main,
      // before nav_view is ever checked.
      AppBarMainBinding binding_appBarContent = AppBarMainBinding.bind(appBarContent);

      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      NavigationView navView = ViewBindings.findChildViewById(rootView, R.id.nav_view);
      if (navView == null) {
        id = R.id.nav_view;
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, binding_appBarContent, drawerLayout,
          navView);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
