/*
 * Inflates the activity_fotocekimi layout, or wraps an existing tree built from it, and holds its
 * CoordinatorLayout root with seven child views. Among them are Material BottomNavigationView,
 * BottomAppBar and FloatingActionButton widgets. inflate hands the root to bind, bind finds each
 * child in a fixed order, and only when all seven are present does it call the private
 * constructor.
 */
package com.example.deneme4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.deneme4.R;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

// Activity_fotocekimi tasarimi için olusturulmus olan ve degerlerin baglanmasini saglayan sinif
public final class ActivityFotocekimiBinding implements ViewBinding {
  /**
   * bind casts the root to CoordinatorLayout only after all children are found, so a view of any
   * other type passes the lookups and then fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView altmenu;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final RelativeLayout direkfotolari;

  @NonNull
  public final ListView direkfotolistesi;

  @NonNull
  public final FloatingActionButton fotoekle2;

  @NonNull
  public final TextView txtdirekno;

  @NonNull
  public final TextView txthatadi;

  private ActivityFotocekimiBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView altmenu, @NonNull BottomAppBar bottomAppBar,
      @NonNull RelativeLayout direkfotolari, @NonNull ListView direkfotolistesi,
      @NonNull FloatingActionButton fotoekle2, @NonNull TextView txtdirekno,
      @NonNull TextView txthatadi) {
    this.rootView = rootView;
    this.altmenu = altmenu;
    this.bottomAppBar = bottomAppBar;
    this.direkfotolari = direkfotolari;
    this.direkfotolistesi = direkfotolistesi;
    this.fotoekle2 = fotoekle2;
    this.txtdirekno = txtdirekno;
    this.txthatadi = txthatadi;
  }

  /**
   * Returns the same root instance on every call; every child field belongs to this view tree.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFotocekimiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFotocekimiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root. Attaching
    // is left to the branch below so that the inflated view itself reaches bind.
    View root = inflater.inflate(R.layout.activity_fotocekimi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFotocekimiBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id holding that view's ID.
    int id;
    // Seven lookups run from altmenu to txthatadi, and a null result breaks out with id left at
    // that view's ID. If only fotoekle2 is missing, the first four lookups succeed and the fifth
    // sets id to R.id.fotoekle2 before breaking.
    missingId: {
      id = R.id.altmenu;
      BottomNavigationView altmenu = ViewBindings.findChildViewById(rootView, id);
      if (altmenu == null) {
        break missingId;
      }

      id = R.id.bottomAppBar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.direkfotolari;
      RelativeLayout direkfotolari = ViewBindings.findChildViewById(rootView, id);
      if (direkfotolari == null) {
        break missingId;
      }

      id = R.id.direkfotolistesi;
      ListView direkfotolistesi = ViewBindings.findChildViewById(rootView, id);
      if (direkfotolistesi == null) {
        break missingId;
      }

      id = R.id.fotoekle2;
      FloatingActionButton fotoekle2 = ViewBindings.findChildViewById(rootView, id);
      if (fotoekle2 == null) {
        break missingId;
      }

      id = R.id.txtdirekno;
      TextView txtdirekno = ViewBindings.findChildViewById(rootView, id);
      if (txtdirekno == null) {
        break missingId;
      }

      id = R.id.txthatadi;
      TextView txthatadi = ViewBindings.findChildViewById(rootView, id);
      if (txthatadi == null) {
        break missingId;
      }

      return new ActivityFotocekimiBinding((CoordinatorLayout) rootView, altmenu, bottomAppBar,
          direkfotolari, direkfotolistesi, fotoekle2, txtdirekno, txthatadi);
    }
    // Reached only through a break. The message names the view by its resource name so the absent
    // ID can be matched to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
