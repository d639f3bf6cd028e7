/*
 * One folder entry with an id, path, name, size string and check flag. Unlike the file entries, it
 * has no child list and only a single constructor.
 */
package duplicate.file.remover.data.cleaner.Models;

public class EmptyFoldersModelZak {
    boolean check;
    String folderid;
    String foldername;
    String folderpath;
    String foldersize;

    /**
     * The argument order is folderid, folderpath, foldername, foldersize, check, while the fields
     * are assigned in a different order. Every field is set here, so none is left null unless a
     * null is passed.
     */
    public EmptyFoldersModelZak(String folderid, String folderpath, String foldername, String foldersize, boolean check) {
        this.foldername = foldername;
        this.foldersize = foldersize;
        this.folderpath = folderpath;
        this.check = check;
        this.folderid = folderid;
    }

    public String getFolderid() {
        return this.folderid;
    }

    public String getFoldername() {
        return this.foldername;
    }

    public String getFolderpath() {
        return this.folderpath;
    }

    public String getFoldersize() {
        return this.foldersize;
    }

    public boolean isCheck() {
        return this.check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setFolderid(String folderid) {
        this.folderid = folderid;
    }

    public void setFoldername(String foldername) {
        this.foldername = foldername;
    }

    public void setFolderpath(String folderpath) {
        this.folderpath = folderpath;
    }

    public void setFoldersize(String foldersize) {
        this.foldersize = foldersize;
    }
}
