package com.galravel.learningapp.global;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.galravel.learningapp.activity.UpdateActivity;
import com.galravel.learningapp.view.UserSetting.CustomDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The update check of the About screen: reads version.xml and, when it names a newer version,
 * offers it; confirming opens UpdateActivity, which downloads and installs it. Otherwise it says
 * that the app is up to date, or that the check failed.
 */
public class CheckUpdateManager {

    private final Context mContext;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CheckUpdateManager(Context context) {
        this.mContext = context;
    }

    /** Runs the network request; call it off the main thread. The answer is shown on the main thread. */
    public void checkUpdate() {
        VersionInfo info = null;
        try {
            URL url = new URL("http://app.learning.example:17800/version.xml");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                try {
                    info = XMLParserUtil.getUpdateInfo(is);
                } finally {
                    is.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final VersionInfo result = info;
        handler.post(new Runnable() {
            @Override
            public void run() {
                showResult(result);
            }
        });
    }

    private void showResult(final VersionInfo info) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null || packageInfo == null) {
            Toast.makeText(mContext, "检查更新失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (packageInfo.versionCode >= info.getVersionCode()) {
            Toast.makeText(mContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("发现新版本");
        builder.setMessage(info.getDisplayMessage());
        builder.setCancelAbleOut(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, UpdateActivity.class);
                intent.putExtra("info", info);
                mContext.startActivity(intent);
            }
        });
        // Only an optional update (is_update 0) can be put off.
        if (info.getIs_update() == 0) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.create().show();
    }
}
