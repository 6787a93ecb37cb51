/*
 * Shows the previous week's ranking list in a list view. onCreateView inflates the layout once,
 * and initView builds the request manager, an empty parameter map and the list view. When the
 * pager marks this page visible, getPaiHangData sends a GET tagged getLastWeekTag. successResponse
 * casts the parsed result and installs a new PaiHangBangAdapter over its data. A failed request
 * only shows a toast.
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
import com.zenridor.net.RequestManager;
import com.zenridor.util.utils.NoScrollListView;
import com.zenridor.util.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaiHangBangOneFragment extends Fragment implements RequestManager.ResponseInterface{


	/**
	 * Inflated once and kept across view recreations, so initView runs only on the first
	 * onCreateView.
	 */
	private View view;
	private NoScrollListView pai_hang_one_listView;

	private Map<String, Object> map;
	private RequestManager mRequestManager;

	private PaiHangBangListBean paiHangBangListBean;

	private PaiHangBangAdapter paiHangBangAdapter;

	private List<PaiHangBangBean> paiHangBangBeanList = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.pai_hang_bang_one_fragment, container,
					false);
			initView();
		}
		// The cached view may still be attached to the container from an earlier pass, and Android
		// throws if a view that has a parent is added again, so it is detached first.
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
		pai_hang_one_listView =(NoScrollListView)view.findViewById(R.id.pai_hang_one_listView);
		pai_hang_one_listView.setFocusable(false);
		paiHangBangBeanList = new ArrayList<PaiHangBangBean>();
	}

	/**
	 * 初始化排行榜数据
	 */
	private void getPaiHangData() {
		// Without a network no request is made and a toast is shown instead, so the list keeps
		// whatever it showed before.
		if (Utils.isNetworkAvailable(getActivity())) {
			mRequestManager.requestGet(Request.Method.GET,
					"https://appapi.example/zq/lastweek?APIKEY=YOUR_API_KEY&&APP=ANDRIOD", Constants.RequestTag.getLastWeekTag, map,
					PaiHangBangListBean.class);
		} else {
			Toast.makeText(getActivity(), R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Fetches every time the page becomes visible, not just once, and relies on initView
		// having already created mRequestManager.
		if (isVisibleToUser) {
			getPaiHangData();
		}
	}

	@Override
	public <T> void successResponse(T parsedGSON, int tag) {
		// The tag check keeps any other response that reaches this listener from being cast to
		// PaiHangBangListBean.
		if (tag == Constants.RequestTag.getLastWeekTag) {
			if (parsedGSON != null) {
				paiHangBangListBean = (PaiHangBangListBean) parsedGSON;
				// A false success flag, null data or an empty list leaves the current adapter in
				// place, so the list keeps its old rows instead of being cleared.
				if (paiHangBangListBean.getSuccess() && paiHangBangListBean.getData() != null && paiHangBangListBean.getData().size()>0) {
					paiHangBangBeanList = paiHangBangListBean.getData();	
					paiHangBangAdapter = new PaiHangBangAdapter(getActivity(),paiHangBangBeanList);
					pai_hang_one_listView.setAdapter(paiHangBangAdapter);
				}
			}
		}
	}
	
	@Override
	public void errorResonse(String retmeg, int tag) {
		// Every error, whatever its tag, gets the same fixed toast, and retmeg is not shown.
		Toast.makeText(getActivity(), R.string.noWangluo, Toast.LENGTH_SHORT).show();
	}

}
