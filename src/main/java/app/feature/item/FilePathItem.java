/*
 * ItemBase subclass that wraps one FilePathBean, stored exactly as passed to the constructor.
 */
package app.feature.item;

import com.telvorix.wifi.cleanwxjunk.bean.FilePathBean;

public class FilePathItem extends ItemBase {
    public FilePathBean filePath;

    public FilePathItem(FilePathBean filePath) {
        this.filePath = filePath;
    }
}
