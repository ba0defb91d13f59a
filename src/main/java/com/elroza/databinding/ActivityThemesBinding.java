/*
 * Binds the theme layout, a ScrollView root holding seven MaterialCardView colour choices from
 * brownColor to yellowColor. Both inflate overloads route into bind. bind checks each card by id
 * and builds the binding only if all seven exist; the first absent id is reported by resource name
 * in a NullPointerException. main and getRoot refer to the same ScrollView.
 */
package com.elroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elroza.R;

public final class ActivityThemesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCardView brownColor;

  @NonNull
  public final MaterialCardView defaultColor;

  @NonNull
  public final MaterialCardView greenColor;

  /**
   * Alias of rootView, assigned by a cast in bind rather than found by lookup.
   */
  @NonNull
  public final ScrollView main;

  @NonNull
  public final MaterialCardView pinkColor;

  @NonNull
  public final MaterialCardView purpleColor;

  @NonNull
  public final MaterialCardView redColor;

  @NonNull
  public final MaterialCardView yellowColor;

  /**
   * Parameters follow the alphabetical field order, so main sits between greenColor and pinkColor,
   * and the single call in bind must keep that position.
   */
  private ActivityThemesBinding(@NonNull ScrollView rootView, @NonNull MaterialCardView brownColor,
      @NonNull MaterialCardView defaultColor, @NonNull MaterialCardView greenColor,
      @NonNull ScrollView main, @NonNull MaterialCardView pinkColor,
      @NonNull MaterialCardView purpleColor, @NonNull MaterialCardView redColor,
      @NonNull MaterialCardView yellowColor) {
    this.rootView = rootView;
    this.brownColor = brownColor;
    this.defaultColor = defaultColor;
    this.greenColor = greenColor;
    this.main = main;
    this.pinkColor = pinkColor;
    this.purpleColor = purpleColor;
    this.redColor = redColor;
    this.yellowColor = yellowColor;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is what gets bound. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_themes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemesBinding bind(@NonNull View rootView) {
    int id;
    // This labelled block exits early on any missing card with id still set to that card's id. For
    // example, if pinkColor is absent, brownColor, defaultColor and greenColor have been found and
    // main has been cast; the block then exits with id equal to R.id.pinkColor, and the last three
    // cards are never looked up.
    missingId: {
      id = R.id.brownColor;
      MaterialCardView brownColor = ViewBindings.findChildViewById(rootView, id);
      if (brownColor == null) {
        break missingId;
      }

      id = R.id.defaultColor;
      MaterialCardView defaultColor = ViewBindings.findChildViewById(rootView, id);
      if (defaultColor == null) {
        break missingId;
      }

      id = R.id.greenColor;
      MaterialCardView greenColor = ViewBindings.findChildViewById(rootView, id);
      if (greenColor == null) {
        break missingId;
      }

      // The root is taken by cast in the middle of the lookups, so a root of another type throws
      // ClassCastException only after the first three cards were found.
      ScrollView main = (ScrollView) rootView;

      id = R.id.pinkColor;
      MaterialCardView pinkColor = ViewBindings.findChildViewById(rootView, id);
      if (pinkColor == null) {
        break missingId;
      }

      id = R.id.purpleColor;
      MaterialCardView purpleColor = ViewBindings.findChildViewById(rootView, id);
      if (purpleColor == null) {
        break missingId;
      }

      id = R.id.redColor;
      MaterialCardView redColor = ViewBindings.findChildViewById(rootView, id);
      if (redColor == null) {
        break missingId;
      }

      id = R.id.yellowColor;
      MaterialCardView yellowColor = ViewBindings.findChildViewById(rootView, id);
      if (yellowColor == null) {
        break missingId;
      }

      return new ActivityThemesBinding((ScrollView) rootView, brownColor, defaultColor, greenColor,
          main, pinkColor, purpleColor, redColor, yellowColor);
    }
    // Reached only through a break; the message names the missing id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
