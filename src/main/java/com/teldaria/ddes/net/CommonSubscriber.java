/*
 * Base subscriber for the ApiService calls. start() shows a progress dialog; onFail and
 * completed() hide it; onNext routes each response by its code. A static map counts the requests
 * in flight for each IView, so overlapping requests on one view share a single dialog that closes
 * only when the count returns to zero. Subclasses implement onSuccess for the SUCCESS code.
 * USER_NO and USER_ERROR send the view to login, and any other code goes to onBizError, which
 * shows a toast by default.
 */
package com.teldaria.ddes.net;

import android.app.Dialog;
import android.support.v4.app.Fragment;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.NetError;

import com.teldaria.ddes.utils.Constant;
import com.teldaria.ddes.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 网络请求调用类
 */
public abstract class CommonSubscriber<T extends IModel> extends ApiSubscriber<T> {
    /**
     * Only the most recently shown dialog is kept, shared by all subscribers and views; the weak
     * reference does not keep the dialog alive on its own.
     */
    private static WeakReference<Dialog> sWeakDialog;
    /**
     * In-flight request count per view. The entry is removed when the count reaches zero, so a
     * missing key means nothing is counted for that view.
     */
    private static Map<IView, Integer> iViewMap = Collections.synchronizedMap(new ConcurrentHashMap<>());

    private IView v;
    /**
     * Defaults: show the dialog, report network errors and allow touch dismissal; message stays
     * null unless a constructor sets it.
     */
    private boolean showDialog = true;
    private boolean showNetError = true;
    private boolean canManualHideLoading = true;
    private String message;

    public abstract void onSuccess(T model);

    public CommonSubscriber(IView view) {
        v = view;
    }

    public CommonSubscriber(IView view, String msg) {
        v = view;
        message = msg;
    }

    public CommonSubscriber(IView view, String msg, boolean needShowErrorView, boolean canManualHideLoading) {
        v = view;
        message = msg;
        showNetError = needShowErrorView;
        this.canManualHideLoading = canManualHideLoading;
    }

    public CommonSubscriber(IView view, boolean showDialog, boolean showNetError) {
        v = view;
        this.showDialog = showDialog;
        this.showNetError = showNetError;
    }

    public CommonSubscriber(IView view, boolean showDialog, boolean showNetError, boolean
            canManualHideLoading) {
        v = view;
        this.showDialog = showDialog;
        this.showNetError = showNetError;
        this.canManualHideLoading = canManualHideLoading;
    }

    /**
     * Delegates with showNetError set to true.
     */
    public CommonSubscriber(IView view, boolean showDialog) {
        this(view, showDialog, true);
    }

    @Override
    protected void start() {
        XLog.e("--------start------");
        doShowProgressDialog(canManualHideLoading, message);
    }

    @Override
    protected void onFail(NetError e) {
        // The count is given back before logging, so a failed request releases the slot that
        // start() took.
        doDismissProgressDialog();
        XLog.e("--------onFail------" + e.getMessage());
        // 仅 type == 1 的错误通知界面
        if (e != null && e.getType() == 1 && showNetError) {
            v.onNetError();
        }
    }

    @Override
    protected void completed() {
        doDismissProgressDialog();
    }

    /**
     * 展示dialog , 同一IView重复调用时只计数
     *
     * @param canManualHide 触摸屏幕  dialog是否可以消失
     */
    private void doShowProgressDialog(boolean canManualHide, String msg) {
        // A hidden fragment gets no dialog and takes no count.
        if (!isVisible(v)) {
            return;
        }
        if (!showDialog) {
            return;
        }

        // First request for this view: show the dialog, remember it and start the count at 1.
        if (iViewMap.get(v) == null) {
            Dialog dialog = v.showProgressDialog(canManualHide, msg);
            sWeakDialog = new WeakReference<>(dialog);
            iViewMap.put(v, 1);
        } else if (sWeakDialog != null && sWeakDialog.get() != null && !sWeakDialog.get().isShowing()) {
            // A dialog dismissed by touch is shown again; the requests still running keep their count.
            Dialog dialog = v.showProgressDialog(canManualHide, msg);
            sWeakDialog = new WeakReference<>(dialog);
            iViewMap.put(v, iViewMap.get(v) + 1);
        } else {
            // A dialog is already showing, so only the count grows. For example, two overlapping
            // requests leave one dialog and a count of 2.
            int count = iViewMap.get(v);
            iViewMap.put(v, ++count);
        }
    }

    /**
     * 隐藏dialog
     */
    private void doDismissProgressDialog() {
        if (!showDialog) {
            return;
        }
        // With no count recorded, such as when start() skipped a hidden fragment, the dialog is
        // dismissed directly.
        if (!iViewMap.containsKey(v)) {
            v.dismissProgressDialog();
        } else {
            int count = iViewMap.get(v);
            --count;
            // Example: with two requests, the first finish stores 1. The second finish reaches 0,
            // dismisses the dialog and removes the entry, so the next start() shows a fresh
            // dialog.
            if (count == 0) {
                v.dismissProgressDialog();
                iViewMap.remove(v);
            } else {
                iViewMap.put(v, count);
            }
        }
    }

    /**
     * Fragment 被隐藏时不弹出对话框
     */
    private boolean isVisible(IView view) {
        // Null and any view that is not a support Fragment count as visible.
        if (view == null || !(view instanceof Fragment)) {
            return true;
        }

        Fragment fragment = (Fragment) view;
        boolean isVisible = !fragment.isHidden();
        XLog.d(getClass().getSimpleName(), "IView = " + view.toString() + " isVisible = " + isVisible);
        return isVisible;
    }

    /**
     * 状态码为0, 说明业务请求成功
     *
     * @param model 数据结果集
     */
    @Override
    public void onNext(T model) {
        // The parent's onNext runs first; a null model then ends here, with neither onSuccess nor
        // onBizError called.
        super.onNext(model);
        if (model == null) {
            return;
        }
        switch (model.getCode()) {
            case Constant.NetCode.SUCCESS:
                onSuccess(model);
                break;
            case Constant.NetCode.USER_NO: //--------------错误码-----------------
            case Constant.NetCode.USER_ERROR:
                // Both session codes lead to login with a fixed message; onSuccess and onBizError
                // are skipped.
                v.jumpToLogin("您的账号在另一个设备上成功登录。若不是您的操作，请立即修改密码。");
                break;
            default:
                onBizError(model);
                break;
        }

        // Logged after the dispatch, so every non-null model is logged whatever its code.
        XLog.d(CommonSubscriber.class.getSimpleName(), "code = " + model.getCode(), "message = " + model.getMessage());
    }

    /**
     * 业务错误
     */
    protected void onBizError(T model) {
        // Subclasses can override this to handle codes other than SUCCESS, USER_NO and USER_ERROR
        // without the toast.
        ToastUtils.toast(model.getMessage());
    }


}
