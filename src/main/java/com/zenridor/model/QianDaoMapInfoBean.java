package com.zenridor.model;

import java.util.Map;

/**
 * Sign-in info: data holds qd_month_day (sign-ins this month) and qd_date (last sign-in,
 * yyyy-MM-dd).
 */
public class QianDaoMapInfoBean extends BaseBean {
    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }
}
