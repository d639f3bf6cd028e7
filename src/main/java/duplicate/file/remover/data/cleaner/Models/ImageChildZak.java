/*
 * One image entry: a path and check flag, with an optional id, file name, file size and size text
 * string.
 */
package duplicate.file.remover.data.cleaner.Models;

public class ImageChildZak {
    boolean check;
    String filename;
    String filesize;
    String imageid;
    String imagepath;
    String textSize;

    /**
     * Only imagepath and check are set. imageid, filename, filesize and textSize stay null, and
     * textSize has no setter, so it cannot be filled in later.
     */
    public ImageChildZak(String imagepath, boolean check) {
        this.imagepath = imagepath;
        this.check = check;
    }

    public String getFilename() {
        return this.filename;
    }

    public String getFilesize() {
        return this.filesize;
    }

    public String getImageid() {
        return this.imageid;
    }

    public String getImagepath() {
        return this.imagepath;
    }

    public String getTextSize() {
        return this.textSize;
    }

    public boolean isCheck() {
        return this.check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    /**
     * Unlike the other child entries, check comes third here, between imagepath and filename. The
     * order is imageid, imagepath, check, filename, filesize, textSize.
     */
    public ImageChildZak(String imageid, String imagepath, boolean check, String filename, String filesize, String textSize) {
        this.imagepath = imagepath;
        this.filename = filename;
        this.filesize = filesize;
        this.check = check;
        this.imageid = imageid;
        this.textSize = textSize;
    }
}
