/*
 * Builds a centered, dimmed tip dialog from a single layout and reshapes it per Mode: a message
 * with up to two buttons, a single-button notice, a password prompt, or a notice whose last eight
 * characters are recolored. Each constructor funnels into initContext, which inflates the view,
 * lets initViews set texts, visibility and click handlers for the chosen mode, and then styles the
 * window. Both buttons report to the optional OnActionListener and then dismiss, and every
 * dismissal calls back onDismiss. The mode and context must be stored before the view is built,
 * because initViews branches on the mode and reads the context.
 */
package com.teldaria.ddes.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldaria.ddes.R;
import com.teldaria.ddes.utils.ViewUtils;

public class PopupWindowDialog extends Dialog {
    private Context mContext;
    private OnActionListener mListener;
    /**
     * Overwritten by every constructor before initViews reads it.
     */
    private Mode mCurrentMode = Mode.MESSAGE;
    Window window;

    public PopupWindowDialog(Mode mode, @NonNull Context context, String contents, String topRtn, String rightRtn,
                             String leftRtn) {
        super(context, R.style.TipDialogStyle);
        mCurrentMode = mode;
        // Assigned before initContext because the BLACKLIST branch reads mContext to resolve its
        // highlight color.
        mContext=context;
        initContext(context, contents, topRtn, rightRtn, leftRtn);
    }
    public Context getmContext(){
        return mContext;
    }
    public PopupWindowDialog(Mode mode, @NonNull Context context, String contents, String topRtn) {
        // Passing "" for both button labels keeps the labels from the layout, since initViews only
        // replaces a label that is non-empty.
        this(mode, context, contents, topRtn, "", "");
    }

    public PopupWindowDialog(Mode mode, @NonNull Context context, String contents) {
        // An empty title also keeps whatever title text the layout defines.
        this(mode, context, contents, "", "", "");
    }


    private void initContext(Context context, String contents, String topRtn, String rightRtn,
                            String leftRtn) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.ppw_message_tip, null);
        setContentView(view);
        initViews(view, contents, topRtn, rightRtn, leftRtn);
        // The window exists only once the content view is set, so the window attributes are
        // changed after setContentView.
        window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // 0.6 darkens what lies behind the dialog to 60 percent; it has an effect because
        // FLAG_DIM_BEHIND is added below.
        lp.dimAmount = 0.6f; //调整黑暗度　
        window.setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The keyboard starts hidden and, once shown, the window is resized rather than covered.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//软键盘
        // Taps outside do not close the dialog, but the back key still can, since cancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);
    }

    private void initViews(View view, String confirmText, String topRtn, String rightRtn,
                           String leftRtn) {
        final TextView tvContent = ButterKnife.findById(view, R.id.tvContent);
        final EditText etPassword = ButterKnife.findById(view, R.id.etPassword);
        TextView mTitle = ButterKnife.findById(view, R.id.tvTitle);
        // Only a non-empty title replaces the layout's title; INPUT_PWD overwrites it anyway and
        // several modes hide it.
        if (!"".equals(topRtn)) {
            mTitle.setText(topRtn);
        }
        if (mCurrentMode == Mode.MESSAGE) {
            final TextView tvCancel = ButterKnife.findById(view, R.id.tvCancel);
            final TextView tvConfirm = ButterKnife.findById(view, R.id.tvConfirm);

            tvContent.setText(confirmText);

            // An empty or null label leaves the layout's default button text.
            if (!TextUtils.isEmpty(rightRtn)) {
                tvConfirm.setText(rightRtn);
            }

            if (!TextUtils.isEmpty(leftRtn)) {
                tvCancel.setText(leftRtn);
            }
            // Only an exactly empty message hides the content view.
            if ("".equals(confirmText)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
            }
            etPassword.setVisibility(View.GONE);
        } else if (mCurrentMode == Mode.MESSAGE_DOUBLE) {
            final TextView tvCancel = ButterKnife.findById(view, R.id.tvCancel);
            final TextView tvConfirm = ButterKnife.findById(view, R.id.tvConfirm);
            tvContent.setText(confirmText);
            mTitle.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(rightRtn)) {
                tvConfirm.setText(rightRtn);
            }

            if (!TextUtils.isEmpty(leftRtn)) {
                tvCancel.setText(leftRtn);
            }
            if ("".equals(confirmText)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
            }
            etPassword.setVisibility(View.GONE);
        } else if (mCurrentMode == Mode.INPUT_PWD) {
            // In password mode the message is shown as the title, replacing any title argument,
            // and the content line is hidden.
            mTitle.setText(confirmText);
            etPassword.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
        } else if (mCurrentMode == Mode.MESSAGE_SINGLE) {
            final TextView tvCancel = ButterKnife.findById(view, R.id.tvCancel);
            final TextView tvConfirm = ButterKnife.findById(view, R.id.tvConfirm);
            final View tvLine = ButterKnife.findById(view,R.id.tvLine);
            mTitle.setVisibility(View.GONE);
            if ("".equals(confirmText)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
            }

            tvContent.setText(confirmText);
            tvConfirm.setText(R.string.common_unusual_known);
            tvCancel.setVisibility(View.GONE);
            etPassword.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
        }else if (mCurrentMode == Mode.LOGIN_SINGLE) {
            final TextView tvCancel = ButterKnife.findById(view, R.id.tvCancel);
            final TextView tvConfirm = ButterKnife.findById(view, R.id.tvConfirm);
            final View tvLine = ButterKnife.findById(view,R.id.tvLine);
            tvContent.setText(confirmText);
            mTitle.setVisibility(View.GONE);
            if ("".equals(confirmText)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
            }
            tvCancel.setVisibility(View.GONE);
            etPassword.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
        } else if (mCurrentMode == Mode.BLACKLIST) {
            final TextView tvCancel = ButterKnife.findById(view, R.id.tvCancel);
            final TextView tvConfirm = ButterKnife.findById(view, R.id.tvConfirm);
            ButterKnife.findById(view,R.id.line);
            final View tvLine = ButterKnife.findById(view,R.id.tvLine);
            mTitle.setVisibility(View.GONE);
            if ("".equals(confirmText)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
            }

            tvContent.setText(confirmText);

            // highlight the last 8 characters of the message
            ViewUtils.customTextColor(tvContent, mContext.getResources().getColor(R.color.detail_blue_text_color), tvContent.length() - 8, tvContent.length());
            // BLACKLIST shows only a confirm button, labeled from a fixed string resource.
            tvConfirm.setText(R.string.dialog_txt_quit);
            tvCancel.setVisibility(View.GONE);
            etPassword.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
        }

        // Looked up again outside the mode branches so that the handlers below are attached in
        // every mode.
        final TextView tvCancel = ButterKnife.findById(view, R.id.tvCancel);
        final TextView tvConfirm = ButterKnife.findById(view, R.id.tvConfirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so a listener set after show still
                // receives events.
                if (mListener != null) {
                    mListener.onCancelClicked(v);
                }
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onConfirmClicked(v);
                }
                // Confirm first calls onConfirmClicked and then, only in password mode, passes the
                // typed text; after both, dismiss fires onDismiss.
                if (mCurrentMode == Mode.INPUT_PWD && mListener != null) {
                    mListener.onGetInputResult(etPassword.getText().toString());
                }
                dismiss();
            }
        });

        // Runs on every dismissal, whether from either button or the back key, so onDismiss
        // follows any button callback.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onDismiss();
                }
            }
        });
    }

    public void setOnActionListener(OnActionListener listener) {
        this.mListener = listener;
    }

    public interface OnActionListener {
        public void onConfirmClicked(View view);
        public void onCancelClicked(View view);
        public void onGetInputResult(String password);
        public void onDismiss();
    }

    public enum Mode {
        MESSAGE, INPUT_PWD, MESSAGE_SINGLE,
        LOGIN_SINGLE,
        BLACKLIST,
        MESSAGE_DOUBLE
    }

    /**
     * Implements each callback as a no-op so callers override only the ones they need.
     */
    public static class OnActionListenerAdapter implements OnActionListener {
        @Override
        public void onConfirmClicked(View view) {

        }

        @Override
        public void onCancelClicked(View view) {

        }

        @Override
        public void onGetInputResult(String password) {

        }

        @Override
        public void onDismiss() {

        }
    }
}
