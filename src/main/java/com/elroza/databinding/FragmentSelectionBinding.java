/*
 * Binds a small layout whose RelativeLayout root, also exposed as okcancelFS, holds one required
 * Button, acceptFS. inflate builds the tree and passes it to bind, which checks only that button.
 */
package com.elroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroza.R;

public final class FragmentSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acceptFS;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final RelativeLayout okcancelFS;

  private FragmentSelectionBinding(@NonNull RelativeLayout rootView, @NonNull Button acceptFS,
      @NonNull RelativeLayout okcancelFS) {
    this.rootView = rootView;
    this.acceptFS = acceptFS;
    this.okcancelFS = okcancelFS;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned and bound. attachToParent true with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectionBinding bind(@NonNull View rootView) {
    // With only one required child there is no labelled block, and a missing acceptFS throws at
    // once with its resource name in the message.
    int id = R.id.acceptFS;
    Button acceptFS = ViewBindings.findChildViewById(rootView, id);
    if (acceptFS == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is taken by cast, and a root that is not a RelativeLayout throws ClassCastException
    // after acceptFS was found.
    RelativeLayout okcancelFS = (RelativeLayout) rootView;

    return new FragmentSelectionBinding((RelativeLayout) rootView, acceptFS, okcancelFS);
  }
}
