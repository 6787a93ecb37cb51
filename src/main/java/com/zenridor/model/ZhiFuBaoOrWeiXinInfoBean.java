package com.zenridor.model;

import java.util.Map;

/**
 * Payment keys: partner_id, seller_id, rsaKey, notify_url for Alipay; app_id, mch_id,
 * notify_url, appKey for WeChat Pay.
 */
public class ZhiFuBaoOrWeiXinInfoBean extends BaseBean {
    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }
}
