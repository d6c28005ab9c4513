/*
 * Builds a full-screen loading dialog that shows a message, and closes it again. The overloads
 * fill in the default loading text and cancelable as true, then funnel into the four-argument
 * create, which shows the dialog before returning it. closeDialog dismisses it only when it is
 * present and showing.
 */
package com.teldaria.ddes.widget.ppwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldaria.ddes.R;

public class LoadingDialogManager {

	public static Dialog create(Context context){
		return create(context, true);
	}

	public static Dialog create(Context context, boolean cancelable){
		return create(context, context.getString(R.string.dialog_txt_loading), cancelable);
	}

	public static Dialog create(Context context, String message){
		return create(context, message, true);
	}
	
	public static Dialog create(Context context, String message, final boolean cancelable){
		View view = LayoutInflater.from(context).inflate(R.layout.dlg_loading, null);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_loading_view);
		TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
		// A null or empty message falls back to the default loading text.
		tvMessage.setText(TextUtils.isEmpty(message)?context.getString(R.string.dialog_txt_loading):message);
		final Dialog dialog = new Dialog(context, R.style.LoadingDialogStyle);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The full-screen size takes effect only once these attributes are written back to the
        // window below.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
				// consume the back key when the dialog must not be closed by it
				if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
					return !cancelable;
				}
				return false;
			}
		});
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        // The dialog is already showing when returned; the caller keeps the reference to pass to
        // closeDialog.
        dialog.show();
		return dialog;
	}
	
	public static void closeDialog(Dialog dialog){
		// Tolerates null or an already dismissed dialog, so repeated closes are harmless.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
