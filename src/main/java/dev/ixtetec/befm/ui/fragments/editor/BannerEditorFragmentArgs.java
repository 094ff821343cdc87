/*
 * Carries the four arguments of the banner editor screen, three strings and one boolean, in an
 * untyped map keyed by argument name. fromBundle reads them from a Bundle and fills in defaults
 * for absent keys, and toBundle writes them back under the same names, so a round trip keeps every
 * value. Builder starts empty or from an existing instance and lets callers set each argument.
 * build copies the Builder's map into a new instance, so later Builder changes do not reach an
 * instance already built. The getters cast map entries back to their types, and equals, hashCode
 * and toString all go through them.
 */
package dev.ixtetec.befm.ui.fragments.editor;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BannerEditorFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value: a String for bannerData, bannerId and bannerGlobalFolder
   * and a Boolean for shared, as the casts in the getters expect.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private BannerEditorFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private BannerEditorFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so the new instance does not share a map with the Builder that created
    // it.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static BannerEditorFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BannerEditorFragmentArgs __result = new BannerEditorFragmentArgs();
    // Sets the class loader on the bundle before any values are read from it.
    bundle.setClassLoader(BannerEditorFragmentArgs.class.getClassLoader());
    // A key that is present must hold a non-null string, otherwise IllegalArgumentException is
    // thrown; an absent key gets the four-character string "null", not a Java null.
    if (bundle.containsKey("bannerData")) {
      String bannerData;
      bannerData = bundle.getString("bannerData");
      if (bannerData == null) {
        throw new IllegalArgumentException("Argument \"bannerData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("bannerData", bannerData);
    } else {
      __result.arguments.put("bannerData", "null");
    }
    if (bundle.containsKey("bannerId")) {
      String bannerId;
      bannerId = bundle.getString("bannerId");
      if (bannerId == null) {
        throw new IllegalArgumentException("Argument \"bannerId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("bannerId", bannerId);
    } else {
      __result.arguments.put("bannerId", "null");
    }
    if (bundle.containsKey("bannerGlobalFolder")) {
      String bannerGlobalFolder;
      bannerGlobalFolder = bundle.getString("bannerGlobalFolder");
      if (bannerGlobalFolder == null) {
        throw new IllegalArgumentException("Argument \"bannerGlobalFolder\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("bannerGlobalFolder", bannerGlobalFolder);
    } else {
      __result.arguments.put("bannerGlobalFolder", "null");
    }
    // getBoolean is read only when the key exists; otherwise shared falls back to false, the same
    // default that toBundle writes.
    if (bundle.containsKey("shared")) {
      boolean shared;
      shared = bundle.getBoolean("shared");
      __result.arguments.put("shared", shared);
    } else {
      __result.arguments.put("shared", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @SuppressLint("ResourceType")
  @NonNull
  public String getBannerData() {
    return (String) arguments.get("bannerData");
  }

  @SuppressWarnings("unchecked")
  @SuppressLint("ResourceType")
  @NonNull
  public String getBannerId() {
    return (String) arguments.get("bannerId");
  }

  @SuppressWarnings("unchecked")
  @SuppressLint("ResourceType")
  @NonNull
  public String getBannerGlobalFolder() {
    return (String) arguments.get("bannerGlobalFolder");
  }

  @SuppressWarnings("unchecked")
  public boolean getShared() {
    // Unboxes the stored Boolean; a value is present whenever the instance came from fromBundle,
    // which always puts shared.
    return (boolean) arguments.get("shared");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each absent key is written with the same default that fromBundle supplies, so the Bundle
    // produced always holds all four keys.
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
      boolean shared = (boolean) arguments.get("shared");
      __result.putBoolean("shared", shared);
    } else {
      __result.putBoolean("shared", false);
    }
    return __result;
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
    BannerEditorFragmentArgs that = (BannerEditorFragmentArgs) object;
    // Two instances are equal only if each key is present in both or absent in both and the values
    // match; strings are compared with equals and shared with plain boolean comparison.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the fields with multiplier 31 starting from 1, giving 923521 + 29791·h1 + 961·h2 +
    // 31·h3 + s, wrapping on int overflow; h1 to h3 are the three string hashes (0 for null) and s
    // is 1 when shared is true.
    result = 31 * result + (getBannerData() != null ? getBannerData().hashCode() : 0);
    result = 31 * result + (getBannerId() != null ? getBannerId().hashCode() : 0);
    result = 31 * result + (getBannerGlobalFolder() != null ? getBannerGlobalFolder().hashCode() : 0);
    result = 31 * result + (getShared() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BannerEditorFragmentArgs{"
        + "bannerData=" + getBannerData()
        + ", bannerId=" + getBannerId()
        + ", bannerGlobalFolder=" + getBannerGlobalFolder()
        + ", shared=" + getShared()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(BannerEditorFragmentArgs original) {
      // Copies the original's entries, so edits on this Builder leave the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public BannerEditorFragmentArgs build() {
      BannerEditorFragmentArgs result = new BannerEditorFragmentArgs(arguments);
      return result;
    }

    /**
     * Rejects null at run time as well, since the annotation alone does not stop a null being
     * passed.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setBannerData(@NonNull String bannerData) {
      if (bannerData == null) {
        throw new IllegalArgumentException("Argument \"bannerData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bannerData", bannerData);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setBannerId(@NonNull String bannerId) {
      if (bannerId == null) {
        throw new IllegalArgumentException("Argument \"bannerId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bannerId", bannerId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setBannerGlobalFolder(@NonNull String bannerGlobalFolder) {
      if (bannerGlobalFolder == null) {
        throw new IllegalArgumentException("Argument \"bannerGlobalFolder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bannerGlobalFolder", bannerGlobalFolder);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setShared(boolean shared) {
      // Stored as a boxed Boolean in the map; a primitive parameter cannot be null, so no check is
      // needed.
      this.arguments.put("shared", shared);
      return this;
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("ResourceType")
    @NonNull
    public String getBannerData() {
      return (String) arguments.get("bannerData");
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("ResourceType")
    @NonNull
    public String getBannerId() {
      return (String) arguments.get("bannerId");
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("ResourceType")
    @NonNull
    public String getBannerGlobalFolder() {
      return (String) arguments.get("bannerGlobalFolder");
    }

    @SuppressWarnings("unchecked")
    public boolean getShared() {
      return (boolean) arguments.get("shared");
    }
  }
}
