/*
 * Binds a view tree built from the playlistmusic_item layout to four typed child references held
 * in final fields. The inflate overloads build the tree from the layout and pass its root to bind.
 * bind can also be called directly on an existing view. bind resolves each child in a fixed order
 * and only then calls the private constructor, so a finished binding never holds a null child. The
 * RelativeLayout root is kept separately and returned by getRoot.
 */
package com.elroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.elroza.R;

public final class PlaylistmusicItemBinding implements ViewBinding {
  /**
   * Root of the tree; it must be a RelativeLayout, because bind casts the given view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artistPMI;

  @NonNull
  public final ShapeableImageView imagePMI;

  @NonNull
  public final ImageButton musicItemMenu;

  @NonNull
  public final TextView titlePMI;

  private PlaylistmusicItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView artistPMI,
      @NonNull ShapeableImageView imagePMI, @NonNull ImageButton musicItemMenu,
      @NonNull TextView titlePMI) {
    this.rootView = rootView;
    this.artistPMI = artistPMI;
    this.imagePMI = imagePMI;
    this.musicItemMenu = musicItemMenu;
    this.titlePMI = titlePMI;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; the caller must add getRoot to a
   * container itself.
   */
  @NonNull
  public static PlaylistmusicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistmusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachToRoot false lets the inflater create matching
    // LayoutParams for the root. The optional addView that follows then attaches it, so the view
    // is never added twice.
    View root = inflater.inflate(R.layout.playlistmusic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistmusicItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out with its id.
    int id;
    // The order of the lookups below decides which id is reported when several children are
    // missing, because only the first missing one is named.
    missingId: {
      id = R.id.artistPMI;
      TextView artistPMI = ViewBindings.findChildViewById(rootView, id);
      if (artistPMI == null) {
        break missingId;
      }

      id = R.id.imagePMI;
      ShapeableImageView imagePMI = ViewBindings.findChildViewById(rootView, id);
      if (imagePMI == null) {
        break missingId;
      }

      id = R.id.musicItemMenu;
      ImageButton musicItemMenu = ViewBindings.findChildViewById(rootView, id);
      if (musicItemMenu == null) {
        break missingId;
      }

      id = R.id.titlePMI;
      TextView titlePMI = ViewBindings.findChildViewById(rootView, id);
      if (titlePMI == null) {
        break missingId;
      }

      // All four lookups succeeded at this point, so the constructor receives only non-null
      // children; a root that is not a RelativeLayout fails here with ClassCastException.
      return new PlaylistmusicItemBinding((RelativeLayout) rootView, artistPMI, imagePMI,
          musicItemMenu, titlePMI);
    }
    // For example, if titlePMI alone is missing, the three lookups before it pass, id ends as
    // R.id.titlePMI, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
