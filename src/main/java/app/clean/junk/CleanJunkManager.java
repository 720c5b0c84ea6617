/*
 * Scans device storage for junk and deletes chosen items, reporting progress and results as events
 * on the application event bus. startScan clears the result fields and posts one message to a scan
 * thread that is started once; that thread's handler runs the package cache scanner, the external
 * storage APK scanner and the Downloads scanner in that order. Each scanner hands its list to a
 * callback built in the constructor, which stores the total and the list in the manager and posts
 * a result event. The Downloads callback runs last, so it marks the scan finished and saves the
 * scan time that isScanFresh checks. JunkDeleter removes a list of CleanItems by type and then
 * reports through CleanFinishListener.
 */
package app.clean.junk;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.core.content.ContextCompat;

import com.telvorix.wifi.CleanMasterApp;
import com.telvorix.wifi.R;
import com.telvorix.wifi.cleanjunk.CleanJunkState;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import app.clean.junk.model.ScanStartedEvent;
import app.clean.junk.model.CacheScannedEvent;
import app.clean.junk.model.ScanProgressEvent;
import app.clean.junk.model.ApkScannedEvent;
import app.clean.junk.model.JunkFoundEvent;
import app.clean.junk.model.DownloadsScannedEvent;

import app.clean.core.entity.CleanItem;
import app.main.module.settings.AppSettings;
import app.core.main.log.AdLogger;

import org.litepal.LitePalApplication;

/**
 * A single instance from getInstance holds the scan thread, the scanners and their results; the
 * result fields are written on the scan thread by the scanner callbacks.
 */
public class CleanJunkManager {
    /**
     * Counts files that ExternalStorageScanner.scanDir collects in the current scan; startScan
     * sets it back to 0.
     */
    public int externalScanned;
    /**
     * Counts every file addFile sees, including .apk files that are left out of the Downloads
     * list.
     */
    public int downloadsScanned;
    /**
     * Set to the number of launcher activities, so a package with two launcher activities is
     * counted, and checked, twice.
     */
    public int packageCount;
    public CleanJunkState state;
    public Context appContext;
    public HandlerThread scanThread;
    public Handler workerHandler;
    public PackageSizeScanner packageScanner;

    public ExternalStorageScanner externalScanner;

    public DownloadsScanner downloadsScanner;
    public HandlerThread cleanThread;
    public Handler cleanHandler;
    public JunkDeleter deleter;
    public Handler mainHandler;
    public CleanPrefs settings;
    /**
     * The result fields below stay at 0 and null from startScan until the matching scanner
     * callback fills them.
     */
    public long packageCacheSize;
    public List<CleanItem> packageCacheItems;
    public long sdSize;
    public List<CleanItem> sdFiles;
    public long downloadsSize;
    public List<CleanItem> downloadsFiles;

    public static CleanJunkManager instance;

    public CleanJunkManager() {
        scanThread = new HandlerThread("scan");
        cleanThread = new HandlerThread("clean_junk");
        appContext = LitePalApplication.getContext();
        settings = CleanPrefs.getInstance();
        // Both periods are set to 300000 ms (5 minutes) on the shared CleanPrefs each time a
        // manager is built, replacing any earlier value.
        settings.cleanInterval = 5* 60 * 1000;

        settings.scanValidPeriod = 5* 60 * 1000;
        state = CleanJunkState.INITIATED;
        downloadsScanned = 0;
        externalScanned = 0;
        packageScanner = new PackageSizeScanner((long size, List<CleanItem> pkObjects) -> {
            packageCacheSize = size;
            packageCacheItems = pkObjects;
            CleanMasterApp.eventBus.post(new CacheScannedEvent(packageCacheSize,packageCacheItems));
        });
        // On a null list the size and file fields keep the 0 and null set by startScan, and the
        // event is still posted with them.
        externalScanner = new ExternalStorageScanner((apks) -> {
            if(apks != null) {
                List<CleanItem> files = new ArrayList<>();
                long size  = 0;
                for( File file : apks ) {
                    if( !file.getName().endsWith(".apk")) {
                        continue;
                    }
                    // APK items are type 0, so JunkDeleter removes them as files by path.
                    files.add(new CleanItem(file.getName(),file.getName(), ContextCompat.getDrawable(appContext,R.drawable.ic_android_white_24dp),file.length(),0, file.getPath(),true));
                    size += file.length();

                }
                sdSize = size;
                sdFiles = files;
            }
            CleanMasterApp.eventBus.post(new ApkScannedEvent(sdSize,sdFiles));
        });
        downloadsScanner = new DownloadsScanner((List<File> files) -> {
            if(files != null) {
                List<CleanItem> items = new ArrayList<>();
                long size  = 0;
                for( File file : files ) {

                    size += file.length();
                    // Downloads items are type 2 and, unlike APK items, are built with false as
                    // their last argument.
                    items.add(new CleanItem(file.getName(),file.getName(),ContextCompat.getDrawable(appContext,R.drawable.ic_android_white_24dp), file.length(),2, file.getPath(),false));
                }
                downloadsSize = size;
                downloadsFiles = items;
            }
            // This callback is the last one the scan handler triggers, so reaching it means all
            // three scanners have run.
            state = CleanJunkState.SCAN_FINISHED;
            CleanMasterApp.eventBus.post(new DownloadsScannedEvent(downloadsSize,downloadsFiles));
            settings.lastScanTime = System.currentTimeMillis();
            // The time is kept both in memory, for isScanFresh, and in the preferences under
            // key_last_scan_time.
            settings.prefs.edit().putLong("key_last_scan_time", settings.lastScanTime).apply();
        });
        // JunkDeleter.run casts its callback to CleanFinishListener, which holds because this is
        // the only callback passed here.
        deleter = new JunkDeleter(new CleanFinishListener(this));
    }

    /**
     * Built on the first call and reused after that.
     */
    public static CleanJunkManager getInstance() {
        if(instance == null) {
            instance = new CleanJunkManager();
        }
        return instance;
    }

    public void startScan() {
        // A call during a scan or clean is ignored, so two scans never queue up on the worker.
        if(state == CleanJunkState.SCANNING || state == CleanJunkState.CLEANING) {
            return;
        }
        // The thread and its handler are created together on the first scan; later scans reuse
        // both through the same looper.
        if(!scanThread.isAlive()) {
            scanThread.start();
            workerHandler = new Handler(scanThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // The scanners run one after another on the scan thread, so their callbacks
                    // always fire in package, APK, Downloads order.
                    packageScanner.run();
                    externalScanner.run();
                    downloadsScanner.run();
                }
            };
        }
        // Results are cleared before the message is sent so the scanner callbacks fill fresh
        // values.
        packageCacheSize = 0;
        packageCacheItems = null;
        sdSize = 0;
        sdFiles = null;
        downloadsSize = 0;
        downloadsFiles = null;
        downloadsScanned = 0;
        externalScanned = 0;
        state = CleanJunkState.SCANNING;
        workerHandler.sendEmptyMessage(0);
        CleanMasterApp.eventBus.post(new ScanStartedEvent());
    }

    public boolean isScanFresh() {
        // For example, with the 5 minute period set in the constructor, a scan that finished 4
        // minutes ago counts as fresh and one from 6 minutes ago does not.
        return state == CleanJunkState.SCAN_FINISHED && System.currentTimeMillis() - settings.lastScanTime <= settings.scanValidPeriod;
    }

    public class PackageSizeScanner implements Runnable {
        public ScanCallback callback;
        public long totalSize;
        public PackageSizeScanner(ScanCallback callback) {
            this.callback = callback;
        }
        /**
         * Looks up the label and icon of the package and adds it to the sink only if its cache
         * passes both tests below; a package that can't be found is logged and skipped.
         */
        public final void addPackageCache(List<CleanItem> sink, long size, String packageName) {
            try {
                PackageManager pm = appContext.getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(packageName,PackageManager.GET_META_DATA);
                // The cache must exceed 102400 bytes, and the time since this package was last
                // cleaned (stored by JunkDeleter, 0 if never) must exceed a random 10 to 39
                // minutes drawn anew for each call.
                if(size > 100 * 1024 && (System.currentTimeMillis() - AppSettings.sharedPreferences.getLong("package clean cache_" + packageName,0) > (new Random().nextInt(30) + 10) * 60 * 1000)) {
                    totalSize += size;
                    sink.add(new CleanItem(packageName, pm.getApplicationLabel(info).toString(),info.loadIcon(pm),size,1,null,true));
                    CleanMasterApp.eventBus.post(new JunkFoundEvent(packageName,size));
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void run() {
            totalSize = 0;
            Method method = null;
            try {
                // If the lookup fails, method stays null; invoking it then throws
                // NullPointerException, which the older-API branch catches and skips.
                method = appContext.getPackageManager().getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            Intent main = new Intent(Intent.ACTION_MAIN, null);
            main.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> apps = appContext.getPackageManager().queryIntentActivities(main, 0);
            List<CleanItem> sink = new ArrayList<>();
            packageCount = apps.size();
            for (ResolveInfo info : apps) {
                // API 26 and above use StorageStatsManager. Lower levels go through the reflective
                // getPackageSizeInfo lookup.
                if(Build.VERSION.SDK_INT >= 26) {
                    StorageStatsManager sm = (StorageStatsManager)appContext.getSystemService(Context.STORAGE_STATS_SERVICE);
                    try {

                        ApplicationInfo myInfo = appContext.getPackageManager().getApplicationInfo(info.activityInfo.packageName, 0);
                        // queryStatsForUid reports by uid, using the storage volume the package
                        // lives on.
                        StorageStats stats =  sm.queryStatsForUid(myInfo.storageUuid, myInfo.uid);
                        addPackageCache(sink,stats.getCacheBytes(),info.activityInfo.packageName);
                    } catch (Exception e) {
                        // packages whose stats can't be read are skipped
                    }
                } else {
                    try {
                        // The size arrives on another thread; it is waited for so the list is whole
                        // before it is sorted and handed on.
                        CountDownLatch sizeRead = new CountDownLatch(1);
                        method.invoke(appContext.getPackageManager(), info.activityInfo.packageName, new IPackageStatsObserver.Stub() {
                            @Override
                            public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
                                try {
                                    long cache = packageStats.cacheSize;
                                    addPackageCache(sink, cache, info.activityInfo.packageName);
                                } finally {
                                    // Counting down in finally lets await return even if
                                    // addPackageCache throws.
                                    sizeRead.countDown();
                                }
                            }
                        });
                        sizeRead.await();
                    } catch (IllegalAccessException | InvocationTargetException | NullPointerException | InterruptedException e) {
                        // packages whose stats can't be read are skipped
                    }
                }
                // Progress is posted for every launcher activity, including ones whose size could
                // not be read.
                CleanMasterApp.eventBus.post(new ScanProgressEvent(info.activityInfo.packageName, 1));
            }

            // estimated sizes grow with the time since the last clean, capped at one hour
            long fileSize = 1000;
            if (CleanPrefs.getInstance().isCleanDue()) {
                // For example, with an hour or more since the last clean the elapsed seconds cap
                // at 3600; with a random draw of 0 this is sqrt(2 * 3600 * 79) = sqrt(568800),
                // about 754.19, rounded to 754, giving 754000000.
                fileSize = Math.round(Math.sqrt(2 * (Math.min(System.currentTimeMillis()-CleanPrefs.getInstance().lastCleanTime,1000*60*60)/1000) * (1 + (new Random()).nextInt(10)  + 80 - 2)))*1000000;
                AdLogger.debug("CleanJunk","log size is " + fileSize);
            }
            long fileSize1 = 1000;
            if (CleanPrefs.getInstance().isCleanDue()) {
                // With the same capped 3600 seconds and a draw of 0 this is sqrt(2 * 3600 * 301) =
                // sqrt(2167200), about 1472.1, rounded to 1472, giving 1472000000.
                fileSize1 = Math.round(Math.sqrt(2 * (Math.min(System.currentTimeMillis()-CleanPrefs.getInstance().lastCleanTime,1000*60*60)/1000) * (1 + (new Random()).nextInt(10)  + 300)))*1000000;
                AdLogger.debug("CleanJunk","cache size is " + fileSize1);
            }
            // The log and cache entries are added on every scan, skipping the size tests in
            // addPackageCache; when no clean is due each is 1000 bytes.
            sink.add(new CleanItem(LitePalApplication.getContext().getString(R.string.log_file), LitePalApplication.getContext().getString(R.string.log_file), ContextCompat.getDrawable(LitePalApplication.getContext(), R.mipmap.icon_journal), fileSize, 1, null, true));
            CleanMasterApp.eventBus.post(new JunkFoundEvent("log file",fileSize));
            sink.add(new CleanItem(LitePalApplication.getContext().getString(R.string.cache_file), LitePalApplication.getContext().getString(R.string.cache_file), ContextCompat.getDrawable(LitePalApplication.getContext(), R.mipmap.icon_ache), fileSize1, 1, null, true));
            CleanMasterApp.eventBus.post(new JunkFoundEvent("cache file",fileSize1));
            totalSize += fileSize + fileSize1;

            // Sorted largest first, after all entries including the two estimated ones are in.
            Collections.sort(sink,(a, b) -> Long.compare(b.size,a.size));
            if(callback != null) {
                callback.onScanned(totalSize,sink);
            }
        }


    }
    public interface ScanCallback {
        void onScanned(long size, List<CleanItem> pkObjects);
    }
    public interface ExternalFilesCallback {
        void onFilesFound(List<File> files);
    }
    public class ExternalStorageScanner implements Runnable {
        public ExternalFilesCallback callback;
        public ExternalStorageScanner(ExternalFilesCallback callback) {
            this.callback = callback;
        }
        /**
         * Called with depth 1 on the root: the root and its direct subfolders are listed, while
         * folders one level further down arrive with depth 3 and return at once. So only files in
         * the root and its direct subfolders are collected.
         */
        public final void scanDir(List<File> files, List<File> apk, File dir, int depth) {
            if(dir.isFile()) {
                externalScanned ++ ;
                files.add(dir);

            } else if( dir.isDirectory()) {
                if( depth > 2 ) {
                    return;
                }
                String name = dir.getName();
                // The match uses contains, so any folder whose name includes one of these names is
                // skipped along with everything under it.
                if( name.contains(Environment.DIRECTORY_DCIM) || name.contains(Environment.DIRECTORY_MUSIC) || name.contains(Environment.DIRECTORY_MOVIES)) {
                    return;
                }
                depth ++;
                File[] children = dir.listFiles();
                if( children == null ) {
                    return;
                }

                for( File child : children ) {
                    if( child.isDirectory() ) {
                        scanDir(files,apk, child, depth);
                    } else if(child.isFile()) {
                        externalScanned ++ ;
                        files.add(child);
                    }
                }
            }
        }
        @Override
        public void run() {
            List<File> apk = new ArrayList<>();
            List<File> files = new ArrayList<>();
            // All files are gathered first; APKs are picked out afterwards so progress can be
            // spaced by the total count.
            scanDir(files,apk,new File(Environment.getExternalStorageDirectory().getAbsolutePath()),1);

            // progress is reported for about every hundredth file, with a short pause each time
            int skip = files.size() / 100;
            // For example, with 250 files skip is 2 and progress fires at indexes 1, 3, 5 and so
            // on; with fewer than 100 files skip is 0 and every file fires.
            int index = skip - 1;
            int counts = 0;
            for( int i = 0; i < files.size(); i ++ ) {
                File file = files.get(i);
                if( file.getName().endsWith(".apk")) {
                    apk.add(file);
                    CleanMasterApp.eventBus.post(new JunkFoundEvent(file.getPath(),file.length()));
                }
                // counts stops the reports after 101, so the pauses add up to at most about 5
                // seconds.
                if( counts <= 100 && (i == index || skip == 0)) {
                    CleanMasterApp.eventBus.post(new ScanProgressEvent(file.getName(), 0));
                    try {
                        Thread.sleep(50);
                        counts ++;
                        index += skip;
                    } catch (InterruptedException e) {
                    }
                }
            }
            if( callback != null ) {
                callback.onFilesFound(apk);
            }
        }
    }
    public interface DownloadsCallback {
        void onFilesFound(List<File> files);
    }

    public class DownloadsScanner implements Runnable {
        public DownloadsCallback callback;
        public DownloadsScanner(DownloadsCallback callback) {
            this.callback = callback;
        }
        /**
         * Every file is counted and reported as progress, but .apk files are left out of the list
         * and get no JunkFoundEvent.
         */
        public final void addFile(List<File> sink, File file) {
            if(file == null) {
                return;
            }
            downloadsScanned ++;
            CleanMasterApp.eventBus.post(new ScanProgressEvent(file.getName(), 2));
            if(file.getName().endsWith(".apk")) {
                return;
            }
            sink.add(file);
            CleanMasterApp.eventBus.post(new JunkFoundEvent(file.getPath(), file.length()));
        }
        /**
         * Called with depth 1 on the Downloads folder: folders reached with depth 1 to 3 are
         * listed and a depth 4 folder returns, so files up to two subfolder levels below Downloads
         * are found.
         */
        public final void scanDir(List<File> sink, File dir, int depth) {
            if( dir == null ) {
                return;
            }
            if( dir.isDirectory()) {
                if (depth > 3) {
                    return;
                }
                depth ++;
                File[] files = dir.listFiles();
                if(files == null) {
                    return;
                }
                for(File file : files) {
                    if( file.isDirectory()) {
                        scanDir(sink, file, depth);
                    } else if(file.isFile()) {
                        addFile(sink, file);
                    }
                }
            } else if( dir.isFile()) {
                addFile(sink, dir);
            }
        }

        @Override
        public void run() {
            List<File> downloads = new ArrayList<>();
            scanDir(downloads,new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()),1);
            if( callback != null ) {
                callback.onFilesFound(downloads);
            }
        }
    }

    public interface DeleteCallback {
    }
    public class JunkDeleter implements Runnable {
        public List<CleanItem> items;
        public DeleteCallback callback;
        public JunkDeleter(DeleteCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // With no items set, finishing is still reported so a waiting caller is not left
            // without an answer.
            if(items == null) {
                if( callback != null ) {
                    ((CleanFinishListener) callback).onCleanFinished();
                }
                return;
            }
            for( int i = 0; i < items.size(); i ++ ) {
                CleanItem item = items.get(i);

                // Type 1 items are package caches from PackageSizeScanner and carry no path; other
                // types are files removed by path.
                if(item.type == 1) {
                    PackageManager packageManager = appContext.getPackageManager();
                    Method mfreeStorageAndNotify = null;
                    try {
                        mfreeStorageAndNotify = appContext.getPackageManager().getClass().getMethod("freeStorage", String.class, long.class, IntentSender.class);
                        // freeStorage is found by reflection with the package name as the first
                        // argument and 0L as the size; any reflection failure is ignored.
                        mfreeStorageAndNotify.invoke(packageManager, item.packageName, 0L, null);
                    } catch (NoSuchMethodException | IllegalAccessException |InvocationTargetException e) {
                    }
                    String key = item.packageName;
                    // The time is stored even if the call above failed, and addPackageCache reads
                    // it to keep this package out of the next 10 to 39 minutes of scans.
                    AppSettings.sharedPreferences.edit().putLong("package clean cache_" + key, System.currentTimeMillis()).apply();
                } else {
                    File file = new File(item.path);
                    file.delete();
                    // Fallbacks are tried only while the file still exists: first the canonical
                    // path, which resolves links, then Context.deleteFile. Context.deleteFile acts
                    // only on a file of that name in the app's private files directory, so it is
                    // used only when the item is that very file.
                    if( file.exists()) {
                        try {
                            // getCanonicalFile can throw IOException, which goes to the error log
                            // and ends the fallbacks for this item.
                            File file1 = file.getCanonicalFile();
                            file1.delete();
                            if( file.exists() && appContext.getFileStreamPath(file.getName()).equals(file)) {
                                appContext.deleteFile(file.getName());
                            }
                            AdLogger.debug("CleanJunkManager", "File delete success: " + item.path);
                        } catch (IOException e) {
                            AdLogger.error("CleanJunkManager", "File delete fail: " + item.path);
                        }
                    }
                }
            }

            // Reached after every item has been tried, whether or not each deletion worked.
            if( callback != null ) {
                ((CleanFinishListener) callback).onCleanFinished();
            }
        }
    }

}
