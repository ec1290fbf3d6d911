/*
 * Small working replacement for xUtils' HttpUtils (not the real library): download() fetches the
 * URL with HttpURLConnection (so it honours http.proxyHost/Port) on a background thread into the
 * target file and calls the callback on the main thread: onStart, onLoading(total, current, false)
 * as data arrives (at most every 0.1 s), then onSuccess (result = the file) or onFailure (a partial
 * file is deleted). It always downloads the whole file afresh under the given name: autoResume
 * and autoRename are accepted and not acted on.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private final Handler main = new Handler(Looper.getMainLooper());

    public void download(final String url, final String target, boolean autoResume, boolean autoRename,
                         final RequestCallBack<File> callBack) {
        main.post(new Runnable() {
            public void run() {
                callBack.onStart();
            }
        });
        new Thread(new Runnable() {
            public void run() {
                final File file = new File(target);
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    int code = conn.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        fail(new HttpException(code, conn.getResponseMessage()));
                        return;
                    }
                    final long total = conn.getContentLength();
                    File dir = file.getParentFile();
                    if (dir != null) {
                        dir.mkdirs();
                    }
                    long current = 0, shown = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            current += n;
                            long now = System.currentTimeMillis();
                            if (now - shown < 100 && current != total) {
                                continue;
                            }
                            shown = now;
                            final long done = current;
                            main.post(new Runnable() {
                                public void run() {
                                    callBack.onLoading(total, done, false);
                                }
                            });
                        }
                    }
                    main.post(new Runnable() {
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<File>(file));
                        }
                    });
                } catch (Exception e) {
                    file.delete();
                    fail(new HttpException(0, String.valueOf(e)));
                }
            }

            private void fail(final HttpException error) {
                main.post(new Runnable() {
                    public void run() {
                        callBack.onFailure(error, error.getMessage());
                    }
                });
            }
        }).start();
    }
}
