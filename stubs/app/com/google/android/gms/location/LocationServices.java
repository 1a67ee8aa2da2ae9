// Stand-in for Google Play services (not on this host): only the members the app calls, keeping
// what it is given so that tests can read it back.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
  private LocationServices() {}

  public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
    return new FusedLocationProviderClient(context);
  }
}
