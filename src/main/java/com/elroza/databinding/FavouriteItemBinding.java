/*
 * Binds one favourite-list row: a RelativeLayout root with title, artist and duration text views
 * and a ShapeableImageView. inflate builds the row, using a parent, when one is given, only for
 * layout params unless attachment is requested. bind then resolves the four children by id and
 * throws a NullPointerException naming the first one missing.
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

public final class FavouriteItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artistFI;

  @NonNull
  public final TextView durationFI;

  @NonNull
  public final ShapeableImageView imageFI;

  @NonNull
  public final TextView titleFI;

  private FavouriteItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView artistFI,
      @NonNull TextView durationFI, @NonNull ShapeableImageView imageFI,
      @NonNull TextView titleFI) {
    this.rootView = rootView;
    this.artistFI = artistFI;
    this.durationFI = durationFI;
    this.imageFI = imageFI;
    this.titleFI = titleFI;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the row itself. Passing attachToParent true
    // requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.favourite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouriteItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alphabetically starting with artistFI, so when several ids are missing the
    // message names the earliest in that order. For example, it names artistFI even if titleFI is
    // missing too.
    missingId: {
      id = R.id.artistFI;
      TextView artistFI = ViewBindings.findChildViewById(rootView, id);
      if (artistFI == null) {
        break missingId;
      }

      id = R.id.durationFI;
      TextView durationFI = ViewBindings.findChildViewById(rootView, id);
      if (durationFI == null) {
        break missingId;
      }

      id = R.id.imageFI;
      ShapeableImageView imageFI = ViewBindings.findChildViewById(rootView, id);
      if (imageFI == null) {
        break missingId;
      }

      id = R.id.titleFI;
      TextView titleFI = ViewBindings.findChildViewById(rootView, id);
      if (titleFI == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root throws ClassCastException
      // here, after all four children were found.
      return new FavouriteItemBinding((RelativeLayout) rootView, artistFI, durationFI, imageFI,
          titleFI);
    }
    // Reached only by break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
