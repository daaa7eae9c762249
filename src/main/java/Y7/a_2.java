package Y7;

/** javax.inject.Provider under its R8 name. */
public interface a_2<T> extends javax.inject.Provider<T> {
}
