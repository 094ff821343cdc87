/*
 * Builds the navigation actions offered by a single author's banner list. There is a local action
 * to the banner editor, with its own argument holder, and static factories that pass the app-wide
 * actions from MobileNavigationDirections through as they are. The local action collects optional
 * arguments in a name-keyed HashMap through chained setters. getArguments packs that map into a
 * Bundle, filling defaults for anything unset, and equals, hashCode and toString compare, hash and
 * print the same map together with the fixed action id.
 */
package dev.ixtetec.befm.ui.fragments.lists;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import dev.ixtetec.befm.MobileNavigationDirections;
import dev.ixtetec.befm.R;

import java.util.HashMap;

public class FromThisAuthorBannersListDirections {
  /**
   * Private so the class holds only static factories and is never instantiated.
   */
  private FromThisAuthorBannersListDirections() {
  }

  /**
   * Returns a new local editor action with no arguments set; each call gives a separate instance
   * with its own map.
   */
  @NonNull
  public static ActionFromThisAuthorBannersListToBannerEditorFragment actionFromThisAuthorBannersListToBannerEditorFragment(
      ) {
    return new ActionFromThisAuthorBannersListToBannerEditorFragment();
  }

  /**
   * Delegates to the app-wide editor action, which is a different type from the local one returned
   * above.
   */
  @NonNull
  public static MobileNavigationDirections.ActionGlobalBannerEditorFragment actionGlobalBannerEditorFragment(
      ) {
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

  /**
   * authorId goes straight to the delegated factory; no check is done here.
   */
  @NonNull
  public static MobileNavigationDirections.ActionGlobalFromThisAuthorBannersList actionGlobalFromThisAuthorBannersList(
      @NonNull String authorId) {
    return MobileNavigationDirections.actionGlobalFromThisAuthorBannersList(authorId);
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

  /**
   * Local action from the author list to the editor. The only mutable state is the argument map,
   * and the action id is a fixed resource constant.
   */
  public static class ActionFromThisAuthorBannersListToBannerEditorFragment implements NavDirections {
    /**
     * Keys appear only once a setter has run; presence decides both the Bundle defaults and
     * equality.
     */
    private final HashMap arguments = new HashMap();

    private ActionFromThisAuthorBannersListToBannerEditorFragment() {
    }

    @NonNull
    public ActionFromThisAuthorBannersListToBannerEditorFragment setBannerData(
        @NonNull String bannerData) {
      // Throws on null even though the parameter is annotated, because the annotation does not
      // block a Java caller at runtime; stored strings are therefore never null.
      if (bannerData == null) {
        throw new IllegalArgumentException("Argument \"bannerData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bannerData", bannerData);
      return this;
    }

    @NonNull
    public ActionFromThisAuthorBannersListToBannerEditorFragment setBannerId(
        @NonNull String bannerId) {
      if (bannerId == null) {
        throw new IllegalArgumentException("Argument \"bannerId\" is marked as non-null but was passed a null value.");
      }
      // A repeated call replaces the previous value under the same key.
      this.arguments.put("bannerId", bannerId);
      return this;
    }

    @NonNull
    public ActionFromThisAuthorBannersListToBannerEditorFragment setBannerGlobalFolder(
        @NonNull String bannerGlobalFolder) {
      if (bannerGlobalFolder == null) {
        throw new IllegalArgumentException("Argument \"bannerGlobalFolder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bannerGlobalFolder", bannerGlobalFolder);
      return this;
    }

    @NonNull
    public ActionFromThisAuthorBannersListToBannerEditorFragment setShared(boolean shared) {
      // Autoboxed into the map; no null check is needed for a primitive argument.
      this.arguments.put("shared", shared);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, so it does not track later setter calls.
      Bundle __result = new Bundle();
      if (arguments.containsKey("bannerData")) {
        String bannerData = (String) arguments.get("bannerData");
        __result.putString("bannerData", bannerData);
      } else {
        // An absent string is sent as the literal text "null", four characters, so the receiver
        // never sees a Java null under this key.
        __result.putString("bannerData", "null");
      }
      if (arguments.containsKey("bannerId")) {
        String bannerId = (String) arguments.get("bannerId");
        __result.putString("bannerId", bannerId);
      } else {
        __result.putString("bannerId", "null");
      }
      if (arguments.containsKey("bannerGlobalFolder")) {
        String bannerGlobalFolder = (String) arguments.get("bannerGlobalFolder");
        __result.putString("bannerGlobalFolder", bannerGlobalFolder);
      } else {
        __result.putString("bannerGlobalFolder", "null");
      }
      if (arguments.containsKey("shared")) {
        boolean shared = (boolean) arguments.get("shared");
        __result.putBoolean("shared", shared);
      } else {
        // An absent flag becomes false in the Bundle.
        __result.putBoolean("shared", false);
      }
      return __result;
    }

    @NonNull
    public String getBannerData() {
      return (String) arguments.get("bannerData");
    }

    @NonNull
    public String getBannerId() {
      return (String) arguments.get("bannerId");
    }

    @NonNull
    public String getBannerGlobalFolder() {
      return (String) arguments.get("bannerGlobalFolder");
    }

    @SuppressWarnings("unchecked")
    public boolean getShared() {
      return (boolean) arguments.get("shared");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFromThisAuthorBannersListToBannerEditorFragment that = (ActionFromThisAuthorBannersListToBannerEditorFragment) object;
      // Compares whether each key was set before comparing its value, so set and unset never
      // match.
      if (arguments.containsKey("bannerData") != that.arguments.containsKey("bannerData")) {
        return false;
      }
      if (getBannerData() != null ? !getBannerData().equals(that.getBannerData()) : that.getBannerData() != null) {
        return false;
      }
      if (arguments.containsKey("bannerId") != that.arguments.containsKey("bannerId")) {
        return false;
      }
      if (getBannerId() != null ? !getBannerId().equals(that.getBannerId()) : that.getBannerId() != null) {
        return false;
      }
      if (arguments.containsKey("bannerGlobalFolder") != that.arguments.containsKey("bannerGlobalFolder")) {
        return false;
      }
      if (getBannerGlobalFolder() != null ? !getBannerGlobalFolder().equals(that.getBannerGlobalFolder()) : that.getBannerGlobalFolder() != null) {
        return false;
      }
      if (arguments.containsKey("shared") != that.arguments.containsKey("shared")) {
        return false;
      }
      if (getShared() != that.getShared()) {
        return false;
      }
      // Also requires the same action id, which for this class is the same constant on both sides.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Uses the multiply-by-31 fold over the same fields that equals checks, in int arithmetic
      // that wraps on overflow. For example, with all strings unset and shared set to true, the
      // steps give 31, 961, 29791 and then 31 × 29791 + 1 = 923522, so the result is 28629182 plus
      // the action id.
      int result = 1;
      result = 31 * result + (getBannerData() != null ? getBannerData().hashCode() : 0);
      result = 31 * result + (getBannerId() != null ? getBannerId().hashCode() : 0);
      result = 31 * result + (getBannerGlobalFolder() != null ? getBannerGlobalFolder().hashCode() : 0);
      result = 31 * result + (getShared() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints through the getters, so an unset string shows as null rather than the "null" text
      // that is placed in the Bundle.
      return "ActionFromThisAuthorBannersListToBannerEditorFragment(actionId=" + getActionId() + "){"
          + "bannerData=" + getBannerData()
          + ", bannerId=" + getBannerId()
          + ", bannerGlobalFolder=" + getBannerGlobalFolder()
          + ", shared=" + getShared()
          + "}";
    }

    @Override
    public int getActionId() {
      // The resource id the navigation library uses to find this transition; equals and hashCode
      // include it too.
      return R.id.action_fromThisAuthorBannersList_to_bannerEditorFragment;
    }
  }
}
