/*
 * Carries the single required authorId argument into the author's banner list screen and converts
 * it to and from a Bundle. fromBundle reads an incoming Bundle and stops with an exception when
 * the id is absent or null, and toBundle writes it back out. Builder makes a new instance from a
 * string or by copying an existing one. All three paths share the same name-keyed HashMap layout,
 * so equals, hashCode and toString behave the same however the instance was made.
 */
package dev.ixtetec.befm.ui.fragments.lists;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FromThisAuthorBannersListArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private FromThisAuthorBannersListArgs() {
  }

  @SuppressWarnings("unchecked")
  private FromThisAuthorBannersListArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FromThisAuthorBannersListArgs fromBundle(@NonNull Bundle bundle) {
    FromThisAuthorBannersListArgs __result = new FromThisAuthorBannersListArgs();
    // Sets the Bundle's class loader to this class's loader before any value is read.
    bundle.setClassLoader(FromThisAuthorBannersListArgs.class.getClassLoader());
    // A missing key and a key holding null both raise IllegalArgumentException, with different
    // messages, because authorId has no default value.
    if (bundle.containsKey("authorId")) {
      String authorId;
      authorId = bundle.getString("authorId");
      if (authorId == null) {
        throw new IllegalArgumentException("Argument \"authorId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("authorId", authorId);
    } else {
      throw new IllegalArgumentException("Required argument \"authorId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getAuthorId() {
    return (String) arguments.get("authorId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes authorId only when it is present. Every path shown that creates an instance either
    // stores it or throws, so in practice it is always written.
    if (arguments.containsKey("authorId")) {
      String authorId = (String) arguments.get("authorId");
      __result.putString("authorId", authorId);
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
    FromThisAuthorBannersListArgs that = (FromThisAuthorBannersListArgs) object;
    if (arguments.containsKey("authorId") != that.arguments.containsKey("authorId")) {
      return false;
    }
    if (getAuthorId() != null ? !getAuthorId().equals(that.getAuthorId()) : that.getAuthorId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // One field folded with 31: for example, an authorId hash of h gives 31 + h, wrapping on int
    // overflow.
    result = 31 * result + (getAuthorId() != null ? getAuthorId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FromThisAuthorBannersListArgs{"
        + "authorId=" + getAuthorId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so edits made on this builder leave the original unchanged.
     */
    public Builder(FromThisAuthorBannersListArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Makes authorId mandatory at construction, so build can never produce an instance without it.
     */
    public Builder(@NonNull String authorId) {
      if (authorId == null) {
        throw new IllegalArgumentException("Argument \"authorId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authorId", authorId);
    }

    @NonNull
    public FromThisAuthorBannersListArgs build() {
      FromThisAuthorBannersListArgs result = new FromThisAuthorBannersListArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAuthorId(@NonNull String authorId) {
      if (authorId == null) {
        throw new IllegalArgumentException("Argument \"authorId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authorId", authorId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getAuthorId() {
      return (String) arguments.get("authorId");
    }
  }
}
