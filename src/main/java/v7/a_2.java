package v7;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/** dagger.internal.DoubleCheck under its R8 name. */
public final class a_2 {
  private a_2() {
  }

  /** DoubleCheck.provider: a provider that calls the delegate once and keeps its result. */
  public static <P extends e_2<T>, T> e_2<T> a(P delegate) {
    Provider<T> scoped = DoubleCheck.provider((Provider<T>) delegate);
    return scoped::get;
  }
}
