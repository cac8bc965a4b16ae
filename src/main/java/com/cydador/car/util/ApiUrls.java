/*
 * Holds the server endpoint addresses, each built as BASE_URL plus an action path. All are public
 * static, non-final strings computed once during class initialization. A different server root
 * must therefore be supplied through the car.baseUrl system property before the class is first
 * used, because reassigning BASE_URL later leaves every endpoint unchanged.
 */
package com.cydador.car.util;

public class ApiUrls {
	/**
	 * An empty property value is used as is and would turn every endpoint into a bare path. The
	 * root must end with a slash because action names are appended to it directly.
	 */
	public static String BASE_URL = System.getProperty("car.baseUrl",
			"http://203.0.113.25:8080/");
	/**
	 * Unlike the endpoints, this path is not prefixed with BASE_URL.
	 */
	public static String IMAGE_DIR = "imgdirectory/caricon/";
	public static String GET_MERCHANT_NEAR_URL = BASE_URL
			+ "getMerchantNear.action";
	/**
	 * ApiHelper.sendVerifyRequest posts its encrypted request to this address.
	 */
	public static String GET_CODE_URL = BASE_URL + "getCode.action";
	public static String USER_LOGIN_URL = BASE_URL + "userLogin.action";
	public static String USER_REGISTRATION_URL = BASE_URL
			+ "userRegistration.action";
	public static String GET_USER_TRADE_URL = BASE_URL + "getUserTrade.action";
	public static String MERCHANT_DETAIL_URL = BASE_URL
			+ "merchantDetail.action";
	public static String GET_YEWUYUAN_INFO_URL = BASE_URL
			+ "getYewuyuanInfo.action";
	public static String SAVE_ORDER_URL = BASE_URL + "saveOrder.action";
	public static String CANCEL_WASH_ORDER_URL = BASE_URL
			+ "canclewashorder.action";
	public static String GET_WASH_ORDER_LIST_URL = BASE_URL
			+ "getWashOrderList.action";
	public static String GET_USER_PINGJIA_URL = BASE_URL
			+ "getUserPingjia.action";
	public static String SAVE_PINGJIA_URL = BASE_URL + "savePingJia.action";
	public static String GET_USER_TRADE_DETAIL_URL = BASE_URL
			+ "getUserTradeDetail.action";
	public static String USER_PAY_ORDER_URL = BASE_URL + "userPayOrder.action";
	public static String GET_WASH_ORDER_DETAIL_URL = BASE_URL
			+ "getWashOrderDetail.action";
	public static String USER_CHARGE_URL = BASE_URL + "userCharge.action";
	public static String USER_GET_MERCHANT_PINGJIA_URL = BASE_URL
			+ "userGetMerchantPingjia.action";
	public static String GET_USER_INFO_URL = BASE_URL + "getUserInfo.action";
	public static String USER_TO_VIP_URL = BASE_URL + "userToVip.action";
	public static String GET_VIP_USER_INFO_URL = BASE_URL
			+ "getVipUserInfo.action";
	public static String USER_RESTPWD_URL = BASE_URL + "userRestpwd.action";
	public static String UPDATE_APP_URL = BASE_URL + "updateApp.action";
	public static String MODIFY_USER_PWD_URL = BASE_URL + "modifyuserpwd.action";
	public static String GET_UCOLLECTION_URL = BASE_URL + "getUCollection.action";
	public static String UPDATE_SAOMA_ORDER_URL = BASE_URL + "updatesaomaorder.action";
	
	/**
	 * 开通业务员
	 */
	public static String OPEN_YEWUYUAN_URL = BASE_URL + "OpenYewuyuan.action";
	public static String YEWUYUAN_PAY_DETAIL_LIST_URL = BASE_URL + "yewuyuanPayDetailList.action";
	/*
	 * 商家入驻信息录入*/
	public static String MERCHANT_UPLOAD_URL = BASE_URL + "merchantupload.action";

	/**
	 * 业务员缴费
	 */
	public static String PAY_YWY_PRICE_URL = BASE_URL + "payYwyPrice.action";

	/*
	 * 设置支付密码
	 */
	public static String SET_TYPASSWORD_URL = BASE_URL + "settypassword.action";
	/**
	 * 判断是否设置过支付密码
	 */
	public static String IS_EXIST_TYPASSWORD_URL = BASE_URL + "isExistTypassword.action";
	/**
	 * 找回支付密码
	 */
	public static String BACK_TYPWD_URL = BASE_URL + "backtypwd.action";
	/**
	 * 更新业务员密码
	 */
	public static String UPDATE_YWY_PWD_URL = BASE_URL
			+ "updateYwyPwd.action";
	
	/**
	 * 修改业务员银行信息
	 */
	public static String MODIFY_YWY_BANK_INFO_URL = ApiUrls.BASE_URL + "modifyYwyBankInfo.action";

	/**
	 * 获取意见反馈
	 */
	public static String GET_APP_OPINION_URL = ApiUrls.BASE_URL + "getAppOpinion.action";
	
	//获取业务员推荐列表
	public static String GET_YEWUYUAN_TUIJIAN_LIST_URL = BASE_URL + "getYewuyuanTuijianList.action";
	
	//获取天气
	public static String GET_WEATHER_URL = BASE_URL + "getWeather.action";
	
	//保存用户电话号码
	public static String SAVE_USER_PHONE_URL = BASE_URL + "saveUserPhone.action";
	
	//获取用户电话号码列表
	public static String GET_USER_PHONE_LIST_URL = BASE_URL + "getUserphoneList.action";
	
	//删除号码本
	public static String DELETE_USER_PHONE_URL = BASE_URL + "deleteUserPhone.action";
	
	//修改用户电话本
	public static String UPDATE_USER_PHONE_URL = BASE_URL + "updateUserPhone.action";
	//获得汽车品牌
	public static String GET_CAR_BRAND_URL = BASE_URL + "getCarBrand.action";
	
	//获得品牌对应车系
	public static String GET_CAR_PRODUCT_URL = BASE_URL + "getCarProduct.action";
	//获得车辆列表
	public static String GET_CAR_INFO_LIST_URL = BASE_URL + "getCarInfoList.action";
	//删除车辆
	public static String DELETE_CAR_INFO_URL = BASE_URL + "deleteCarInfo.action";
	//保存车辆
	public static String SAVE_CAR_INFO_URL = BASE_URL + "saveCarInfo.action";
	//修改车辆
	public static String UPDATE_CAR_INFO_URL = BASE_URL + "updateCarInfo.action";
	//获取轿车和SUV车价格
	public static String GET_CAR_AND_SUV_PRICE_URL = BASE_URL + "getcarandsuvprice.action";
	
	/**
	 * Initializers run in source order, so a new endpoint must stay below BASE_URL. A qualified
	 * ApiUrls.BASE_URL read placed above it would still compile and yield a string starting with
	 * "null".
	 */
	public static String UPDATE_NICKNAME_AND_SEX_URL = BASE_URL + "updatenicknameandsex.action";
	public static String GET_COMMON_CLAUSE_URL = BASE_URL + "getcommonclause.action";
}
