/*
 * Binds one song row: a RelativeLayout root holding title, artist and duration text views, a
 * ShapeableImageView and the moreMI image button. inflate builds the row and bind resolves the
 * five children by id in alphabetical order. The result is a holder whose references do not
 * change, or a NullPointerException naming the first missing id.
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

public final class MusicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artistMI;

  @NonNull
  public final TextView durationMI;

  @NonNull
  public final ShapeableImageView imageMI;

  @NonNull
  public final ImageButton moreMI;

  @NonNull
  public final TextView titleMI;

  private MusicItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView artistMI,
      @NonNull TextView durationMI, @NonNull ShapeableImageView imageMI,
      @NonNull ImageButton moreMI, @NonNull TextView titleMI) {
    this.rootView = rootView;
    this.artistMI = artistMI;
    this.durationMI = durationMI;
    this.imageMI = imageMI;
    this.moreMI = moreMI;
    this.titleMI = titleMI;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the row root, not parent; parent only supplies
    // layout params when non-null.
    View root = inflater.inflate(R.layout.music_item, parent, false);
    // Manual attach; passing true with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicItemBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup ends the block, so with several missing ids only one is reported.
    // For example, if durationMI and moreMI are both absent, the message names durationMI, and
    // moreMI surfaces only after that one is present.
    missingId: {
      id = R.id.artistMI;
      TextView artistMI = ViewBindings.findChildViewById(rootView, id);
      if (artistMI == null) {
        break missingId;
      }

      id = R.id.durationMI;
      TextView durationMI = ViewBindings.findChildViewById(rootView, id);
      if (durationMI == null) {
        break missingId;
      }

      id = R.id.imageMI;
      ShapeableImageView imageMI = ViewBindings.findChildViewById(rootView, id);
      if (imageMI == null) {
        break missingId;
      }

      id = R.id.moreMI;
      ImageButton moreMI = ViewBindings.findChildViewById(rootView, id);
      if (moreMI == null) {
        break missingId;
      }

      id = R.id.titleMI;
      TextView titleMI = ViewBindings.findChildViewById(rootView, id);
      if (titleMI == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a RelativeLayout; otherwise ClassCastException is
      // thrown after all five children were found.
      return new MusicItemBinding((RelativeLayout) rootView, artistMI, durationMI, imageMI, moreMI,
          titleMI);
    }
    // Reached only through a break; the message holds the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
