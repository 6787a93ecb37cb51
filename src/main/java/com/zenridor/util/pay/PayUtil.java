/*
 * Builds an order string from the static merchant fields and the order values, and returns the
 * result of PayClient.pay for it. The static fields start empty and must be filled before pay is
 * called.
 */
package com.zenridor.util.pay;

import paysdk.PayClient;

/**
 * 支付宝付款:商户信息由StoreActivity从服务器取得
 */
public class PayUtil {

	public static String PARTNER = "";
	public static String SELLER = "";
	public static String RSA_PRIVATE = "";
	public static String notify_url = "";

	/**
	 * 付款,返回是否已付款
	 * @param orderNo 订单号
	 * @param subject 商品名称
	 * @param price 金额
	 */
	public static boolean pay(String orderNo, String subject, String price) {
		// Each value goes in unescaped inside double quotes, and the pairs are joined with &.
		String orderInfo = "partner=\"" + PARTNER + "\"&seller_id=\"" + SELLER + "\"&out_trade_no=\"" + orderNo
				+ "\"&subject=\"" + subject + "\"&total_fee=\"" + price + "\"&notify_url=\"" + notify_url + "\"";
		return PayClient.pay(orderInfo);
	}
}
