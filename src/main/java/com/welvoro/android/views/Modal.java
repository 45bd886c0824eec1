package com.welvoro.android.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Confirm, alert, input, list and progress dialogs. Each factory shows its dialog at once; the
 * callbacks get the pressed button (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE).
 */
public final class Modal {
    /** Told which button closed a confirm or alert dialog. */
    public interface DialogCallback {
        void onResult(int which);
    }

    /** Told which button closed an input dialog, with the text typed. */
    public interface InputCallback {
        void onInput(int which, CharSequence input);
    }

    /** Told which entry of a list dialog was picked. */
    public interface ListCallback {
        void onItemSelected(String item, int which);
    }

    private Dialog dialog;
    private EditText input;
    private DialogCallback dialogCallback;
    private InputCallback inputCallback;
    private ListCallback listCallback;

    private Modal() {
    }

    /** A message with OK and Cancel. */
    public static Modal confirm(Context context, String message) {
        Modal modal = new Modal();
        DialogInterface.OnClickListener buttons = modal.buttonListener();
        modal.dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, buttons)
                .setNegativeButton(android.R.string.cancel, buttons)
                .create();
        modal.show();
        return modal;
    }

    /** A message with OK. */
    public static Modal alert(Context context, String message) {
        Modal modal = new Modal();
        modal.dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, modal.buttonListener())
                .create();
        modal.show();
        return modal;
    }

    /** A text field holding text, with OK and Cancel. */
    public static Modal input(Context context, String title, String message, String text) {
        final Modal modal = new Modal();
        modal.input = new EditText(context);
        modal.input.setSingleLine(true);
        modal.input.setText(text);
        DialogInterface.OnClickListener buttons = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (modal.inputCallback != null) modal.inputCallback.onInput(which, modal.input.getText());
            }
        };
        modal.dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(modal.input)
                .setPositiveButton(android.R.string.ok, buttons)
                .setNegativeButton(android.R.string.cancel, buttons)
                .create();
        modal.show();
        return modal;
    }

    /** A list of entries; picking one closes it. */
    public static Modal list(Context context, final String[] items) {
        final Modal modal = new Modal();
        modal.dialog = new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (modal.listCallback != null) modal.listCallback.onItemSelected(items[which], which);
                    }
                })
                .create();
        modal.show();
        return modal;
    }

    /** A spinner with a message, open until dismissed. */
    public static Modal progress(Context context, String title, String message) {
        Modal modal = new Modal();
        ProgressDialog progress = new ProgressDialog(context);
        progress.setTitle(title);
        progress.setMessage(message);
        progress.setIndeterminate(true);
        progress.setCancelable(false);
        modal.dialog = progress;
        modal.show();
        return modal;
    }

    public void setCallback(DialogCallback callback) {
        this.dialogCallback = callback;
    }

    public void setInputCallback(InputCallback callback) {
        this.inputCallback = callback;
    }

    public void setListCallback(ListCallback callback) {
        this.listCallback = callback;
    }

    /** Shows the dialog if it is not showing. */
    public void show() {
        if (!dialog.isShowing()) dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private DialogInterface.OnClickListener buttonListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialogCallback != null) dialogCallback.onResult(which);
            }
        };
    }
}
