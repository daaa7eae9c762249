/*
 * Sets the rating repository on a DriverActivity. injectMembers takes one RatingRepository from
 * the provider on each call and passes it to the static setter, which a component may also call
 * directly with a repository it resolved itself.
 */
package com.cyvavan.app.features.dashboard.real.driver;

import com.cyvavan.app.features.rating.api.RatingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverActivity_MembersInjector implements MembersInjector<DriverActivity> {
  private final Provider<RatingRepository> ratingRepositoryProvider;

  public DriverActivity_MembersInjector(Provider<RatingRepository> ratingRepositoryProvider) {
    this.ratingRepositoryProvider = ratingRepositoryProvider;
  }

  public static MembersInjector<DriverActivity> create(Provider<RatingRepository> ratingRepositoryProvider) {
    return new DriverActivity_MembersInjector(ratingRepositoryProvider);
  }

  @Override
  public void injectMembers(DriverActivity instance) {
    injectRatingRepository(instance, ratingRepositoryProvider.get());
  }

  public static void injectRatingRepository(DriverActivity instance,
      RatingRepository ratingRepository) {
    // Direct assignment, so the activity's ratingRepository field must be non-private and visible
    // from this package.
    instance.ratingRepository = ratingRepository;
  }
}
