/*
 * Form for opening a new support ticket. The send button checks the name, email and message
 * fields, then posts them through KatanaControl's API with the model's token and headers.
 * BaseActivity's progress indicator covers the request. Success shows a dialog whose OK button
 * closes the screen, while an unsuccessful body or a failed call shows a generic error and keeps
 * the form. The model's first colour, when set, tints the toolbar and button, and every view that
 * is not an EditText hides the keyboard when touched.
 */
package com.teldetro.katana.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.teldetro.katana.KatanaControl;
import com.teldetro.katana.R;
import com.teldetro.katana.helpers.AlertDialogUtils;
import com.teldetro.katana.models.RequestModels.CreateTicketRequestModel;
import com.teldetro.katana.models.ResponseModels.CreateTicketResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateTicketActivity extends BaseActivity implements View.OnClickListener {

    private EditText etTicketName, etTicketMessage, etTicketEmail;

    /**
     * True only for non-empty text that Patterns.EMAIL_ADDRESS matches in full; null and "" give
     * false because TextUtils.isEmpty catches them first.
     */
    public static boolean isValidEmail(final CharSequence email) {
        return !(TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_ticket);

        definitions();
    }

    private void definitions() {
        etTicketName = findViewById(R.id.etTicketName);
        etTicketMessage = findViewById(R.id.etTicketMessage);
        etTicketEmail = findViewById(R.id.etTicketEmail);
        Button btnCreateSend = findViewById(R.id.btnCreateSend);
        btnCreateSend.setOnClickListener(this);
        ImageView ivCreateBack = findViewById(R.id.ivCreateBack);
        ivCreateBack.setOnClickListener(this);

        // A first colour of 0 counts as unset and keeps the layout's own colours; any other value
        // is a colour resource id resolved by ContextCompat.getColor.
        if (KatanaControl.katanaModel.getColorFirst() != 0) {

            Toolbar toolbar = findViewById(R.id.toolbarCreateTicket);
            toolbar.setBackgroundColor(ContextCompat.getColor(this,
                    KatanaControl.katanaModel.getColorFirst()));
            GradientDrawable drawable = (GradientDrawable) btnCreateSend.getBackground();
            drawable.setColor(ContextCompat.getColor(this, KatanaControl.katanaModel.getColorFirst()));
        }

        // Starts the walk at llBackground, so every view below it gets the keyboard-hiding touch
        // listener.
        setupUI(findViewById(R.id.llBackground));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnCreateSend) {
            // Checks run in this order and only the first failure is shown: empty name, empty
            // email, empty message, bad email, short message, short name. Example: name "Al",
            // email "x", message "" reports the empty message, and nothing about the bad email or
            // the short name.
            if (etTicketName.getText().toString().trim().length() == 0) {
                AlertDialogUtils.popupText(this, getString(R.string.contact_empty_fullname));
            } else if (etTicketEmail.getText().toString().trim().length() == 0) {
                AlertDialogUtils.popupText(this, getString(R.string.contact_empty_email));
            } else if (etTicketMessage.getText().toString().trim().length() == 0) {
                AlertDialogUtils.popupText(this, getString(R.string.contact_empty_message));
            } else if (!isValidEmail(etTicketEmail.getText().toString().trim())) {
                AlertDialogUtils.popupText(this, getString(R.string.contact_invalid_email));
            } else if (etTicketMessage.getText().toString().trim().length() < 3) {
                AlertDialogUtils.popupText(this, getString(R.string.contact_short_message));
            } else if (etTicketName.getText().toString().trim().length() < 3) {
                AlertDialogUtils.popupText(this, getString(R.string.contact_short_fullname));
            } else {
                postTicket();
            }
        }
        // A separate if rather than else, since a click can match at most one of the two ids.
        if (view.getId() == R.id.ivCreateBack) {
            finish();
        }
    }

    public void postTicket() {
        showProgress();
        CreateTicketRequestModel createModel = new CreateTicketRequestModel();
        createModel.setToken(KatanaControl.katanaModel.getToken());
        // The fields are sent untrimmed, even though the checks above trimmed them.
        createModel.setEmail(etTicketEmail.getText().toString());
        createModel.setMessage(etTicketMessage.getText().toString());
        createModel.setName(etTicketName.getText().toString());
        // Callbacks arrive on the main thread through the executor KatanaControl sets, so the
        // views and dialogs can be touched here.
        KatanaControl.apiInterface.createTicket(createModel, KatanaControl.katanaModel.getHeaders()).enqueue(new Callback<CreateTicketResponseModel>() {
            @Override
            public void onResponse(Call<CreateTicketResponseModel> call, Response<CreateTicketResponseModel> response) {
                // No body, as with an HTTP error status in Retrofit, or a body with isSuccess
                // false, leads to the generic error.
                if (response.body() != null && response.body().isSuccess()) {
                    hideProgress();
                    AlertDialog.Builder builder = new AlertDialog.Builder(CreateTicketActivity.this);
                    builder.setTitle(R.string.contact_us);
                    builder.setMessage(getString(R.string.success_new_task));
                    // Not cancelable, so the OK button is the only way out, and it finishes the
                    // activity.
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.intro_okbutton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    hideProgress();
                    AlertDialogUtils.popupText(CreateTicketActivity.this,
                            getString(R.string.error_defaultType_message));
                }
            }

            @Override
            public void onFailure(Call<CreateTicketResponseModel> call, Throwable t) {
                // The form stays, with its text, under the error.
                AlertDialogUtils.popupText(CreateTicketActivity.this,
                        getString(R.string.error_defaultType_message));
                hideProgress();
            }
        });
    }

    /**
     * Works only below SDK 28; from 28 up it does nothing. It also needs a focused view to take
     * the window token from.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        if (Build.VERSION.SDK_INT < 28) {
            if (inputMethodManager != null && currentFocus != null)
                inputMethodManager.hideSoftInputFromWindow(
                        currentFocus.getWindowToken(), 0);
        }
    }

    public void setupUI(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // Returning false lets the touch go on to the view's own handling, so clicks still
            // work after the keyboard hides.
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(CreateTicketActivity.this);
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            // Recursion reaches every depth; EditTexts get no listener, so touching one keeps the
            // keyboard open.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }

}
