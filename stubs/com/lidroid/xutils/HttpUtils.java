// Stand-in for xUtils 2 (com.lidroid.xutils): only the members this app calls.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * HTTP over HttpURLConnection on background threads; callbacks on the main thread.
 * As in xUtils, GET replies are cached in memory per URL (shared by all instances) for the
 * current expiry: 60 s unless configCurrentHttpCacheExpiry sets another.
 */
public class HttpUtils {

    private static final int DEFAULT_CONN_TIMEOUT = 1000 * 15;
    private static final long DEFAULT_EXPIRY = 1000 * 60;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "xUtils-http");
            t.setDaemon(true);
            return t;
        }
    });

    private final int connTimeout;
    private long currentRequestExpiry = DEFAULT_EXPIRY;

    public HttpUtils() {
        this(DEFAULT_CONN_TIMEOUT);
    }

    /** connTimeout: connect and read timeout in ms. */
    public HttpUtils(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
        this.currentRequestExpiry = currRequestExpiry;
        return this;
    }

    public <T> HttpHandler<T> send(HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    public <T> HttpHandler<T> send(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        HttpHandler<T> handler = new HttpHandler<T>(method, url, params, callBack, connTimeout,
                currentRequestExpiry, null);
        EXECUTOR.execute(handler);
        return handler;
    }

    /** Writes the reply into target; resuming and renaming by the reply's file name are not done here. */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callBack) {
        HttpHandler<File> handler = new HttpHandler<File>(HttpMethod.GET, url, null, callBack, connTimeout,
                0, target);
        EXECUTOR.execute(handler);
        return handler;
    }
}
