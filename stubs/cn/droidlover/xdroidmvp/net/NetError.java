// Stand-in for the xdroidmvp framework's NetError, which no registry serves: a request failure tagged with its kind.
package cn.droidlover.xdroidmvp.net;

public class NetError extends Exception {

    private static final long serialVersionUID = 1L;

    public static final int NoConnectError = 1;
    public static final int OtherError = 5;

    private final int type;

    public NetError(Throwable cause, int type) {
        super(cause);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
