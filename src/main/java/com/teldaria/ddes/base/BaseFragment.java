/*
 * Sets a page up in onCreateView and tears it down in onDestroyView. A page whose view is
 * recreated therefore gets a fresh binding, presenter and EventBus registration each time.
 * setTitle searches only this page's own root view for the action bar.
 */
package com.teldaria.ddes.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.teldaria.ddes.R;
import com.teldaria.ddes.widget.actionbar.ActionBar;
import com.trello.rxlifecycle.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Base page: same setup as BaseActivity, run when the view is created. Dialogs, network errors
 * and the login prompt are handed to the hosting activity.
 */
public abstract class BaseFragment<P> extends RxFragment implements IView {

    /**
     * getActivity() captured in onCreateView; null until then.
     */
    protected Activity context;

    private P p;
    /**
     * Kept so setTitle searches this page's layout rather than the activity's.
     */
    private View rootView;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract P newP();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initView();

    public void initEvent() {
    }

    public boolean useEventBus() {
        return false;
    }

    /**
     * Called by the host when this page's tab is selected.
     */
    public void onSelect() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // A new presenter is made on each view creation, so presenter state does not outlive the
        // view.
        p = newP();
        if (p instanceof XPresent) {
            ((XPresent) p).attachV(this);
        }
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Same order as BaseActivity: views, then data, then events.
        initView();
        initData(savedInstanceState);
        initEvent();
        return rootView;
    }

    public P getP() {
        return p;
    }

    /**
     * This page's layout must contain R.id.actionbar, or the cast result is null and this throws.
     */
    public void setTitle(int titleId) {
        ((ActionBar) rootView.findViewById(R.id.actionbar)).setTitle(titleId);
    }

    @Override
    public Dialog showProgressDialog(boolean canManualHide, String msg) {
        // If the host is not an IView, no dialog is shown and null is returned, so callers must
        // accept null.
        if (context instanceof IView) {
            return ((IView) context).showProgressDialog(canManualHide, msg);
        }
        return null;
    }

    @Override
    public void dismissProgressDialog() {
        if (context instanceof IView) {
            ((IView) context).dismissProgressDialog();
        }
    }

    @Override
    public void onNetError() {
        // Errors and the login prompt go to the host, so toasts and popups belong to the activity.
        if (context instanceof IView) {
            ((IView) context).onNetError();
        }
    }

    @Override
    public void jumpToLogin(String message) {
        if (context instanceof IView) {
            ((IView) context).jumpToLogin(message);
        }
    }

    @Override
    public void onDestroyView() {
        // super first: the lifecycle ends the bound requests before the presenter lets go of the view
        super.onDestroyView();
        // Pairs with the registration in onCreateView; a recreated view registers again.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Matches the presenter attached in onCreateView; the next view creation attaches a new
        // one.
        if (p instanceof XPresent) {
            ((XPresent) p).detachV();
        }
    }
}
