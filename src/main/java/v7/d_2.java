package v7;

import dagger.internal.Preconditions;

/** dagger.internal.Preconditions under its R8 name. */
public final class d_2 {
  private d_2() {
  }

  /** Preconditions.checkNotNull */
  public static <T> T b(T reference) {
    return Preconditions.checkNotNull(reference);
  }

  /** Preconditions.checkNotNullFromComponent */
  public static <T> T d(T reference) {
    return Preconditions.checkNotNullFromComponent(reference);
  }

  /** Preconditions.checkNotNullFromProvides */
  public static <T> T e(T reference) {
    return Preconditions.checkNotNullFromProvides(reference);
  }
}
