/*
 * Builds the navigation actions reachable from the user liked banners list screen as NavDirections
 * objects. The banner editor action is the only one constructed locally: its factory hands out an
 * empty instance, chained setters store values in a private map, and navigation reads the id and a
 * Bundle from it. The remaining static factories forward to MobileNavigationDirections, so this
 * screen reuses the shared global actions unchanged.
 */
package dev.ixtetec.befm.ui.fragments.lists;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import dev.ixtetec.befm.MobileNavigationDirections;
import dev.ixtetec.befm.R;

import java.util.HashMap;

public class UserLikedBannersListDirections {
  /**
   * The constructor is private because the class only groups static factories.
   */
  private UserLikedBannersListDirections() {
  }

  /**
   * Each call yields a separate instance with an empty argument map. Values not set before
   * navigating are replaced with defaults by getArguments.
   */
  @NonNull
  public static ActionUserLikedBannersListToBannerEditorFragment actionUserLikedBannersListToBannerEditorFragment(
  ) {
    return new ActionUserLikedBannersListToBannerEditorFragment();
  }

  /**
   * Delegates to the shared editor action, not to the local one declared below.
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
   * Forwards param1 as given; null is allowed by the nullable annotation.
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
   * The action from the liked list to the banner editor, carrying bannerData, bannerId,
   * bannerGlobalFolder and shared.
   */
  public static class ActionUserLikedBannersListToBannerEditorFragment implements NavDirections {
    /**
     * Untyped map from argument name to value. Whether a key is present records whether its setter
     * was called, and both getArguments and equals depend on that.
     */
    private final HashMap arguments = new HashMap();

    private ActionUserLikedBannersListToBannerEditorFragment() {
    }

    @NonNull
    public ActionUserLikedBannersListToBannerEditorFragment setBannerData(@NonNull String bannerData) {
      // The null check runs before the put, so the map never holds a null string. Repeated calls
      // overwrite the previous value and return the same instance for chaining.
      if (bannerData == null) {
        throw new IllegalArgumentException("Argument \"bannerData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bannerData", bannerData);
      return this;
    }

    @NonNull
    public ActionUserLikedBannersListToBannerEditorFragment setBannerId(@NonNull String bannerId) {
      if (bannerId == null) {
        throw new IllegalArgumentException("Argument \"bannerId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bannerId", bannerId);
      return this;
    }

    @NonNull
    public ActionUserLikedBannersListToBannerEditorFragment setBannerGlobalFolder(
        @NonNull String bannerGlobalFolder) {
      if (bannerGlobalFolder == null) {
        throw new IllegalArgumentException("Argument \"bannerGlobalFolder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bannerGlobalFolder", bannerGlobalFolder);
      return this;
    }

    /**
     * A primitive parameter cannot be null; autoboxing stores it as a Boolean.
     */
    @NonNull
    public ActionUserLikedBannersListToBannerEditorFragment setShared(boolean shared) {
      this.arguments.put("shared", shared);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Writes every key every time. An absent string argument is sent as the text "null", a real
      // four-letter string rather than a null reference, and an absent shared is sent as false.
      Bundle __outResult = new Bundle();
      if (arguments.containsKey("bannerData")) {
        String bannerData = (String) arguments.get("bannerData");
        __outResult.putString("bannerData", bannerData);
      }
      else {
        __outResult.putString("bannerData", "null");
      }
      if (arguments.containsKey("bannerId")) {
        String bannerId = (String) arguments.get("bannerId");
        __outResult.putString("bannerId", bannerId);
      }
      else {
        __outResult.putString("bannerId", "null");
      }
      if (arguments.containsKey("bannerGlobalFolder")) {
        String bannerGlobalFolder = (String) arguments.get("bannerGlobalFolder");
        __outResult.putString("bannerGlobalFolder", bannerGlobalFolder);
      }
      else {
        __outResult.putString("bannerGlobalFolder", "null");
      }
      if (arguments.containsKey("shared")) {
        // The cast unboxes the Boolean that setShared stored.
        boolean shared = (boolean) arguments.get("shared");
        __outResult.putBoolean("shared", shared);
      }
      else {
        __outResult.putBoolean("shared", false);
      }
      return __outResult;
    }

    /**
     * Returns whatever the map holds, without the fallbacks that getArguments supplies.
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
     * Unboxing needs a stored value: if setShared was never called, this throws
     * NullPointerException. That also affects equals, hashCode and toString, which call it.
     */
    @SuppressWarnings("unchecked")
    public boolean getShared() {
      return (boolean) arguments.get("shared");
    }

    /**
     * A fixed resource id for the liked-list-to-editor action, also mixed into equals and
     * hashCode.
     */
    @Override
    public int getActionId() {
      return R.id.action_userLikedBannersList_to_bannerEditorFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionUserLikedBannersListToBannerEditorFragment that = (ActionUserLikedBannersListToBannerEditorFragment) object;
      // Presence is checked before content. So an instance whose bannerData was set to "null"
      // differs from one where it was never set, although both produce identical Bundles.
      if (arguments.containsKey("bannerData") != that.arguments.containsKey("bannerData")) {
        return false;
      }
      // The values match when both are null or when String.equals returns true.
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
      // Both instances are unboxed here, so each must have had setShared called.
      if (getShared() != that.getShared()) {
        return false;
      }
      // The id is constant for this class, so this comparison cannot fail between two of its
      // instances.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Each step computes 31 times the running result plus the field's hash, wrapping on int
      // overflow. Starting from 1 with every string unset and shared false, the steps give 31,
      // 961, 29791, 923521, and finally 28629151 plus the action id.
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
      // Uses the getters, so an unset string appears as null and an unset shared throws.
      return "ActionUserLikedBannersListToBannerEditorFragment(actionId=" + getActionId() + "){"
          + "bannerData=" + getBannerData()
          + ", bannerId=" + getBannerId()
          + ", bannerGlobalFolder=" + getBannerGlobalFolder()
          + ", shared=" + getShared()
          + "}";
    }
  }
}
