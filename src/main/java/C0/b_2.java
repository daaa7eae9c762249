package C0;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/** androidx.viewbinding.ViewBindings under its R8 name. */
public final class b_2 {
  private b_2() {
  }

  /** ViewBindings.findChildViewById: the first descendant of root with that id, or null. */
  @Nullable
  public static <T extends View> T a(View rootView, int id) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
