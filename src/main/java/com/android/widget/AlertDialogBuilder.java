package com.android.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.android.R;

/**
 * Builds an AlertDialog from the custom alert_dialog layout. The caller shows the dialog returned
 * by create().
 */
public class AlertDialogBuilder {
    private boolean cancellable;
    private Activity context;
    private String title;
    private String message;
    private String primaryButtonText;
    private String secondaryButtonText;
    private int icon = -1; //default value, -1 means no custom icon is set.
    private View.OnClickListener primaryButtonListener;
    private View.OnClickListener secondaryButtonListener;

    public AlertDialogBuilder(Activity context) {
        this.context = context;
    }

    /**
     * Setting the dialog title from a string resource.
     *
     * @param title the string resource id of the title.
     * @return the builder.
     */
    public AlertDialogBuilder setTitle(int title) {
        // The string is resolved immediately through the context, so the id must be valid at the
        // time of the call.
        this.title = context.getString(title);

        return this;
    }

    public AlertDialogBuilder setTitle(String title) {
        this.title = title;

        return this;
    }

    /**
     * Setting the dialog message from a string resource.
     *
     * @param message the string resource id of the message.
     * @return the builder.
     */
    public AlertDialogBuilder setMessage(int message) {
        this.message = context.getString(message);

        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        this.message = message;

        return this;
    }

    /**
     * Setting the Icon of the Alert Dialog, enter -1 to leave the icon unchanged.
     *
     * @param icon the drawable resource id of the icon.
     * @return the builder.
     */
    public AlertDialogBuilder setIcon(int icon) {
        this.icon = icon;

        return this;
    }

    /**
     * Setting the primary button listener, leave null for a button that only dismisses the dialog.
     *
     * @param primaryButtonText the text of the button.
     * @param primaryButtonListener onClickListener of the button.
     * @return the builder.
     */
    public AlertDialogBuilder setPrimaryButton(String primaryButtonText, View.OnClickListener primaryButtonListener) {
        this.primaryButtonListener = primaryButtonListener;
        this.primaryButtonText = primaryButtonText;

        return this;
    }

    /**
     * Setting the secondary button to go with the Primary Button, if the secondary button text is not set
     * the button will be GONE.
     *
     * @param secondaryButtonText the text of the secondary button.
     * @param secondaryButtonListener onClickListener of the button.
     * @return the builder.
     */
    public AlertDialogBuilder setSecondaryButton(String secondaryButtonText,
            View.OnClickListener secondaryButtonListener) {
        this.secondaryButtonListener = secondaryButtonListener;
        this.secondaryButtonText = secondaryButtonText;

        return this;
    }

    /**
     * Setting whether the dialog can be cancelled.
     *
     * @param cancellable to set or no cancellable for the alert dialog.
     * @return the builder.
     */
    public AlertDialogBuilder setCancellable(boolean cancellable) {
        this.cancellable = cancellable;

        return this;
    }


    /**
     * Create AlertDialog based on the input of AlertDialogBuilder
     *
     * @return AlertDialog
     */
    public AlertDialog create() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // No parent is passed because the dialog attaches the view itself through setView.
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog, null);
        dialogBuilder.setView(view);

        // cancellable is never initialised, so the dialog cannot be cancelled unless
        // setCancellable(true) is called.
        dialogBuilder.setCancelable(cancellable);

        ImageView ivIcon = view.findViewById(R.id.ivAlertIcon);
        TextView tvTitle = view.findViewById(R.id.tvAlertTitle);
        TextView tvMessage = view.findViewById(R.id.tvAlertText);
        AppCompatButton btnSecondary = view.findViewById(R.id.btnAlertSecondary);
        AppCompatButton btnPrimary = view.findViewById(R.id.btnAlertPrimary);

        tvTitle.setText(title);
        tvMessage.setText(message);
        // The primary button is always shown. With no text set it appears empty.
        btnPrimary.setText(primaryButtonText);
        btnSecondary.setText(secondaryButtonText);
        // -1 keeps whatever icon the layout already defines.
        if (icon != -1) {
            ivIcon.setImageDrawable(ContextCompat.getDrawable(context, icon));
        }

        // The dialog is created before the listeners are attached so the lambdas can capture it
        // and dismiss it.
        AlertDialog alertDialog = dialogBuilder.create();

        // The dialog is dismissed before the caller's listener runs. A null listener gives a
        // button that only dismisses.
        btnPrimary.setOnClickListener(v -> {
            alertDialog.dismiss();
            if (primaryButtonListener != null) {
                primaryButtonListener.onClick(v);
            }
        });

        // The text alone decides visibility: a listener without text leaves the button hidden, and
        // an empty string still shows it.
        if (secondaryButtonText != null) {
            btnSecondary.setOnClickListener(v -> {
                alertDialog.dismiss();
                if (secondaryButtonListener != null) {
                    secondaryButtonListener.onClick(v);
                }
            });
        } else {
            btnSecondary.setVisibility(View.GONE);
        }

        return alertDialog;
    }
}
