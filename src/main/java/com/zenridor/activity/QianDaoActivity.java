/*
 * Shows the current month's check-in count and lets the user check in for today. onCreate looks up
 * the views and immediately requests the month's info. successResponse tells the two replies apart
 * by tag: the info reply fills the count, the date header and the button state, and builds one
 * grid item per day of the month. A check-in click posts a second request whose reply bumps the
 * count, refreshes the same grid items in place and may reveal the reward overlay. That reply
 * reads qianDaoTays and list, which only the info reply sets. Both requests share one
 * RequestManager and one postMap.
 */
package com.zenridor.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenridor.adapter.QianDaoAdapter;
import com.zenridor.base.BaseApplication;
import com.zenridor.commont.Constants;
import com.zenridor.model.QianDaoBean;
import com.zenridor.model.QianDaoMapInfoBean;
import com.zenridor.model.QianDaoObjectBean;
import com.zenridor.net.RequestManager;
import com.zenridor.util.utils.BaseDialog;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.Utils;
import com.zenridor.util.utils.dialogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 签到页面
 * 
 */
public class QianDaoActivity extends Activity implements RequestManager.ResponseInterface {

	private TextView month;
	private TextView signDays;
	private TextView hong_bao_jifen;
	private GridView qianDaoGridview;
	private List<QianDaoBean> list = null;
	private QianDaoAdapter qianDaoAdapter;

	private ImageView back;

	// 存储userMobile
	private SharePreferenceUtils sharePreferenceUtils;

	// 签到按钮
	private Button qian_dao_btn;
	// 红包奖励
	private ImageView songfuli_gongxinin;
	// 点击查看已领取红包按钮
	private ImageView seeBtn_yilingquBtn;
	// 遮罩层主布局
	private FrameLayout zheZhao;
	// 取消遮罩
	private ImageView cancelZheZhao;

	// 请求参数
	private Map<String, String> postMap = null;

	private int monthNumber; // 这个月的最大天数

	/**
	 * Header text for the month view; getNewDate writes it just before month.setText reads it.
	 */
	private String newDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qian_dao_layout);
		// 存入activity集合
		BaseApplication.getInstance().addActivity(this);

		// initView has to run first, since setListener attaches handlers to the views it looks up;
		// initView also fires the info request.
		initView();
		setListener();
	}

	protected TextView qianDaoRule;

	/**
	 * 初始化ui
	 */
	private void initView() {
		// The listener is registered before any post so that both replies reach successResponse
		// and errorResonse.
		mRequestManager = new RequestManager();
		mRequestManager.setResponseListener(QianDaoActivity.this);
		postMap = new HashMap<String, String>();

		qianDaoRule = (TextView) findViewById(R.id.qianDaoRule);

		sharePreferenceUtils = new SharePreferenceUtils(QianDaoActivity.this);

		zheZhao = (FrameLayout) findViewById(R.id.zheZhao);
		songfuli_gongxinin = (ImageView) findViewById(R.id.songfuli_gongxinin);
		seeBtn_yilingquBtn = (ImageView) findViewById(R.id.seeBtn_yilingquBtn);
		cancelZheZhao = (ImageView) findViewById(R.id.cancelZheZhao);

		qian_dao_btn = (Button) findViewById(R.id.qianDaoBtn);
		month = (TextView) findViewById(R.id.month);
		signDays = (TextView) findViewById(R.id.signDays);

		back = (ImageView) findViewById(R.id.back);
		hong_bao_jifen = (TextView) findViewById(R.id.hong_bao_jifen);

		qianDaoScrollView = (ScrollView) findViewById(R.id.qianDaoScrollView);

		qianDaoScrollView.smoothScrollTo(0, 0);

		qianDaoGridview = (GridView) findViewById(R.id.qianDaoGridview);
		// Six columns per row, so a 31-day month fills five full rows plus one cell of a sixth.
		qianDaoGridview.setNumColumns(6);

		getQianDaoInfo();
	}

	private ScrollView qianDaoScrollView;

	/**
	 * 获取签到信息
	 */
	private void getQianDaoInfo() {
		// When offline only a toast is shown and no progress dialog is opened, so there is nothing
		// to stop.
		if (Utils.isNetworkAvailable(QianDaoActivity.this)) {
			// 显示进度条
			dialogUtil.showProgress(QianDaoActivity.this);

			// The map is shared with httpQianDao, so it is cleared first; otherwise an appKey left
			// from a check-in would be sent with this request.
			postMap.clear();
			postMap.put("user_mobile", sharePreferenceUtils.getString("user_mobile", ""));
			mRequestManager.post("https://api.shop.example/rest/api/v1.3/user/qd/info?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
					postMap, Constants.RequestTag.getQianDaoInfoTag, QianDaoMapInfoBean.class);
		} else {
			Toast.makeText(QianDaoActivity.this, R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 签到
	 */
	private void httpQianDao() {
		// Unlike getQianDaoInfo, no progress dialog is shown for this request.
		if (Utils.isNetworkAvailable(QianDaoActivity.this)) {

			postMap.clear();
			postMap.put("user_mobile", sharePreferenceUtils.getString("user_mobile", ""));
			postMap.put("appKey", sharePreferenceUtils.getString("appKey", ""));
			mRequestManager.post("https://api.shop.example/rest/api/v1.3/user/qd/remark?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",
					postMap, Constants.RequestTag.qianDaoTag, QianDaoObjectBean.class);
		} else {
			Toast.makeText(QianDaoActivity.this, R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 获取data
	 */
	private void getData() {
		// The list is rebuilt on every info reply. Each of the monthNumber items carries the same
		// count string; for a 30-day month and a count of "4", that is 30 items each holding "4".
		list = new ArrayList<QianDaoBean>();
		for (int i = 0; i < monthNumber; i++) {
			QianDaoBean qianDaoBean = new QianDaoBean();
			qianDaoBean.setQianDaoDays("" + qianDaoTays);
			list.add(qianDaoBean);
		}
	}

	/**
	 * 获取当前日期
	 */
	private void getNewDate() {
		// Formats today's date in the default time zone as year, month and day, each followed by
		// its Chinese unit character.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		newDate = formatter.format(curDate);
	}

	/**
	 * 获取当前日期
	 */
	private String getNewDateCopy() {
		// Uses the yyyy-MM-dd pattern because this string is compared as-is with the server's
		// qd_date value.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}

	/**
	 * Month count as a string from the server, defaulted to "0" when missing; the check-in reply
	 * parses it with Integer.parseInt.
	 */
	private String qianDaoTays;// 已经签到了多长天了

	private QianDaoMapInfoBean qianDaoMapInfoBean;

	private QianDaoObjectBean qianDaoObjectBean;// 签到返回的实体类

	private RequestManager mRequestManager;

	/**
	 * 设置监听
	 */
	private void setListener() {

		/**
		 * 签到
		 */
		qian_dao_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				httpQianDao();
			}
		});

		/**
		 * 查看已领取红包
		 */
		seeBtn_yilingquBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the reward overlay; INVISIBLE keeps its layout space. The close icon below
				// does the same.
				zheZhao.setVisibility(View.INVISIBLE);
			}
		});

		/**
		 * 取消弹出框的遮罩
		 */
		cancelZheZhao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				zheZhao.setVisibility(View.INVISIBLE);
			}
		});

		/**
		 * 返回
		 */
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pairs with the addActivity call in onCreate.
				BaseApplication.getInstance().removeActivity(QianDaoActivity.this);
				QianDaoActivity.this.finish();
			}
		});

		qianDaoRule.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				BaseDialog.Builder builder = new BaseDialog.Builder(QianDaoActivity.this);

				// The rules text is fixed in code rather than taken from the server reply.
				builder.setMessage("1、每天签到即可领取当天的签到奖励，奖励自动发放到您的账户\n2、每连续签到5天就可获赠一次开启红包的机会，红包奖励为50-200之间的随机积分\n3、若某天漏签到，再次签到从中断那天继续\n4、签到奖励获赠的积分可在购物时直接抵扣现金（100积分可抵1元）\n5、示例商城保留在法律允许范围内的解释权");

				builder.setNegativeButton(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		});
	}

	/**
	 * 数据回调
	 */
	@Override
	public <T> void successResponse(T parsedGSON, int tag) {
		// The two tag checks are independent ifs, so each reply is matched on its own tag.
		if (tag == Constants.RequestTag.getQianDaoInfoTag) {
			// 清除进度条
			dialogUtil.stopProgress();
			// The progress dialog is already closed at this point, so a null or rejected reply
			// leaves the page with no count and no grid.
			if (parsedGSON != null) {
				qianDaoMapInfoBean = (QianDaoMapInfoBean) parsedGSON;
				if (qianDaoMapInfoBean.getSuccess()) {
					if (qianDaoMapInfoBean.getData() != null) {
						// 获取到本月签到天数
						qianDaoTays = qianDaoMapInfoBean.getData().get("qd_month_day");
						if ("".equals(qianDaoTays) || qianDaoTays == null) {
							qianDaoTays = "0";
						}
						signDays.setText("本月签到" + qianDaoTays + "天");

						getNewDate();
						month.setText(newDate);
						// monthNumber must be set before getData, whose loop runs that many times.
						monthNumber = getCurrentMonthDay();

						// When the server's last check-in date equals today's yyyy-MM-dd string,
						// the button is disabled; on any other value, or a missing one, it is
						// re-enabled.
						if (getNewDateCopy().equals(qianDaoMapInfoBean.getData().get("qd_date"))) { // 今天已经签到了
							qian_dao_btn.setText("已签到");
							qian_dao_btn.setClickable(false);
						} else {
							qian_dao_btn.setText("立即签到");
							qian_dao_btn.setClickable(true);
						}

						// Runs only after qianDaoTays and monthNumber are set, and a new adapter
						// replaces any earlier one.
						getData();
						qianDaoAdapter = new QianDaoAdapter(QianDaoActivity.this, list);
						qianDaoGridview.setAdapter(qianDaoAdapter);

					}
				}
			}

		}

		if (tag == Constants.RequestTag.qianDaoTag) {
			if (parsedGSON != null) {
				qianDaoObjectBean = (QianDaoObjectBean) parsedGSON;
				if (qianDaoObjectBean.getSuccess()) {
					Toast.makeText(QianDaoActivity.this, qianDaoObjectBean.getMsg(), Toast.LENGTH_SHORT).show();

					qian_dao_btn.setText("已签到");
					qian_dao_btn.setClickable(false);
					// Before the month's info has arrived the count is unknown: it is fetched
					// again, and then counts today.
					if (qianDaoTays == null) {
						getQianDaoInfo();
						return;
					}

					// The server's count does not yet include today, so one is added: "4" is shown
					// as 本月签到5天.
					signDays.setText("本月签到" + (Integer.parseInt(qianDaoTays) + 1) + "天");

					// Each day's item carries the new count, so today's cell shows its mark
					// whenever it is laid out.
					for (QianDaoBean qianDaoBean : list) {
						qianDaoBean.setQianDaoDays("" + (Integer.parseInt(qianDaoTays) + 1));
					}
					qianDaoAdapter.notifyDataSetChanged();

					// Tested against the count from before today's check-in: for "5" or "11", the
					// remainder is 5, so the overlay opens with the points from the reply's data.
					if (Integer.parseInt(qianDaoTays) % 6 == 5) {
						hong_bao_jifen.setText("获得" + qianDaoObjectBean.getData() + "积分");
						zheZhao.setVisibility(View.VISIBLE);
					}

				} else {
					Toast.makeText(QianDaoActivity.this, qianDaoObjectBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

		}
	}

	/**
	 * Returns the number of days in the current month.
	 */
	public int getCurrentMonthDay() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DATE, 1);// 把日期设置为当月第一天
		// roll changes only the day field and wraps within the month, so stepping back from day 1
		// lands on the last day, for example 28 in a non-leap February.
		calendar.roll(Calendar.DATE, -1);// 日期回滚一天，也就是最后一天
		return calendar.get(Calendar.DATE);
	}

	@Override
	public void errorResonse(String retmeg, int tag) {
		// Closes any progress dialog whichever request failed, then shows the message; adding ""
		// turns a null message into the text "null".
		dialogUtil.stopProgress();
		Toast.makeText(QianDaoActivity.this, retmeg + "", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the progress dialog so it does not stay on screen after the page is gone.
		dialogUtil.stopProgress();
	}

}
