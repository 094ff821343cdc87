/*
 * Binds the views of the sign-in layout. inflate expands R.layout.sign_in_layout and passes the
 * root to bind, which looks up eleven required child views by ID. Only if all of them are found
 * does bind store them in the final public fields of a new instance. The lookup stops at the first
 * missing child and throws NullPointerException naming that ID's resource name. The root must be a
 * FrameLayout because bind casts it, and instances come only from inflate or bind since the
 * constructor is private.
 */
package dev.ixtetec.unlib.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dev.ixtetec.unlib.signin.R;
import dev.ixtetec.unlib.view.PrefsTextView;

public final class SignInLayoutBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot to satisfy ViewBinding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final CheckBox doNotAskAgain;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final SignInButton googleSignIn;

  @NonNull
  public final PrefsTextView or;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputEditText passwordAgain;

  @NonNull
  public final MaterialButton register;

  @NonNull
  public final TextInputLayout secondPassword;

  @NonNull
  public final MaterialButton signInButton;

  @NonNull
  public final ImageView signInIcon;

  /**
   * Only called from bind after every view has been found, so none of the fields is null.
   */
  private SignInLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout close,
      @NonNull CheckBox doNotAskAgain, @NonNull TextInputEditText email,
      @NonNull SignInButton googleSignIn, @NonNull PrefsTextView or,
      @NonNull TextInputEditText password, @NonNull TextInputEditText passwordAgain,
      @NonNull MaterialButton register, @NonNull TextInputLayout secondPassword,
      @NonNull MaterialButton signInButton, @NonNull ImageView signInIcon) {
    this.rootView = rootView;
    this.close = close;
    this.doNotAskAgain = doNotAskAgain;
    this.email = email;
    this.googleSignIn = googleSignIn;
    this.or = or;
    this.password = password;
    this.passwordAgain = passwordAgain;
    this.register = register;
    this.secondPassword = secondPassword;
    this.signInButton = signInButton;
    this.signInIcon = signInIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is attached to no parent and has no parent layout params
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the parent only supplies layout params, then adds
    // the view by hand. Passing attachToParent true therefore needs a non-null parent, otherwise
    // addView fails on null.
    View root = inflater.inflate(R.layout.sign_in_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block lets any failed lookup break past the constructor call to the error path
    // below, with id still holding the ID that was not found.
    missingId: {
      id = R.id.close;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.doNotAskAgain;
      CheckBox doNotAskAgain = ViewBindings.findChildViewById(rootView, id);
      if (doNotAskAgain == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.googleSignIn;
      SignInButton googleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (googleSignIn == null) {
        break missingId;
      }

      id = R.id.or;
      PrefsTextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_again;
      TextInputEditText passwordAgain = ViewBindings.findChildViewById(rootView, id);
      if (passwordAgain == null) {
        break missingId;
      }

      id = R.id.register;
      MaterialButton register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.secondPassword;
      TextInputLayout secondPassword = ViewBindings.findChildViewById(rootView, id);
      if (secondPassword == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      MaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.signInIcon;
      ImageView signInIcon = ViewBindings.findChildViewById(rootView, id);
      if (signInIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a FrameLayout.
      return new SignInLayoutBinding((FrameLayout) rootView, close, doNotAskAgain, email,
          googleSignIn, or, password, passwordAgain, register, secondPassword, signInButton,
          signInIcon);
    }
    // getResourceName returns the full package:type/entry name, so the message points to the exact
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
