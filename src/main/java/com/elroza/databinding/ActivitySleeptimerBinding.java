/*
 * Holds typed references to the views of the sleep timer layout: a ScrollView root holding four
 * MaterialCardView options, a timerOff card and five image views. Callers use one of the inflate
 * overloads or hand an existing view tree to bind, and both paths end in bind. bind looks up each
 * required child by id and fails fast with the resource name of the first one missing. Once built,
 * the instance does not change, and getRoot returns the same ScrollView object that is exposed as
 * main.
 */
package com.elroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elroza.R;

public final class ActivitySleeptimerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same object as rootView, exposed publicly under its own field name.
   */
  @NonNull
  public final ScrollView main;

  @NonNull
  public final MaterialCardView min10;

  @NonNull
  public final MaterialCardView min15;

  @NonNull
  public final MaterialCardView min30;

  @NonNull
  public final MaterialCardView min45;

  @NonNull
  public final AppCompatImageView timerAS1;

  @NonNull
  public final AppCompatImageView timerAS2;

  @NonNull
  public final AppCompatImageView timerAS3;

  @NonNull
  public final AppCompatImageView timerAS4;

  @NonNull
  public final AppCompatImageView timerAS5;

  @NonNull
  public final MaterialCardView timerOff;

  /**
   * Private, so instances come only from bind, which first checks that every argument was found
   * and is non-null.
   */
  private ActivitySleeptimerBinding(@NonNull ScrollView rootView, @NonNull ScrollView main,
      @NonNull MaterialCardView min10, @NonNull MaterialCardView min15,
      @NonNull MaterialCardView min30, @NonNull MaterialCardView min45,
      @NonNull AppCompatImageView timerAS1, @NonNull AppCompatImageView timerAS2,
      @NonNull AppCompatImageView timerAS3, @NonNull AppCompatImageView timerAS4,
      @NonNull AppCompatImageView timerAS5, @NonNull MaterialCardView timerOff) {
    this.rootView = rootView;
    this.main = main;
    this.min10 = min10;
    this.min15 = min15;
    this.min30 = min30;
    this.min45 = min45;
    this.timerAS1 = timerAS1;
    this.timerAS2 = timerAS2;
    this.timerAS3 = timerAS3;
    this.timerAS4 = timerAS4;
    this.timerAS5 = timerAS5;
    this.timerOff = timerOff;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleeptimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleeptimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachment is requested, so inflate returns the layout root
    // and not the parent; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_sleeptimer, parent, false);
    // parent is nullable, but passing attachToParent true with a null parent throws a
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleeptimerBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a ScrollView throws
    // ClassCastException instead of the missing-id error. findChildViewById does not match
    // rootView itself, which is why the root is taken by cast.
    ScrollView main = (ScrollView) rootView;
    int id;
    // Each step stores the id before its lookup, so on break id still names the view that was not
    // found. For example, if min10 and min15 are found but min30 is not, the block exits with id
    // equal to R.id.min30, and min45 through timerOff are never searched.
    missingId: {
      id = R.id.min10;
      MaterialCardView min10 = ViewBindings.findChildViewById(rootView, id);
      if (min10 == null) {
        break missingId;
      }

      id = R.id.min15;
      MaterialCardView min15 = ViewBindings.findChildViewById(rootView, id);
      if (min15 == null) {
        break missingId;
      }

      id = R.id.min30;
      MaterialCardView min30 = ViewBindings.findChildViewById(rootView, id);
      if (min30 == null) {
        break missingId;
      }

      id = R.id.min45;
      MaterialCardView min45 = ViewBindings.findChildViewById(rootView, id);
      if (min45 == null) {
        break missingId;
      }

      id = R.id.timerAS1;
      AppCompatImageView timerAS1 = ViewBindings.findChildViewById(rootView, id);
      if (timerAS1 == null) {
        break missingId;
      }

      id = R.id.timerAS2;
      AppCompatImageView timerAS2 = ViewBindings.findChildViewById(rootView, id);
      if (timerAS2 == null) {
        break missingId;
      }

      id = R.id.timerAS3;
      AppCompatImageView timerAS3 = ViewBindings.findChildViewById(rootView, id);
      if (timerAS3 == null) {
        break missingId;
      }

      id = R.id.timerAS4;
      AppCompatImageView timerAS4 = ViewBindings.findChildViewById(rootView, id);
      if (timerAS4 == null) {
        break missingId;
      }

      id = R.id.timerAS5;
      AppCompatImageView timerAS5 = ViewBindings.findChildViewById(rootView, id);
      if (timerAS5 == null) {
        break missingId;
      }

      id = R.id.timerOff;
      MaterialCardView timerOff = ViewBindings.findChildViewById(rootView, id);
      if (timerOff == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; rootView and main are passed as the same
      // object.
      return new ActivitySleeptimerBinding((ScrollView) rootView, main, min10, min15, min30, min45,
          timerAS1, timerAS2, timerAS3, timerAS4, timerAS5, timerOff);
    }
    // Reached only through a break; turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
