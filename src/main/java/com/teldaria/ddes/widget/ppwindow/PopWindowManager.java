/*
 * Static factories that each create a PopupWindowDialog in a fixed or given mode, attach the
 * caller's listener, show it, and return it so the caller can dismiss it later. The int overloads
 * resolve a string resource from the activity and delegate to the String versions. Whether the
 * listener is attached before or after show does not matter, because the dialog reads it only when
 * a button is clicked or the dialog is dismissed. A null listener is accepted, since every
 * callback site checks it.
 */
package com.teldaria.ddes.widget.ppwindow;

import android.app.Activity;

import com.teldaria.ddes.widget.dialog.PopupWindowDialog;

public class PopWindowManager {

    public static PopupWindowDialog createInputPwdPopupWindow(Activity activity, String tip, PopupWindowDialog.OnActionListener listener) {

        // In INPUT_PWD mode the tip is shown as the title above the password field, and the typed
        // text reaches the listener's onGetInputResult.
        PopupWindowDialog dialog = new PopupWindowDialog(PopupWindowDialog.Mode.INPUT_PWD, activity, tip);
        dialog.setOnActionListener(listener);
        dialog.show();
        return dialog;
    }

    public static PopupWindowDialog createInputPwdPopupWindow(Activity activity, int tipId, PopupWindowDialog.OnActionListener listener) {
        String tip = activity.getString(tipId);
        return createInputPwdPopupWindow(activity, tip, listener);
    }

    public static PopupWindowDialog createNotifyPopupWindow(Activity activity, String message, PopupWindowDialog.OnActionListener listener) {

        // MESSAGE mode with the layout's default title and both buttons using their default
        // labels.
        PopupWindowDialog dialog = new PopupWindowDialog(PopupWindowDialog.Mode.MESSAGE, activity, message);
        dialog.show();
        dialog.setOnActionListener(listener);
        return dialog;
    }

    public static PopupWindowDialog createNotifyPopupWindow(Activity activity, int messageId, PopupWindowDialog.OnActionListener listener) {
        String message = activity.getString(messageId);
        return createNotifyPopupWindow(activity, message, listener);
    }

    public static PopupWindowDialog createSinglePopupWindow(Activity activity, String message, PopupWindowDialog.OnActionListener listener) {
        // Shows one button with a fixed label; the cancel button is hidden.
        PopupWindowDialog dialog = new PopupWindowDialog(PopupWindowDialog.Mode.MESSAGE_SINGLE, activity, message);
        dialog.show();
        dialog.setOnActionListener(listener);
        return dialog;
    }
    public static PopupWindowDialog createSinglePopupWindow(Activity activity, String tip,String message, PopupWindowDialog.OnActionListener listener) {
        // Despite the name this uses MESSAGE mode, so tip becomes the title and both buttons stay
        // visible.
        PopupWindowDialog dialog = new PopupWindowDialog(PopupWindowDialog.Mode.MESSAGE, activity, message,tip);
        dialog.show();
        dialog.setOnActionListener(listener);
        return dialog;
    }
    public static PopupWindowDialog createPopupWindow(PopupWindowDialog.Mode mode,Activity activity, String message, PopupWindowDialog.OnActionListener listener) {
        // The title and button labels stay at their layout defaults; in INPUT_PWD mode the message
        // goes into the title.
        PopupWindowDialog dialog = new PopupWindowDialog(mode, activity, message);
        dialog.show();
        dialog.setOnActionListener(listener);
        return dialog;
    }
    public static PopupWindowDialog createSinglePopupWindow(Activity activity, String tip,String content,String confirm,String cancel,final PopupWindowDialog.OnActionListener listener) {
        // confirm labels the right button and cancel the left; MESSAGE_DOUBLE hides the title
        // view, so tip is set but not visible.
        PopupWindowDialog dialog = new PopupWindowDialog(PopupWindowDialog.Mode.MESSAGE_DOUBLE, activity, content,tip,confirm,cancel);
        dialog.show();
        dialog.setOnActionListener(listener);
        return dialog;
    }
}
