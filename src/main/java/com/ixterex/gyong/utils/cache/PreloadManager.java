package com.ixterex.gyong.utils.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Preloads the start of the videos of a list through the cache proxy, one at a time, so that the
 * next ones start at once. Scrolling pauses the tasks ahead of the direction of travel.
 */
public class PreloadManager {

    private static final int PRELOAD_LENGTH = 512 * 1024;
    private static PreloadManager instance;

    private final HttpProxyCacheServer cacheServer;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final LinkedHashMap<String, Task> tasks = new LinkedHashMap<>();
    private boolean preloading = true;

    private PreloadManager(Context context) {
        cacheServer = ProxyVideoCacheManager.getProxy(context);
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) instance = new PreloadManager(context);
        return instance;
    }

    public void addPreloadTask(String rawUrl, int position) {
        if (tasks.containsKey(rawUrl) || cacheServer.isCached(rawUrl)) return;
        Task task = new Task(rawUrl, position);
        tasks.put(rawUrl, task);
        if (preloading) task.start();
    }

    /** Stops the tasks at or behind position in the direction of travel (reverse: at or after it). */
    public void pausePreload(int position, boolean reverse) {
        preloading = false;
        for (Task task : tasks.values()) {
            if (reverse ? task.position >= position : task.position <= position) task.cancel();
        }
    }

    /** Restarts the tasks ahead of position in the direction of travel. */
    public void resumePreload(int position, boolean reverse) {
        preloading = true;
        for (Task task : tasks.values()) {
            if ((reverse ? task.position < position : task.position > position) && !cacheServer.isCached(task.rawUrl)) task.start();
        }
    }

    public void removeAllTasks() {
        for (Task task : tasks.values()) task.cancel();
        tasks.clear();
    }

    /** The URL to play: the proxy's once the video is (partly) cached, else the video's own. */
    public String getPlayUrl(String rawUrl) {
        Task task = tasks.get(rawUrl);
        if (task != null) task.cancel();
        return cacheServer.isCached(rawUrl) ? cacheServer.getProxyUrl(rawUrl) : rawUrl;
    }

    private class Task implements Runnable {
        final String rawUrl;
        final int position;
        volatile boolean cancelled;
        Future<?> future;

        Task(String rawUrl, int position) {
            this.rawUrl = rawUrl;
            this.position = position;
        }

        void start() {
            if (future != null && !future.isDone()) return;
            cancelled = false;
            future = executor.submit(this);
        }

        void cancel() {
            cancelled = true;
            if (future != null) future.cancel(true);
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(cacheServer.getProxyUrl(rawUrl)).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                InputStream in = connection.getInputStream();
                byte[] buffer = new byte[8192];
                int total = 0, read;
                while (!cancelled && total < PRELOAD_LENGTH && (read = in.read(buffer)) != -1) total += read;
                in.close();
            } catch (Exception ignored) {
                // a preload that fails only leaves the video to load when it plays
            } finally {
                if (connection != null) connection.disconnect();
            }
        }
    }
}
