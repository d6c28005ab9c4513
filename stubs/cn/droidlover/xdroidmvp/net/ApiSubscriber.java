// Stand-in for the xdroidmvp framework's ApiSubscriber, which no registry serves: an rx Subscriber that turns failures into NetError.
package cn.droidlover.xdroidmvp.net;

import java.io.IOException;

import rx.Subscriber;

public abstract class ApiSubscriber<T extends IModel> extends Subscriber<T> {

    protected abstract void onFail(NetError e);

    protected void start() {
    }

    protected void completed() {
    }

    @Override
    public void onStart() {
        super.onStart();
        start();
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        onFail(toNetError(e));
    }

    @Override
    public void onCompleted() {
        completed();
    }

    /**
     * An IOException means the request did not get through and is a NoConnectError; everything
     * else, HTTP error codes included, is OtherError.
     */
    private static NetError toNetError(Throwable e) {
        if (e instanceof IOException) {
            return new NetError(e, NetError.NoConnectError);
        }
        return new NetError(e, NetError.OtherError);
    }
}
