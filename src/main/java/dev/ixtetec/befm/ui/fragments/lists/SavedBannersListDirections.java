/*
 * Exposes, for the saved banner list screen, the same app-wide navigation actions that the other
 * list screens offer. Each static factory forwards to the matching MobileNavigationDirections
 * factory and returns its result unchanged. There is no screen-specific action and no argument
 * storage here. Only actionGlobalFromThisAuthorBannersList takes a parameter, and it passes
 * authorId through without checking it.
 */
package dev.ixtetec.befm.ui.fragments.lists;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import dev.ixtetec.befm.MobileNavigationDirections;

public class SavedBannersListDirections {
  /**
   * Private so the class is never instantiated; only the static factories are used.
   */
  private SavedBannersListDirections() {
  }

  /**
   * Keeps the concrete return type from MobileNavigationDirections instead of widening it to
   * NavDirections, so the caller can still use that type's own members.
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
}
