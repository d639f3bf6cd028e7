/*
 * Holds a list of DocumentsChildZak entries plus docfile, docname and docsize strings that
 * describe the group.
 */
package duplicate.file.remover.data.cleaner.Models;

import java.util.List;

public class DocumentsModelZak {
    String docfile;
    String docname;
    String docsize;
    /**
     * The reference passed in is kept, so changes to the caller's list are visible here.
     */
    List<DocumentsChildZak> documentsChildList;

    /**
     * Only the list is set. docfile, docname and docsize remain null until their setters are
     * called, so readers of those getters must allow for null.
     */
    public DocumentsModelZak(List<DocumentsChildZak> documentsChildList) {
        this.documentsChildList = documentsChildList;
    }

    public String getDocfile() {
        return this.docfile;
    }

    public String getDocname() {
        return this.docname;
    }

    public String getDocsize() {
        return this.docsize;
    }

    public List<DocumentsChildZak> getDocumentsChildList() {
        return this.documentsChildList;
    }

    public void setDocfile(String docfile) {
        this.docfile = docfile;
    }

    public void setDocname(String docname) {
        this.docname = docname;
    }

    public void setDocsize(String docsize) {
        this.docsize = docsize;
    }

    /**
     * Replaces the held reference, so a list obtained earlier from getDocumentsChildList is no
     * longer the one this model returns.
     */
    public void setDocumentsChildList(List<DocumentsChildZak> documentsChildList) {
        this.documentsChildList = documentsChildList;
    }
}
