/*
 * Inflates the activity_fotobak layout, or wraps an existing view tree built from it, and exposes
 * its ConstraintLayout root plus seven child views: two Buttons, a ListView, a LinearLayout and
 * three Spinners. Calls flow from inflate to bind to the private constructor. The constructor is
 * reached only after every lookup succeeds.
 */
package com.example.deneme4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.deneme4.R;

// Activity_fotobak tasarimi için olusturulmus olan ve degerlerin baglanmasini saglayan sinif
public final class ActivityFotobakBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view fields are final and assigned once in the constructor. Only bind calls it, and only
   * with non-null lookups, so none of these fields is ever null.
   */
  @NonNull
  public final Button btngeri;

  @NonNull
  public final Button btnileri;

  @NonNull
  public final ListView direkfotobaklistesi;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Spinner listdirekler;

  @NonNull
  public final Spinner listhatlar;

  @NonNull
  public final Spinner listonem;

  private ActivityFotobakBinding(@NonNull ConstraintLayout rootView, @NonNull Button btngeri,
      @NonNull Button btnileri, @NonNull ListView direkfotobaklistesi,
      @NonNull LinearLayout linearLayout, @NonNull Spinner listdirekler,
      @NonNull Spinner listhatlar, @NonNull Spinner listonem) {
    this.rootView = rootView;
    this.btngeri = btngeri;
    this.btnileri = btnileri;
    this.direkfotobaklistesi = direkfotobaklistesi;
    this.linearLayout = linearLayout;
    this.listdirekler = listdirekler;
    this.listhatlar = listhatlar;
    this.listonem = listonem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFotobakBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root is inflated without layout params from any parent
    // and left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFotobakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fotobak, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than inside LayoutInflater so that bind receives the
      // inflated root, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFotobakBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id holding that view's ID.
    int id;
    // Checks run in declaration order from btngeri to listonem, and the first null leaves the
    // block with id still set to that ID. For example, a missing listdirekler means btngeri
    // through linearLayout were all found.
    missingId: {
      id = R.id.btngeri;
      Button btngeri = ViewBindings.findChildViewById(rootView, id);
      if (btngeri == null) {
        break missingId;
      }

      id = R.id.btnileri;
      Button btnileri = ViewBindings.findChildViewById(rootView, id);
      if (btnileri == null) {
        break missingId;
      }

      id = R.id.direkfotobaklistesi;
      ListView direkfotobaklistesi = ViewBindings.findChildViewById(rootView, id);
      if (direkfotobaklistesi == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.listdirekler;
      Spinner listdirekler = ViewBindings.findChildViewById(rootView, id);
      if (listdirekler == null) {
        break missingId;
      }

      id = R.id.listhatlar;
      Spinner listhatlar = ViewBindings.findChildViewById(rootView, id);
      if (listhatlar == null) {
        break missingId;
      }

      id = R.id.listonem;
      Spinner listonem = ViewBindings.findChildViewById(rootView, id);
      if (listonem == null) {
        break missingId;
      }

      return new ActivityFotobakBinding((ConstraintLayout) rootView, btngeri, btnileri,
          direkfotobaklistesi, linearLayout, listdirekler, listhatlar, listonem);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
