package C0;

/**
 * androidx.viewbinding.ViewBinding under its R8 name. It extends the real interface, so these
 * bindings go wherever a ViewBinding is taken.
 */
public interface a_2 extends androidx.viewbinding.ViewBinding {
}
