package com.teldaria.ddes.net;

import com.teldaria.ddes.base.BaseModel;
import com.teldaria.ddes.model.AliPayModel;
import com.teldaria.ddes.model.DetailModel;
import com.teldaria.ddes.model.HomeModel;
import com.teldaria.ddes.model.LoginModel;
import com.teldaria.ddes.model.MineModel;
import com.teldaria.ddes.model.MineReleaseModel;
import com.teldaria.ddes.model.PrepaymentModel;
import com.teldaria.ddes.model.UploadTokenModel;
import com.teldaria.ddes.model.WxPayModel;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 调用后台接口
 */

public interface ApiService {

    /**
     * 首页
     */
    @GET(UrlUtils.INDEX)
    Observable<HomeModel> getHome(@QueryMap Map<String, Integer> map);


    /**
     * 获取上传七牛的token
     */
    @GET(UrlUtils.UPLOAD)
    Observable<UploadTokenModel> getUploadToken();


    /**
     * 详情
     *
     * @param id 商品id
     * @param phone 手机号码
     */
    @GET(UrlUtils.DETAIL)
    Observable<DetailModel> getDetail( @Query("gid") String id,@Query("phone") String phone);


    /**
     * 留言
     *
     * @param gid  订单id
     * @param message  消息
     * @param phone  用户手机号
     */
    @FormUrlEncoded
    @POST(UrlUtils.ADDMSG)
    Observable<BaseModel> getAddMsg(@Field("gid") String gid,
                                              @Field("message") String message,
                                              @Field("phone") String phone);


    /**
     * 发布
     *
     * @param title 标题
     * @param desc 描述
     * @param price 价格
     * @param imglist 图片路径 逗号相隔
     * @param phone  用户手机号
     */
    @FormUrlEncoded
    @POST(UrlUtils.RELEASE)
    Observable<BaseModel> getRelease(@Field("title") String title,
                                               @Field("desc") String desc,
                                               @Field("price") String price,
                                               @Field("imglist") String imglist,
                                               @Field("phone") String phone);


    /**
     * 点击想要
     *
     * @param gid  商品id
     * @param phone 手机号码
     */
    @GET(UrlUtils.DOLIKE)
    Observable<BaseModel> getDolike(@Query("gid") String gid,
                                                @Query("phone") String phone);

    /**
     * 点击不想要
     *
     * @param gid  商品id
     * @param phone 手机号码
     */
    @GET(UrlUtils.DELLIKE)
    Observable<BaseModel> getDelLike(@Query("gid") String gid,
                                                @Query("phone") String phone);


    /**
     * 登录
     *
     * @param phone  手机号
     * @param pass   密码
     */
    @FormUrlEncoded
    @POST(UrlUtils.DOLOGIN)
    Observable<BaseModel> getDoLogin(@Field("phone") String phone,
                                                 @Field("pass") String pass);

    /**
     * 退出
     */
    @GET(UrlUtils.DOLOGOUT)
    Observable<BaseModel> getDologout();

    /**
     * 注册
     *
     * @param phone  手机号
     * @param pass   密码
     * @param repass   确认密码
     * @param school   学校
     */
    @FormUrlEncoded
    @POST(UrlUtils.REGISTER)
    Observable<BaseModel> getRegister(@Field("phone") String phone,
                                                  @Field("pass") String pass,
                                                  @Field("repass") String repass,
                                                  @Field("school") String school);

    /**
     * 登录
     *
     * @param phone  手机号
     * @param password   密码
     */
    @FormUrlEncoded
    @POST(UrlUtils.DOLOGIN)
    Observable<LoginModel> getLogin(@Field("phone") String phone,
                                                    @Field("pass") String password);

    /**
     * 个人中心  我的发布
     *
     * @param phone 手机号码
     */
    @GET(UrlUtils.MERELEASE)
    Observable<MineReleaseModel> getMineRelease(@Query("phone") String phone);


    /**
     * 个人中心  想要
     *
     * @param phone 手机号
     */
    @GET(UrlUtils.MYLIKE)
    Observable<MineModel> getWant(@Query("phone") String phone);


    /**
     * 个人中心  我购买的
     *
     * @param phone 手机号
     */
    @GET(UrlUtils.MYBUY)
    Observable<MineModel> getMineBuy(@Query("phone") String phone);


    /**
     * 设置买家订单已完成
     *
     * @param phone  手机号
     * @param orderNo  订单号
     */
    @FormUrlEncoded
    @POST(UrlUtils.SETORDER)
    Observable<BaseModel> getSetorder(@Field("phone") String phone,
                                                  @Field("orderNo") String orderNo);


    /**
     *  微信支付 预支付
     *
     * @param goodsPrice 价格
     * @param goodsName 商品名称
     */
    @FormUrlEncoded
    @POST(UrlUtils.WXPAY)
    Observable<WxPayModel> getWxPay(@Field("goodsPrice") String goodsPrice,
                                                @Field("goodsName") String goodsName);




    /**
     *  支付宝 预支付
     *
     * @param subject 商品描述
     * @param out_trade_no 订单号
     * @param total_amount 订单金额
     */
    @FormUrlEncoded
    @POST(UrlUtils.ALPAY)
    Observable<AliPayModel> getAliPay(@Field("subject") String subject,
                                                @Field("out_trade_no") String out_trade_no,
                                                @Field("total_amount") String total_amount);

    /**
     * 预付款
     *
     * @param phone 手机号
     * @param goodsNo 商品编号
     * @param address  地址
     * @param receiver 真实姓名
     * @param rphone    手机号
     */
    @FormUrlEncoded
    @POST(UrlUtils.PREPAYMENT)
    Observable<PrepaymentModel> getPrepayment(@Field("phone") String phone,
                                                          @Field("gid") String goodsNo,
                                                          @Field("address") String address,
                                                          @Field("receiver") String receiver,
                                                          @Field("rphone") String rphone);

    /**
     * 修改个人头像
     *
     * @param phone 手机号
     * @param avatar 头像
     * @param cname  用户名
     */
    @FormUrlEncoded
    @POST(UrlUtils.SETAVATAR)
    Observable<BaseModel> getSetavatar(@Field("phone") String phone,
                                                   @Field("avatar") String avatar,
                                                   @Field("cname") String cname);

}
