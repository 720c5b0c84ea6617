package com.telvorix.wifi.cleanwxjunk.bean;

/**
 * One scanned WeChat file, or (isTitle) the header row of a month ("yyyy/M") in a category list.
 */
public class FilePathBean {
    public String date;
    public String fileName;
    public long fileSize;
    public String filePath;
    public long lastModified;
    // category: 1 cache, 2 video, 3 chat pictures, 4 downloads
    public int type;
    public String title;
    /**
     * When true, this row is a month header: title names the month and childTotalSize sums its
     * files.
     */
    public boolean isTitle;
    // header rows: the month's total size
    public long childTotalSize;
}
