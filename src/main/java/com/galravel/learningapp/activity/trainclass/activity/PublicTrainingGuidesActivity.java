/*
 * Downloads a PDF from the Intent's URL into the app cache directory and shows it in a PDFView.
 * onCreate wires the views and starts dowloadPDF, which names the file after the URL's last path
 * segment. If that file already exists, it is shown at once without network. Otherwise OkHttp
 * fetches it asynchronously. On success the body is written to the file and seePdf is posted to
 * the main thread. On failure, a non-success response or a write error, message 0 goes to handler,
 * which shows the error text. The dialog shown when dowloadPDF starts is dismissed on each of
 * these outcomes.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 * 公需课培训指南pdf
 */
public class PublicTrainingGuidesActivity extends Activity {
    private ImageView goback;
    private TextView public_webview_title;
    private String url;
    private PDFView pdfView;
    private TextView webview_load_error;
    private String pdfName;
    /**
     * Absolute path of the app cache directory, refreshed on each dowloadPDF call; downloaded PDFs
     * are kept here.
     */
    private String cacheUrl;
    private CustomDialog dialog;
    public String JSESSIONID = null;
    /**
     * Main-looper handler, created on first need inside the network callback and used to run
     * seePdf on the UI thread.
     */
    private Handler handlers;
    private ProgressBar progressbar;
    /**
     * Created during construction on the main thread, so handleMessage runs on the UI thread. what
     * = 0 means the download failed or got a non-success response.
     */
    private Handler handler = new Handler() {
        // Also dismisses the dialog that dowloadPDF showed, so the spinner does not stay up after
        // a failure.
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                pdfView.setVisibility(View.GONE);
                webview_load_error.setVisibility(View.VISIBLE);
                webview_load_error.setText("pdf加载失败");
                dialog.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.public_webviews);
        progressbar = (ProgressBar) findViewById(R.id.public_webview_progress_bar);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        url = getIntent().getStringExtra("xml_url");
        String title = getIntent().getStringExtra("title");
        TextView tv = (TextView) findViewById(R.id.public_webview_title);
        webview_load_error = (TextView) findViewById(R.id.webview_load_error);
        dialog = new CustomDialog(this, R.style.CustomDialog);
        tv.setText(title);
        findViewById(R.id.public_webview_goback).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        PublicTrainingGuidesActivity.this.finish();
                    }
                });
        dowloadPDF(url);

    }

    /**
     * Must run on the UI thread; it opens the file scrolling vertically from page 0 and closes the
     * loading dialog.
     */
    public void seePdf(File file) {
        pdfView.fromFile(file)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
                .password(null)
                .load();
        dialog.dismiss();
    }

    /**
     * Raw URL string, used both to derive the file name and as the request URL.
     */
    String pdfPath;

    //下载pdf文件
    public void dowloadPDF(String pdf) {
        // The dialog is shown before the null check, so the null path has to dismiss it again.
        dialog.show();
        cacheUrl = getCacheDir().getAbsolutePath();
        pdfPath = pdf;
        if (pdfPath == null) {
            Log.e("ping", "暂无文件");
            dialog.dismiss();
            return;
        }
        // For "a/b/guide.pdf", split gives ["a", "b", "guide.pdf"] and the name is "guide.pdf";
        // the array is never null.
        String[] names = pdfPath.split("/");
        if (names != null && names.length > 0) {
            pdfName = names[names.length - 1];
        } else {
            // Reached only when split returns an empty array, as for "/" or "///"; the name then
            // comes from the thread's running time in milliseconds.
            pdfName = SystemClock.currentThreadTimeMillis() + ".pdf";
        }
        //文件如果已存在，直接显示，否则下载

        final File file = new File(cacheUrl, pdfName);
        // An existing file is reused as is; the exception path deletes partly written files, so a
        // failed write does not leave one behind for this check.
        if (file.exists()) {
            seePdf(file);
            return;
        }
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(pdfPath).build();
        Call call = client.newCall(request);
        // enqueue runs these callbacks on an OkHttp background thread, so view changes go through
        // handler or handlers and never happen here directly.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("ping", "下载失败");
                handler.sendEmptyMessage(0);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    BufferedSink sink = null;
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        // writeAll streams the whole response body into the file before the view
                        // is asked to show it.
                        sink = Okio.buffer(Okio.sink(file));
                        sink.writeAll(response.body().source());
                        sink.close();
                        if (handlers == null) {
                            handlers = new Handler(Looper.getMainLooper());
                        }
                        // The view may only be touched on the main thread, so seePdf is posted to
                        // the main looper.
                        handlers.post(new Runnable() {
                            @Override
                            public void run() {
                                seePdf(file);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(0);
                        if (sink != null) {
                            try {
                                sink.close();
                            } catch (IOException ignored) {
                            }
                        }
                        // The partial file is removed so the next open downloads again instead of
                        // reusing the cached copy.
                        file.delete();
                        return;
                    }
                    if (sink != null) sink.close();
                } else {
                    // Closing the body of a non-success response releases the connection before
                    // the error is reported.
                    response.body().close();
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
