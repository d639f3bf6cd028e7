/*
 * Holds one audio entry: its path and a check flag, plus an optional id, name, size and size text,
 * all kept as strings.
 */
package duplicate.file.remover.data.cleaner.Models;

public class AudioChildZak {
    String audiofilename;
    String audiofilesize;
    String audiopath;
    boolean check;
    String fileid;
    String textSize;

    /**
     * Path-and-flag constructor. fileid, audiofilename, audiofilesize and textSize stay null until
     * set. textSize has no setter, so it stays null for objects built here.
     */
    public AudioChildZak(String audiopath, boolean check) {
        this.audiopath = audiopath;
        this.check = check;
    }

    public String getAudiofilename() {
        return this.audiofilename;
    }

    public String getAudiofilesize() {
        return this.audiofilesize;
    }

    public String getAudiopath() {
        return this.audiopath;
    }

    public String getFileid() {
        return this.fileid;
    }

    public String getTextSize() {
        return this.textSize;
    }

    public boolean isCheck() {
        return this.check;
    }

    public void setAudiofilename(String audiofilename) {
        this.audiofilename = audiofilename;
    }

    public void setAudiofilesize(String audiofilesize) {
        this.audiofilesize = audiofilesize;
    }

    public void setAudiopath(String audiopath) {
        this.audiopath = audiopath;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    /**
     * The argument order is fileid, path, name, size, textSize, check, which differs from the
     * field declaration order. Swapping two string arguments therefore still compiles.
     */
    public AudioChildZak(String fileid, String audiopath, String audiofilename, String audiofilesize, String textSize, boolean check) {
        this.audiofilename = audiofilename;
        this.audiofilesize = audiofilesize;
        this.audiopath = audiopath;
        this.check = check;
        this.fileid = fileid;
        this.textSize = textSize;
    }
}
