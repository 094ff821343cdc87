/*
 * Holds the single boolean argument pChosenBanners for the global banners list screen, stored in a
 * raw HashMap keyed by the argument name. fromBundle reads it from an incoming Bundle, toBundle
 * writes it back, and Builder assembles instances by hand. fromBundle and toBundle both fall back
 * to false when the key is absent. equals, hashCode and toString all read the flag through
 * getPChosenBanners.
 */
package dev.ixtetec.befm.ui.fragments.lists;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BannersGlobalListArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value; because both constructors are private, it is filled
   * only by fromBundle or by Builder.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private BannersGlobalListArgs() {
  }

  @SuppressWarnings("unchecked")
  private BannersGlobalListArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static BannersGlobalListArgs fromBundle(@NonNull Bundle bundle) {
    BannersGlobalListArgs __result = new BannersGlobalListArgs();
    // The class loader is set before any read so the Bundle can unparcel its contents using this
    // app's classes.
    bundle.setClassLoader(BannersGlobalListArgs.class.getClassLoader());
    if (bundle.containsKey("pChosenBanners")) {
      boolean pChosenBanners;
      pChosenBanners = bundle.getBoolean("pChosenBanners");
      __result.arguments.put("pChosenBanners", pChosenBanners);
    } else {
      // An absent key is stored as false rather than left missing, so every instance made here
      // holds the flag.
      __result.arguments.put("pChosenBanners", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getPChosenBanners() {
    // Unboxes the stored Boolean, so the key must be present; fromBundle guarantees that, but a
    // Builder on which setPChosenBanners was never called does not.
    return (boolean) arguments.get("pChosenBanners");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("pChosenBanners")) {
      boolean pChosenBanners = (boolean) arguments.get("pChosenBanners");
      __result.putBoolean("pChosenBanners", pChosenBanners);
    } else {
      __result.putBoolean("pChosenBanners", false);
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
    BannersGlobalListArgs that = (BannersGlobalListArgs) object;
    if (arguments.containsKey("pChosenBanners") != that.arguments.containsKey("pChosenBanners")) {
      return false;
    }
    if (getPChosenBanners() != that.getPChosenBanners()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1, the result is 31 * 1 + 1 = 32 when the flag is true and 31 when it is
    // false.
    result = 31 * result + (getPChosenBanners() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BannersGlobalListArgs{"
        + "pChosenBanners=" + getPChosenBanners()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull BannersGlobalListArgs original) {
      // Copies the entries into the builder's own map, so later setter calls leave original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public BannersGlobalListArgs build() {
      // The constructor copies the map again, so changes made to the builder afterwards do not
      // reach the built instance.
      BannersGlobalListArgs result = new BannersGlobalListArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPChosenBanners(boolean pChosenBanners) {
      this.arguments.put("pChosenBanners", pChosenBanners);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getPChosenBanners() {
      return (boolean) arguments.get("pChosenBanners");
    }
  }
}
