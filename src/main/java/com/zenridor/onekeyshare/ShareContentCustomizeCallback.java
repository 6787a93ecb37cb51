package com.zenridor.onekeyshare;

import cn.sharesdk.framework.Platform;

/** 执行分享操作之前，对分享参数数据进行定制的接口 */
public interface ShareContentCustomizeCallback {

	/**
	 * 回调编辑对象使其与所对应的平台的要求一致
	 * @param platform 平台对象
	 * @param paramsToShare 请求分享的内容
	 */
	void onShare(Platform platform, Platform.ShareParams paramsToShare);

}
