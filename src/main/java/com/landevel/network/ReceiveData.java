/*
 * Defines the response shapes that Gson fills from the JSON bodies of NetworkService calls, one
 * static nested class per response type. Every class carries an int code and a String msg next to
 * its payload. Gson matches JSON keys to field names exactly and case-sensitively; a key that
 * matches no field is ignored, and a field with no matching key stays at 0 or null instead of
 * causing an error. Payload lists are ArrayLists of bean classes. price and currentAmount use
 * BigDecimal, which keeps every decimal digit that a double would round.
 */
package com.landevel.network;

import com.landevel.bean.AccountBean;
import com.landevel.bean.AddressBean;
import com.landevel.bean.Banner;
import com.landevel.bean.CartListBean;
import com.landevel.bean.Category;
import com.landevel.bean.CommodityBean;
import com.landevel.bean.CouponBean;
import com.landevel.bean.CutBean;
import com.landevel.bean.HomeMsg;
import com.landevel.bean.MyCollectBean;
import com.landevel.bean.NearByStore;
import com.landevel.bean.OrderBean;
import com.landevel.bean.RemarkBean;
import com.landevel.bean.ScoreBean;
import com.landevel.bean.SecCategory;
import com.landevel.bean.SecondKillBean;
import com.landevel.bean.TimeLimitBean;
import com.landevel.bean.UserBean;
import com.landevel.bean.VersionBean;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Because every nested class is static, Gson can create each one on its own, without an enclosing
 * ReceiveData instance.
 */
public class ReceiveData {
	/**
	 * Used by the NetworkService methods whose reply carries only a status code and message.
	 */
	public static class BaseResponse {
		public int code;
		public String msg;
	}

	public static class GetCodeResponse {
		public int code;
		public String msg;
	}
	public static class RegisterResponse {
		public int code;
		public String msg;
	}

	public static class ForgetPwdResponse {
		public int code;
		public String msg;
	}

	public static class loginResponse {
		public int code;
		public String msg;
		public UserBean user;
	}

	public static class HomeMsgResponse {
		public int code;
		public ArrayList<HomeMsg> frontpage;
		public String msg;
	}

	public static class BannerResponse {
		public int code;
		public String msg;
		/**
		 * Gson fills this only from a JSON key spelled BANNER, in capitals.
		 */
		public ArrayList<Banner> BANNER;
	}

	public static class NearStoreResponse {

		public int code;
		public double dist;
		public String msg;
		public int nearid;
		public ArrayList<NearByStore> shop;
	}

	public static class HomeCommodityResponse {

		public int code;
		public ArrayList<CommodityBean> goods;
		public String msg;
	}

	public static class CommodityDetailResponse {

		public int code;
		public CommodityBean goods;
		public String msg;
	}

	public static class hasCollectResponse {

		public int code;
		public int isCollect;
		public String msg;
	}

	public static class CommodityCommentResponse {

		public int code;
		public ArrayList<RemarkBean> comment;
		public String msg;
		/**
		 * Private, yet Gson still fills num and rate through reflection; code outside this class
		 * cannot read them.
		 */
		private int num;
		private int rate;
	}

	public static class timeLimitResponse {

		public int code;
		public ArrayList<TimeLimitBean> flashSale;
		public String msg;
	}

	public static class secondKillResponse {

		public int code;
		public String msg;
		/**
		 * Each SecondKillBean carries its own list of discount goods, so Gson decodes two levels
		 * of lists here.
		 */
		public ArrayList<SecondKillBean> seckill;
	}

	public static class fullDescResponse {

		public int code;
		public CutBean cutBean;
		public ArrayList<CommodityBean> goods;
		public String msg;
	}

	public static class CommodityListResponse {

		public int code;
		public ArrayList<CommodityBean> goods;
		public String msg;
	}

	public static class CartListResponse {

		public int code;
		public ArrayList<CartListBean> cartList;
		public String msg;
	}

	public static class createOrderResponse {
		public int code;
		public String msg;
		public int orderId;
		/**
		 * Kept as BigDecimal so the amount matches the JSON digits exactly, for example 19.90
		 * stays 19.90.
		 */
		public BigDecimal price;
		public String orderCode;
	}

	public static class MyAddressResponse {
		public int code;
		public String msg;
		public ArrayList<AddressBean> addressinfo;
	}

	public static class myDataResponse{
		public int code;
		public String msg;
		public UserBean userinfo;
	}

	public static class myScoreResponse{

		public int code;
		public int isSign;
		public String msg;
		public int totalPoint;
		public ArrayList<ScoreBean> points;
	}

	public static class couponListResponse{
		public int code;
		public String msg;
		public ArrayList<CouponBean> coupon;
	}

	public static class uploadPicResponse{
		public int code;
		public String msg;
		public String url;
	}

	public static class myCollectResponse{

		public int code;
		public int totalNum;
		public String msg;
		public ArrayList<MyCollectBean> collect;
	}

	public static class addScoreResponse{

		public int code;
		public String msg;
		public int score;
		public String time;
	}

	public static class myAccountResponse{
		public int code;
		public BigDecimal currentAmount;
		public String msg;
		public ArrayList<AccountBean> trans;
	}

	public static class orderResponse{
		public int code;
		public String msg;
		public ArrayList<OrderBean> order;
	}

	public static class orderDetailResponse{
		public int code;
		public String msg;
		public OrderBean order;
	}

	public static class chargeResponse{//充值
		public int code;
		public String msg;
		public int orderId;
		public String time;
		public String orderSn;
		/**
		 * A String here, unlike the BigDecimal prices in createOrderResponse and
		 * myAccountResponse, so arithmetic on it needs parsing first.
		 */
		public String price;
	}
	public static class withDrawResponse{
		public int code;
		public String msg;
		public int orderId;
		public String time;
		public String orderSn;
	}
	public static class versionResponse{
		public String msg;
		public int code;
		public ArrayList<VersionBean> version;
	}
	public static class serverResponse{
		public String msg;
		public int code;
		public String phone;
		public String workTime;
	}
	public static class CategoryResponse{
		public String msg;
		public int code;
		public ArrayList<Category> category;
	}
	public static class SecCategoryResponse{
		public String msg;
		public int code;
		/**
		 * Read from the same JSON key, category, as CategoryResponse but decoded into SecCategory
		 * elements; getSecCategory calls the same path as getCategory.
		 */
		public ArrayList<SecCategory> category;
	}
}
