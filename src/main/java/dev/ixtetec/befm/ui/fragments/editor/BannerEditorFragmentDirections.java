/*
 * Collects the navigation actions available from the banner editor screen as static factory
 * methods. One action, to the banners-with-tag list, is defined here as a nested NavDirections
 * class. That class carries a required tag string in a map and reports a fixed action id. Every
 * other method forwards to the matching method of MobileNavigationDirections and returns its
 * result unchanged. A caller picks a method, may adjust the returned object, and can pass it to
 * NavController.navigate.
 */
package dev.ixtetec.befm.ui.fragments.editor;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import dev.ixtetec.befm.MobileNavigationDirections;
import dev.ixtetec.befm.R;

import java.util.HashMap;

public class BannerEditorFragmentDirections {
  /**
   * The constructor is private because only the static methods are used; no instance is ever made.
   */
  private BannerEditorFragmentDirections() {
  }

  @NonNull
  public static ActionBannerEditorFragmentToBannersWithTagGlobalList actionBannerEditorFragmentToBannersWithTagGlobalList(
      @NonNull String tag) {
    // The constructor checks the tag, so a null here fails at once with IllegalArgumentException.
    return new ActionBannerEditorFragmentToBannersWithTagGlobalList(tag);
  }

  @NonNull
  public static MobileNavigationDirections.ActionGlobalBannerEditorFragment actionGlobalBannerEditorFragment(
      ) {
    // Forwarded unchanged, so the object and its arguments are whatever MobileNavigationDirections
    // builds.
    return MobileNavigationDirections.actionGlobalBannerEditorFragment();
  }

  @NonNull
  public static NavDirections actionGlobalBannersUserList() {
    return MobileNavigationDirections.actionGlobalBannersUserList();
  }

  @NonNull
  public static NavDirections actionGlobalPersonalList() {
    return MobileNavigationDirections.actionGlobalPersonalList();
  }

  @NonNull
  public static NavDirections actionGlobalSavedList() {
    return MobileNavigationDirections.actionGlobalSavedList();
  }

  @NonNull
  public static MobileNavigationDirections.ActionGlobalBannersGlobalList actionGlobalBannersGlobalList(
      ) {
    return MobileNavigationDirections.actionGlobalBannersGlobalList();
  }

  @NonNull
  public static NavDirections actionGlobalSettingsFragment() {
    return MobileNavigationDirections.actionGlobalSettingsFragment();
  }

  @NonNull
  public static NavDirections actionGlobalModerationRulesFragment() {
    return MobileNavigationDirections.actionGlobalModerationRulesFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUserLikedBannersList() {
    return MobileNavigationDirections.actionGlobalUserLikedBannersList();
  }

  @NonNull
  public static MobileNavigationDirections.ActionGlobalFromThisAuthorBannersList actionGlobalFromThisAuthorBannersList(
      @Nullable String author) {
    // author may be null here, unlike tag above, and is passed on as given.
    return MobileNavigationDirections.actionGlobalFromThisAuthorBannersList(author);
  }

  @NonNull
  public static NavDirections actionGlobalUserGlobalBannersList() {
    return MobileNavigationDirections.actionGlobalUserGlobalBannersList();
  }

  @NonNull
  public static NavDirections actionGlobalSearchByTagsGlobalList() {
    return MobileNavigationDirections.actionGlobalSearchByTagsGlobalList();
  }

  @NonNull
  public static NavDirections actionGlobalSearchByNameGlobalList() {
    return MobileNavigationDirections.actionGlobalSearchByNameGlobalList();
  }

  @NonNull
  public static NavDirections actionGlobalSearchNotesFragment() {
    return MobileNavigationDirections.actionGlobalSearchNotesFragment();
  }

  public static class ActionBannerEditorFragmentToBannersWithTagGlobalList implements NavDirections {
    /**
     * Raw map holding the single tag argument as a String.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionBannerEditorFragmentToBannersWithTagGlobalList(@NonNull String tag) {
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tag", tag);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionBannerEditorFragmentToBannersWithTagGlobalList setTag(@NonNull String tag) {
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tag", tag);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // tag is always present after construction, so the Bundle always carries it under the key
      // "tag".
      if (arguments.containsKey("tag")) {
        String tag = (String) arguments.get("tag");
        __result.putString("tag", tag);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed resource id of this action in the navigation graph, the same for every instance.
      return R.id.action_bannerEditorFragment_to_bannersWithTagGlobalList;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTag() {
      return (String) arguments.get("tag");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBannerEditorFragmentToBannersWithTagGlobalList that = (ActionBannerEditorFragmentToBannersWithTagGlobalList) object;
      if (arguments.containsKey("tag") != that.arguments.containsKey("tag")) {
        return false;
      }
      // Equal only when the tags match and the action ids match; the id check compares the
      // constant from getActionId.
      if (getTag() != null ? !getTag().equals(that.getTag()) : that.getTag() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With tag hash h and action id a, the result is 31·(31 + h) + a = 961 + 31·h + a, wrapping
      // on overflow.
      result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // For tag "red" and action id a this gives
      // ActionBannerEditorFragmentToBannersWithTagGlobalList(actionId=a){tag=red}.
      return "ActionBannerEditorFragmentToBannersWithTagGlobalList(actionId=" + getActionId() + "){"
          + "tag=" + getTag()
          + "}";
    }
  }
}
