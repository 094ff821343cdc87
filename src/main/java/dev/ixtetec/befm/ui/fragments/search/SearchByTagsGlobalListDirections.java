/*
 * Builds navigation actions: one local action to the banner editor that carries its own arguments,
 * plus static factories that forward to MobileNavigationDirections for every app-wide destination.
 * The local action collects values through chained setters into a private map. getArguments turns
 * that map into a Bundle, filling unset strings with the text "null" and an unset flag with false.
 * equals, hashCode and toString read the same map through the getters, and no state is shared
 * between instances.
 */
package dev.ixtetec.befm.ui.fragments.search;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import dev.ixtetec.befm.MobileNavigationDirections;
import dev.ixtetec.befm.R;

import java.util.HashMap;

public class SearchByTagsGlobalListDirections {
  /**
   * Private so the class serves only as a holder for static factories.
   */
  private SearchByTagsGlobalListDirections() {
  }

  /**
   * Starts an empty action; call the setters before navigating, because getArguments falls back to
   * defaults for anything left unset.
   */
  @NonNull
  public static ActionSearchByTagsGlobalListToBannerEditorFragment actionSearchByTagsGlobalListToBannerEditorFragment(
      ) {
    return new ActionSearchByTagsGlobalListToBannerEditorFragment();
  }

  /**
   * From here on, each factory returns the shared global action from MobileNavigationDirections
   * unchanged; only the local action above is built in this class.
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

  @NonNull
  public static MobileNavigationDirections.ActionGlobalFromThisAuthorBannersList actionGlobalFromThisAuthorBannersList(
      @NonNull String fromUserId) {
    // fromUserId is passed on as is, with no check added here.
    return MobileNavigationDirections.actionGlobalFromThisAuthorBannersList(fromUserId);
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
   * Each setter returns this so calls can be chained, and a later call to the same setter replaces
   * the earlier value in the map.
   */
  public static class ActionSearchByTagsGlobalListToBannerEditorFragment implements NavDirections {
    /**
     * Keyed by argument name. A key is present only after its setter has run, and the string
     * setters never store null, so presence alone tells a set value from an unset one.
     */
    private final HashMap arguments = new HashMap();

    private ActionSearchByTagsGlobalListToBannerEditorFragment(
        ) {
    }

    @NonNull
    public ActionSearchByTagsGlobalListToBannerEditorFragment setBannerData(@NonNull String bannerData) {
      // @NonNull is not checked at runtime, so this explicit test is what rejects null, throwing
      // IllegalArgumentException before the map is touched. The other two string setters do the
      // same.
      if (bannerData == null) {
        throw new IllegalArgumentException("Argument \"bannerData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bannerData", bannerData);
      return this;
    }

    @NonNull
    public ActionSearchByTagsGlobalListToBannerEditorFragment setBannerId(@NonNull String bannerId) {
      if (bannerId == null) {
        throw new IllegalArgumentException("Argument \"bannerId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bannerId", bannerId);
      return this;
    }

    @NonNull
    public ActionSearchByTagsGlobalListToBannerEditorFragment setBannerGlobalFolder(
        @NonNull String bannerGlobalFolder) {
      if (bannerGlobalFolder == null) {
        throw new IllegalArgumentException("Argument \"bannerGlobalFolder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bannerGlobalFolder", bannerGlobalFolder);
      return this;
    }

    @NonNull
    public ActionSearchByTagsGlobalListToBannerEditorFragment setShared(boolean shared) {
      // The flag is autoboxed to Boolean in the map; getArguments and getShared unbox it back.
      this.arguments.put("shared", shared);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // All four keys are always written to the Bundle. A missing string key is written as the
      // four-letter text "null", not a null reference, so the receiver cannot tell an unset value
      // from one set to that text.
      if (arguments.containsKey("bannerData")) {
        String bannerData = (String) arguments.get("bannerData");
        __result.putString("bannerData", bannerData);
      } else {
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
      // An unset flag goes out as false. For example, an action with only setBannerId("7") yields
      // bannerId "7", bannerData and bannerGlobalFolder "null", and shared false.
      if (arguments.containsKey("shared")) {
        boolean shared = (boolean) arguments.get("shared");
        __result.putBoolean("shared", shared);
      } else {
        __result.putBoolean("shared", false);
      }
      return __result;
    }

    /**
     * Reads the map directly, so this returns null when the setter was never called, whereas the
     * Bundle substitutes the "null" text.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getBannerData() {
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
      ActionSearchByTagsGlobalListToBannerEditorFragment that = (ActionSearchByTagsGlobalListToBannerEditorFragment) object;
      // Key presence is compared before each value, so an unset argument never matches a set one.
      // Each value is then compared null-safely, then the flag, and last the action ID.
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
      int result = 1;
      // Hashes the fields that equals compares, in the same order, with multiplier 31, so equal
      // actions hash alike; int overflow wraps silently. For example, no strings set and shared
      // false gives 31^5 = 28629151 plus the action ID.
      result = 31 * result + (getBannerData() != null ? getBannerData().hashCode() : 0);
      result = 31 * result + (getBannerId() != null ? getBannerId().hashCode() : 0);
      result = 31 * result + (getBannerGlobalFolder() != null ? getBannerGlobalFolder().hashCode() : 0);
      result = 31 * result + (getShared() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reports the action ID followed by the four argument values as the getters return them.
      return "ActionSearchByTagsGlobalListToBannerEditorFragment(actionId=" + getActionId() + "){"
          + "bannerData=" + getBannerData()
          + ", bannerId=" + getBannerId()
          + ", bannerGlobalFolder=" + getBannerGlobalFolder()
          + ", shared=" + getShared()
          + "}";
    }

    @Override
    public int getActionId() {
      // A fixed ID from the app's resources; equals compares it as well as the arguments.
      return R.id.action_searchByTagsGlobalList_to_bannerEditorFragment;
    }
  }
}
