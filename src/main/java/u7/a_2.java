package u7;

/** dagger.MembersInjector under its R8 name. */
public interface a_2<T> extends dagger.MembersInjector<T> {
}
