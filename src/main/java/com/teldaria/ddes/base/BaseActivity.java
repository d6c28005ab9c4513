/*
 * Gives each screen a presenter through getP, action-bar helpers for back and title, and one
 * tracked progress dialog. It also supplies the IView callbacks a presenter uses for dialogs,
 * network errors and the login prompt. onDestroy undoes onCreate after the superclass: dialog,
 * EventBus registration, bindings and presenter link.
 */
package com.teldaria.ddes.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;

import com.teldaria.ddes.R;
import com.teldaria.ddes.activity.LoginActivity;
import com.teldaria.ddes.photopicker.ImageCaptureManager;
import com.teldaria.ddes.sp.SpProvider;
import com.teldaria.ddes.widget.actionbar.AbstractAction;
import com.teldaria.ddes.widget.actionbar.ActionBar;
import com.teldaria.ddes.widget.dialog.PopupWindowDialog;
import com.teldaria.ddes.widget.ppwindow.LoadingDialogManager;
import com.teldaria.ddes.widget.ppwindow.PopWindowManager;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base screen: binds the layout, attaches the presenter (when newP returns an XPresent) and
 * registers on the EventBus when useEventBus is true. Setup order is initView, initData, initEvent.
 */
public abstract class BaseActivity<P> extends RxAppCompatActivity implements IView {

    /**
     * Set to this in onCreate for subclasses and callbacks that need an Activity.
     */
    protected Activity context;
    /**
     * Created by startToCamera on first use and reused for later shots.
     */
    protected ImageCaptureManager captureManager;

    /**
     * Set once in onCreate from newP; getP returns null before that.
     */
    private P p;
    private Unbinder unbinder;
    /**
     * Only the latest dialog is tracked: showing another replaces this reference, and
     * dismissProgressDialog closes just that one.
     */
    private Dialog progressDialog;

    public abstract int getLayoutId();

    public abstract P newP();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initView();

    public void initEvent() {
    }

    public void request() {
    }

    public boolean useEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout is set before binding so ButterKnife finds the views, and binding runs before
        // initView so the bound fields are ready there.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        p = newP();
        // A presenter that is not an XPresent gets no view attached and no detach later.
        if (p instanceof XPresent) {
            ((XPresent) p).attachV(this);
        }
        if (useEventBus()) {
            // Registered before initView and initData, so events posted during setup are received.
            EventBus.getDefault().register(this);
        }
        initView();
        initData(savedInstanceState);
        initEvent();
    }

    public P getP() {
        return p;
    }

    public ActionBar getActionbar() {
        // Layouts using setBackAction or setTitle must contain R.id.actionbar, or this returns
        // null and those calls throw NullPointerException.
        return (ActionBar) findViewById(R.id.actionbar);
    }

    public void setBackAction() {
        getActionbar().setHomeAction(new AbstractAction(R.mipmap.common_iv_src_back) {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    @Override
    public void setTitle(int titleId) {
        getActionbar().setTitle(titleId);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public Dialog showProgressDialog(String msg) {
        // Passes canManualHide as true, so the user may close this dialog.
        return showProgressDialog(true, msg);
    }

    @Override
    public Dialog showProgressDialog(boolean canManualHide, String msg) {
        progressDialog = LoadingDialogManager.create(this, msg, canManualHide);
        return progressDialog;
    }

    @Override
    public void dismissProgressDialog() {
        LoadingDialogManager.closeDialog(progressDialog);
        // Cleared after closing, so a later call passes null to closeDialog.
        progressDialog = null;
    }

    @Override
    public void onNetError() {
        showToast(getString(R.string.common_net_error));
    }

    @Override
    public void jumpToLogin(String message) {
        PopWindowManager.createPopupWindow(PopupWindowDialog.Mode.LOGIN_SINGLE, this, message,
                new PopupWindowDialog.OnActionListenerAdapter() {
                    @Override
                    public void onConfirmClicked(View view) {
                        // Stored user data is cleared only when the user confirms, then the login
                        // screen opens.
                        SpProvider.cleanUseInfo();
                        Router.newIntent(context).to(LoginActivity.class).launch();
                    }
                });
    }

    /**
     * Opens the camera; the result comes back to onActivityResult with request code 1.
     */
    public void startToCamera() {
        if (captureManager == null) {
            captureManager = new ImageCaptureManager(this);
        }
        try {
            captureManager.dispatchTakePictureIntent(1);
        } catch (Exception e) {
            // Any exception while starting the camera ends in a toast instead of a crash.
            showToast("无法打开相机");
        }
    }

    @Override
    protected void onDestroy() {
        // super first: the lifecycle ends the bound requests before the presenter lets go of the view
        super.onDestroy();
        // Closes a dialog still open when the screen goes away.
        dismissProgressDialog();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Nulled after unbinding, so the binding's own guard against a second unbind is never hit.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (p instanceof XPresent) {
            ((XPresent) p).detachV();
        }
    }
}
