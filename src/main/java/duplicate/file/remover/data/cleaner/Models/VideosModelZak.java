/*
 * A video group record with four constructors, each filling a different subset of fields. They are
 * a full one with id, name, size and child list, a list-only one, an id-and-name one, and a
 * thumbnail-only one. Fields a constructor skips stay null, or 0 for videofileimage.
 */
package duplicate.file.remover.data.cleaner.Models;

import java.util.List;

public class VideosModelZak {
    String fileid;
    List<VideoChildZak> videoChildList;
    int videofileimage;
    String videofilename;
    String videofilesize;
    String thumbnail = null;

    /**
     * Does not set thumbnail or videofileimage. thumbnail keeps its null initializer.
     */
    public VideosModelZak(String fileid, String videofilename, String videofilesize, List<VideoChildZak> videoChildList) {
        this.fileid = fileid;
        this.videofilename = videofilename;
        this.videofilesize = videofilesize;
        this.videoChildList = videoChildList;
    }

    public String getFileid() {
        return this.fileid;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public List<VideoChildZak> getVideoChildList() {
        return this.videoChildList;
    }

    public int getVideofileimage() {
        return this.videofileimage;
    }

    public String getVideofilename() {
        return this.videofilename;
    }

    public String getVideofilesize() {
        return this.videofilesize;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setVideoChildList(List<VideoChildZak> videoChildList) {
        this.videoChildList = videoChildList;
    }

    public void setVideofileimage(int videofileimage) {
        this.videofileimage = videofileimage;
    }

    public void setVideofilename(String videofilename) {
        this.videofilename = videofilename;
    }

    public void setVideofilesize(String videofilesize) {
        this.videofilesize = videofilesize;
    }

    public VideosModelZak(List<VideoChildZak> videoChildList) {
        this.videoChildList = videoChildList;
    }

    /**
     * Leaves videoChildList and videofilesize null, so getVideoChildList returns null for objects
     * made here.
     */
    public VideosModelZak(String fileid, String videofilename) {
        this.fileid = fileid;
        this.videofilename = videofilename;
    }

    /**
     * A single String argument selects this overload and is stored as thumbnail, not fileid. For
     * example, new VideosModelZak("abc") gives getThumbnail() "abc" and getFileid() null.
     */
    public VideosModelZak(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
