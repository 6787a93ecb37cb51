/*
 * Shows the invitation points rules as formatted text, with a back button. onCreate builds one
 * HTML string of three headed lists, on earning points, spending points and the referral reward.
 * It hands that string to HtmlTextView with a LocalImageGetter, and the back image removes the
 * activity from BaseApplication's list and finishes it.
 */
package com.zenridor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.zenridor.base.BaseApplication;
import com.zenridor.util.htmltextview.HtmlTextView;
import com.zenridor.util.htmltextview.HtmlTextView.LocalImageGetter;

public class InvitationFriendRuleActivity extends Activity {
	private HtmlTextView share_rule;
	private ImageView back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.invitation_friend_rule_layout);
		BaseApplication.getInstance().addActivity(this);
		share_rule=(HtmlTextView) this.findViewById(R.id.share_rule);
		String html = "<h2>积分获得规则</h2>"
				+ "<ul><li>"+"<font color='#666666' >签到领积分</font>"+"</li><li>" 
				+ "<font color='#666666' >注册送1000积分</font>"+"</li><li>"
				+ "<font color='#666666' >注册时输入邀请码送再送1000积分。</font>"+"</li><li>"
				+ "<font color='#666666' >邀请好友下载APP并使用你的个人邀请码获得积分，邀请一人获得1000积分，多邀请多获得。每购买示例商城一定金额商品，将获得想获得相应数量的积分，应用积分付款部分不重复计入，如发生退款，获得的积分将被扣除。</font>"+"</li></ul>"
				+ "<h2>积分使用规则</h2>"
				+ "<ul >"+"<li>"+"<font color='#666666' >积分可以在付款时抵扣现金100积分=1元现金,积分使用不得超过付款总额的50%。</font>"+"</li></ul>"
				+ "<h2>购物大奖励</h2>"
				+ "<ul>"+"<li>"
				+ "<font color='#666666' >您推荐好友下载并应用示例商城APP,对方下载注册时输入了您的专属邀请码，对方每次购物您将获得对方购物总额10%的奖励，奖励可以按100积分=1元比例提现，或者按照积分规则消费。"
				+ " （例如您邀请豆豆和花花二人下载示例商城APP,并实名注册时应用了您的邀请码，您将立刻获得2000积分，豆豆和花花也将各自多获得1000积分，注册以后他们从示例商城每人各购买100元商品，您可以从花费的200元中提取20元奖励，奖励将保存到您的个人账户中可以随时应用也可以随时提现）。"
				+ "</font>"
				+ "</li></ul>";
		// The whole page renders from the literal above in one call, so changing a rule means
		// editing that string and keeping each li inside its ul.
		share_rule.setHtmlFromString(html,new LocalImageGetter());
		back=(ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removing before finish keeps BaseApplication's activity list from holding this
				// closed screen.
				BaseApplication.getInstance().removeActivity(InvitationFriendRuleActivity.this);
				finish();
			}
		});
	}

}
