/*
 * Holds the app's shared constants in three groups. The top level has a user-facing network error
 * message and public static settings for storage paths, text encoding and the update URL.
 * ServiceInterFace has the server endpoint strings, and RequestTag has the integer request
 * identifiers. Most endpoints are built by joining ServerURL, a fixed path and, for most of them,
 * the private AppParam query string. All parts are constant strings, so Java treats each result as
 * a compile-time constant and copies it into any class that reads it. Fields that are not final
 * start empty or zero and are shared by the whole process, so code that assigns them must run
 * before code that reads them.
 */
package com.zenridor.commont;

/**
 *
 * 描述 ： 常量管理类
 *
 */

public class Constants {

	/**
	 * User-facing Chinese text saying the network request failed and asking the user to retry.
	 * Being a final String constant, it is copied into every class that reads it, so an edit needs
	 * those classes recompiled too.
	 */
	public static final String NetError = "网络请求出错,请重试";

	/**
	 * 文件存储的跟目录
	 */
	public static String rootPath = "";

	
	/**
	 * 是否入住账号
	 * */
	public static int WhetherSubmit = 0;
	
	/**
	 * A relative path with no leading separator, unlike the path fields below, which start empty.
	 * It is not final, so any code can point it somewhere else for every reader in the process.
	 */
	public static String imgLoaderPath = "imageloader/Cache";
	
	/**
	 * Starts as an empty string and is public, static and not final. It holds a usable path only
	 * after some code assigns it, and any reader that runs before that sees the empty value.
	 */
	public static String imgPath = "";
	
	/**
	 * Same rule as imgPath: empty until assigned at run time, and shared by every reader in the
	 * process.
	 */
	public static String dbPath = "";
	
	/**
	 * Same rule as the two path fields above: empty until assigned, then shared process-wide.
	 */
	public static String bugPath = "";
	
	/**
	 * A shared int that starts at zero. Nothing in this class reads or changes it, so its meaning
	 * comes only from the code that assigns it.
	 */
	public static int current = 0;
	
	/**
	 * A charset name held as text. Java looks up charset names without regard to case, so this
	 * lower-case spelling resolves to UTF-8 wherever a charset name is accepted.
	 */
	public static String CodeType = "utf-8";
	
	/**
	 * Starts at 20 and is not final. A change made by any code at run time applies to every reader
	 * in the process.
	 */
	public static int CurrentPage = 20;
	
	/**
	 * Empty until assigned at run time. This differs from selectVersionUrl, which is a fixed
	 * constant built at compile time.
	 */
	public static String UpdateAPPURL = "";
	
	
	/**
	 * Endpoint strings come in four shapes. Those ending in AppParam are complete URLs carrying
	 * the key and platform query parameters. Those ending in a slash carry no AppParam. searchURL
	 * ends with an open goods_title parameter and already has its own question mark, so it takes
	 * no AppParam. activeUrl has neither a slash nor AppParam. ServerURL equals BaseURL, so
	 * editing BaseURL moves most endpoints. selectVersionUrl and the three weekly ranking URLs
	 * spell out their hosts literally and do not follow it.
	 */
	public static class ServiceInterFace {
	    //域名
	    public static final String BaseURL = "https://appapi.shop.example/";
		//接口的地址
	    public static final String ServerURL = BaseURL;
		//图片显示的地址
	    public static final String baseImageURL = "http://img.shop.example/";
	    // 网页的地址
	    public static final String baseWebviewURL = "https://app.shop.example";
	    //本项目所有的接口密匙
	    private static final String AppParam = "?APIKEY=YOUR_API_KEY&&APP=ANDRIOD";
		// 版本更新
	    public static final String selectVersionUrl = "https://adapi.shop.example/rest/api/admin/app/version" + AppParam;
		// 获取验证码
	    public static final String getCodeUrl = ServerURL + "rest/api/app/v1.2/getSmsCode" + AppParam;
	    // 登录
	    public static final String loginUrl = ServerURL + "rest/api/app/v1.2/user/dologin" + AppParam;
	    // 注册
	    public static final String registerUrl = ServerURL + "rest/api/app/v1.2/user/register_user" + AppParam;
	    // 轮播
	    public static final String lunBoUrl = ServerURL + "rest/api/v1.3/active/lb/index/";
	    //热卖
	    public static final String reMaiUrl = ServerURL + "rest/api/app/v1.2/active/queryRxGoods"+ AppParam;
	    //特卖
	    public static final String teMaiUrl = ServerURL + "rest/api/v1.3/active/tm/";
	    //推荐
	    public static final String tuiJianUrl = ServerURL + "rest/api/v1.3/index/goods/tj/";
	    //分类
	    public static final String selectClassificationUrl = ServerURL + "rest/api/app/v1.2/fl/queryGoods/";
	    //获取商品详情
	    public static final String selectGoodDetailUrl = ServerURL + "rest/api/app/v1.2/goods/queryGoodsInfo" + AppParam;
	    //含有小分类的分类获取数据
	    public static final String getSelectClassificationGoodsDataURL = ServerURL + "rest/api/active/queryDispGoods/";
	    
		// 今日特惠
	    public static final String selectHotTodayUrl = ServerURL + "rest/api/app/v1.2/active/queryRxGoods" + AppParam;
	    // 获取消息
	    public static final String selectNewsUrl = ServerURL + "rest/api/app/v1.2/news/queryNews" + AppParam;
	    // 添加收货地址
	    public static final String addAddressUrl = ServerURL + "rest/api/app/v1.2/user/add_address" + AppParam;
	    
	    /**
	     * 添加或者减少购物车的数量
	     */
	    public static final String carAddOrJianURL = ServerURL + "rest/api/app/v1.2/car/updateCarGoodsCount" + AppParam;
	    /**
	     * The address-list endpoint. deleteAddressUrl, setDefaultAddressUrl and addAddressUrl
	     * share its user/ path prefix and AppParam suffix. selectIdAddressInfoURL is a separate
	     * endpoint for one address looked up by ID.
	     */
	    public static final String selectAddressUrl = ServerURL + "rest/api/app/v1.2/user/query_address" + AppParam;
	   
	   
		// 删除收货地址
	    public static final String deleteAddressUrl = ServerURL + "rest/api/app/v1.2/user/del_address" + AppParam;
	    /**
	     * Paired by name with setDefaultAddressTag. selectDefaultAddressURL is a separate read
	     * endpoint under the same user/ prefix.
	     */
	    public static final String setDefaultAddressUrl = ServerURL + "rest/api/app/v1.2/user/set_default_address" + AppParam;
	    // 消息详情
	    public static final String selectNewsDetailUrl = ServerURL + "rest/api/app/v1.2/news/newsInfo/";
	    // 获取积分
	    public static final String selectIntegralUrl = ServerURL + "rest/api/app/v1.2/user/query_user_point" + AppParam;
	    // 获取会员信息
	    public static final String selectVipShopUrl = ServerURL + "rest/api/app/v1.2/user/query_member_goods" + AppParam;
	    // 真实认证
	    public static final String renZhengUrl = ServerURL + "rest/api/app/v1.2/user/do_real_user_valid" + AppParam;
		// 首页分类
	    public static final String selectHomePageFenLeiURL = ServerURL + "rest/api/v1.3/index/goods/fl" + AppParam;	
		// 判断有没有认证
	    public static final String isCheckRenZhengUrl = ServerURL + "rest/api/app/v1.2/user/is_real_valid" + AppParam;
	    // 特卖专场详情
	    public static final String selectTeMaiDetailUrl = ServerURL + "rest/api/app/v1.2/active/queryActiveInfo/";
	    // 特卖专场-商品详情
	    public static final String selectTeMaiDetailGoodUrl = ServerURL + "rest/api/app/v1.2/active/queryActiveGoods/";
	    
	    // 提交身份证号
	    public static final String addCardIdURL = ServerURL + "rest/api/app/v1.2/user/add_card_no" + AppParam;
	    // 获取自己的订单
	    public static final String orderURL = ServerURL + "rest/api/app/v1.2/order/";
	    
	    // 获取自己的物流
	    public static final String selectWuLiuURL = ServerURL + "rest/api/app/v1.2/order/query_kd/";
	    
	    
	    // 取消订单
	    public static final String cancelOrderURL = ServerURL + "rest/api/app/v1.2/order/cancelOrder" + AppParam;
	    
	    // 删除订单
	    public static final String deleteOrderURL = ServerURL + "rest/api/app/v1.2/order/delOrder" + AppParam;
	    
	    // 确认收货
	    public static final String confrimOrderURL = ServerURL + "rest/api/app/v1.2/order/recOrder" + AppParam;
	    
	    // 获取积分
	    public static final String getJifenURL = ServerURL + "rest/api/app/v1.2/order/getPoint/";
	    /**
	     * Paired by name with isLoginTag, value 35. It uses the same user/ path prefix and
	     * AppParam suffix as loginUrl, so both change together if AppParam or BaseURL is edited.
	     */
	    public static final String isLoginURL = ServerURL + "rest/api/app/v1.2/user/is_login" + AppParam;
	    // 判断有没有认证返回实名认证数据
	    public static final String getRenZhengUserInfoURL = ServerURL + "rest/api/app/v1.2/user/get_real_user_info" + AppParam;
		// 重置密码
	    public static final String updatePasswordURL = ServerURL + "rest/api/app/v1.2/user/reset_pass" + AppParam;	    
	    // 根据分类获取 购物车的数据	    
	    public static final String getCarGoodDataURL = ServerURL + "rest/api/app/v1.2/car/queryCarGoods" + AppParam;	    
	    // 删除购物车单件商品	    
	    public static final String deleteCarDanGeDataURL = ServerURL + "rest/api/app/v1.2/car/removeGoodsFromCar" + AppParam;	    
	    // 清空购物车 
	    public static final String deleteCarAllURL = ServerURL + "rest/api/app/v1.2/car/removeAllCarGoods" + AppParam;
	   
	  
	    // 删除 购物车选中的商品	    
	    public static final String deleteCarDataURL = ServerURL + "rest/api/app/v1.2/car/removeCheckGoods" + AppParam;	
	    
	    
	    // 加入购物车 	    
	    public static final String joinCarURL = ServerURL + "rest/api/app/v1.2/car/addGoodsToCar" + AppParam;
	    
	    // 获取购物车的数目	    
	    public static final String selectCarNumberURL = ServerURL + "rest/api/app/v1.2/car/queryCarGoodsCount" + AppParam;
	    // 获取默认地址	    
	    public static final String selectDefaultAddressURL = ServerURL + "rest/api/app/v1.2/user/query_default_address_info" + AppParam;	    
	    // 设置购物车商品状态	    
	    public static final String setCarGoodStatusURL = ServerURL + "rest/api/app/v1.2/car/setCarGoodsChecked" + AppParam;	    
	    // 获取选中商品数据	    
	    public static final String getCheckCarGoodDataURL = ServerURL + "rest/api/app/v1.2/car/queryCheckedCarGoods" + AppParam;
	    
	    // 购物车全选	   
	    public static final String goodCarCheckAllURL = ServerURL + "rest/api/app/v1.2/car/checkAllGoods" + AppParam;	
	    
	    //购物车全不选
	    public static final String goodCarCancelCheckAllURL = ServerURL + "rest/api/app/v1.2/car/unCheckAllGoods" + AppParam;
	    
	    // 获取选中商品分组后的数据	    
	    public static final String checkGoodCarGroupURL = ServerURL + "rest/api/app/v1.2/car/checkedGoodsByCk" + AppParam;
	    
	   
	    // 创建订单	    
	    public static final String createOrderURL = ServerURL + "rest/api/app/v1.2/order/addOrder" + AppParam;
	    
	    // 修改订单支付方式	    
	    public static final String updateOrderPayWayURL = ServerURL + "rest/api/app/v1.2/order/updateOrder" + AppParam;
	    
	    // 扫一扫获取商品数据	    
	    public static final String saoYiSaoGetGoodDetailURL = ServerURL + "rest/api/v1.3/index/goods/info/";
	    
	    // 获取检验报告
	    public static final String getCheckBaoGaoURL = ServerURL + "rest/api/app/v1.2/goods/queryGoodsZjbg" + AppParam;
	    
	    // 搜索	    
	    public static final String searchURL = ServerURL + "rest/api/v1.3/search/goods?goods_title=";
	    
	    // 获取商品库存	    
	    public static final String selectKunCunURL = ServerURL + "rest/api/app/v1.2/goods/queryGoodStoreCount" + AppParam;
	    
	    // 获取上周数据	    
	    public static final String getLastWeekURl = "https://appapi.shop.example/zq/lastweek" + AppParam;
	    
	    // 获取本周数据	    
	    public static final String getThisWeekURl = "https://appapi.shop.example/zq/cureentweek" + AppParam;
	    
	    // 获取用户排行数据	    
	    public static final String getUserPaiHangURl = "https://appapi.shop.example/zq/userorder/";
	    
	    // 获取服务器的支付宝数据	    
	    public static final String getZhiFuBaoInfoURL = ServerURL + "alipay/key" + AppParam;
	    
	    // 获取服务器的微信支付数据	    
	    public static final String getWeiXinInfoURL = ServerURL + "wxpay/key" + AppParam;
	    
	    // 获取 签到数据	    
	    public static final String getQianDaoURl = ServerURL + "rest/api/v1.3/user/qd/info" + AppParam;
	    
	    // 点击签到	    
	    public static final String qianDaoURL = ServerURL + "rest/api/v1.3/user/qd/remark" + AppParam;
	    
	    // 根据ID查询收货地址	    
	    public static final String selectIdAddressInfoURL = ServerURL + "rest/api/app/v1.2/user/query_address_info" + AppParam;
	    
	    // 同步购物车
	    public static final String tongBuCarDataURL = ServerURL + "rest/api/app/v1.2/car/merge" + AppParam;
	    
	    // 获取活动数据	    
	    public static final String activeUrl = ServerURL + "rest/api/app/v1.2/fl/query_fl" ;	    
	    // 获取快景购活动的数据	    
	    public static final String kuaJingGouActiveUrl = ServerURL + "rest/api/v1.3/kjg/active/kjg/kjg" + AppParam;	
	    
	    /**
	     * Its path does not begin with rest/api, unlike almost every other ServerURL endpoint. The
	     * only other exceptions are the alipay/key and wxpay/key endpoints. Paired by name with
	     * teHuiDataTag.
	     */
	    public static final String teHuiUrl = ServerURL + "active/new/index/index" + AppParam;
	}
	
	
	/**
	 * Plain int identifiers, one per request kind, using each value from 1 to 71 exactly once, so
	 * a single switch can tell requests apart. A new tag must take an unused value, because two
	 * equal tags could not be told apart, and duplicate case labels would not compile. Nothing
	 * here links a tag to its URL field; only matching names pair them, such as loginTag with
	 * loginUrl. As compile-time constants they can be used directly as case labels.
	 */
	public static class RequestTag {
	    // 获取APP版本	    
	    public static final int selectVersionTag = 1;	
		// 获取轮播	    
	    public static final int lunBoTag = 2;	
		// 获取活动数据	    
	    public static final int activeTag = 3;	
		// 获取热卖	    
	    public static final int reMaiTag = 4;	
		// 获取特卖	    
	    public static final int teMaiTag = 5;	
		// 获取一级分类	    
	    public static final int selectClassificationTag = 6;	
		// 获取推荐	    
	    public static final int tuiJianTag = 7;	
		// 获取分类	    
	    public static final int selectClassificationFenLeiTag = 8;	
		//查看商品详情	    
	    public static final int selectGoodDetailTag = 9;	
		//登录	    
	    public static final int loginTag = 10;	
		//获取验证码 	    
	    public static final int getCodeTag = 11;	
		//注册	    
	    public static final int registerTag = 12;	
		//今日特惠	    
	    public static final int selectHotTodayTag = 13;	
		//查看特卖详情	    
	    public static final int selectTeMaiDetailTag = 14;	
		// 查看特卖详情商品	    
	    public static final int selectTeMaiDetailGoodTag = 15;	
		// 获取收货地址	    
	    public static final int selectAddressTag = 16;	
		// 设置默认收货地址	    
	    public static final int setDefaultAddressTag = 17;	
		// 删除收货地址	    
	    public static final int deleteAddressTag = 18;	
		// 添加收货地址	    
	    public static final int addAddressTag = 19;	
		//获取消息	    
	    public static final int selectNewsTag = 20;	
		//获取消息详情	    
	    public static final int selectNewsDetailTag = 21;	
		// 认证	    
	    public static final int renZhengTag = 22;	
		// 获取积分	    
	    public static final int selectIntegralTag = 23;	
		// 获取会员中心商品	    
	    public static final int selectVipShopTag = 24;		
		// 判断有没有真实认证	    
	    public static final int isCheckRenZhengTag = 25;	
		// 所有订单	    
	    public static final int allOrderTag = 26;	
		// 待发货	    
	    public static final int noFaHuoTag = 27;	
		// 待收货	    
	    public static final int noShouHuoTag = 28;	
		// 已完成	    
	    public static final int overOrderTag = 29;	
		// 待支付订单	    
	    public static final int noMoneyOrderTag = 30;	
		// 取消订单	    
	    public static final int cancelOrderTag = 31;	
		// 删除订单	    
	    public static final int deleteOrderTag = 32;	
		// 确认收货	    
	    public static final int confrimOrderTag = 33;	
		// 获取积分	    
	    public static final int getJiFenTag = 34;	
		// 判断是否登录	    
	    public static final int isLoginTag = 35;
	    
	    // 获取首页分类
	    public static final int selectHomePageFenLeiTag = 36;
	     
	    // 判断认证 返回认证信息	    
	    public static final int isCheckRenZhengTwoTag = 37;	   
	    // 获取实名认证数据 用于显示	    
	    public static final int getRenZhengUserInfoTag = 38;	  
	    // 根据获取商品的list	    
	    public static final int getGoodCarDataTag = 39;	    
	    // 删除所有商品	    
	    public static final int deleteCarDataAllTag = 40;	  
	    // 删除选中商品	    
	    public static final int deleteCarDataTag = 41;	  
	    // 增加 减少购物车数据	    
	    public static final int carJiaOrJianTag = 42;	 
	    // 加入购物车	   
	    public static final int joinCarTag = 43;	  
	    // 获取购物车商品数量	    
	    public static final int selectCarNumberTag = 44;	   
	    // 获取默认地址	    
	    public static final int selectDefaultAddressTag = 45;	   
	    // 设置购物车商品状态	    
	    public static final int setCarGoodStatusTag = 46;	
		// 获取选中的商品	    
	    public static final int getCheckedCarGoodTag = 47;	   
	    // 查询库存	    
	    public static final int selectKunCunTag = 48;	   
	    // 创建订单	    
	    public static final int createOrderTag = 49;	 
	    // 重置密码	   
	    public static final int updatePasswordTag = 50;	
		// 提交身份证号	    
	    public static final int addCardIdTag = 51;	   
	    // 提交支付方式	    
	    public static final int updateOrderPayWayTag = 52;
	    // 购物车全选
	    public static final int goodCarCheckAllTag = 53;
	    
	    // 购物车全不选	       
	    public static final int goodCarCancelCheckAllTag = 54;	    
	    // 购物车选中商品分组	    
	    public static final int checkGoodCarGroupTag = 55;	    
	    // 扫一扫获取商品详情	    
	    public static final int saoYiSaoGetGoodDetailTag = 56;	    
	    // 搜索	    
	    public static final int searchTag = 57;	    
	    // 首页点击跳转检验报告	    
	    public static final int getCheckBaoGaoTag = 58;	    
	    // 删除单件商品	    
	    public static final int deleteCarDanGeDataTag = 59;
	    
	    // 首页快景购数据	    
	    public static final int kuaJingGouActiveDataTag = 60;
	    
	    // 选择收货地址的数据	    
	    public static final int selectAddressInfoTag = 61;
	    
	    // 签到数据	    
	    public static final int qianDaoTag = 62;
	    
	    // 获取支付宝支付所需要的参数	    
	    public static final int zhiFuBaoInfoTag = 63;
	    
	    /**
	     * Paired by name with getWeiXinInfoURL. The values after it are not declared in numeric
	     * order: getQianDaoInfoTag takes 68 and teHuiDataTag takes 67. Check every value, not just
	     * the neighbouring ones, before choosing a new one; 72 is the first unused value.
	     */
	    public static final int weiXinInfoTag = 64;
	    
	    // 这是通过分类获取底下商品的数据
	    public static final int getSelectClassificationGoodsDataTag = 65;
	    
	    // 同步购物车
	    public static final int tongBuCarDataTag = 66;
	    
	    // 获取签到数据
	    public static final int getQianDaoInfoTag = 68;
	    // 活动数据
	    public static final int teHuiDataTag = 67;
	    // 获取上周排行
	    public static final int getLastWeekTag = 69;
	    // 获取本周排行
	    public static final int getThisWeekTag = 70;
	    // 获取本周个人排行
	    public static final int getUserPaiHangTag = 71;
		
	}
	
	
}
