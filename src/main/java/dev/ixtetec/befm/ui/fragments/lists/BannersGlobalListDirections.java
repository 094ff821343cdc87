/*
 * Lists the navigation actions available from the global banners list. One action is local to this
 * screen: ActionBannersGlobalListToBannerEditorFragment carries bannerData, bannerId,
 * bannerGlobalFolder and shared in a raw HashMap. The factory creates it empty, chained setters
 * fill it, and getArguments turns the map into a Bundle when navigation reads it. Every other
 * method forwards to the same-named factory in MobileNavigationDirections without changing its
 * result.
 */
package dev.ixtetec.befm.ui.fragments.lists;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import dev.ixtetec.befm.MobileNavigationDirections;
import dev.ixtetec.befm.R;

import java.util.HashMap;

public class BannersGlobalListDirections {
  /**
   * Private constructor: the class is used only through its static factories.
   */
  private BannersGlobalListDirections() {
  }

  /**
   * Returns a new action with no arguments set. Callers chain setBannerData, setBannerId,
   * setBannerGlobalFolder and setShared on it before navigating, and any argument they skip falls
   * back to the default written in getArguments.
   */
  @NonNull
  public static ActionBannersGlobalListToBannerEditorFragment actionBannersGlobalListToBannerEditorFragment(
      ) {
    return new ActionBannersGlobalListToBannerEditorFragment();
  }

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
   * authorId is forwarded as given, with no check made here.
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
   * Implements NavDirections so that a navigation call can read the destination from getActionId
   * and the arguments from getArguments.
   */
  public static class ActionBannersGlobalListToBannerEditorFragment implements NavDirections {
    /**
     * Only the keys a setter has stored are present; getArguments and equals both depend on
     * telling set keys from unset ones.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private so that instances come only from actionBannersGlobalListToBannerEditorFragment.
     */
    private ActionBannersGlobalListToBannerEditorFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionBannersGlobalListToBannerEditorFragment setBannerData(@NonNull String bannerData) {
      // @NonNull is not enforced at run time, so this explicit check fails fast with
      // IllegalArgumentException and stores nothing for a null value. setBannerId and
      // setBannerGlobalFolder follow the same pattern.
      if (bannerData == null) {
        throw new IllegalArgumentException("Argument \"bannerData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bannerData", bannerData);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionBannersGlobalListToBannerEditorFragment setBannerId(@NonNull String bannerId) {
      if (bannerId == null) {
        throw new IllegalArgumentException("Argument \"bannerId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bannerId", bannerId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionBannersGlobalListToBannerEditorFragment setBannerGlobalFolder(
        @NonNull String bannerGlobalFolder) {
      if (bannerGlobalFolder == null) {
        throw new IllegalArgumentException("Argument \"bannerGlobalFolder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bannerGlobalFolder", bannerGlobalFolder);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionBannersGlobalListToBannerEditorFragment setShared(boolean shared) {
      // Stores a boxed Boolean; a primitive parameter has no null to reject.
      this.arguments.put("shared", shared);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a fresh Bundle on each call, so edits to the returned Bundle do not change this
      // action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("bannerData")) {
        String bannerData = (String) arguments.get("bannerData");
        __result.putString("bannerData", bannerData);
      } else {
        // An unset string argument is written as the four-character text "null", not as a null
        // reference, so the receiving screen sees a non-null string equal to "null".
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
        // An unset shared flag is written as false.
        __result.putBoolean("shared", false);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBannerData() {
      // Reads the map directly, so before setBannerData is called this returns null, even though
      // getArguments would send the text "null".
      return (String) arguments.get("bannerData");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBannerId() {
      return (String) arguments.get("bannerId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBannerGlobalFolder() {
      return (String) arguments.get("bannerGlobalFolder");
    }

    @SuppressWarnings("unchecked")
    public boolean getShared() {
      // Unboxes the stored value, so setShared must have been called first; an absent key makes
      // the unboxing throw NullPointerException.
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
      ActionBannersGlobalListToBannerEditorFragment that = (ActionBannersGlobalListToBannerEditorFragment) object;
      // Each argument is compared first on whether it was set and then on its value, so an unset
      // argument never equals one that was set to the text "null".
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds each field in the same order as equals with multiplier 31, using 0 for a null string
      // and 1 or 0 for shared. Example: with all three strings unset and shared true, the steps
      // give 31, 961, 29791, then 29791 * 31 + 1 = 923522, and finally 28629182 plus the action
      // id.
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
      // Puts the action id in parentheses before the braced argument list; unset strings print as
      // null.
      return "ActionBannersGlobalListToBannerEditorFragment(actionId=" + getActionId() + "){"
          + "bannerData=" + getBannerData()
          + ", bannerId=" + getBannerId()
          + ", bannerGlobalFolder=" + getBannerGlobalFolder()
          + ", shared=" + getShared()
          + "}";
    }

    @Override
    public int getActionId() {
      // The destination id comes from the app's R class, and both equals and hashCode include it.
      return R.id.action_bannersGlobalList_to_bannerEditorFragment;
    }
  }
}
