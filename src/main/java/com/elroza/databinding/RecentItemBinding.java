/*
 * Binds the recent_item layout's tree to four typed child references: three text views and a
 * shaped image. inflate builds the tree, optionally adds it to a parent and passes the root to
 * bind. bind can also take an existing view. bind looks up each required child in order and
 * creates the binding only when every lookup succeeds. Otherwise it throws a NullPointerException
 * naming the first absent id. Fields are final and set once by the private constructor.
 */
package com.elroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.elroza.R;

public final class RecentItemBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the incoming view to RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artistRI;

  @NonNull
  public final TextView durationRI;

  @NonNull
  public final ShapeableImageView imageRI;

  @NonNull
  public final TextView titleRI;

  /**
   * Private, so instances come only from bind, which has already checked that every child argument
   * exists.
   */
  private RecentItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView artistRI,
      @NonNull TextView durationRI, @NonNull ShapeableImageView imageRI, @NonNull TextView titleRI) {
    this.rootView = rootView;
    this.artistRI = artistRI;
    this.durationRI = durationRI;
    this.imageRI = imageRI;
    this.titleRI = titleRI;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the root's layout attributes have no container to
   * resolve LayoutParams against.
   */
  @NonNull
  public static RecentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the tree is not added by the inflater; when attachToParent
    // is true, addView below adds it once.
    View root = inflater.inflate(R.layout.recent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out with its id.
    int id;
    // If several children are absent, only the first in the order artistRI, durationRI, imageRI,
    // titleRI is reported.
    missingId: {
      id = R.id.artistRI;
      TextView artistRI = ViewBindings.findChildViewById(rootView, id);
      if (artistRI == null) {
        break missingId;
      }

      id = R.id.durationRI;
      TextView durationRI = ViewBindings.findChildViewById(rootView, id);
      if (durationRI == null) {
        break missingId;
      }

      id = R.id.imageRI;
      ShapeableImageView imageRI = ViewBindings.findChildViewById(rootView, id);
      if (imageRI == null) {
        break missingId;
      }

      id = R.id.titleRI;
      TextView titleRI = ViewBindings.findChildViewById(rootView, id);
      if (titleRI == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views; a root of another type throws
      // ClassCastException at this cast.
      return new RecentItemBinding((RelativeLayout) rootView, artistRI, durationRI, imageRI, titleRI);
    }
    // For example, when durationRI is the first child not found, id stays at R.id.durationRI, and
    // its resource name in package:type/entry form ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
