/*
 * On a click, shows an alert with the given title and message and an Ok button, then runs
 * onConfirm. Because show() returns at once, onConfirm runs while the dialog is still on screen,
 * without waiting for Ok.
 */
package app.rewards;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ShowUnlockDialogListener implements View.OnClickListener {

    public final Activity activity;

    public final String title;

    public final String message;

    public final Function0 onConfirm;


    public ShowUnlockDialogListener(Activity activity, String title, String message, Function0 onConfirm) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.onConfirm = onConfirm;
    }

    @Override
    public final void onClick(View v) {
        Activity activity1 = this.activity;
        String title1 = this.title;
        String msg = this.message;
        NoOpAction action = NoOpAction.instance;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity1);
        // setCancelable(false) means the back key and touches outside the dialog do not close it.
        builder.setTitle(title1).setMessage(msg).setCancelable(false).setPositiveButton("Ok", new DismissThenInvokeListener(action));
        AlertDialog dialog = builder.create();
        dialog.show();
        // Runs right after show() returns, not when Ok is pressed.
        this.onConfirm.invoke();
    }
}
