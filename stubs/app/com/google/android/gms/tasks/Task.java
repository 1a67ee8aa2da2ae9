// Stand-in for Google Play services (not on this host): only the members the app calls, keeping
// what it is given so that tests can read it back.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/** A task that has already succeeded; listeners hear of it on the main thread. */
public final class Task<TResult> {
  private final TResult result;

  public Task(TResult result) {
    this.result = result;
  }

  public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
    return this;
  }
}
