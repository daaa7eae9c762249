package com.cyvavan.app.features.info.dependency;

import Y7.a_2;

import com.cyvavan.app.features.info.api.ContactInfoRepository;
import com.cyvavan.app.features.info.api.ContactInfoService;

import v7.b_2;
import v7.d_2;

/**
 * Builds the repository through the module, pulling a ContactInfoService from its provider on
 * every get().
 */
public final class InfoModule_ContactInfoRepository$app_cyvavanReleaseFactory implements b_2<ContactInfoRepository> {
  private final InfoModule module;

  private final a_2<ContactInfoService> contactInfoServiceProvider;

  public InfoModule_ContactInfoRepository$app_cyvavanReleaseFactory(InfoModule module,
      a_2<ContactInfoService> contactInfoServiceProvider) {
    this.module = module;
    this.contactInfoServiceProvider = contactInfoServiceProvider;
  }

  @Override
  public ContactInfoRepository get() {
    return contactInfoRepository$app_cyvavanRelease(module, contactInfoServiceProvider.get());
  }

  public static InfoModule_ContactInfoRepository$app_cyvavanReleaseFactory create(
      InfoModule module, a_2<ContactInfoService> contactInfoServiceProvider) {
    return new InfoModule_ContactInfoRepository$app_cyvavanReleaseFactory(module, contactInfoServiceProvider);
  }

  /**
   * Lets a caller that already holds a ContactInfoService build the repository without a provider.
   * The module's result goes through d_2.e before it is returned.
   */
  public static ContactInfoRepository contactInfoRepository$app_cyvavanRelease(InfoModule instance,
      ContactInfoService contactInfoService) {
    return d_2.e(instance.contactInfoRepository$app_cyvavanRelease(contactInfoService));
  }
}
