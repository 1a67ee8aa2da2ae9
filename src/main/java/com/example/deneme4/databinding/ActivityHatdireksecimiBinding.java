/*
 * Inflates the activity_hatdireksecimi layout, or wraps an existing tree built from it, and
 * exposes its ConstraintLayout root with seven child views: three Buttons, a TextView, two
 * Spinners and a ScrollView. Creation goes from inflate to bind to the private constructor. bind
 * reaches the constructor only when each of the seven lookups returned a view.
 */
package com.example.deneme4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.deneme4.R;

// Activity_hatdireksecimi tasarimi için olusturulmus olan ve degerlerin baglanmasini saglayan sinif
public final class ActivityHatdireksecimiBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; the other fields are all views inside this tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnfotocek;

  @NonNull
  public final Button btnharitadaac;

  @NonNull
  public final Button btnkonumbul;

  @NonNull
  public final TextView direkbilgi;

  @NonNull
  public final Spinner listdirekler;

  @NonNull
  public final Spinner listhatlar;

  @NonNull
  public final ScrollView scrollView3;

  private ActivityHatdireksecimiBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnfotocek, @NonNull Button btnharitadaac, @NonNull Button btnkonumbul,
      @NonNull TextView direkbilgi, @NonNull Spinner listdirekler, @NonNull Spinner listhatlar,
      @NonNull ScrollView scrollView3) {
    this.rootView = rootView;
    this.btnfotocek = btnfotocek;
    this.btnharitadaac = btnharitadaac;
    this.btnkonumbul = btnkonumbul;
    this.direkbilgi = direkbilgi;
    this.listdirekler = listdirekler;
    this.listhatlar = listhatlar;
    this.scrollView3 = scrollView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHatdireksecimiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching, so the caller must place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHatdireksecimiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Passing attach as false keeps LayoutInflater's
    // return value as the new root, which both the later addView and bind need.
    View root = inflater.inflate(R.layout.activity_hatdireksecimi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHatdireksecimiBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id holding that view's ID.
    int id;
    // The lookups run from btnfotocek to scrollView3, and any null breaks with id at that point.
    // If btnkonumbul alone is missing, two lookups succeed and the third leaves id equal to
    // R.id.btnkonumbul.
    missingId: {
      id = R.id.btnfotocek;
      Button btnfotocek = ViewBindings.findChildViewById(rootView, id);
      if (btnfotocek == null) {
        break missingId;
      }

      id = R.id.btnharitadaac;
      Button btnharitadaac = ViewBindings.findChildViewById(rootView, id);
      if (btnharitadaac == null) {
        break missingId;
      }

      id = R.id.btnkonumbul;
      Button btnkonumbul = ViewBindings.findChildViewById(rootView, id);
      if (btnkonumbul == null) {
        break missingId;
      }

      id = R.id.direkbilgi;
      TextView direkbilgi = ViewBindings.findChildViewById(rootView, id);
      if (direkbilgi == null) {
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

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      return new ActivityHatdireksecimiBinding((ConstraintLayout) rootView, btnfotocek,
          btnharitadaac, btnkonumbul, direkbilgi, listdirekler, listhatlar, scrollView3);
    }
    // Builds the message from the resource name of the first missing ID and throws
    // NullPointerException instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
