/*
 * One generic file entry: a path and check flag plus an optional id, name, size and size text
 * string.
 */
package duplicate.file.remover.data.cleaner.Models;

public class OthersChildZak {
    boolean check;
    String fileid;
    String filename;
    String filepath;
    String filesize;
    String textSize;

    /**
     * Only filepath and check are set. fileid, filename, filesize and textSize stay null, and
     * textSize cannot be set later because it has no setter.
     */
    public OthersChildZak(String filepath, boolean check) {
        this.filepath = filepath;
        this.check = check;
    }

    public String getFileid() {
        return this.fileid;
    }

    public String getFilename() {
        return this.filename;
    }

    public String getFilepath() {
        return this.filepath;
    }

    public String getFilesize() {
        return this.filesize;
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

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    /**
     * The order is fileid, filepath, filename, filesize, textSize, check. This matches
     * AudioChildZak and DocumentsChildZak but not ImageChildZak, where check comes third.
     */
    public OthersChildZak(String fileid, String filepath, String filename, String filesize, String textSize, boolean check) {
        this.filepath = filepath;
        this.filename = filename;
        this.filesize = filesize;
        this.check = check;
        this.fileid = fileid;
        this.textSize = textSize;
    }
}
