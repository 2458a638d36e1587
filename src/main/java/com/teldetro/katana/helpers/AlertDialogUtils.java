/*
 * Shows a message in a modal dialog with one OK button that cannot be dismissed by back or outside
 * taps. If building or showing the dialog throws, the error is logged and the text falls back to a
 * long toast, which is logged too if it fails.
 */
package com.teldetro.katana.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.teldetro.katana.R;

public class AlertDialogUtils {


    private static final String TAG = "AlertDialogUtils";

    public static void popupText(Context ctx, String text) {

        try {
            new AlertDialog.Builder(ctx)
                    .setMessage(text)
                    .setCancelable(false)
                    .setPositiveButton(ctx.getString(R.string.intro_okbutton),null)
                    .create()
                    .show();
        } catch (Exception e) {
            // The toast keeps the text reaching the user when the dialog can't be shown.
            Log.e(TAG, e.getMessage(), e);
            try {
                Toast.makeText(ctx, text, Toast.LENGTH_LONG).show();
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
            }
        }
    }

}
