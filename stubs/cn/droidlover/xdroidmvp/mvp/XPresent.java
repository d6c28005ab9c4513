// Stand-in for the xdroidmvp framework's XPresent, which no registry serves: a presenter holding its view between attach and detach.
package cn.droidlover.xdroidmvp.mvp;

public class XPresent<V extends IView> {

    private V v;

    public void attachV(V v) {
        this.v = v;
    }

    public void detachV() {
        v = null;
    }

    /**
     * The attached view, or null once detachV() has run.
     */
    public V getV() {
        return v;
    }
}
