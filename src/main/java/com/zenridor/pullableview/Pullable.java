package com.zenridor.pullableview;

/**
 * 上拉下拉接口
 *
 */
public interface Pullable
{
	/**
	 * 是否可以下拉
	 */
    boolean canPullDown();
    /**
	 * 是否可以上拉
	 */
    boolean canPullUp();
}
