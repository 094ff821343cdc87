/*
 * Builds the navigation actions reachable from the user global banners list screen as
 * NavDirections objects. Only the banner editor action is built here: the factory returns an empty
 * instance, callers chain setters that fill a private argument map, and the navigation component
 * then reads getActionId and getArguments. Each other static factory forwards to the same-named
 * method on MobileNavigationDirections, so those shared actions are defined once for all screens.
 */
package dev.ixtetec.befm.ui.fragments.lists;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import dev.ixtetec.befm.MobileNavigationDirections;
import dev.ixtetec.befm.R;

import java.util.HashMap;

public class UserGlobalBannersListDirections {
  /**
   * The private constructor keeps this class a holder of static factories that is never
   * instantiated.
   */
  private UserGlobalBannersListDirections() {
  }

  /**
   * Returns a new instance with no arguments set. Callers add values through the chained setters
   * before navigating; any value left unset gets a default in getArguments.
   */
  @NonNull
  public static ActionUserGlobalBannersListToBannerEditorFragment actionUserGlobalBannersListToBannerEditorFragment(
  ) {
    return new ActionUserGlobalBannersListToBannerEditorFragment();
  }

  /**
   * Forwards to the shared global editor action, which uses the id and argument rules of
   * MobileNavigationDirections rather than the local action below.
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
   * Passes param1 through unchanged, null included, because the parameter is declared nullable
   * here.
   */
  @NonNull
  public static MobileNavigationDirections.ActionGlobalFromThisAuthorBannersList actionGlobalFromThisAuthorBannersList(
      @Nullable String param1) {
    return MobileNavigationDirections.actionGlobalFromThisAuthorBannersList(param1);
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
   * The action from this list to the banner editor. It holds up to four named arguments until
   * getArguments copies them into a Bundle.
   */
  public static class ActionUserGlobalBannersListToBannerEditorFragment implements NavDirections {
    /**
     * A raw map keyed by argument name. A key exists only after its setter has run, which is how
     * getArguments and equals tell set values from unset ones.
     */
    private final HashMap arguments = new HashMap();

    private ActionUserGlobalBannersListToBannerEditorFragment() {
    }

    @NonNull
    public ActionUserGlobalBannersListToBannerEditorFragment setBannerData(@NonNull String bannerData) {
      // Null is rejected when the setter is called, so a stored string is never null. Calling a
      // setter again for the same key replaces the earlier value.
      if (bannerData == null) {
        throw new IllegalArgumentException("Argument \"bannerData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bannerData", bannerData);
      return this;
    }

    @NonNull
    public ActionUserGlobalBannersListToBannerEditorFragment setBannerId(@NonNull String bannerId) {
      if (bannerId == null) {
        throw new IllegalArgumentException("Argument \"bannerId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bannerId", bannerId);
      return this;
    }

    @NonNull
    public ActionUserGlobalBannersListToBannerEditorFragment setBannerGlobalFolder(
        @NonNull String bannerGlobalFolder) {
      if (bannerGlobalFolder == null) {
        throw new IllegalArgumentException("Argument \"bannerGlobalFolder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bannerGlobalFolder", bannerGlobalFolder);
      return this;
    }

    /**
     * Takes a primitive, so no null check is needed; the value is boxed into the map as a Boolean.
     */
    @NonNull
    public ActionUserGlobalBannersListToBannerEditorFragment setShared(boolean shared) {
      this.arguments.put("shared", shared);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // All four keys are always written, so the receiving side never finds a key missing. An
      // unset string becomes the literal four-character text "null" rather than a null reference,
      // and an unset shared becomes false.
      Bundle __result = new Bundle();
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
      if (arguments.containsKey("shared")) {
        // The cast unboxes the stored Boolean back to a primitive for putBoolean.
        boolean shared = (boolean) arguments.get("shared");
        __result.putBoolean("shared", shared);
      } else {
        __result.putBoolean("shared", false);
      }
      return __result;
    }

    /**
     * Reads the map directly, so none of the defaults that getArguments applies are used here.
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

    /**
     * Unboxes the map entry, so setShared must have run first; with no entry, the unboxing throws
     * NullPointerException. equals, hashCode and toString all call this method, so the same
     * precondition holds for them.
     */
    @SuppressWarnings("unchecked")
    public boolean getShared() {
      return (boolean) arguments.get("shared");
    }

    /**
     * The resource id of the navigation action from this list to the editor. It is also part of
     * equals and hashCode.
     */
    @Override
    public int getActionId() {
      return R.id.action_userGlobalBannersList_to_bannerEditorFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionUserGlobalBannersListToBannerEditorFragment that = (ActionUserGlobalBannersListToBannerEditorFragment) object;
      // Whether each key is set is compared before its value. Take bannerData set to the text
      // "null" on one instance and never set on the other: getArguments yields the same Bundle for
      // both, yet the instances are unequal.
      if (arguments.containsKey("bannerData") != that.arguments.containsKey("bannerData")) {
        return false;
      }
      // A null-safe comparison: the values match when both are null or when String.equals says
      // they match.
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
      // Both sides unbox here, so the shared precondition applies to each instance.
      if (getShared() != that.getShared()) {
        return false;
      }
      // getActionId returns a constant, so two instances of this class always pass this check.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the fields with the usual 31-multiplier scheme, and int overflow wraps silently.
      // With no strings set and shared false, the steps give 31, 961, 29791, 923521, then 28629151
      // plus the action id.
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
      // Built from the getters, so unset strings print as null and the shared precondition still
      // applies.
      return "ActionUserGlobalBannersListToBannerEditorFragment(actionId=" + getActionId() + "){"
          + "bannerData=" + getBannerData()
          + ", bannerId=" + getBannerId()
          + ", bannerGlobalFolder=" + getBannerGlobalFolder()
          + ", shared=" + getShared()
          + "}";
    }
  }
}
