/*
 * Builds the navigation actions offered by the tag-filtered global banner list. There is one local
 * action to the banner editor, with its own argument holder, and a set of static factories that
 * return the app-wide actions from MobileNavigationDirections unchanged. A caller takes the local
 * action from its factory, fills any arguments through chained setters, and hands it to the
 * navigation library, which reads getActionId and getArguments. Arguments live in a per-instance
 * HashMap keyed by argument name. The setters write that map, getArguments turns it into a Bundle
 * with defaults for absent keys, and equals, hashCode and toString read it back through the
 * getters.
 */
package dev.ixtetec.befm.ui.fragments.lists;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import dev.ixtetec.befm.MobileNavigationDirections;
import dev.ixtetec.befm.R;

import java.util.HashMap;

public class BannersWithTagGlobalListDirections {
  /**
   * Private so the class cannot be instantiated; only the static factories are meant to be called.
   */
  private BannersWithTagGlobalListDirections() {
  }

  /**
   * Starts the local editor action with an empty argument map; every argument is optional and is
   * filled in afterwards through the setters.
   */
  @NonNull
  public static ActionBannersWithTagGlobalListToBannerEditorFragment actionBannersWithTagGlobalListToBannerEditorFragment(
      ) {
    return new ActionBannersWithTagGlobalListToBannerEditorFragment();
  }

  /**
   * Returns the shared editor action declared in MobileNavigationDirections, not the local one
   * below, so its action id and argument handling come from that class.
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
   * Passes authorId straight through; this method adds no null check of its own.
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
   * Local action to the editor. Its state is the argument map, and the action id is a fixed
   * resource constant.
   */
  public static class ActionBannersWithTagGlobalListToBannerEditorFragment implements NavDirections {
    /**
     * Maps argument name to value. A key is present only after its setter has run, and that
     * presence decides both the Bundle defaults and the equality checks.
     */
    private final HashMap arguments = new HashMap();

    private ActionBannersWithTagGlobalListToBannerEditorFragment() {
    }

    @NonNull
    public ActionBannersWithTagGlobalListToBannerEditorFragment setBannerData(
        @NonNull String bannerData) {
      // Rejects null at runtime because the annotation alone does not stop a Java caller from
      // passing one; this keeps every stored string non-null.
      if (bannerData == null) {
        throw new IllegalArgumentException("Argument \"bannerData\" is marked as non-null but was passed a null value.");
      }
      // Calling the setter again overwrites the earlier value under the same key; the setter
      // returns this, so calls can be chained.
      this.arguments.put("bannerData", bannerData);
      return this;
    }

    @NonNull
    public ActionBannersWithTagGlobalListToBannerEditorFragment setBannerId(
        @NonNull String bannerId) {
      if (bannerId == null) {
        throw new IllegalArgumentException("Argument \"bannerId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bannerId", bannerId);
      return this;
    }

    @NonNull
    public ActionBannersWithTagGlobalListToBannerEditorFragment setBannerGlobalFolder(
        @NonNull String bannerGlobalFolder) {
      if (bannerGlobalFolder == null) {
        throw new IllegalArgumentException("Argument \"bannerGlobalFolder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bannerGlobalFolder", bannerGlobalFolder);
      return this;
    }

    @NonNull
    public ActionBannersWithTagGlobalListToBannerEditorFragment setShared(boolean shared) {
      // Stored boxed under its name. There is no null check because a primitive boolean cannot be
      // null.
      this.arguments.put("shared", shared);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Each call builds a fresh Bundle, so changing the action later does not alter a Bundle
      // already handed out.
      Bundle __result = new Bundle();
      if (arguments.containsKey("bannerData")) {
        String bannerData = (String) arguments.get("bannerData");
        __result.putString("bannerData", bannerData);
      } else {
        // An unset string is sent as the literal four-character text "null", not as a Java null,
        // so the receiver always finds a non-null string under this key.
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
        // An unset flag is sent as false, so the receiver sees shared=false whenever setShared was
        // never called.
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
      ActionBannersWithTagGlobalListToBannerEditorFragment that = (ActionBannersWithTagGlobalListToBannerEditorFragment) object;
      // Presence is compared before value, so an action where this key was never set does not
      // equal one where it was set.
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
      // Compared as primitives after unboxing, so two separately boxed true values still match.
      if (getShared() != that.getShared()) {
        return false;
      }
      // The action id is checked last, so instances count as equal only when they also target the
      // same navigation action.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds the three strings, the flag and the action id with the usual multiply-by-31 step in
      // int arithmetic, which wraps silently on overflow. For example, with all three strings
      // unset and shared set to false, each step adds 0, giving 31, 961, 29791 and then 923521, so
      // the result is 28629151 plus the action id.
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
      // Reads through the getters, so an unset string prints as null here, while getArguments
      // would send the text "null" for it.
      return "ActionBannersWithTagGlobalListToBannerEditorFragment(actionId=" + getActionId() + "){"
          + "bannerData=" + getBannerData()
          + ", bannerId=" + getBannerId()
          + ", bannerGlobalFolder=" + getBannerGlobalFolder()
          + ", shared=" + getShared()
          + "}";
    }

    @Override
    public int getActionId() {
      // This id feeds equals and hashCode, and the navigation library uses it to pick the
      // transition to run.
      return R.id.action_bannersWithTagGlobalList_to_bannerEditorFragment;
    }
  }
}
