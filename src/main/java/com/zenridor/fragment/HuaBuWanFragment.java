/*
 * Shows two tappable text entries, each with a larger dark-gray four-character heading above a
 * line of plain description. The root view is built once and kept in a field, so initView, setData
 * and setListener run only on the first onCreateView, and in that order because the later two use
 * the TextViews that initView finds. Taps do nothing while MakeMoneyFragment.isHuaDong is true;
 * otherwise the first entry opens XiaoDiKouXianActivity and the second shows a short toast.
 */
package com.zenridor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenridor.activity.R;
import com.zenridor.activity.XiaoDiKouXianActivity;
import com.zenridor.net.RequestManager;

public class HuaBuWanFragment extends Fragment implements RequestManager.ResponseInterface{
    private View view;
    private  TextView xiaoFeiDiKou;
    private  TextView tiXian;
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		if (view == null) {
			view = inflater.inflate(R.layout.hua_bu_wan_fragment, container,
					false);
			initView();
			setData();
			setListener();
			
		}
		// A View can have only one parent, so the cached view is detached from the container it
		// was last added to before it is returned again.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	
	/** 实例化控件 */
	private void initView() {
		xiaoFeiDiKou = (TextView) view.findViewById(R.id.xiaoFeiDiKou);
		tiXian = (TextView) view.findViewById(R.id.tiXian);
	}
	
	 /** 给控件设置数据 */
	private void setData() {
	    SpannableString xiaoFeiDiKouSpan = new SpannableString("消费抵扣\n支付订单时可用积分抵扣，每100积分抵扣1元最高抵扣实付金额的50%");
	    // The range [0, 4) covers only the four-character heading before the newline; size 16 is
	    // in dip because the second argument is true, and the description keeps the TextView's own
	    // style.
	    xiaoFeiDiKouSpan.setSpan(new AbsoluteSizeSpan(16, true),0,4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    xiaoFeiDiKouSpan.setSpan(new ForegroundColorSpan(Color.rgb(51, 51, 51)),0,4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
	    xiaoFeiDiKou.setText(xiaoFeiDiKouSpan);
	    
	    SpannableString tiXianSpan = new SpannableString("申请提现\n好友消费金额的10%可作为奖励体现到您的微信或支付宝账户中");
	    tiXianSpan.setSpan(new AbsoluteSizeSpan(16, true),0,4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    tiXianSpan.setSpan(new ForegroundColorSpan(Color.rgb(51, 51, 51)),0,4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
	    tiXian.setText(tiXianSpan);
	}


    /** 设置点击事件 */
    private void setListener() {
        /*消费抵扣 */
        xiaoFeiDiKou.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // MakeMoneyFragment sets this flag on each finished gesture that moved
                        // more than 120 px sideways, so a swipe between pages is not also taken as
                        // a tap here.
                        if(!MakeMoneyFragment.isHuaDong){
                    	Intent intent = new Intent(getActivity(), XiaoDiKouXianActivity.class);
                    	startActivity(intent);
                        }
                    }
                });
        /* 申请提现*/
        tiXian.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	if(!MakeMoneyFragment.isHuaDong){
                    		Toast.makeText(getActivity(), "敬请期待!", Toast.LENGTH_SHORT).show();
                    	}
                   }
                });
	}

	@Override
	public <T> void successResponse(T parsedGSON, int tag) {
	}

	@Override
	public void errorResonse(String retmeg, int tag) {
		// Only errors produce output; the message comes from the request layer as given.
		Toast.makeText(getActivity(),retmeg,Toast.LENGTH_SHORT).show();
	}
}
