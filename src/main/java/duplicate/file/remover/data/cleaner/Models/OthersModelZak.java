/*
 * Groups OthersChildZak entries, or stands alone with just a file name and size string.
 */
package duplicate.file.remover.data.cleaner.Models;

import java.util.List;

public class OthersModelZak {
    List<OthersChildZak> childList;
    String filename;
    String filesize;

    /**
     * Leaves filename and filesize null. The list reference is stored without copying.
     */
    public OthersModelZak(List<OthersChildZak> childList) {
        this.childList = childList;
    }

    public List<OthersChildZak> getChildList() {
        return this.childList;
    }

    public String getFilename() {
        return this.filename;
    }

    public String getFilesize() {
        return this.filesize;
    }

    public void setChildList(List<OthersChildZak> childList) {
        this.childList = childList;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    /**
     * Leaves childList null, so callers of getChildList must handle null for objects made here.
     */
    public OthersModelZak(String filename, String filesize) {
        this.filename = filename;
        this.filesize = filesize;
    }
}
