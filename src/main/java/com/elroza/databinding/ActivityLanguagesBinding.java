/*
 * Turns the activity_languages layout into a typed holder of its views. inflate builds the tree
 * and passes the root to bind. bind looks up five required MaterialCardView children, checks that
 * the root is a ScrollView, and stores everything in final public fields. Callers reach the views
 * through those fields or through getRoot. A missing child makes bind throw with that child's
 * resource name.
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

public final class ActivityLanguagesBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MaterialCardView arabicFL;

    @NonNull
    public final MaterialCardView englishFL;

    @NonNull
    public final MaterialCardView koreanFL;

    @NonNull
    public final ScrollView main;

    @NonNull
    public final MaterialCardView russianFL;

    @NonNull
    public final MaterialCardView uzbekFL;

    /**
     * The only way to get an instance is through bind, so main and rootView always refer to the
     * same ScrollView.
     */
    private ActivityLanguagesBinding(@NonNull ScrollView rootView,
            @NonNull MaterialCardView arabicFL, @NonNull MaterialCardView englishFL,
            @NonNull MaterialCardView koreanFL, @NonNull ScrollView main,
            @NonNull MaterialCardView russianFL, @NonNull MaterialCardView uzbekFL) {
        this.rootView = rootView;
        this.arabicFL = arabicFL;
        this.englishFL = englishFL;
        this.koreanFL = koreanFL;
        this.main = main;
        this.russianFL = russianFL;
        this.uzbekFL = uzbekFL;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root's layout parameters from the XML are not
        // resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed so that inflate returns the layout root itself. Attaching is done
        // by hand below, which means a null parent combined with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_languages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLanguagesBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.arabicFL;
            MaterialCardView arabicFL = ViewBindings.findChildViewById(rootView, id);
            if (arabicFL == null) {
                break missingId;
            }

            id = R.id.englishFL;
            MaterialCardView englishFL = ViewBindings.findChildViewById(rootView, id);
            if (englishFL == null) {
                break missingId;
            }

            id = R.id.koreanFL;
            MaterialCardView koreanFL = ViewBindings.findChildViewById(rootView, id);
            if (koreanFL == null) {
                break missingId;
            }

            // main is not a child lookup but the root itself. This cast happens in the middle of
            // the sequence, so a root that is not a ScrollView throws ClassCastException before
            // russianFL and uzbekFL are searched.
            ScrollView main = (ScrollView) rootView;

            id = R.id.russianFL;
            MaterialCardView russianFL = ViewBindings.findChildViewById(rootView, id);
            if (russianFL == null) {
                break missingId;
            }

            id = R.id.uzbekFL;
            MaterialCardView uzbekFL = ViewBindings.findChildViewById(rootView, id);
            if (uzbekFL == null) {
                break missingId;
            }

            // The second cast of rootView gives the same object as main; both fields point to one
            // view.
            return new ActivityLanguagesBinding((ScrollView) rootView, arabicFL, englishFL,
                    koreanFL, main, russianFL, uzbekFL);
        }
        // id holds the lookup that broke out of the block. For example, if arabicFL and englishFL
        // are found but koreanFL is missing, the message names R.id.koreanFL, and russianFL and
        // uzbekFL are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
