/*
 * Binds the navigation header layout: a LinearLayout root containing an inner LinearLayout,
 * layoutNH, a circular header image and the appThemeNH image button. inflate builds the tree
 * without automatic attachment and passes it to bind. bind resolves each of the three children by
 * id and throws on the first one missing.
 */
package com.elroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroza.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NavigationHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton appThemeNH;

  @NonNull
  public final CircleImageView headerImage;

  /**
   * Found by lookup, not cast, so this is a descendant distinct from rootView.
   */
  @NonNull
  public final LinearLayout layoutNH;

  private NavigationHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageButton appThemeNH,
      @NonNull CircleImageView headerImage, @NonNull LinearLayout layoutNH) {
    this.rootView = rootView;
    this.appThemeNH = appThemeNH;
    this.headerImage = headerImage;
    this.layoutNH = layoutNH;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the header root is returned; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.navigation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if headerImage is missing the block exits with id equal to
    // R.id.headerImage, and layoutNH is never searched.
    missingId: {
      id = R.id.appThemeNH;
      ImageButton appThemeNH = ViewBindings.findChildViewById(rootView, id);
      if (appThemeNH == null) {
        break missingId;
      }

      id = R.id.headerImage;
      CircleImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.layoutNH;
      LinearLayout layoutNH = ViewBindings.findChildViewById(rootView, id);
      if (layoutNH == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three children
      // were found.
      return new NavigationHeaderBinding((LinearLayout) rootView, appThemeNH, headerImage, layoutNH);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
