package v7;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

/** dagger.internal.InstanceFactory under its R8 name. */
public final class c_2 {
  private c_2() {
  }

  /** InstanceFactory.create: a factory that always returns the given (non-null) instance. */
  public static <T> b_2<T> a(T instance) {
    Factory<T> factory = InstanceFactory.create(instance);
    return factory::get;
  }
}
