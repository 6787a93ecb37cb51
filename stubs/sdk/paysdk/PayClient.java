package paysdk;

/**
 * Stands in for the payment SDK (the app's Alipay-style payment; no such SDK is in this build).
 * Every payment answers unpaid; only test code may set paid.
 */
public class PayClient {

	public static boolean paid = false;

	/**
	 * Pays the given order info; true when paid.
	 */
	public static boolean pay(String orderInfo) {
		return paid;
	}
}
