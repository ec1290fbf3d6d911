package com.cafe.gm;

import android.app.Application;
import android.util.DisplayMetrics;

import com.cafe.gm.util.RequestQueueHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Application base: screen size, a small work pool, the WeChat app id, Universal Image Loader and
 * the Volley queue. app.App extends it; getInstence() and App.getInstance() are the same object.
 */
public class BaseApplication extends Application {

    /** Screen size in pixels. */
    public static class Screen {
        public int ScrnW_px;
        public int ScrnH_px;
    }

    /** Collects work with addWork and runs what was collected on execute. */
    public static class ThreadPool {
        private final ExecutorService executor = Executors.newFixedThreadPool(2);
        private final List<Runnable> pending = new ArrayList<Runnable>();

        public synchronized void addWork(Runnable work) {
            pending.add(work);
        }

        public synchronized void execute() {
            for (Runnable work : pending) {
                executor.execute(work);
            }
            pending.clear();
        }
    }

    private static BaseApplication instance;
    public final Screen scrn = new Screen();
    public final ThreadPool threadPool = new ThreadPool();
    private String wx_id = "wx_app_id";

    public static BaseApplication getInstence() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        scrn.ScrnW_px = dm.widthPixels;
        scrn.ScrnH_px = dm.heightPixels;
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        RequestQueueHolder.init(this);
    }

    public String getWx_id() {
        return wx_id;
    }

    public void setWx_id(String wx_id) {
        this.wx_id = wx_id;
    }
}
