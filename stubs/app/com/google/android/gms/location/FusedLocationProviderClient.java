// Stand-in for Google Play services (not on this host): only the members the app calls, keeping
// what it is given so that tests can read it back.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;

/** Hands on the platform LocationManager's newest last known fix. */
public final class FusedLocationProviderClient {
  private final Context context;

  FusedLocationProviderClient(Context context) {
    this.context = context;
  }

  public Task<Location> getLastLocation() {
    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    Location newest = null;
    try {
      for (String provider : manager.getProviders(true)) {
        Location location = manager.getLastKnownLocation(provider);
        if (location != null && (newest == null || location.getTime() > newest.getTime())) {
          newest = location;
        }
      }
    } catch (SecurityException e) {
      newest = null;
    }
    return new Task<>(newest);
  }
}
