/*
 * Inflates the activity_arizayeribul layout, or wraps a view tree already built from it, and
 * returns its ConstraintLayout root with seven child views as typed fields. Both inflate overloads
 * end in bind, and bind is the only caller of the private constructor. An instance therefore
 * exists only when all seven views were found; otherwise a NullPointerException names the first
 * missing one.
 */
package com.example.deneme4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.deneme4.R;

// Activity_arizayeribul tasarimi için olusturulmus olan ve degerlerin baglanmasini saglayan sinif
public final class ActivityArizayeribulBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the given root to that type, so a root of another
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arizabilgi;

  @NonNull
  public final Button arizayerbul;

  @NonNull
  public final Button haritadagoster;

  @NonNull
  public final TextView hatbilgi;

  @NonNull
  public final Spinner listhatlar;

  @NonNull
  public final EditText mesafe1;

  @NonNull
  public final EditText mesafe2;

  private ActivityArizayeribulBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arizabilgi, @NonNull Button arizayerbul, @NonNull Button haritadagoster,
      @NonNull TextView hatbilgi, @NonNull Spinner listhatlar, @NonNull EditText mesafe1,
      @NonNull EditText mesafe2) {
    this.rootView = rootView;
    this.arizabilgi = arizabilgi;
    this.arizayerbul = arizayerbul;
    this.haritadagoster = haritadagoster;
    this.hatbilgi = hatbilgi;
    this.listhatlar = listhatlar;
    this.mesafe1 = mesafe1;
    this.mesafe2 = mesafe2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArizayeribulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArizayeribulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false because, when LayoutInflater attaches, it returns
    // the parent rather than the new view, and bind needs the layout root. The parent, if any,
    // still supplies layout params, and the adding is done below.
    View root = inflater.inflate(R.layout.activity_arizayeribul, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArizayeribulBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id holding that view's ID.
    int id;
    // Each step sets id before its lookup, so on a break id holds the first ID not found and later
    // views go unchecked. With arizabilgi and arizayerbul present but haritadagoster absent, the
    // third check breaks with id equal to R.id.haritadagoster.
    missingId: {
      id = R.id.arizabilgi;
      TextView arizabilgi = ViewBindings.findChildViewById(rootView, id);
      if (arizabilgi == null) {
        break missingId;
      }

      id = R.id.arizayerbul;
      Button arizayerbul = ViewBindings.findChildViewById(rootView, id);
      if (arizayerbul == null) {
        break missingId;
      }

      id = R.id.haritadagoster;
      Button haritadagoster = ViewBindings.findChildViewById(rootView, id);
      if (haritadagoster == null) {
        break missingId;
      }

      id = R.id.hatbilgi;
      TextView hatbilgi = ViewBindings.findChildViewById(rootView, id);
      if (hatbilgi == null) {
        break missingId;
      }

      id = R.id.listhatlar;
      Spinner listhatlar = ViewBindings.findChildViewById(rootView, id);
      if (listhatlar == null) {
        break missingId;
      }

      id = R.id.mesafe1;
      EditText mesafe1 = ViewBindings.findChildViewById(rootView, id);
      if (mesafe1 == null) {
        break missingId;
      }

      id = R.id.mesafe2;
      EditText mesafe2 = ViewBindings.findChildViewById(rootView, id);
      if (mesafe2 == null) {
        break missingId;
      }

      return new ActivityArizayeribulBinding((ConstraintLayout) rootView, arizabilgi, arizayerbul,
          haritadagoster, hatbilgi, listhatlar, mesafe1, mesafe2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
