/*
 * Asks whether to update and, on confirmation, downloads the update package with a progress bar
 * and then opens the installer. showDownloadDialog creates the dialog, progress bar and target
 * file before it starts a background thread. The thread streams the rewritten update URL into
 * update.apk and posts percentages, then a finish or failure code, to mHandler. The handler runs
 * on the main looper and is the only place that touches the dialog, so UI work stays on the UI
 * thread. Fields set in showDownloadDialog are read by the handler, which is why they are assigned
 * before the thread starts.
 */
package com.zenridor.util.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zenridor.activity.R;
import com.zenridor.base.BaseApplication;
import com.zenridor.commont.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新:提示、下载Constants.UpdateAPPURL(显示进度)、安装
 */
public class UpdateManager {

	/**
	 * Message codes shared by the download thread and mHandler.
	 */
	private static final int DOWNLOAD = 1;
	private static final int DOWNLOAD_FINISH = 2;
	private static final int DOWNLOAD_FAIL = 3;

	private Context mContext;
	private Dialog downloadDialog;
	private ProgressBar mProgress;
	private File apkFile;

	/**
	 * Bound to the main looper, so the progress bar and dialog are updated on the UI thread
	 * whichever thread sends.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD:
				// arg1 carries a percentage from 0 to 100.
				mProgress.setProgress(msg.arg1);
				break;
			case DOWNLOAD_FINISH:
				downloadDialog.dismiss();
				installApk();
				break;
			// Reached for DOWNLOAD_FAIL and any other code.
			default:
				downloadDialog.dismiss();
				Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * 提示有新版本
	 */
	public void showNoticeDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
		builder.setMessage("发现新版本,是否立即更新?");
		builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showDownloadDialog();
			}
		});
		builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private void showDownloadDialog() {
		downloadDialog = new Dialog(mContext, R.style.CustomProgressDialog);
		downloadDialog.setContentView(R.layout.softupdate_progress);
		// Not cancelable, so only the finish or failure message closes it.
		downloadDialog.setCancelable(false);
		mProgress = (ProgressBar) downloadDialog.findViewById(R.id.update_progress);
		downloadDialog.show();
		// Kept in the app's external files directory under a fixed name, so each download
		// overwrites the previous file.
		apkFile = new File(mContext.getExternalFilesDir(null), "update.apk");
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(
							BaseApplication.urlRewriter.rewriteUrl(Constants.UpdateAPPURL)).openConnection();
					// -1 when the server sends no length; the file still downloads, but no
					// progress messages are posted.
					int length = conn.getContentLength();
					InputStream is = conn.getInputStream();
					FileOutputStream fos = new FileOutputStream(apkFile);
					byte[] buf = new byte[4096];
					long count = 0;
					int n;
					// read returns -1 at end of stream, which ends the loop.
					while ((n = is.read(buf)) > 0) {
						fos.write(buf, 0, n);
						count += n;
						if (length > 0) {
							// Example: 1,500,000 of 3,000,000 bytes gives 50. count is a long so
							// count * 100 cannot overflow on files larger than about 21 MB.
							mHandler.obtainMessage(DOWNLOAD, (int) (count * 100 / length), 0).sendToTarget();
						}
					}
					fos.close();
					is.close();
					mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
				} catch (IOException e) {
					mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
				}
			}
		}.start();
	}

	private void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// A file URI with the APK MIME type, so the system package installer opens it.
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		mContext.startActivity(intent);
	}
}
