/*
 * Binds the playlist dialog layout, a RelativeLayout root holding one required TextInputEditText
 * for the playlist name, which bind resolves after inflate.
 */
package com.elroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.elroza.R;

public final class PlaylistAlertdialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText playlistNamePAD;

  private PlaylistAlertdialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText playlistNamePAD) {
    this.rootView = rootView;
    this.playlistNamePAD = playlistNamePAD;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistAlertdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistAlertdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument overload parent is null, so root layout attributes that need a
    // parent's LayoutParams are not applied. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.playlist_alertdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistAlertdialogBinding bind(@NonNull View rootView) {
    // A single required child needs no labelled block; if it is missing, bind throws at once with
    // its resource name.
    int id = R.id.playlistNamePAD;
    TextInputEditText playlistNamePAD = ViewBindings.findChildViewById(rootView, id);
    if (playlistNamePAD == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a RelativeLayout root, or ClassCastException is thrown.
    return new PlaylistAlertdialogBinding((RelativeLayout) rootView, playlistNamePAD);
  }
}
