/*
 * Inflates the activity_hatharita layout, or wraps an existing tree built from it, and exposes its
 * ConstraintLayout root with a Button, an EditText, a FragmentContainerView and a TextView. The
 * inflate overloads call bind, and bind constructs the binding only after all four views are
 * found.
 */
package com.example.deneme4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.deneme4.R;

// Activity_hatharita tasarimi için olusturulmus olan ve degerlerin baglanmasini saglayan sinif
public final class ActivityHatharitaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button direkSiraKaydet;

  @NonNull
  public final EditText direksiratxt;

  /**
   * Holds the FragmentContainerView itself; any fragment placed in it is not tracked by this
   * binding.
   */
  @NonNull
  public final FragmentContainerView harita;

  @NonNull
  public final TextView hatsiradirekbilgi;

  private ActivityHatharitaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button direkSiraKaydet, @NonNull EditText direksiratxt,
      @NonNull FragmentContainerView harita, @NonNull TextView hatsiradirekbilgi) {
    this.rootView = rootView;
    this.direkSiraKaydet = direkSiraKaydet;
    this.direksiratxt = direksiratxt;
    this.harita = harita;
    this.hatsiradirekbilgi = hatsiradirekbilgi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHatharitaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHatharitaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hatharita, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHatharitaBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id holding that view's ID.
    int id;
    missingId: {
      // The lookup uses the ID direk_sira_kaydet while the field is named direkSiraKaydet. The
      // lookups then proceed through direksiratxt, harita and hatsiradirekbilgi, and the first
      // null breaks with id at that view's ID.
      id = R.id.direk_sira_kaydet;
      Button direkSiraKaydet = ViewBindings.findChildViewById(rootView, id);
      if (direkSiraKaydet == null) {
        break missingId;
      }

      id = R.id.direksiratxt;
      EditText direksiratxt = ViewBindings.findChildViewById(rootView, id);
      if (direksiratxt == null) {
        break missingId;
      }

      id = R.id.harita;
      FragmentContainerView harita = ViewBindings.findChildViewById(rootView, id);
      if (harita == null) {
        break missingId;
      }

      id = R.id.hatsiradirekbilgi;
      TextView hatsiradirekbilgi = ViewBindings.findChildViewById(rootView, id);
      if (hatsiradirekbilgi == null) {
        break missingId;
      }

      return new ActivityHatharitaBinding((ConstraintLayout) rootView, direkSiraKaydet,
          direksiratxt, harita, hatsiradirekbilgi);
    }
    // Reached only after a break. A missing harita, for example, yields a message ending in that
    // ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
