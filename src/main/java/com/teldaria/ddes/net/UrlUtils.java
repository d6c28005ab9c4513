/*
 * Holds the server addresses and the endpoint paths that ApiService's annotations reference.
 * Annotation values must be compile-time constants, so every path is static final. BASE_URL,
 * BACKUP_URL and QINIU_URL_CONVERTER are mutable statics. Api reads the two URLs only when it
 * first builds each service.
 */
package com.teldaria.ddes.net;

import com.qiniu.android.http.UrlConverter;

/**
 * Under Retrofit's URL resolution, a path with no leading slash such as INDEX resolves against the
 * base URL's path. WXPAY and ALPAY start with a slash, so they resolve from the host root. Against
 * DEV_URL, INDEX lands under index.php/, but WXPAY drops the moretwo/public/index.php/ prefix
 * entirely.
 */
public class UrlUtils {

    //域名
    //最新的正式
    public static String BASE_URL = "https://ddes.example";

    //上线域名
    public static final String YW_URL = "https://ddes.example";
    //备用域名
    public static String BACKUP_URL = "http://api-backup.example";

    //七牛上传地址转换，null时直连七牛上传域名
    public static UrlConverter QINIU_URL_CONVERTER;

    public static final String QI_NIU_LOGO = "http://files.example/";

    //开发域名
    public static final String DEV_URL = "http://192.168.2.40/moretwo/public/index.php/";

    //发布要求域名
    public static final String RELEASE_URL = "https://ddes.example";

    //接口
    //首页
    public static final String INDEX = "index";

    //详情
    public static final String DETAIL = "details";

    //留言
    public static final String ADDMSG = "addmsg";

    //发布
    public static final String RELEASE = "release";

    //想要
    public static final String DOLIKE = "dolike";

    //不想要
    public static final String DELLIKE = "dellike";

    //登入
    public static final String DOLOGIN = "dologin";

    //退出
    public static final String DOLOGOUT = "dologout";

    //注册
    public static final String REGISTER = "usereg";

    //个人中心   我的发布
    public static final String MERELEASE = "merelease";

    //下单
    public static final String ADDORDER = "addorder";

    //个人中心   我购买的
    public static final String MYBUY = "mybuy";

    //个人中心   想要
    public static final String MYLIKE = "mylike";

    //删除商品
    public static final String DELGOODS = "delgoods";

    //微信支付
    public static final String WXPAY = "/interface/t/order/wechatpay";

    //支付宝支付
    public static final String ALPAY = "/interface/v2.0.0/data/alipay";

    //买家点击完成交易
    public static final String SETORDER = "setorder";

    //生成预付款
    public static final String PREPAYMENT = "prepayment";

    //修改图像
    public static final String SETAVATAR = "setavatar";

    //上传token
    public static final String UPLOAD = "interface/v1.0.0/bases/uploadtoken2";

}
