/*
 * Sets the rating repository on a CompanyActivity. injectMembers takes one RatingRepository from
 * the provider on each call and hands it to the static setter, which a component can also call
 * directly with an instance it already holds.
 */
package com.cyvavan.app.features.dashboard.real.company;

import com.cyvavan.app.features.rating.api.RatingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyActivity_MembersInjector implements MembersInjector<CompanyActivity> {
  private final Provider<RatingRepository> ratingRepositoryProvider;

  public CompanyActivity_MembersInjector(Provider<RatingRepository> ratingRepositoryProvider) {
    this.ratingRepositoryProvider = ratingRepositoryProvider;
  }

  public static MembersInjector<CompanyActivity> create(
      Provider<RatingRepository> ratingRepositoryProvider) {
    return new CompanyActivity_MembersInjector(ratingRepositoryProvider);
  }

  @Override
  public void injectMembers(CompanyActivity instance) {
    injectRatingRepository(instance, ratingRepositoryProvider.get());
  }

  public static void injectRatingRepository(CompanyActivity instance,
      RatingRepository ratingRepository) {
    // Plain field write, so ratingRepository must be a non-private field that this package can
    // see.
    instance.ratingRepository = ratingRepository;
  }
}
