/*
 * Declares the shop backend's REST endpoints as a Retrofit interface. RestClient turns it into a
 * working client, and each method returns a Call whose JSON body Gson decodes into one of the
 * ReceiveData response classes. Most methods send their arguments as URL query parameters through
 * @QueryMap. The login, register, forgetPwd, payByAccount, withDraw, updatePwd and updatePayPwd
 * methods post them as a form body through @FieldMap. Every path is relative, so it resolves
 * against the base URL of whichever Retrofit instance built the client. A returned Call must be
 * executed or enqueued, and it can run only once; clone it to repeat the request.
 */
package com.landevel.network;

import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * Some paths serve several methods. basic/getType.page backs getVeresion, getHomeMsg and
 * getBanner, and basic/goodsType.page backs getCategory and getSecCategory. For these, only the
 * query map tells the server which data to return, and the caller must pick the method whose
 * response class fits that data. Retrofit rejects a null map, key or value with an
 * IllegalArgumentException. The upload methods put the filename inside the part name: Retrofit
 * writes it into Content-Disposition as name="file"; filename="ck.png". As a result, every part,
 * including the second and third in uploadPic2 and uploadPic3, goes out under the same name and
 * filename.
 */
public interface NetworkService {

	//获取版本信息
	@GET("basic/getType.page")
	Call<ReceiveData.versionResponse> getVeresion(@QueryMap Map<String, String> params);
	
	//首页
	@GET("basic/getType.page")
	Call<ReceiveData.HomeMsgResponse> getHomeMsg(@QueryMap Map<String, String> params);
	
	//banner图获取
	@GET("basic/getType.page")
	Call<ReceiveData.BannerResponse> getBanner(@QueryMap Map<String, String> params);	
	
	//注册
	@FormUrlEncoded
	@POST("user/reg.page")
	Call<ReceiveData.RegisterResponse> register(@FieldMap Map<String, String> params);
	
	//获取验证码
	@GET("Ventication/getCode.page")
	Call<ReceiveData.GetCodeResponse> getCode(@QueryMap Map<String, String> params);

	//登录
	@FormUrlEncoded
	@POST("user/login.page")
	Call<ReceiveData.loginResponse> login(@FieldMap Map<String, String> params);	

	//忘记密码
	@FormUrlEncoded
	@POST("user/resetPassword.page")
	Call<ReceiveData.ForgetPwdResponse> forgetPwd(@FieldMap Map<String, String> params);	
	
	//获取离我最近的门店信息
	@GET("shop/getShop.page")
	Call<ReceiveData.NearStoreResponse> getNearStore(@QueryMap Map<String, String> params);		
	
	//获取新品上市商品
	@GET("goods/getNewGoods.page")
	Call<ReceiveData.HomeCommodityResponse> getHomeCommodity(@QueryMap Map<String, String> params);		
	
	//获取商品列表
	@GET("goods/getGoodsByType.page")
	Call<ReceiveData.CommodityListResponse> getCommodityList(@QueryMap Map<String, String> params);		
	
	//获取商品详情
	@GET("goods/getGoodsById.page")
	Call<ReceiveData.CommodityDetailResponse> getCommodityDetail(@QueryMap Map<String, String> params);		
	
	//获取商品评论列表
	@GET("goods/getCommen.page")
	Call<ReceiveData.CommodityCommentResponse> getCommodityComment(@QueryMap Map<String, String> params);		
	
	//获取是否收藏
	@GET("collect/isCollect.page")
	Call<ReceiveData.hasCollectResponse> getHasCollect(@QueryMap Map<String, String> params);		
	
	//改变商品详情是否收藏
	@GET("collect/collection.page")
	Call<ReceiveData.BaseResponse> changeCollect(@QueryMap Map<String, String> params);		
	
	//添加购物车
	@GET("cart/addCart.page")
	Call<ReceiveData.BaseResponse> AddCart(@QueryMap Map<String, String> params);		
	
	//获取购物车列表
	@GET("cart/cartList.page")
	Call<ReceiveData.CartListResponse> getCartList(@QueryMap Map<String, String> params);	
	
	//购物车数量编辑
	@GET("cart/editGoodsNum.page")
	Call<ReceiveData.BaseResponse> editCart(@QueryMap Map<String, String> params);		
	
	//购物车删除
	@GET("cart/delGoods.page")
	Call<ReceiveData.BaseResponse> DeleteCart(@QueryMap Map<String, String> params);		
	
	//获取满减商品列表
	@GET("promotion/fullCut.page")
	Call<ReceiveData.fullDescResponse> getFullDesc(@QueryMap Map<String, String> params);
	
	//获取超值优惠列表
	@GET("promotion/flashSale.page")
	Call<ReceiveData.timeLimitResponse> getTimeLimit(@QueryMap Map<String, String> params);	
	
	//获取秒杀商品列表
	@GET("promotion/Seckill.page")
	Call<ReceiveData.secondKillResponse> getSecondKill(@QueryMap Map<String, String> params);	
	
	//获取优惠券列表
	@GET("point/couponList.page")
	Call<ReceiveData.couponListResponse> getCouponList(@QueryMap Map<String, String> params);	
	
	//获取分类列表
	@GET("basic/goodsType.page")
	Call<ReceiveData.CategoryResponse> getCategory(@QueryMap Map<String, String> params);
	
	//获取二级分类列表
	@GET("basic/goodsType.page")
	Call<ReceiveData.SecCategoryResponse> getSecCategory(@QueryMap Map<String, String> params);	
	
	//获取客服信息
	@GET("basic/contact.page")
	Call<ReceiveData.serverResponse> getService();	
	
	//给出意见反馈
	@GET("basic/feedBack.page")
	Call<ReceiveData.BaseResponse> sendFeedback(@QueryMap Map<String, String> params);	
	
	//获取我的个人资料
	@GET("user/userinfo.page")
	Call<ReceiveData.myDataResponse> getUserInfo(@QueryMap Map<String, String> params);	
	
	//编辑个人信息
	@GET("user/editInfo.page")
	Call<ReceiveData.BaseResponse> editUserInfo(@QueryMap Map<String, String> params);	
	
	//获取地址列表
	@GET("address/address.page")
	Call<ReceiveData.MyAddressResponse> getAddressList(@QueryMap Map<String, String> params);	
	
	//设为默认地址
	@GET("address/editAddress.page")
	Call<ReceiveData.BaseResponse> setDefaultAddress(@QueryMap Map<String, String> params);	
	
	//添加新地址
	@GET("address/addAddress.page")
	Call<ReceiveData.BaseResponse> newAddress(@QueryMap Map<String, String> params);	
	
	//删除地址
	@GET("address/delAddress.page")
	Call<ReceiveData.BaseResponse> deleteAddress(@QueryMap Map<String, String> params);	
	
	//订单生成(需要返回一个订单号）
	@GET("order/orderCreate.page")
	Call<ReceiveData.createOrderResponse> createOrder(@QueryMap Map<String, String> params);	
	
	//通过订单id直接支付
	@FormUrlEncoded
	@POST("order/payByOrderId.page")
	Call<ReceiveData.BaseResponse> payByAccount(@FieldMap Map<String, String> params);	
	
	//我的优惠券列表
	@GET("point/myCoupon.page")
	Call<ReceiveData.couponListResponse> getMyCouponList(@QueryMap Map<String, String> params);	
	
	//我的积分列表
	@GET("point/pointList.page")
	Call<ReceiveData.myScoreResponse> getScoreList(@QueryMap Map<String, String> params);	
	
	//领取优惠券
	@GET("point/getCoupon.page")
	Call<ReceiveData.BaseResponse> getCoupon(@QueryMap Map<String, String> params);	
	
	//提现申请
	@FormUrlEncoded
	@POST("user/reflect.page")
	Call<ReceiveData.withDrawResponse> withDraw(@FieldMap Map<String, String> params);
	
	//充值
	@GET("user/recharge.page")
	Call<ReceiveData.chargeResponse> charge(@QueryMap Map<String, String> params);

	//我的账户
	@GET("user/transList.page")
	Call<ReceiveData.myAccountResponse> getMyAccount(@QueryMap Map<String, String> params);

	//我的收藏
	@GET("collect/myCollection.page")
	Call<ReceiveData.myCollectResponse> getMyCollect(@QueryMap Map<String, String> params);

	//获取积分（请求）
	@GET("point/signal.page")
	Call<ReceiveData.addScoreResponse> addScore(@QueryMap Map<String, String> params);

	//获取全部订单
	@GET("order/orderInfo.page")
	Call<ReceiveData.orderResponse> getMyOrder(@QueryMap Map<String, String> params);

	//获取订单详情
	@GET("order/getGoodsByOrder.page")
	Call<ReceiveData.orderDetailResponse> getOrderDetail(@QueryMap Map<String, String> params);

	//取消订单
	@GET("order/orderCancel.page")
	Call<ReceiveData.BaseResponse> cancelOrder(@QueryMap Map<String, String> params);

	//评价订单
	@GET("order/orderComment.page")
	Call<ReceiveData.BaseResponse> commentOrder(@QueryMap Map<String, String> params);

	//退货
	@GET("order/refund.page")
	Call<ReceiveData.BaseResponse> drawbackOrder(@QueryMap Map<String, String> params);

	//修改密码
	@FormUrlEncoded
	@POST("user/updatePassword.page")
	Call<ReceiveData.BaseResponse> updatePwd(@FieldMap Map<String, String> params);

	//修改支付密码
	@FormUrlEncoded
	@POST("user/updatePayPassword.page")
	Call<ReceiveData.BaseResponse> updatePayPwd(@FieldMap Map<String, String> params);

	//第三方登录
	@GET("user/triLogin.page")
	Call<ReceiveData.loginResponse> thiLogin(@QueryMap Map<String, String> params);

	//上传图片
	@Multipart
	@POST("interfaceFileUpload.htm")
	Call<ReceiveData.uploadPicResponse> uploadPic(@QueryMap Map<String, String> params, @Part("file\"; filename=\"ck.png") RequestBody file);

	//上传图片
	@Multipart
	@POST("interfaceFileUpload.htm")
	Call<ReceiveData.uploadPicResponse> uploadPic2(@QueryMap Map<String, String> params,
			@Part("file\"; filename=\"ck.png") RequestBody file,
			@Part("file\"; filename=\"ck.png") RequestBody file2);

	//上传图片
	@Multipart
	@POST("interfaceFileUpload.htm")
	Call<ReceiveData.uploadPicResponse> uploadPic3(@QueryMap Map<String, String> params,
			@Part("file\"; filename=\"ck.png") RequestBody file,
			@Part("file\"; filename=\"ck.png") RequestBody file2,
			@Part("file\"; filename=\"ck.png") RequestBody file3);
}
