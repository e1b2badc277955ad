/*
 * Downloads a new version of the app and hands it to the system package installer. onCreate binds
 * the views, then update reads the VersionInfo from the "info" extra, shows its display message if
 * it is not blank, and starts a worker thread. That thread downloads the file via
 * getFileFromServer, waits two seconds, launches installApk and finishes the activity. The worker
 * reports to the main-thread handler through message codes: 1 for progress, 2 when the download or
 * install throws, and 3 when reading the extra or showing the message throws.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galravel.learningapp.R;
import com.galravel.learningapp.global.VersionInfo;
import com.galravel.tools.StringHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateActivity extends Activity {

	private Context mContext;
	private ProgressBar update_progress;
	private TextView update_percent;
	private TextView update_per_progress;
	private VersionInfo info;
	private TextView info_message;

	public UpdateActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.info_update_version);
		initView();
		update();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		overrideFontScale(newBase);
	}

	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		}
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = 1.0f;
		applyOverrideConfiguration(configuration);
	}

	private void update() {
		// One Message serves both failure paths; its what field is set to 2 or 3, depending on
		// which catch block runs.
		final Message msg = new Message();
		try {
			Intent intent = this.getIntent();
			info = (VersionInfo) intent.getSerializableExtra("info");
			String messageInto = info.getDisplayMessage();
			// The message view is only overwritten when StringHelper.toTrim gives a non-empty
			// string.
			if (!StringHelper.toTrim(messageInto).equals("")) {
				info_message.setText(messageInto);
			}
			new Thread() {
				public void run() {
					try {
						File fileFromServer = getFileFromServer(info.getDownloadURL(), update_progress);
						sleep(2000);
						installApk(fileFromServer);
						// Also reached when the download returns null; installApk then does
						// nothing and the activity still closes.
						finish();
					} catch (Exception e) {
						msg.what = 2;
						handler.sendMessage(msg);
						e.printStackTrace();
					}
				}
			}.start();
		} catch (Exception e) {
			msg.what = 3;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}

	/**
	 * Created as a field initializer while the activity is constructed on the main thread, so the
	 * no-argument Handler dispatches there and may touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				DownloadEntity entity = (DownloadEntity) msg.obj;
				update_percent.setText(entity.per_per + "%");
				// Shows the downloaded and total megabytes to two decimals, for example
				// "3.50M/10.00M".
				update_per_progress.setText(String.format("%.2fM/%.2fM", entity.percent, entity.all));
				break;
			case 2:
				Toast.makeText(UpdateActivity.this, "下载新版本失败", Toast.LENGTH_LONG).show();
				break;
			case 3:
				Toast.makeText(UpdateActivity.this, "更新失败", Toast.LENGTH_LONG).show();
				break;
			}
		}

	};

	/**
	 * Progress snapshot: all is the total size in MB, percent is the MB downloaded so far, and
	 * per_per is the whole-number percentage.
	 */
	class DownloadEntity {
		float all;
		int per_per;
		float percent;
	}

	private void initView() {
		mContext = this;
		update_progress = (ProgressBar) findViewById(R.id.update_progress);
		update_percent = (TextView) findViewById(R.id.update_percent);
		update_per_progress = (TextView) findViewById(R.id.update_per_progress);
		info_message = (TextView) findViewById(R.id.update_version_message);
	}

	/**
	 * Called on the worker thread. It needs mounted external storage and streams the response in
	 * 1024-byte chunks into updata.apk at the storage root. After each chunk it advances the
	 * progress bar, whose maximum is the content length, and posts a what=1 message. Without
	 * mounted storage it shows a toast on the UI thread and returns null.
	 */
	public File getFileFromServer(String path, ProgressBar pd) throws Exception {
		// 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			// 获取到文件的大小
			pd.setMax(conn.getContentLength());
			InputStream is = conn.getInputStream();
			File file = new File(Environment.getExternalStorageDirectory().getPath(), "updata.apk");
			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			byte[] buffer = new byte[1024];
			int len;
			int total = 0;
			// The same entity is attached to every progress message, so the handler displays
			// whatever values it holds when the message is handled.
			DownloadEntity entity = new DownloadEntity();
			// For a content length of 10,485,760 bytes, all is 10.0. After 5,242,880 bytes,
			// percent is 5.0 and per_per is floor(100 × 5 / 10) = 50.
			float all = conn.getContentLength() / 1024f / 1024;
			while ((len = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				pd.setProgress(total);
				float percent = total / 1024f / 1024;
				int per_per = (int) Math.floor(100f * percent / all);
				Message message = handler.obtainMessage();
				message.what = 1;
				entity.all = all;
				entity.per_per = per_per;
				entity.percent = percent;
				message.obj = entity;
				handler.sendMessage(message);
			}
			fos.close();
			bis.close();
			is.close();
			return file;
		} else {
			// Toasts must be shown from the UI thread, and this method runs on the worker.
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(UpdateActivity.this, "获取下载空间失败", Toast.LENGTH_LONG).show();
				}
			});
			return null;
		}
	}

	protected void installApk(File file) {
		if (file == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Opens the downloaded file through a file URI with the package-archive MIME type, so the
		// system installer handles it.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(intent);
	}
}
