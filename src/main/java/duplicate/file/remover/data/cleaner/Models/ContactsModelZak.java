/*
 * Wraps a list of ContactsChildZak entries together with name and number strings for the group.
 */
package duplicate.file.remover.data.cleaner.Models;

import java.util.List;

public class ContactsModelZak {
    String image;
    List<ContactsChildZak> childList;
    String name;
    String no;

    /**
     * Keeps the caller's list reference rather than a copy, so later additions to that list appear
     * in getChildList. name and no stay null until their setters run.
     */
    public ContactsModelZak(List<ContactsChildZak> childList) {
        this.childList = childList;
    }

    public List<ContactsChildZak> getChildList() {
        return this.childList;
    }

    public String getImage() {
        return this.image;
    }

    public String getName() {
        return this.name;
    }

    public String getNo() {
        return this.no;
    }

    public void setChildList(List<ContactsChildZak> childList) {
        this.childList = childList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNo(String no) {
        this.no = no;
    }
}
