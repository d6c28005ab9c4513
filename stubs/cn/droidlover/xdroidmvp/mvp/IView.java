// Stand-in for the xdroidmvp framework's IView, which no registry serves: what presenters and subscribers ask of a screen.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Dialog;

public interface IView {

    Dialog showProgressDialog(boolean canManualHide, String msg);

    void dismissProgressDialog();

    void onNetError();

    void jumpToLogin(String message);
}
