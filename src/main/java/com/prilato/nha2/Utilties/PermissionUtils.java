package com.prilato.nha2.Utilties;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Asks for the permissions that are not granted yet, with the message when the user refused
 * one before. The activity, a PermissionResultCallback,
 * is told at once when all of them are granted already.
 */
public class PermissionUtils {
    private Activity mActivity;

    public PermissionUtils(Activity activity) {
        this.mActivity = activity;
    }

    public void check_permission(ArrayList<String> permissions, String message, int requestCode) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            ((PermissionResultCallback) mActivity).PermissionGranted(requestCode);
            return;
        }
        for (String permission : missing) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
                break;
            }
        }
        ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), requestCode);
    }
}
