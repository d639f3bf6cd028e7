/*
 * One document entry: a path and check flag, with an optional id, name, size and a separate size
 * text string.
 */
package duplicate.file.remover.data.cleaner.Models;

public class DocumentsChildZak {
    boolean check;
    String docid;
    String docname;
    String docpath;
    String docsize;
    String txtSize;

    /**
     * Path-and-flag constructor. docid, docname, docsize and txtSize stay null. Since txtSize has
     * no setter, it remains null for objects created this way.
     */
    public DocumentsChildZak(String docpath, boolean check) {
        this.docpath = docpath;
        this.check = check;
    }

    public String getDocid() {
        return this.docid;
    }

    public String getDocname() {
        return this.docname;
    }

    public String getDocpath() {
        return this.docpath;
    }

    public String getDocsize() {
        return this.docsize;
    }

    public String getTxtSize() {
        return this.txtSize;
    }

    public boolean isCheck() {
        return this.check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public void setDocname(String docname) {
        this.docname = docname;
    }

    public void setDocpath(String docpath) {
        this.docpath = docpath;
    }

    public void setDocsize(String docsize) {
        this.docsize = docsize;
    }

    /**
     * The arguments run docid, docpath, docname, docsize, txtSize, check. All five strings share
     * one type, so the compiler will not catch two swapped values such as name and path.
     */
    public DocumentsChildZak(String docid, String docpath, String docname, String docsize, String txtSize, boolean check) {
        this.docname = docname;
        this.docsize = docsize;
        this.docpath = docpath;
        this.check = check;
        this.docid = docid;
        this.txtSize = txtSize;
    }
}
