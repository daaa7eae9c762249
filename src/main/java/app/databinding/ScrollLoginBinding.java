/*
 * Inflates or binds scroll_login, a ScrollView root holding a LoginButton and a
 * FragmentContainerView, and also exposes the root itself as content. Both inflate overloads end
 * in bind, which requires login_button and then fragment_container before it casts the root.
 * rootView and content are therefore the same ScrollView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.cyvavan.app.R;

public final class ScrollLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ScrollView content;

  private ScrollLoginBinding(@NonNull ScrollView rootView, @NonNull LoginButton loginButton,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ScrollView content) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.fragmentContainer = fragmentContainer;
    this.content = content;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params only; attaching is left to the addView below,
    // which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.scroll_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_button;
      LoginButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // content needs no lookup; the cast comes after both children are found, so a wrong root
      // type with both present throws ClassCastException.
      ScrollView content = (ScrollView) rootView;

      return new ScrollLoginBinding((ScrollView) rootView, loginButton, fragmentContainer, content);
    }
    // id still holds the lookup that broke out, so a missing container gives "Missing required
    // view with ID: <package>:id/fragment_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
