/*
 * Holds four public static, non-final string settings that any code can read or reassign at run
 * time.
 */
package com.zenridor.simcpux;

public class Constants {
	//公众账号ID
    public static  String APP_ID = "";
    public static  String MCH_ID = "";
    public static  String API_KEY = "";
    public static  String notify_url = "";
}
