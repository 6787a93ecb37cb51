/*
 * Shows an image, and when it is tapped, decodes a bundled drawable and writes it as a JPEG to a
 * fixed file under /sdcard/myImage. A toast reports whether the save worked. Of the network
 * callbacks, only the error one does anything: it shows the message.
 */
package com.zenridor.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenridor.activity.R;
import com.zenridor.net.RequestManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WeiXinHongBaoFragment extends Fragment implements RequestManager.ResponseInterface {
	private View view;
	private ImageView imageView_wei_xin;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.wei_xin_hong_bao_fragment, container,
				false);
		imageView_wei_xin = (ImageView) view
				.findViewById(R.id.imageView_wei_xin);
		imageView_wei_xin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.wei_xin_er_wei_ma);
				saveMyBitmap(bitmap);

			}
		});
		return view;
	}

	// 保存图片
	public void saveMyBitmap(Bitmap bitmap) {
		File f = new File("/sdcard/myImage/");
		// mkdirs also creates missing parent folders; its result is not checked before the write.
		if (!f.exists()) {
			f.mkdirs();
		}
		String fString = "/sdcard/myImage/erweima.jpg";
		FileOutputStream fOut = null;

		try {
			fOut = new FileOutputStream(fString);
			// Quality 100 is the highest JPEG quality. A false return means the encoder could not
			// write the image, and a failure toast is shown.
			if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
				Toast.makeText(getActivity(), "图片保存成功!", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), "图片保存失败!", Toast.LENGTH_SHORT).show();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), "图片保存失败!", Toast.LENGTH_SHORT).show();
		} finally {
			if (fOut != null) {
				try {
					fOut.flush();
					fOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public <T> void successResponse(T parsedGSON, int tag) {

	}

	@Override
	public void errorResonse(String retmeg, int tag) {
		// Shows the error message passed in by RequestManager.
		Toast.makeText(getActivity(), retmeg, Toast.LENGTH_SHORT).show();
	}

}
