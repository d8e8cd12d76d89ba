package com.prilato.nha2.Utilties;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A modal progress dialog with a message, shown while a request runs.
 */
public class ShowProgressDialogue {
    private ProgressDialog mDialog;

    public void setProgressDialog(Context context, String message) {
        mDialog = new ProgressDialog(context);
        mDialog.setMessage(message);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void dismissDialogue() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
