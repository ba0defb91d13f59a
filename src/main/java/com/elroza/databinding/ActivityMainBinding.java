/*
 * Turns the activity_main layout into a typed holder of its views. inflate creates the tree, and
 * bind walks eleven required ids under the root, then casts the root to CoordinatorLayout. The
 * views found are stored in final public fields that callers use directly. These include a drawer,
 * a navigation view, a list, a search field, a fragment container and several images and text
 * views. Lookup order decides which id is reported when more than one is missing, so adding or
 * reordering lookups changes the error a broken layout produces.
 */
package com.elroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.elroza.R;

/**
 * The holder does nothing after construction; every field is a plain reference into the inflated
 * tree.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final View drawerBackgroundView;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final MaterialCardView materialCV;

    @NonNull
    public final ImageView menu;

    @NonNull
    public final RecyclerView musicRV;

    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final TextView nomusicwarning;

    @NonNull
    public final FragmentContainerView nowPlayingAM;

    @NonNull
    public final ImageView optionsMenu;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final RelativeLayout topButtonsLayout;

    /**
     * Private, so the only instances come from bind after every lookup has returned non-null, and
     * no field can hold null.
     */
    private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
            @NonNull View drawerBackgroundView, @NonNull DrawerLayout drawerLayout,
            @NonNull MaterialCardView materialCV, @NonNull ImageView menu,
            @NonNull RecyclerView musicRV, @NonNull NavigationView navigationView,
            @NonNull TextView nomusicwarning, @NonNull FragmentContainerView nowPlayingAM,
            @NonNull ImageView optionsMenu, @NonNull SearchView searchView,
            @NonNull RelativeLayout topButtonsLayout) {
        this.rootView = rootView;
        this.drawerBackgroundView = drawerBackgroundView;
        this.drawerLayout = drawerLayout;
        this.materialCV = materialCV;
        this.menu = menu;
        this.musicRV = musicRV;
        this.navigationView = navigationView;
        this.nomusicwarning = nomusicwarning;
        this.nowPlayingAM = nowPlayingAM;
        this.optionsMenu = optionsMenu;
        this.searchView = searchView;
        this.topButtonsLayout = topButtonsLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload gives the root no parent, so its XML layout parameters are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root, which bind
        // needs. Attaching is done separately, so attachToParent true requires a non-null parent
        // or addView fails.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            // findChildViewById is generic, so each typed assignment below casts its result. A
            // view of the wrong class under an id throws ClassCastException, not the missing-view
            // error. drawerBackgroundView is typed as plain View, so any view class with this id
            // is accepted.
            id = R.id.drawer_background_view;
            View drawerBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (drawerBackgroundView == null) {
                break missingId;
            }

            id = R.id.drawer_layout;
            // A child is only found if it lies below rootView; the root's own id does not satisfy
            // these lookups.
            DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
            if (drawerLayout == null) {
                break missingId;
            }

            id = R.id.materialCV;
            MaterialCardView materialCV = ViewBindings.findChildViewById(rootView, id);
            if (materialCV == null) {
                break missingId;
            }

            id = R.id.menu;
            ImageView menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.musicRV;
            RecyclerView musicRV = ViewBindings.findChildViewById(rootView, id);
            if (musicRV == null) {
                break missingId;
            }

            id = R.id.navigation_view;
            NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            id = R.id.nomusicwarning;
            TextView nomusicwarning = ViewBindings.findChildViewById(rootView, id);
            if (nomusicwarning == null) {
                break missingId;
            }

            id = R.id.nowPlayingAM;
            // Only the container view is looked up here; nothing in this class attaches or finds a
            // fragment inside it.
            FragmentContainerView nowPlayingAM = ViewBindings.findChildViewById(rootView, id);
            if (nowPlayingAM == null) {
                break missingId;
            }

            id = R.id.optionsMenu;
            ImageView optionsMenu = ViewBindings.findChildViewById(rootView, id);
            if (optionsMenu == null) {
                break missingId;
            }

            id = R.id.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.topButtonsLayout;
            RelativeLayout topButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (topButtonsLayout == null) {
                break missingId;
            }

            // The CoordinatorLayout cast runs after all eleven lookups succeed, so a root of
            // another type passes every lookup and then throws ClassCastException.
            return new ActivityMainBinding((CoordinatorLayout) rootView, drawerBackgroundView,
                    drawerLayout, materialCV, menu, musicRV, navigationView, nomusicwarning,
                    nowPlayingAM, optionsMenu, searchView, topButtonsLayout);
        }
        // id holds the lookup that failed. If musicRV and nomusicwarning are both absent, the
        // message names R.id.musicRV, because that lookup comes first and the break skips the
        // rest.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
