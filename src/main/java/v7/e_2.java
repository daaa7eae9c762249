package v7;

/**
 * dagger.internal.Provider under its R8 name. It is also a {@link Y7.a_2}, because the generated
 * code passes these providers where a javax.inject.Provider is taken.
 */
public interface e_2<T> extends dagger.internal.Provider<T>, Y7.a_2<T> {
}
