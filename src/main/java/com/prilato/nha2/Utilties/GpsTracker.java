/*
 * Takes one location snapshot at construction: of GPS then network, the first enabled provider
 * with a last known fix supplies latitude and longitude. Nothing is requested or updated
 * afterwards, so a fresher reading needs a new tracker. canGetLocation tells whether a provider
 * was enabled, not whether a fix was found.
 */
package com.prilato.nha2.Utilties;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The device's last known location from Android's LocationManager, GPS first, then network.
 */
public class GpsTracker {
    private Context mContext;
    private boolean canGetLocation;
    private double latitude;
    private double longitude;

    /**
     * Permission is not checked first; a missing permission surfaces as the SecurityException
     * caught below.
     */
    @SuppressLint("MissingPermission")
    public GpsTracker(Context context) {
        this.mContext = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    // Set as soon as a provider is enabled, before its fix is known; for example
                    // GPS enabled with no fix and network off gives true with 0.0, 0.0.
                    canGetLocation = true;
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        // The first provider with a fix wins, so GPS is preferred and network is
                        // read only when GPS is off or has no fix.
                        break;
                    }
                }
            }
        } catch (SecurityException e) {
            // Without permission the lookup throws; the tracker then reports no location, and any
            // coordinates stay at 0.0.
            canGetLocation = false;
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

    /**
     * Offers to open the location settings when no provider is enabled.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle("GPS settings")
                .setMessage("GPS is not enabled. Do you want to go to settings menu?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }
}
