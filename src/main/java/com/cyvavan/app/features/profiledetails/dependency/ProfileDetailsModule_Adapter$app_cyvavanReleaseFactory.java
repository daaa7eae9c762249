/*
 * Supplies a ProfileDetailsAdapter from ProfileDetailsModule.adapter$app_cyvavanRelease, which
 * takes no dependencies. The static method does the module call and the null check so it works
 * without a factory instance.
 */
package com.cyvavan.app.features.profiledetails.dependency;

import com.cyvavan.app.features.profiledetails.list.ProfileDetailsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileDetailsModule_Adapter$app_cyvavanReleaseFactory implements Factory<ProfileDetailsAdapter> {
  private final ProfileDetailsModule module;

  public ProfileDetailsModule_Adapter$app_cyvavanReleaseFactory(ProfileDetailsModule module) {
    this.module = module;
  }

  @Override
  public ProfileDetailsAdapter get() {
    // Calls the module on every get; DaggerProfileDetailsComponent wraps this in DoubleCheck, so
    // one adapter is shared per component.
    return adapter$app_cyvavanRelease(module);
  }

  public static ProfileDetailsModule_Adapter$app_cyvavanReleaseFactory create(
      ProfileDetailsModule module) {
    return new ProfileDetailsModule_Adapter$app_cyvavanReleaseFactory(module);
  }

  public static ProfileDetailsAdapter adapter$app_cyvavanRelease(ProfileDetailsModule instance) {
    // A null adapter from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.adapter$app_cyvavanRelease());
  }
}
