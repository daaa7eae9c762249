package v7;

/** dagger.internal.Factory under its R8 name; a factory is a {@link e_2} provider. */
public interface b_2<T> extends dagger.internal.Factory<T>, e_2<T> {
}
