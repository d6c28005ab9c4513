// Stand-in for the xdroidmvp framework's IModel, which no registry serves: the common shape of a server reply.
package cn.droidlover.xdroidmvp.net;

public interface IModel {

    int getCode();

    String getMessage();

    boolean isSuccess();

    boolean isBizError();
}
