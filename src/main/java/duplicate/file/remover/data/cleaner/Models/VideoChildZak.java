/*
 * One video entry: a path and check flag with an optional id, name, size and size text. It also
 * holds a thumbnail string that only setThumbnail assigns.
 */
package duplicate.file.remover.data.cleaner.Models;

public class VideoChildZak {
    boolean check;
    String fileid;
    String textSize;
    String thumbnail;
    String videofilename;
    String videofilesize;
    String videopath;

    /**
     * The order is fileid, videopath, videofilename, videofilesize, textSize, check. thumbnail is
     * not a parameter and stays null until setThumbnail is called.
     */
    public VideoChildZak(String fileid, String videopath, String videofilename, String videofilesize, String textSize, boolean check) {
        this.videopath = videopath;
        this.videofilename = videofilename;
        this.videofilesize = videofilesize;
        this.check = check;
        this.fileid = fileid;
        this.textSize = textSize;
    }

    public String getFileid() {
        return this.fileid;
    }

    public String getTextSize() {
        return this.textSize;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public String getVideofilename() {
        return this.videofilename;
    }

    public String getVideofilesize() {
        return this.videofilesize;
    }

    public String getVideopath() {
        return this.videopath;
    }

    public boolean isCheck() {
        return this.check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Sets only videopath and check. fileid, name, size, textSize and thumbnail stay null, and
     * name, size and textSize have no setters, so they cannot be filled in afterwards.
     */
    public VideoChildZak(String videopath, boolean check) {
        this.videopath = videopath;
        this.check = check;
    }
}
