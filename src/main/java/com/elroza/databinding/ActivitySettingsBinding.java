/*
 * Binds the activity_settings layout, whose root is a ScrollView rather than a RelativeLayout, to
 * 23 typed child views. inflate builds the tree and hands it to bind, which searches the 23 ids in
 * alphabetical order under the root and passes them with the root to the private constructor. The
 * fields cover six arrow icons, six cards, their icons and labels, and two page containers, one a
 * RelativeLayout and one a FrameLayout, so callers reach the containers and the widgets through
 * one object. An id that cannot be found makes bind throw a NullPointerException naming it.
 */
package com.elroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elroza.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root typed as ScrollView; getRoot returns this narrower type, so callers can use ScrollView
   * methods on it without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The six arrow fields share one type, so swapping their ids in the layout would still bind
   * without error; only the id decides which view each field holds.
   */
  @NonNull
  public final AppCompatImageView arrowAS1;

  @NonNull
  public final AppCompatImageView arrowAS2;

  @NonNull
  public final AppCompatImageView arrowAS3;

  @NonNull
  public final AppCompatImageView arrowAS4;

  @NonNull
  public final AppCompatImageView arrowAS5;

  @NonNull
  public final AppCompatImageView arrowAS6;

  /**
   * audioEffects, checkUpdates, languageSettings, moreApps, themeSettings and timerSettings are
   * declared as MaterialCardView, so each view with these ids must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView audioEffects;

  @NonNull
  public final MaterialCardView checkUpdates;

  @NonNull
  public final AppCompatImageView checkUpdatesCIV;

  /**
   * firstSettingsPage and secondSettingsPage are looked up like any other child, so both must
   * exist in the inflated tree even if one is hidden; bind never checks visibility.
   */
  @NonNull
  public final RelativeLayout firstSettingsPage;

  @NonNull
  public final AppCompatImageView headphoneCIV;

  @NonNull
  public final AppCompatImageView languageCIV;

  @NonNull
  public final MaterialCardView languageSettings;

  @NonNull
  public final TextView languageTV;

  @NonNull
  public final MaterialCardView moreApps;

  @NonNull
  public final AppCompatImageView moreAppsCIV;

  @NonNull
  public final FrameLayout secondSettingsPage;

  @NonNull
  public final AppCompatImageView themeCIV;

  @NonNull
  public final MaterialCardView themeSettings;

  @NonNull
  public final TextView themeTV;

  @NonNull
  public final AppCompatImageView timerCIV;

  @NonNull
  public final MaterialCardView timerSettings;

  @NonNull
  public final TextView timerTV;

  /**
   * Takes twenty-four parameters: the root, then the 23 views in bind's lookup order. Many share a
   * type, so a reordering here still compiles and silently swaps views.
   */
  private ActivitySettingsBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView arrowAS1, @NonNull AppCompatImageView arrowAS2,
      @NonNull AppCompatImageView arrowAS3, @NonNull AppCompatImageView arrowAS4,
      @NonNull AppCompatImageView arrowAS5, @NonNull AppCompatImageView arrowAS6,
      @NonNull MaterialCardView audioEffects, @NonNull MaterialCardView checkUpdates,
      @NonNull AppCompatImageView checkUpdatesCIV, @NonNull RelativeLayout firstSettingsPage,
      @NonNull AppCompatImageView headphoneCIV, @NonNull AppCompatImageView languageCIV,
      @NonNull MaterialCardView languageSettings, @NonNull TextView languageTV,
      @NonNull MaterialCardView moreApps, @NonNull AppCompatImageView moreAppsCIV,
      @NonNull FrameLayout secondSettingsPage, @NonNull AppCompatImageView themeCIV,
      @NonNull MaterialCardView themeSettings, @NonNull TextView themeTV,
      @NonNull AppCompatImageView timerCIV, @NonNull MaterialCardView timerSettings,
      @NonNull TextView timerTV) {
    this.rootView = rootView;
    this.arrowAS1 = arrowAS1;
    this.arrowAS2 = arrowAS2;
    this.arrowAS3 = arrowAS3;
    this.arrowAS4 = arrowAS4;
    this.arrowAS5 = arrowAS5;
    this.arrowAS6 = arrowAS6;
    this.audioEffects = audioEffects;
    this.checkUpdates = checkUpdates;
    this.checkUpdatesCIV = checkUpdatesCIV;
    this.firstSettingsPage = firstSettingsPage;
    this.headphoneCIV = headphoneCIV;
    this.languageCIV = languageCIV;
    this.languageSettings = languageSettings;
    this.languageTV = languageTV;
    this.moreApps = moreApps;
    this.moreAppsCIV = moreAppsCIV;
    this.secondSettingsPage = secondSettingsPage;
    this.themeCIV = themeCIV;
    this.themeSettings = themeSettings;
    this.themeTV = themeTV;
    this.timerCIV = timerCIV;
    this.timerSettings = timerSettings;
    this.timerTV = timerTV;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the ScrollView root comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, then added by hand below only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The 23 lookups run one after another, each only once the one before has succeeded. For
    // example, if arrowAS3 is absent, id holds R.id.arrowAS3 at the break and the last twenty
    // lookups never run.
    missingId: {
      id = R.id.arrowAS1;
      AppCompatImageView arrowAS1 = ViewBindings.findChildViewById(rootView, id);
      if (arrowAS1 == null) {
        break missingId;
      }

      id = R.id.arrowAS2;
      AppCompatImageView arrowAS2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowAS2 == null) {
        break missingId;
      }

      id = R.id.arrowAS3;
      AppCompatImageView arrowAS3 = ViewBindings.findChildViewById(rootView, id);
      if (arrowAS3 == null) {
        break missingId;
      }

      id = R.id.arrowAS4;
      AppCompatImageView arrowAS4 = ViewBindings.findChildViewById(rootView, id);
      if (arrowAS4 == null) {
        break missingId;
      }

      id = R.id.arrowAS5;
      AppCompatImageView arrowAS5 = ViewBindings.findChildViewById(rootView, id);
      if (arrowAS5 == null) {
        break missingId;
      }

      id = R.id.arrowAS6;
      AppCompatImageView arrowAS6 = ViewBindings.findChildViewById(rootView, id);
      if (arrowAS6 == null) {
        break missingId;
      }

      id = R.id.audioEffects;
      MaterialCardView audioEffects = ViewBindings.findChildViewById(rootView, id);
      if (audioEffects == null) {
        break missingId;
      }

      id = R.id.checkUpdates;
      MaterialCardView checkUpdates = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdates == null) {
        break missingId;
      }

      id = R.id.checkUpdatesCIV;
      AppCompatImageView checkUpdatesCIV = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdatesCIV == null) {
        break missingId;
      }

      id = R.id.firstSettingsPage;
      // The two page containers are typed as RelativeLayout and FrameLayout here and in their
      // fields. Changing either element type in the layout means changing both the local and the
      // field type, or the assignment throws ClassCastException.
      RelativeLayout firstSettingsPage = ViewBindings.findChildViewById(rootView, id);
      if (firstSettingsPage == null) {
        break missingId;
      }

      id = R.id.headphoneCIV;
      AppCompatImageView headphoneCIV = ViewBindings.findChildViewById(rootView, id);
      if (headphoneCIV == null) {
        break missingId;
      }

      id = R.id.languageCIV;
      AppCompatImageView languageCIV = ViewBindings.findChildViewById(rootView, id);
      if (languageCIV == null) {
        break missingId;
      }

      id = R.id.languageSettings;
      MaterialCardView languageSettings = ViewBindings.findChildViewById(rootView, id);
      if (languageSettings == null) {
        break missingId;
      }

      id = R.id.languageTV;
      TextView languageTV = ViewBindings.findChildViewById(rootView, id);
      if (languageTV == null) {
        break missingId;
      }

      id = R.id.moreApps;
      MaterialCardView moreApps = ViewBindings.findChildViewById(rootView, id);
      if (moreApps == null) {
        break missingId;
      }

      id = R.id.moreAppsCIV;
      AppCompatImageView moreAppsCIV = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsCIV == null) {
        break missingId;
      }

      id = R.id.secondSettingsPage;
      FrameLayout secondSettingsPage = ViewBindings.findChildViewById(rootView, id);
      if (secondSettingsPage == null) {
        break missingId;
      }

      id = R.id.themeCIV;
      AppCompatImageView themeCIV = ViewBindings.findChildViewById(rootView, id);
      if (themeCIV == null) {
        break missingId;
      }

      id = R.id.themeSettings;
      MaterialCardView themeSettings = ViewBindings.findChildViewById(rootView, id);
      if (themeSettings == null) {
        break missingId;
      }

      id = R.id.themeTV;
      TextView themeTV = ViewBindings.findChildViewById(rootView, id);
      if (themeTV == null) {
        break missingId;
      }

      id = R.id.timerCIV;
      AppCompatImageView timerCIV = ViewBindings.findChildViewById(rootView, id);
      if (timerCIV == null) {
        break missingId;
      }

      id = R.id.timerSettings;
      MaterialCardView timerSettings = ViewBindings.findChildViewById(rootView, id);
      if (timerSettings == null) {
        break missingId;
      }

      id = R.id.timerTV;
      TextView timerTV = ViewBindings.findChildViewById(rootView, id);
      if (timerTV == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all 23 children were found, so a root of another class
      // fails with ClassCastException rather than the missing-view message.
      return new ActivitySettingsBinding((ScrollView) rootView, arrowAS1, arrowAS2, arrowAS3,
          arrowAS4, arrowAS5, arrowAS6, audioEffects, checkUpdates, checkUpdatesCIV,
          firstSettingsPage, headphoneCIV, languageCIV, languageSettings, languageTV, moreApps,
          moreAppsCIV, secondSettingsPage, themeCIV, themeSettings, themeTV, timerCIV,
          timerSettings, timerTV);
    }
    // For example, a missing timer label gives "Missing required view with ID:
    // com.elroza:id/timerTV".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
