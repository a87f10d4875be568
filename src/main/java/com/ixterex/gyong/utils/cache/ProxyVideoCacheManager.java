package com.ixterex.gyong.utils.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

/**
 * The one video cache proxy of the app, and clearing its cache folder.
 */
public class ProxyVideoCacheManager {

    private static HttpProxyCacheServer proxy;

    public static synchronized HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer.Builder(context.getApplicationContext()).maxCacheSize(512L * 1024 * 1024).build();
        }
        return proxy;
    }

    /**
     * Deletes the cached videos (the proxy's default folder, video-cache in the app's cache).
     */
    public static boolean clearAllCache(Context context) {
        return delete(new File(context.getCacheDir(), "video-cache"));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        return !file.exists() || file.delete();
    }
}
