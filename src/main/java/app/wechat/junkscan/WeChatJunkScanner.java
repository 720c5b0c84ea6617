/*
 * Walks the external-storage folders listed in WECHAT_FOLDERS on an io thread. It sorts each file
 * it finds into a cache, video, picture or download list by testing substrings of its path, keeps
 * a running byte total per list, and announces each file through ListenerHub. After the walk,
 * groupByDate rewrites each list into month groups headed by title rows, and the position-keyed
 * maps built from those lists are what cleanJunk deletes. The singleton holds all lists, totals
 * and the isScanning flag, which cancel clears to stop a running walk. init has to run first,
 * since it creates the lists that the scan and the grouping fill.
 */
package app.wechat.junkscan;

import android.os.Environment;
import android.text.TextUtils;

import com.telvorix.wifi.cleanwxjunk.bean.FilePathBean;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import app.clean.junk.CleanPrefs;
import app.feature.event.dispatch.ListenerHub;
import app.feature.item.FilePathItem;
import app.base.common.util.CommonUtils;

import org.litepal.LitePalApplication;

/**
 * 微信垃圾扫描管理类
 */
public class WeChatJunkScanner {

    // ========== 常量定义 ==========
    private static final int TYPE_CACHE = 1;
    /**
     * Category codes 1 to 4 select the list in addFile, groupByDate and cleanJunk; cleanJunk also
     * takes 5 to record the clean time.
     */
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_PICTURE = 3;
    private static final int TYPE_DOWNLOAD = 4;

    /**
     * groupByDate starts its counter at this value, so the first month group it visits gets its
     * title row through the count branch.
     */
    private static final int DATE_GROUP_THRESHOLD = 0;

    // ========== 成员变量 ==========
    public static WeChatJunkScanner instance;
    /**
     * After groupByDate each category list holds a title row per month followed by that month's
     * files; before init they are null and scanDirectory adds nothing to them.
     */
    public List<FilePathBean> cacheFiles;
    public List<FilePathBean> videoFiles;
    public List<FilePathBean> pictureFiles;
    public List<FilePathBean> downloadList;
    /**
     * Month keys appended by groupByDate in the order it visits the groups; init replaces them
     * with empty lists.
     */
    public List<String> cacheDates;
    public List<String> videoDates;
    public List<String> pictureDates;
    public List<String> downloadDates;
    /**
     * Maps keyed by list position written as a decimal string; deleteMapFiles removes the file
     * behind each value.
     */
    public Map<String, FilePathBean> cacheFilesByDate;
    public Map<String, FilePathBean> videoFilesByDate;
    public Map<String, FilePathBean> pictureFilesByDate;
    public Map<String, FilePathBean> downloadFilesByDate;
    /**
     * Byte totals summed in addFile from file.length() and reset to 0 by init.
     */
    public long cacheSize;
    public long videoSize;
    public long pictureSize;
    public long downloadSize;
    // the "junk" row's size: nothing is counted into it
    public long junkSize;

    /**
     * Volatile because it is written from the calling and main threads while scanDirectory reads
     * it on an io thread before each entry.
     */
    public volatile boolean isScanning = false;
    public long scanStartTime;
    /**
     * Paths that hit the emoji, image or imgcache rule in scanDirectory; created once in the
     * constructor and not cleared by init, so entries accumulate across scans.
     */
    public List<String> matchedPaths;
    /**
     * Subscriptions that cancel disposes; init stores its scan in cacheDisposable.
     */
    public Disposable cacheDisposable;
    public Disposable videoDisposable;
    public Disposable pictureDisposable;
    public Disposable downloadDisposable;
    /**
     * Notified by cancel after the subscriptions are disposed.
     */
    public ScanListener scanListener;

    public WeChatJunkScanner() {
        matchedPaths = CommonUtils.newList();
    }

    // ========== 扫描回调接口 ==========
    public interface ScanListener {
        void onCancel();
    }

    // ========== 单例获取 ==========
    public static WeChatJunkScanner getInstance() {
        // Lazy singleton with a second null check inside the class lock, so two threads racing on
        // first use create only one scanner; addFile and scanFolderAsync reach the lists through
        // it.
        if (instance == null) {
            synchronized (WeChatJunkScanner.class) {
                if (instance == null) {
                    instance = new WeChatJunkScanner();
                }
            }
        }
        return instance;
    }

    // WeChat's folders under the external storage root
    private static final String[] WECHAT_FOLDERS = {"/Android/data/com.tencent.mm", "/Pictures/WeiXin", "/Download/WeiXin"};

    /**
     * Scans WeChat's folders into fresh category lists on a worker, groups each list by month, marks
     * every file of a category as chosen (a list screen replaces that choice), then calls back on
     * the main thread.
     */
    public void init(Runnable callback) {
        // Fresh lists replace those of an earlier scan, so a second init discards the old rows and
        // month keys.
        cacheFiles = CommonUtils.newList();
        videoFiles = CommonUtils.newList();
        pictureFiles = CommonUtils.newList();
        downloadList = CommonUtils.newList();
        cacheDates = CommonUtils.newList();
        videoDates = CommonUtils.newList();
        pictureDates = CommonUtils.newList();
        downloadDates = CommonUtils.newList();
        cacheSize = videoSize = pictureSize = downloadSize = 0;
        scanStartTime = System.currentTimeMillis();
        isScanning = true;
        // The walk and the grouping both run inside one Single on Schedulers.io(); only the
        // success callback moves to the main thread, so callers should not read the lists until
        // callback runs.
        cacheDisposable = Single.<Integer>create(emitter -> {
            for (String folder : WECHAT_FOLDERS) {
                scanDirectory(new File(Environment.getExternalStorageDirectory() + folder));
            }
            // Grouping follows the full walk, since it builds a new list from what was collected
            // and assigns it over the field.
            groupByDate(this, cacheFiles, TYPE_CACHE);
            groupByDate(this, videoFiles, TYPE_VIDEO);
            groupByDate(this, pictureFiles, TYPE_PICTURE);
            groupByDate(this, downloadList, TYPE_DOWNLOAD);
            // Built after grouping, so the keys match row positions with title rows counted: for
            // [title, a, b] the keys are 0, 1 and 2.
            cacheFilesByDate = allByPosition(cacheFiles);
            videoFilesByDate = allByPosition(videoFiles);
            pictureFilesByDate = allByPosition(pictureFiles);
            emitter.onSuccess(0);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Runs only if the Single was not disposed; after cancel this is skipped and
                    // the listener hears onCancel instead.
                    isScanning = false;
                    callback.run();
                });
    }

    // every item of a category list, keyed by its position as the list screens key their choice
    public Map<String, FilePathBean> allByPosition(List<FilePathBean> list) {
        // Keys run from "0" to size minus one; an empty list gives an empty map.
        Map<String, FilePathBean> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            map.put("" + i, list.get(i));
        }
        return map;
    }

    // ========== 删除文件 ==========
    public void cleanJunk(int type, boolean chosenOnly) {
        // Codes 1 to 3 delete every value in the matching position map; a code outside 1 to 5 does
        // nothing.
        if (type == TYPE_CACHE) {
            deleteMapFiles(cacheFilesByDate);
        } else if (type == TYPE_VIDEO) {
            deleteMapFiles(videoFilesByDate);
        } else if (type == TYPE_PICTURE) {
            deleteMapFiles(pictureFilesByDate);
        } else if (type == TYPE_DOWNLOAD) {
            // With chosenOnly only the files ticked on the download list screen (downloadFilesByDate)
            // are deleted, otherwise the whole download list.
            if (chosenOnly) {
                deleteMapFiles(downloadFilesByDate);
            } else {
                for (FilePathBean bean : downloadList) {
                    if (bean == null) continue;
                    try {
                        File file = new File(bean.filePath);
                        if (file.exists()) {
                            try {
                                // If the canonical file survives deletion, Context.deleteFile is
                                // tried with the bare name. That only touches a same-named file in
                                // this app's private files directory, so only when it is this file.
                                file.getCanonicalFile().delete();
                                if (file.exists() && LitePalApplication.getContext().getFileStreamPath(file.getName()).equals(file)) {
                                    String fileName = file.getName();
                                    LitePalApplication.getContext().deleteFile(fileName);
                                }
                            } catch (IOException e) {
                                // ignored
                            }
                        }
                    } catch (Exception e) {
                        // 忽略异常
                    }
                }
            }
        } else if (type == 5) {
            // Code 5 deletes nothing; it stores the current time on the prefs object and under its
            // persisted key, so the two agree.
            CleanPrefs sp = CleanPrefs.getInstance();
            sp.lastWechatCleanTime = System.currentTimeMillis();
            CommonUtils.putLong(sp.prefs, "key_last_clean_wechat_junk_time", sp.lastWechatCleanTime);
        }
    }

    // ========== 通用删除方法 ==========
    public final void deleteMapFiles(Map<String, FilePathBean> map) {
        // Each entry is handled on its own: an exception from one file, including a failed
        // canonical lookup, is swallowed and the loop moves on to the next.
        for (Map.Entry<String, FilePathBean> entry : map.entrySet()) {
            FilePathBean bean = entry.getValue();
            if (bean == null) continue;
            try {
                File file = new File(bean.filePath);
                if (file.exists()) {
                    try {
                        // The canonical path has symbolic links resolved, so deletion acts on the
                        // resolved file.
                        file.getCanonicalFile().delete();
                        // Context.deleteFile acts on the app's private files: only when it is this file
                        if (file.exists() && LitePalApplication.getContext().getFileStreamPath(file.getName()).equals(file)) {
                            String fileName = file.getName();
                            LitePalApplication.getContext().deleteFile(fileName);
                        }
                    } catch (IOException e) {
                        // ignored
                    }
                }
            } catch (Exception e) {
                // 忽略异常
            }
        }
    }

    // ========== 取消扫描 ==========
    public void cancel() {
        // Clearing the flag makes scanDirectory return at its next entry, and the walk unwinds
        // through every recursive level because each level checks it.
        isScanning = false;
        if (cacheDisposable != null) {
            cacheDisposable.dispose();
        }
        if (pictureDisposable != null) {
            pictureDisposable.dispose();
        }
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
        if (videoDisposable != null) {
            videoDisposable.dispose();
        }
        if (scanListener != null) {
            scanListener.onCancel();
        }
    }

    // ========== 递归扫描目录 ==========
    public final void scanDirectory(File dir) {
        // listFiles gives null for a missing or unreadable folder, so an absent folder from
        // WECHAT_FOLDERS is skipped quietly.
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (!isScanning) return;
            if (file.isDirectory()) {
                scanDirectory(file);
            } else {
                String path = file.getAbsolutePath();
                // 扫描微信缓存
                if (path.contains("com.tencent.mm") && path.contains("cache")) {
                    if (!path.contains("snst_") && !path.contains("snstblur_src_")) {
                        // 结果未被使用
                        path.contains("sight_");
                    }
                    if (cacheFiles != null) addFile(TYPE_CACHE, file);
                } else if ((path.contains("com.tencent.mm") || path.contains("WeiXin"))
                        && (path.contains("emoji") || path.contains("image") || path.contains("imgcache"))) {
                    // Only this rule records its paths in matchedPaths.
                    matchedPaths.add(path);
                    if (cacheFiles != null) addFile(TYPE_CACHE, file);
                } else if (path.contains("Pictures") || path.contains("Weixin")) {
                    if (path.contains(".jpg") || path.contains(".png")) {
                        if (pictureFiles != null) addFile(TYPE_PICTURE, file);
                    } else if (path.contains(".mp4")) {
                        if (videoFiles != null) addFile(TYPE_VIDEO, file);
                    }
                } else if (path.contains("com.tencent.mm") && path.contains("MicroMsg")) {
                    // These three tests are independent, so one MicroMsg file can land in more
                    // than one list; an .mp4 under a Download folder goes to both video and
                    // download.
                    if (path.contains(".mp4") && videoFiles != null) {
                        addFile(TYPE_VIDEO, file);
                    }
                    if (path.contains("Download") && downloadList != null) {
                        addFile(TYPE_DOWNLOAD, file);
                    }
                    if (path.contains("video") && (path.contains(".jpg") || path.contains(".png"))) {
                        if (pictureFiles != null) addFile(TYPE_PICTURE, file);
                    }
                }
                // Checked after the rule chain, so a file already added above is added a second
                // time when its path also holds Download/WeiXin.
                if (path.contains("Download/WeiXin") && downloadList != null) {
                    addFile(TYPE_DOWNLOAD, file);
                }
            }
        }
    }

    // ========== 添加文件 ==========
    public final void addFile(int type, File file) {
        // Builds one row from the file, adds it to its category list and total, notifies
        // ListenerHub, then sleeps 30 ms, so a walk over 200 files takes at least 6 seconds.
        FilePathBean bean = new FilePathBean();
        long lastMod = file.lastModified();
        String dateStr;
        // A formatter per call avoids sharing SimpleDateFormat, which is not thread-safe; the
        // pattern yields the year, a slash and the unpadded month, and that string becomes the
        // grouping key.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M");
        sdf.setTimeZone(TimeZone.getDefault());
        Date date = new Date(lastMod);
        try {
            dateStr = sdf.format(date);
        } catch (Exception ignored) {
            // An empty date makes groupByDate leave this row out.
            dateStr = "";
        }
        bean.date = dateStr;
        bean.fileName = file.getName();
        bean.fileSize = file.length();
        bean.filePath = file.getAbsolutePath();
        bean.lastModified = file.lastModified();
        bean.type = type;

        if (type == TYPE_CACHE) {
            cacheFiles.add(bean);
            cacheSize += file.length();
        } else if (type == TYPE_VIDEO) {
            videoFiles.add(bean);
            videoSize += file.length();
        } else if (type == TYPE_PICTURE) {
            getInstance().pictureFiles.add(bean);
            pictureSize += file.length();
        } else if (type == TYPE_DOWNLOAD) {
            downloadList.add(bean);
            downloadSize += file.length();
        }

        // One event per file lets listeners show progress during the walk; it is dispatched on the
        // scanning thread.
        ListenerHub.getInstance().dispatch(new FilePathItem(bean));
        try {
            Thread.sleep(30);
        } catch (InterruptedException ignored) {
        }
    }

    // ========== 异步扫描目录并按日期分组 ==========
    public Disposable scanFolderAsync(String basePath, int type) {
        // Scans one folder into the singleton's lists, then, after a 500 ms pause, groups only the
        // list selected by type.
        Single<Integer> single = Single.<Integer>create(emitter -> {
            WeChatJunkScanner scanner = WeChatJunkScanner.getInstance();
            if (scanner == null) {
                emitter.onSuccess(type);
                return;
            }
            String fullPath = Environment.getExternalStorageDirectory() + basePath;
            File rootDir = new File(fullPath);
            scanner.scanDirectory(rootDir);

            try {
                if (type == TYPE_CACHE) {
                    Thread.sleep(500);
                    scanner.groupByDate(scanner, scanner.cacheFiles, TYPE_CACHE);
                } else if (type == TYPE_VIDEO) {
                    Thread.sleep(500);
                    scanner.groupByDate(scanner, scanner.videoFiles, TYPE_VIDEO);
                } else if (type == TYPE_PICTURE) {
                    Thread.sleep(500);
                    scanner.groupByDate(scanner, scanner.pictureFiles, TYPE_PICTURE);
                } else if (type == TYPE_DOWNLOAD) {
                    Thread.sleep(500);
                    scanner.groupByDate(scanner, scanner.downloadList, TYPE_DOWNLOAD);
                }
            } catch (Exception ignored) {
            }
            emitter.onSuccess(type);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // subscribe() with no consumer drops the emitted type, so the returned Disposable serves
        // only for cancelling.
        return single.subscribe();
    }

    // ========== 按日期分组 ==========
    public void groupByDate(WeChatJunkScanner scanner, List<FilePathBean> list, int type) {
        // Buckets rows by their date string and sets each row's title to its month; rows with an
        // empty date are skipped here and so left out of the regrouped list.
        HashMap<String, List<FilePathBean>> byDate = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).date)) continue;
            List<FilePathBean> dateList = byDate.get(list.get(i).date);
            if (dateList == null) dateList = new ArrayList<>();
            FilePathBean bean = list.get(i);
            bean.title = bean.date;
            dateList.add(bean);
            byDate.put(list.get(i).date, dateList);
        }

        List<FilePathBean> sortedList = new ArrayList<>();
        int count = 0;
        String currentDate = "";
        // Groups come out in HashMap iteration order, not sorted by month. The first group gets
        // its title in the count branch, then matches currentDate, so its files are added once;
        // each later group takes the else branch. A month with files of 100 and 250 bytes gives a
        // title row with childTotalSize 350, followed by the two files.
        for (Map.Entry<String, List<FilePathBean>> entry : byDate.entrySet()) {
            String key = entry.getKey();
            if (count == DATE_GROUP_THRESHOLD) {
                currentDate = entry.getKey();
                FilePathBean grandBean = new FilePathBean();
                grandBean.title = entry.getKey();
                grandBean.date = entry.getKey();
                grandBean.isTitle = true;
                long total = 0;
                for (FilePathBean bn : entry.getValue()) {
                    total += bn.fileSize;
                }
                grandBean.childTotalSize = total;
                sortedList.add(grandBean);
                count++;
            }
            if (currentDate.equals(entry.getKey())) {
                sortedList.addAll(entry.getValue());
            } else {
                currentDate = entry.getKey();
                FilePathBean titleBean = new FilePathBean();
                titleBean.title = entry.getKey();
                titleBean.date = entry.getKey();
                titleBean.isTitle = true;
                long total = 0;
                for (FilePathBean bn : entry.getValue()) {
                    total += bn.fileSize;
                }
                titleBean.childTotalSize = total;
                sortedList.add(titleBean);
                sortedList.addAll(entry.getValue());
            }

            // The field is assigned the same growing list on every pass and the key appended to
            // the dates list; with no dated rows the loop never runs and the field keeps its
            // ungrouped list.
            if (type == TYPE_CACHE) {
                scanner.cacheFiles = sortedList;
                scanner.cacheDates.add(key);
            } else if (type == TYPE_VIDEO) {
                scanner.videoFiles = sortedList;
                scanner.videoDates.add(key);
            } else if (type == TYPE_PICTURE) {
                scanner.pictureFiles = sortedList;
                scanner.pictureDates.add(key);
            } else if (type == TYPE_DOWNLOAD) {
                scanner.downloadList = sortedList;
                scanner.downloadDates.add(key);
            }
        }
    }
}
