/*
 * Takes a single snapshot of the device position when the object is built. It walks the enabled
 * providers and keeps the last known fix with the largest timestamp. The getters only return what
 * the constructor stored, so a fresh reading needs a new instance. canGetLocation is true once at
 * least one enabled provider exists, even if none has a fix, so the coordinates can stay 0,0 while
 * it is true. showSettingsAlert shows a dialog whose positive button opens the system location
 * settings.
 */
package com.example.deneme4;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Reads the position from the platform location service: the last known fix of the enabled
 * providers, the newest one when several have a fix.
 */
public class GpsTracker {

    private final Context context;
    private boolean canGetLocation = false;
    /**
     * These stay 0 when no provider has a fix.
     */
    private double latitude = 0, longitude = 0;

    public GpsTracker(Context context) {
        this.context = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location konum = null;
        try {
            // getProviders(true) returns only enabled providers. An empty list leaves
            // canGetLocation false.
            for (String provider : locationManager.getProviders(true)) {
                canGetLocation = true;
                Location sonkonum = locationManager.getLastKnownLocation(provider);
                // Null fixes are skipped. For example, with a GPS fix at time 1000 and a network
                // fix at 2000, the network fix is kept.
                if (sonkonum != null && (konum == null || sonkonum.getTime() > konum.getTime())) {
                    konum = sonkonum;
                }
            }
        } catch (SecurityException e) {
            // Without the location permission nothing can be read.
            canGetLocation = false;
        }
        if (konum != null) {
            latitude = konum.getLatitude();
            longitude = konum.getLongitude();
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Offers to open the location settings. */
    public void showSettingsAlert() {
        new AlertDialog.Builder(context)
                .setTitle("GPS Ayarları")
                .setMessage("Konum kapalı. Ayarlar açılsın mı?")
                .setPositiveButton("Ayarlar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("İptal", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel() just closes the dialog and opens nothing.
                        dialog.cancel();
                    }
                })
                .show();
    }
}
