/*
 * Binds the selected_item layout's tree to five typed child references: a check box, three text
 * views and a shaped image. The inflate overloads create the tree from the layout, optionally
 * attach it and pass the root to bind. Existing views can also go straight to bind. bind resolves
 * the children one at a time and leaves at the first failure with that id recorded. The private
 * constructor is reached only when all five were found. The RelativeLayout root is stored apart
 * from them and returned by getRoot.
 */
package com.elroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.elroza.R;

public final class SelectedItemBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind requires a RelativeLayout and casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artistSI;

  /**
   * The check box is bound like the other children, with a required lookup; the binding stores the
   * view and holds no checked state of its own.
   */
  @NonNull
  public final CheckBox checkboxSI;

  @NonNull
  public final TextView durationSI;

  @NonNull
  public final ShapeableImageView imageSI;

  @NonNull
  public final TextView titleSI;

  private SelectedItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView artistSI,
      @NonNull CheckBox checkboxSI, @NonNull TextView durationSI,
      @NonNull ShapeableImageView imageSI, @NonNull TextView titleSI) {
    this.rootView = rootView;
    this.artistSI = artistSI;
    this.checkboxSI = checkboxSI;
    this.durationSI = durationSI;
    this.imageSI = imageSI;
    this.titleSI = titleSI;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * One-argument form: no parent and no attaching, so the caller later places getRoot wherever it
   * is needed.
   */
  @NonNull
  public static SelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, serves only to build the root's LayoutParams, because attachToRoot
    // is false; attaching is handled by the addView call after it.
    View root = inflater.inflate(R.layout.selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out with its id.
    int id;
    // Five lookups guard the constructor; the first null among them ends the block and skips the
    // rest.
    missingId: {
      id = R.id.artistSI;
      TextView artistSI = ViewBindings.findChildViewById(rootView, id);
      if (artistSI == null) {
        break missingId;
      }

      id = R.id.checkboxSI;
      CheckBox checkboxSI = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSI == null) {
        break missingId;
      }

      id = R.id.durationSI;
      TextView durationSI = ViewBindings.findChildViewById(rootView, id);
      if (durationSI == null) {
        break missingId;
      }

      id = R.id.imageSI;
      ShapeableImageView imageSI = ViewBindings.findChildViewById(rootView, id);
      if (imageSI == null) {
        break missingId;
      }

      id = R.id.titleSI;
      TextView titleSI = ViewBindings.findChildViewById(rootView, id);
      if (titleSI == null) {
        break missingId;
      }

      // All five children are non-null here; a root that is not a RelativeLayout fails at the cast
      // with ClassCastException.
      return new SelectedItemBinding((RelativeLayout) rootView, artistSI, checkboxSI, durationSI,
          imageSI, titleSI);
    }
    // If artistSI and checkboxSI are found but durationSI is not, id is R.id.durationSI. The
    // exception then names durationSI even if imageSI or titleSI are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
