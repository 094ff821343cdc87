/*
 * Builds the NavDirections objects that a NavController uses for the app's global navigation
 * actions, with one static factory per action id. Actions that carry no arguments return a plain
 * ActionOnlyNavDirections wrapping their id. The three that carry arguments return a nested
 * builder class instead. Each builder keeps its arguments in a private HashMap filled by chained
 * setters, and getArguments copies that map into a new Bundle, supplying defaults for keys never
 * set. Equality, hashing and toString read the same map plus the action id, so two builders match
 * only when they set the same keys to equal values.
 */
package dev.ixtetec.befm;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class MobileNavigationDirections {
  private MobileNavigationDirections() {
  }

  /**
   * No arguments travel with this action, so an ActionOnlyNavDirections, whose argument Bundle is
   * empty, is enough.
   */
  public static NavDirections actionGlobalBannersUserList() {
    return new ActionOnlyNavDirections(R.id.action_global_bannersUserList);
  }

  public static NavDirections actionGlobalPersonalList() {
    return new ActionOnlyNavDirections(R.id.action_global_personalList);
  }

  /**
   * Returns a builder with nothing stored; the flag gets a value only through setPChosenBanners,
   * and otherwise takes the default in getArguments.
   */
  public static ActionGlobalBannersGlobalList actionGlobalBannersGlobalList() {
    return new ActionGlobalBannersGlobalList();
  }

  public static NavDirections actionGlobalSavedList() {
    return new ActionOnlyNavDirections(R.id.action_global_savedList);
  }

  public static NavDirections actionGlobalSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_settingsFragment);
  }

  public static NavDirections actionGlobalModerationRulesFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_moderationRulesFragment);
  }

  public static NavDirections actionGlobalUserLikedBannersList() {
    return new ActionOnlyNavDirections(R.id.action_global_userLikedBannersList);
  }

  /**
   * None of the four arguments is required, so the builder starts empty, every setter is optional,
   * and getArguments fills in defaults for the rest.
   */
  public static ActionGlobalBannerEditorFragment actionGlobalBannerEditorFragment() {
    return new ActionGlobalBannerEditorFragment();
  }

  /**
   * authorId is the one required argument, so it goes straight to the constructor, which rejects
   * null before any setter can be chained.
   */
  public static ActionGlobalFromThisAuthorBannersList actionGlobalFromThisAuthorBannersList(
      @NonNull String authorId) {
    return new ActionGlobalFromThisAuthorBannersList(authorId);
  }

  public static NavDirections actionGlobalUserGlobalBannersList() {
    return new ActionOnlyNavDirections(R.id.action_global_userGlobalBannersList);
  }

  public static NavDirections actionGlobalSearchByTagsGlobalList() {
    return new ActionOnlyNavDirections(R.id.action_global_searchByTagsGlobalList);
  }

  public static NavDirections actionGlobalSearchByNameGlobalList() {
    return new ActionOnlyNavDirections(R.id.action_global_searchByNameGlobalList);
  }

  public static NavDirections actionGlobalSearchNotesFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_searchNotesFragment);
  }

  public static class ActionGlobalBannersGlobalList implements NavDirections {
    /**
     * Raw map from argument name to boxed value. A key is present only after its setter ran, which
     * getArguments and equals use to tell an unset argument from one set to its default.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalBannersGlobalList() {
    }

    @NonNull
    public ActionGlobalBannersGlobalList setPChosenBanners(boolean pChosenBanners) {
      // The boolean is autoboxed to Boolean to fit the untyped map and is unboxed again on every
      // read.
      this.arguments.put("pChosenBanners", pChosenBanners);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on each call, so a caller can modify the result without touching the
      // builder's map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("pChosenBanners")) {
        boolean pChosenBanners = (boolean) arguments.get("pChosenBanners");
        __result.putBoolean("pChosenBanners", pChosenBanners);
      } else {
        // An unset flag is written as false, so the destination always finds the key in its
        // Bundle.
        __result.putBoolean("pChosenBanners", false);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_global_bannersGlobalList;
    }

    @SuppressWarnings("unchecked")
    public boolean getPChosenBanners() {
      // Unboxes the map entry directly and has none of the false default that getArguments
      // applies, so it expects setPChosenBanners to have been called.
      return (boolean) arguments.get("pChosenBanners");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalBannersGlobalList that = (ActionGlobalBannersGlobalList) object;
      // Presence is compared before value. An explicit setPChosenBanners(false) therefore differs
      // from a builder where it was never called, even though both yield the same Bundle.
      if (arguments.containsKey("pChosenBanners") != that.arguments.containsKey("pChosenBanners")) {
        return false;
      }
      if (getPChosenBanners() != that.getPChosenBanners()) {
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
      // Uses the usual 31-multiplier hash. With the flag true the result goes 1, then 31*1+1=32,
      // then 31*32 plus the action id, which is 992 plus the id; with the flag false it is 961
      // plus the id.
      result = 31 * result + (getPChosenBanners() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalBannersGlobalList(actionId=" + getActionId() + "){"
          + "pChosenBanners=" + getPChosenBanners()
          + "}";
    }
  }

  public static class ActionGlobalBannerEditorFragment implements NavDirections {
    /**
     * Same keyed-map scheme as the builder above, here holding three Strings and one boolean.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalBannerEditorFragment() {
    }


    @NonNull
    public ActionGlobalBannerEditorFragment setBannerData(@NonNull String bannerData) {
      // The @NonNull annotation is not enforced at runtime, so the setter checks explicitly and
      // throws IllegalArgumentException; a setter therefore never puts null into the map.
      if (bannerData == null) {
        throw new IllegalArgumentException("Argument \"bannerData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bannerData", bannerData);
      return this;
    }

    @NonNull
    public ActionGlobalBannerEditorFragment setBannerId(@NonNull String bannerId) {
      if (bannerId == null) {
        throw new IllegalArgumentException("Argument \"bannerId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bannerId", bannerId);
      return this;
    }

    @NonNull
    public ActionGlobalBannerEditorFragment setBannerGlobalFolder(
        @NonNull String bannerGlobalFolder) {
      if (bannerGlobalFolder == null) {
        throw new IllegalArgumentException("Argument \"bannerGlobalFolder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bannerGlobalFolder", bannerGlobalFolder);
      return this;
    }

    @NonNull
    public ActionGlobalBannerEditorFragment setShared(boolean shared) {
      this.arguments.put("shared", shared);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("bannerData")) {
        String bannerData = (String) arguments.get("bannerData");
        __result.putString("bannerData", bannerData);
      } else {
        // An unset String argument is stored as the four-letter text "null", not a null reference,
        // so the receiver gets a non-empty string rather than a missing value.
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
        __result.putBoolean("shared", false);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_global_bannerEditorFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBannerData() {
      // Reads the map without the defaults that getArguments uses, so before setBannerData runs it
      // returns null rather than the text "null".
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
      // Unboxes the entry with no default, so it expects setShared to have been called; equals,
      // hashCode and toString all go through it.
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
      ActionGlobalBannerEditorFragment that = (ActionGlobalBannerEditorFragment) object;
      if (arguments.containsKey("bannerData") != that.arguments.containsKey("bannerData")) {
        return false;
      }
      // This is a null-aware comparison: two unset values count as equal, while a null on one side
      // and a String on the other do not.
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
      // As with the Strings, setShared(false) on one builder and no call on the other leaves them
      // unequal.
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
      // An unset String adds 0 to the running hash, so unset values hash alike, but not like the
      // text "null" that getArguments would send.
      result = 31 * result + (getBannerData() != null ? getBannerData().hashCode() : 0);
      result = 31 * result + (getBannerId() != null ? getBannerId().hashCode() : 0);
      result = 31 * result + (getBannerGlobalFolder() != null ? getBannerGlobalFolder().hashCode() : 0);
      result = 31 * result + (getShared() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalBannerEditorFragment(actionId=" + getActionId() + "){"
          + "bannerData=" + getBannerData()
          + ", bannerId=" + getBannerId()
          + ", bannerGlobalFolder=" + getBannerGlobalFolder()
          + ", shared=" + getShared()
          + "}";
    }
  }

  public static class ActionGlobalFromThisAuthorBannersList implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private, so only actionGlobalFromThisAuthorBannersList creates it. The null check here puts
     * authorId into the map from construction on.
     */
    private ActionGlobalFromThisAuthorBannersList(@NonNull String authorId) {
      if (authorId == null) {
        throw new IllegalArgumentException("Argument \"authorId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authorId", authorId);
    }

    @NonNull
    public ActionGlobalFromThisAuthorBannersList setAuthorId(@NonNull String authorId) {
      if (authorId == null) {
        throw new IllegalArgumentException("Argument \"authorId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authorId", authorId);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // No else branch is needed here. The constructor always stores authorId, and setAuthorId
      // only replaces it with another non-null value.
      if (arguments.containsKey("authorId")) {
        String authorId = (String) arguments.get("authorId");
        __result.putString("authorId", authorId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_global_fromThisAuthorBannersList;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAuthorId() {
      return (String) arguments.get("authorId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalFromThisAuthorBannersList that = (ActionGlobalFromThisAuthorBannersList) object;
      if (arguments.containsKey("authorId") != that.arguments.containsKey("authorId")) {
        return false;
      }
      // Both sides always hold authorId, so this reduces to plain String equality, followed by the
      // action id check.
      if (getAuthorId() != null ? !getAuthorId().equals(that.getAuthorId()) : that.getAuthorId() != null) {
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
      result = 31 * result + (getAuthorId() != null ? getAuthorId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalFromThisAuthorBannersList(actionId=" + getActionId() + "){"
          + "authorId=" + getAuthorId()
          + "}";
    }
  }
}
