/*
 * Keeps one cache object per directory and process, creating the directory on first use and
 * tracking how many files it holds and their total size. getInstance resolves the directory and
 * looks it up in a static map keyed by absolute path plus process id. It constructs a FileCache
 * only when no entry is stored. Construction makes the directory, then CacheSizeTracker starts a
 * background thread that scans it and fills the size, count and timestamp fields, so those fields
 * read zero until the scan finishes.
 */
package com.kevin.yunfeng.yunzu.api.cache;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class FileCache {

    private CacheSizeTracker storage;

    /**
     * Instantiates a new FileCache object
     *
     * @param cacheDir
     *         directory to store cache files
     * @param cacheSize
     *         directory maximum size in byte
     * @param maxCount
     *         maximum file count in cache dir
     */
    private FileCache(File cacheDir, long cacheSize, int maxCount) {
        // mkdirs can fail, for example when the parent is not writable; the constructor then
        // throws rather than returning a cache with no directory.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        }
        storage = new CacheSizeTracker(cacheDir, cacheSize, maxCount);
    }

    public class CacheSizeTracker {

        protected File cacheDir;
        private final long maxSize;
        private final int maxCount;
        /**
         * Synchronized because the scan thread writes it while other threads may read it.
         */
        private final Map<File, Long> fileTimestamps = Collections.synchronizedMap(new HashMap<File, Long>());
        private final AtomicLong totalSize;
        private final AtomicInteger fileCount;

        private CacheSizeTracker(File cacheDir, long maxSize, int maxCount) {
            this.cacheDir = cacheDir;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            totalSize = new AtomicLong();
            fileCount = new AtomicInteger();
            scanExistingFiles();
        }

        private long getFileSize(File file) {
            return file.length();
        }

        /**
         * Calculates total cache size in another thread. Means that can be some inconsistancy in fields <b>size</b> and
         * <b>count</b> for small period of time.
         */
        private void scanExistingFiles() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // listFiles returns null when the directory cannot be read, and then size and
                    // count stay at zero. Only direct children are counted, and a subdirectory
                    // adds its own length, not that of its contents.
                    File[] files = cacheDir.listFiles();
                    if (files != null) {
                        int size = 0;
                        int count = 0;
                        for (File file : files) {
                            size += getFileSize(file);
                            count += 1;
                            fileTimestamps.put(file, file.lastModified());
                        }
                        // The totals are set once after the loop, so a reader sees either zero or
                        // the finished sums, never a partial sum.
                        totalSize.set(size);
                        fileCount.set(count);
                    }
                }
            }).start();
        }

    }

    /**
     * Keyed by absolute path plus process suffix; entries are never removed, so each FileCache
     * lives as long as the class.
     */
    private static Map<String, FileCache> instances = new HashMap<>();


    public static FileCache getInstance(Context ctx) {
        return getInstance(ctx, "ACache");
    }

    public static FileCache getInstance(Context ctx, String cacheName) {
        final File f = new File(ctx.getCacheDir(), cacheName);
        // Example: getInstance(ctx) gives the ACache folder under the app cache dir, with a
        // 50,000,000-byte limit and Integer.MAX_VALUE as the file-count limit.
        return getInstance(f, 50 * 1000 * 1000, Integer.MAX_VALUE);
    }

    public static FileCache getInstance(File cacheDir, long cacheSize, int cacheCount) {
        FileCache manager = instances.get(cacheDir.getAbsoluteFile() + getProcessKey());
        if (manager == null) {
            manager = new FileCache(cacheDir, cacheSize, cacheCount);
            instances.put(cacheDir.getAbsolutePath() + getProcessKey(), manager);
        }
        return manager;
    }

    private static String getProcessKey() {
        // Appends the current process id as "_<pid>" to the directory path to form the map key.
        return "_" + android.os.Process.myPid();
    }
}
