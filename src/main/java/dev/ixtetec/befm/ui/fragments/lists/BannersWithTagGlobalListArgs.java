/*
 * Holds the required string argument tag for the banners-with-tag list screen in a raw HashMap.
 * fromBundle throws IllegalArgumentException when the Bundle lacks the key or maps it to null, and
 * both Builder constructors and setTag reject null. Every instance produced through these paths
 * therefore carries a non-null tag. toBundle writes the tag back, and equals, hashCode and
 * toString read it through getTag.
 */
package dev.ixtetec.befm.ui.fragments.lists;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BannersWithTagGlobalListArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private BannersWithTagGlobalListArgs() {
  }

  @SuppressWarnings("unchecked")
  private BannersWithTagGlobalListArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static BannersWithTagGlobalListArgs fromBundle(@NonNull Bundle bundle) {
    BannersWithTagGlobalListArgs __result = new BannersWithTagGlobalListArgs();
    // The class loader is set first so that the Bundle unparcels its contents with this app's
    // classes.
    bundle.setClassLoader(BannersWithTagGlobalListArgs.class.getClassLoader());
    if (bundle.containsKey("tag")) {
      String tag;
      tag = bundle.getString("tag");
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tag", tag);
    } else {
      // Unlike an optional argument, tag has no fallback, so a missing key stops construction here
      // instead of storing a default.
      throw new IllegalArgumentException("Required argument \"tag\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTag() {
    return (String) arguments.get("tag");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // No else branch writes a default, because fromBundle and Builder always store a tag and the
    // key is therefore present for any instance they produce.
    if (arguments.containsKey("tag")) {
      String tag = (String) arguments.get("tag");
      __result.putString("tag", tag);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    BannersWithTagGlobalListArgs that = (BannersWithTagGlobalListArgs) object;
    if (arguments.containsKey("tag") != that.arguments.containsKey("tag")) {
      return false;
    }
    // Null-safe comparison of the two tag values, made after the presence check above.
    if (getTag() != null ? !getTag().equals(that.getTag()) : that.getTag() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For tag "a", whose String hash is 97, the result is 31 * 1 + 97 = 128.
    result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BannersWithTagGlobalListArgs{"
        + "tag=" + getTag()
        + "}";
  }

  /**
   * There is no no-argument constructor, so a Builder always starts with a tag, either copied from
   * original or passed in directly.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull BannersWithTagGlobalListArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String tag) {
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tag", tag);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public BannersWithTagGlobalListArgs build() {
      // The map is copied into the new instance, so the builder can be reused without altering
      // args that were already built.
      BannersWithTagGlobalListArgs result = new BannersWithTagGlobalListArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTag(@NonNull String tag) {
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      // Replaces any earlier tag, since the map keeps one entry per key.
      this.arguments.put("tag", tag);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTag() {
      return (String) arguments.get("tag");
    }
  }
}
