/*
 * Shows the current week's ranking list and, for a user whose mobile number is stored, a sentence
 * about their own rank. That sentence is written into the shared text view
 * RankingListFragment.pai_hang_desc. Each onResume requests the list with getThisWeekTag, and a
 * successful non-empty reply fills the adapter and then calls httpPaiHangData, which requests the
 * user's rank with getUserPaiHangTag. Both replies arrive in the same successResponse and are told
 * apart by tag. The second reply reads the list stored by the first.
 */
package com.zenridor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.zenridor.activity.R;
import com.zenridor.adapter.PaiHangBangAdapter;
import com.zenridor.commont.Constants;
import com.zenridor.model.PaiHangBangBean;
import com.zenridor.model.PaiHangBangListBean;
import com.zenridor.model.PaiHangBangObjectBean;
import com.zenridor.net.RequestManager;
import com.zenridor.util.utils.NoScrollListView;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaiHangBangTwoFragment extends Fragment implements RequestManager.ResponseInterface{


	private View view;
	private NoScrollListView pai_hang_two_listView;

	private Map<String, Object> map;
	private RequestManager mRequestManager;

	private PaiHangBangListBean paiHangBangListBean;
	private PaiHangBangObjectBean paiHangBangObjectBean;
	private PaiHangBangBean paiHangBangBean;

	private PaiHangBangAdapter paiHangBangAdapter;

	private List<PaiHangBangBean> paiHangBangBeanList = null;
	/**
	 * Supplies "user_mobile", which decides whether the user's rank can be requested at all.
	 */
	private SharePreferenceUtils sharePreferenceUtils;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// As in the other page, the view is inflated once and detached from any old parent before
		// it is returned.
		if (view == null) {
			view = inflater.inflate(R.layout.pai_hang_bang_two_fragment, container,
					false);
			initView();
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	private void initView() {
		mRequestManager = new RequestManager();
		mRequestManager.setResponseListener(this);
		map = new HashMap<String, Object>();
		pai_hang_two_listView =(NoScrollListView)view.findViewById(R.id.pai_hang_two_listView);
		pai_hang_two_listView.setFocusable(false);
		paiHangBangBeanList = new ArrayList<PaiHangBangBean>();
		sharePreferenceUtils = new SharePreferenceUtils(getActivity());
	}

	/**
	 * 初始化排行榜数据
	 */
	private void getPaiHangData() {
		if (Utils.isNetworkAvailable(getActivity())) {
			mRequestManager.requestGet(Request.Method.GET,
					"https://appapi.example/zq/cureentweek?APIKEY=YOUR_API_KEY&&APP=ANDRIOD", Constants.RequestTag.getThisWeekTag, map,
					PaiHangBangListBean.class);
		} else {
			Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so coming back to the screen refreshes both the list and the
		// user's rank sentence.
		getPaiHangData();
	}

	@Override
	public <T> void successResponse(T parsedGSON, int tag) {
		if (tag == Constants.RequestTag.getThisWeekTag) {
			if (parsedGSON != null) {
				paiHangBangListBean = (PaiHangBangListBean) parsedGSON;
				if (paiHangBangListBean.getSuccess() && paiHangBangListBean.getData() != null && paiHangBangListBean.getData().size()>0) {
					paiHangBangBeanList = paiHangBangListBean.getData();	
					paiHangBangAdapter = new PaiHangBangAdapter(getActivity(),paiHangBangBeanList);
					pai_hang_two_listView.setAdapter(paiHangBangAdapter);
					// The user's own rank is requested only after the list has loaded. The
					// getUserPaiHangTag branch reads the first or last entry of paiHangBangBeanList to
					// compute the gap.
					httpPaiHangData();
				}
			}
		}
		// This request is only sent after a non-empty list has loaded, so paiHangBangBeanList
		// holds at least one entry here.
		if (tag==Constants.RequestTag.getUserPaiHangTag) {
			if (parsedGSON != null) {
				paiHangBangObjectBean = (PaiHangBangObjectBean) parsedGSON;
				if (paiHangBangObjectBean.getSuccess() && paiHangBangObjectBean.getData() != null) {
					paiHangBangBean = paiHangBangObjectBean.getData();	
					// Rank and points arrive as strings and go through Integer.parseInt, which
					// throws NumberFormatException on non-numeric text.
					if (paiHangBangBean.getRownum() != null) {
						// Ranks up to 10 are measured against the first entry. For example, a
						// leader with 500 points and a user with 320 gives 500 - 320 + 1 = 181
						// points to overtake the leader.
						if (Integer.parseInt(paiHangBangBean.getRownum()) <= 10) {
							int chaJiFen = Integer.parseInt(paiHangBangBeanList.get(0).getPoint())-Integer.parseInt(paiHangBangBean.getPoint())+1;
							RankingListFragment.pai_hang_desc.setText("您本周赚取"+paiHangBangBean.getPoint()+"积分,排名第"+paiHangBangBean.getRownum()+"名,距离榜首还差"+chaJiFen+"积分，快快冲榜吧");
						}else{
							// Outside the top ten, the gap is measured to the last list entry. For
							// example, a last entry with 150 points and a user with 90 gives 150 -
							// 90 + 1 = 61.
							int chaJiFen = Integer.parseInt((paiHangBangBeanList.get((paiHangBangBeanList.size()-1)).getPoint()))-Integer.parseInt(paiHangBangBean.getPoint())+1;
							RankingListFragment.pai_hang_desc.setText("您本周赚取"+paiHangBangBean.getPoint()+"积分,排名第"+paiHangBangBean.getRownum()+"名,距离榜单还差"+chaJiFen+"积分，快快冲榜吧");
						}
					}else{
						// With no rank, the sentence shows zero points and uses the last entry's
						// points unchanged as the gap, without the +1.
						RankingListFragment.pai_hang_desc.setText("您本周赚取0积分,排名第0名,距离榜单还差"+paiHangBangBeanList.get((paiHangBangBeanList.size()-1)).getPoint()+"积分，快快冲榜吧");
					}
				}
			}
		}
	}

	private void httpPaiHangData() {
		// The stored mobile number becomes part of the request path, so an empty value skips the
		// request and shows a placeholder sentence with question marks instead.
		if (sharePreferenceUtils.getString("user_mobile", "") != null && !"".equals(sharePreferenceUtils.getString("user_mobile", ""))) {
			if (Utils.isNetworkAvailable(getActivity())) {
				mRequestManager.requestGet(Request.Method.GET,
						"https://appapi.example/zq/userorder/"+sharePreferenceUtils.getString("user_mobile", "")+"?APIKEY=YOUR_API_KEY&&APP=ANDRIOD", Constants.RequestTag.getUserPaiHangTag, map,
						PaiHangBangObjectBean.class);
			} else {
				Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT).show();
			}
		}else{
			RankingListFragment.pai_hang_desc.setText("您本周赚取?积分,排名第?名,距离榜单还差?积分，快快冲榜吧");
		}
	}

	@Override
	public void errorResonse(String retmeg, int tag) {
		// Errors from both the list request and the rank request produce the same fixed toast.
		Toast.makeText(getActivity(), R.string.noWangluo, Toast.LENGTH_SHORT).show();
	}

}
