/*
 * Shows a small transparent, undimmed loading dialog over an activity and hides it again, keeping
 * a single dialog in static fields. show reuses that dialog for the same activity but rebuilds it
 * for any other one; dismiss, also run by a click inside the dialog's view, hides it and reports
 * whether it was showing.
 */
package com.bytedance.android.openliveplugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import java.lang.ref.WeakReference;

import com.bytedance.gromore.R;

public class LiveLoadingDialog {
    /**
     * One shared dialog, kept bound to the activity it was built for.
     */
    static Dialog loadingDialog;
    /**
     * Held weakly, so get() returns null once the activity is collected; show then treats it as a
     * different owner.
     */
    private static WeakReference<Activity> loadingOwner;

    public static void show(Activity activity) {
        if (activity == null) return;

        Activity owner = loadingOwner == null ? null : loadingOwner.get();
        if (loadingDialog != null && owner != activity) {
            // Only a live, unfinished owner's dialog is dismissed, but the old dialog is dropped
            // either way so one is rebuilt below.
            if (owner != null && !owner.isFinishing()) dismiss();
            loadingDialog = null;
        }

        if (loadingDialog == null) {
            loadingOwner = new WeakReference<>(activity);
            float density = activity.getResources().getDisplayMetrics().density;

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setCancelable(true);
            View view = activity.getLayoutInflater().inflate(R.layout.AccAc5cc877, null);
            view.findViewById(R.id.Cvvv2vCv900).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            alertDialogBuilder.setView(view);
            loadingDialog = alertDialogBuilder.create();
            // With no window the dialog is created but not shown; a later call for the same
            // activity shows it through the else branch.
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                loadingDialog.getWindow().setDimAmount(0);
                loadingDialog.show();
                // Sizes are in dp: at density 2.0 the window becomes 184 by 160 pixels.
                loadingDialog.getWindow().setLayout(Math.round(density * 92), Math.round(density * 80));
            }

        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public static boolean dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // False means nothing was visible, including when no dialog exists.
            return true;
        }
        return false;
    }

}
