/*
 * Exposes the views of the splash layout, whose root is a MotionLayout holding a ConstraintLayout
 * background and two circular images. inflate builds the tree and hands it to bind. bind resolves
 * the three children by id in declaration order and throws a NullPointerException that names the
 * first one absent.
 */
package com.elroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroza.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundSplash;

  @NonNull
  public final CircleImageView bluesplash;

  /**
   * Same object as rootView, exposed publicly under its own name.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final CircleImageView skybluesplash;

  private ActivitySplashBinding(@NonNull MotionLayout rootView,
      @NonNull ConstraintLayout backgroundSplash, @NonNull CircleImageView bluesplash,
      @NonNull MotionLayout motionLayout, @NonNull CircleImageView skybluesplash) {
    this.rootView = rootView;
    this.backgroundSplash = backgroundSplash;
    this.bluesplash = bluesplash;
    this.motionLayout = motionLayout;
    this.skybluesplash = skybluesplash;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not parent, comes back, and attachment
    // follows by hand. A null parent with attachToParent true throws a NullPointerException on
    // addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the error path after the block reports exactly the id
    // that was missing.
    missingId: {
      id = R.id.backgroundSplash;
      ConstraintLayout backgroundSplash = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSplash == null) {
        break missingId;
      }

      id = R.id.bluesplash;
      CircleImageView bluesplash = ViewBindings.findChildViewById(rootView, id);
      if (bluesplash == null) {
        break missingId;
      }

      // Not a lookup: this is the root itself, which findChildViewById would not match. A root
      // that is not a MotionLayout fails here with ClassCastException, after backgroundSplash and
      // bluesplash were already found.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.skybluesplash;
      CircleImageView skybluesplash = ViewBindings.findChildViewById(rootView, id);
      if (skybluesplash == null) {
        break missingId;
      }

      return new ActivitySplashBinding((MotionLayout) rootView, backgroundSplash, bluesplash,
          motionLayout, skybluesplash);
    }
    // Reached only by break; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
