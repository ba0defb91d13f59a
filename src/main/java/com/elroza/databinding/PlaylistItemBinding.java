/*
 * Wraps a view tree built from the playlist_item layout and exposes its three required children as
 * typed final fields. Callers either use inflate, which inflates the layout, optionally attaches
 * it and then passes the root to bind, or call bind on a view that is already inflated. bind finds
 * every child before the private constructor runs, so an instance exists only when all three were
 * found.
 */
package com.elroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.elroza.R;

public final class PlaylistItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out through getRoot; the three public fields
   * are children looked up under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton editPI;

  @NonNull
  public final ShapeableImageView imagePI;

  @NonNull
  public final TextView playlistPI;

  private PlaylistItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton editPI,
      @NonNull ShapeableImageView imagePI, @NonNull TextView playlistPI) {
    this.rootView = rootView;
    this.editPI = editPI;
    this.imagePI = imagePI;
    this.playlistPI = playlistPI;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflater has no container from which to build LayoutParams for the
   * root's layout attributes.
   */
  @NonNull
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still create LayoutParams
    // suited to that parent; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means inflated and pre-existing views pass the same checks for required
    // children.
    return bind(root);
  }

  @NonNull
  public static PlaylistItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.editPI;
      ImageButton editPI = ViewBindings.findChildViewById(rootView, id);
      if (editPI == null) {
        break missingId;
      }

      id = R.id.imagePI;
      ShapeableImageView imagePI = ViewBindings.findChildViewById(rootView, id);
      if (imagePI == null) {
        break missingId;
      }

      id = R.id.playlistPI;
      TextView playlistPI = ViewBindings.findChildViewById(rootView, id);
      if (playlistPI == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, such as when
      // bind is handed a view from another layout.
      return new PlaylistItemBinding((ConstraintLayout) rootView, editPI, imagePI, playlistPI);
    }
    // id still holds the lookup that failed: with editPI found but imagePI missing it is
    // R.id.imagePI, and getResourceName turns it into a package:type/entry name ending in
    // id/imagePI for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
