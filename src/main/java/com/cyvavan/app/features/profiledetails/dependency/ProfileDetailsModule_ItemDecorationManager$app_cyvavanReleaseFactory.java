/*
 * Supplies an ItemDecorationManager from
 * ProfileDetailsModule.itemDecorationManager$app_cyvavanRelease, which needs no other
 * dependencies. The static method does the module call and the null check, so it works without a
 * factory instance.
 */
package com.cyvavan.app.features.profiledetails.dependency;

import com.cyvavan.app.core.list.decoration.ItemDecorationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileDetailsModule_ItemDecorationManager$app_cyvavanReleaseFactory implements Factory<ItemDecorationManager> {
  private final ProfileDetailsModule module;

  public ProfileDetailsModule_ItemDecorationManager$app_cyvavanReleaseFactory(
      ProfileDetailsModule module) {
    this.module = module;
  }

  @Override
  public ItemDecorationManager get() {
    // Calls the module on every get; sharing one manager per component comes from the DoubleCheck
    // wrapper in DaggerProfileDetailsComponent.
    return itemDecorationManager$app_cyvavanRelease(module);
  }

  public static ProfileDetailsModule_ItemDecorationManager$app_cyvavanReleaseFactory create(
      ProfileDetailsModule module) {
    return new ProfileDetailsModule_ItemDecorationManager$app_cyvavanReleaseFactory(module);
  }

  public static ItemDecorationManager itemDecorationManager$app_cyvavanRelease(
      ProfileDetailsModule instance) {
    // A null manager from the module throws here instead of reaching the activity.
    return Preconditions.checkNotNullFromProvides(instance.itemDecorationManager$app_cyvavanRelease());
  }
}
