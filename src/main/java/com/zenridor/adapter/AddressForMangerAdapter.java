/*
 * Backs a list of saved addresses, where each row shows name, phone and address with a radio
 * button for the default address and a delete icon. Tapping the radio button or the icon fills the
 * shared map and sends it through post. The per-request listener in post finds the named address
 * in the current list and stores its row in index before successResponse reads it. A delete that
 * removes the default row chains a set-default request for the row that is now first. Refused or
 * failed replies redraw the list from the stored flags.
 */
package com.zenridor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zenridor.activity.R;
import com.zenridor.commont.Constants;
import com.zenridor.model.AddressBean;
import com.zenridor.model.BaseBean;
import com.zenridor.net.RequestManager;
import com.zenridor.util.utils.SharePreferenceUtils;
import com.zenridor.util.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles two requests by tag: setDefaultAddressTag sets the default address and
 * deleteAddressTag deletes one. Each reply is applied to the row of the address its own request
 * named, wherever that row is by then.
 */
public class AddressForMangerAdapter extends BaseAdapter implements RequestManager.ResponseInterface {
	private List<AddressBean> addressInfoModleList;
	private Activity context;
	/**
	 * Request parameters, cleared and refilled before every request; post sends a copy, so a later
	 * click cannot change the parameters of a request already sent.
	 */
	private Map<String, String> map=null;
	private SharePreferenceUtils share;
	
	private String userMobile,appKey;
	private BaseBean baseBean;
	/**
	 * Set by the listener in post just before it calls successResponse; it is only read there, and
	 * it is never negative when read.
	 */
	private int index;
	
	public AddressForMangerAdapter(Activity context, List<AddressBean> addressInfoModleList) {
		this.addressInfoModleList = addressInfoModleList;
		this.context = context;
		map = new HashMap<String, String>();
		share=new SharePreferenceUtils(context);
		// Both values are read once here, default to empty strings, and go into the request maps.
		userMobile=share.getString("user_mobile","");
		appKey=share.getString("appKey","");
	}

	@Override
	public int getCount() {
		return addressInfoModleList.size();
	}

	@Override
	public Object getItem(int position) {
		return addressInfoModleList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Replaces the backing list without notifying; callers call notifyDataSetChanged themselves.
	 */
	public void setList(List<AddressBean> mlist){
		this.addressInfoModleList = mlist;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AddressHolder itemHolder = null;
		if (convertView == null) {
			itemHolder = new AddressHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.address_item, null);
			itemHolder.userName = (TextView) convertView.findViewById(R.id.userName);
			itemHolder.userPhone = (TextView) convertView.findViewById(R.id.userPhone);
			itemHolder.address = (TextView) convertView.findViewById(R.id.address);
			itemHolder.checkBtn = (RadioButton) convertView.findViewById(R.id.checkBtn);
			itemHolder.delBtn=(ImageView) convertView.findViewById(R.id.delBtn);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (AddressHolder) convertView.getTag();
		}
		AddressBean infoModle = addressInfoModleList.get(position);
		if (infoModle.getIs_default_address() == 1) {
			itemHolder.checkBtn.setChecked(true);
		} else {
			itemHolder.checkBtn.setChecked(false);
		}
		itemHolder.userName.setText(infoModle.getUser_name());
		itemHolder.userPhone.setText(infoModle.getUser_mobile());
		itemHolder.address.setText(infoModle.getUser_address_sxq()+" "+infoModle.getUser_address_info());

		// Listeners are set on every bind so they capture this row's position. A RadioButton stays
		// checked when it is clicked again, so tapping the current default also sends a request.
		itemHolder.checkBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RadioButton r = (RadioButton) v;
				if (r.isChecked()) {
					updateAddressInfoModleList(position);
				}
			}
		});
		itemHolder.delBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The delete request carries only the address id and appKey, while set-default
				// also sends user_mobile.
				map.clear();
				map.put("address_id", addressInfoModleList.get(position).getAddress_id());
				map.put("appKey",appKey);
				post("https://appapi.shop.example/rest/api/app/v1.2/user/del_address?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",Constants.RequestTag.deleteAddressTag);
			}
		});
		return convertView;
	}

	private void updateAddressInfoModleList(int position) {
		if (Utils.isNetworkAvailable(context)) {
			// On a successful setDefaultAddressTag reply, index marks exactly this row as default
			// and every other row as not default.
			map.clear();
			map.put("address_id", addressInfoModleList.get(position).getAddress_id());
			map.put("user_mobile", userMobile);
			map.put("appKey",appKey);

			post("https://appapi.shop.example/rest/api/app/v1.2/user/set_default_address?APIKEY=YOUR_API_KEY&&APP=ANDRIOD",Constants.RequestTag.setDefaultAddressTag);
		} else {
			Toast.makeText(context, R.string.Wangluo, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Posts a copy of map with its own listener, which points index at the row of the address the
	 * request names before this adapter handles the reply. A reply whose row has gone is dropped.
	 */
	private void post(String url, int tag) {
		// Captured when the request is built, so the reply is matched by address id rather than by
		// the position the row had when it was tapped.
		final String addressId = map.get("address_id");
		RequestManager manager = new RequestManager();
		manager.setResponseListener(new RequestManager.ResponseInterface() {
			@Override
			public <T> void successResponse(T parsedGSON, int tag) {
				// Scans from the last row down: with ids [a, b, c] and addressId b the loop stops
				// at 1, while an id no longer in the list ends at -1 and the reply is dropped.
				index = addressInfoModleList.size() - 1;
				while (index >= 0 && !addressId.equals(addressInfoModleList.get(index).getAddress_id())) {
					index--;
				}
				if (index >= 0) {
					AddressForMangerAdapter.this.successResponse(parsedGSON, tag);
				}
			}

			@Override
			public void errorResonse(String retmeg, int tag) {
				// Errors skip the row lookup and reach this adapter even when the row has gone.
				AddressForMangerAdapter.this.errorResonse(retmeg, tag);
			}
		});
		manager.post(url, new HashMap<String, String>(map), tag, BaseBean.class);
	}

	@Override
	public <T> void successResponse(T parsedGSON, int tag) {
		if(tag==Constants.RequestTag.setDefaultAddressTag && parsedGSON!=null){
			baseBean=(BaseBean) parsedGSON;
			if(baseBean.getSuccess()){
				for (int i = 0; i < addressInfoModleList.size(); i++) {
					AddressBean infoModle = addressInfoModleList.get(i);
					if (i == index) {
						infoModle.setIs_default_address(1);
					} else {
						infoModle.setIs_default_address(0);
					}
				}
				notifyDataSetChanged();
			}else{
				// The tapped radio button is already checked on screen; redrawing from the
				// unchanged flags moves the check back to the old default.
				Toast.makeText(context,""+baseBean.getMsg(),Toast.LENGTH_SHORT).show();
				notifyDataSetChanged();
			}
		}
		if(tag==Constants.RequestTag.deleteAddressTag && parsedGSON!=null){
			baseBean=(BaseBean) parsedGSON;
			if(baseBean.getSuccess()){
				AddressBean temp = addressInfoModleList.get(index);
				// If the removed row was the default and others remain, the new first row is made
				// default through another setDefaultAddressTag request, and that reply marks it in
				// the list. Removing the only row skips this.
				if(temp.getIs_default_address()==1 && addressInfoModleList.size()>1){ //如果删除的是默认地址呢
					addressInfoModleList.remove(index);
					notifyDataSetChanged();
					updateAddressInfoModleList(0);
				}else{
					addressInfoModleList.remove(index);
					notifyDataSetChanged();
				}
			}else{
				Toast.makeText(context,""+baseBean.getMsg(),Toast.LENGTH_SHORT).show();
			}
		}
	}


	@Override
	public void errorResonse(String retmeg, int tag) {
		// Redrawing here likewise returns each radio button to the list's stored default flag.
		Toast.makeText(context,R.string.noWangluo,Toast.LENGTH_SHORT).show();
		notifyDataSetChanged();
	}

	class AddressHolder {
		TextView userName;
		TextView userPhone;
		TextView address;
		RadioButton checkBtn;
		ImageView delBtn;
	}

}
