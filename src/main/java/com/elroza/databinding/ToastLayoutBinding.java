/*
 * Binds the toast_layout tree, a LinearLayout root with a circular image and a text view, to typed
 * final fields. inflate builds the tree, optionally attaches it and gives the root to bind. bind
 * checks both children before calling the private constructor. The root is held both in rootView
 * and in the public toastLayout field, which point to the same object.
 */
package com.elroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroza.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ToastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The image is a CircleImageView from the circleimageview library, and bind requires it to be
   * present.
   */
  @NonNull
  public final CircleImageView toastImage;

  /**
   * Holds the same object as rootView; bind assigns it from the cast root, not from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout toastLayout;

  @NonNull
  public final TextView toastText;

  private ToastLayoutBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView toastImage,
      @NonNull LinearLayout toastLayout, @NonNull TextView toastText) {
    this.rootView = rootView;
    this.toastImage = toastImage;
    this.toastLayout = toastLayout;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not added
   * anywhere.
   */
  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for building the root's LayoutParams; with attachToRoot false,
    // addView below is the single place that attaches the tree.
    View root = inflater.inflate(R.layout.toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.toastImage;
      CircleImageView toastImage = ViewBindings.findChildViewById(rootView, id);
      if (toastImage == null) {
        break missingId;
      }

      // The root cast sits between the two lookups, so a root other than a LinearLayout throws
      // ClassCastException after toastImage was found but before toastText is checked.
      LinearLayout toastLayout = (LinearLayout) rootView;

      id = R.id.toastText;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      return new ToastLayoutBinding((LinearLayout) rootView, toastImage, toastLayout, toastText);
    }
    // When toastImage is found and toastText is not, id is R.id.toastText, and its full resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
