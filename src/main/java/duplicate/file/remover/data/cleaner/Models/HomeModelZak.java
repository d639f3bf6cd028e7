/*
 * Holds display data for one entry: an int image value, label text, file counts and optional size
 * figures as strings. It also holds an int that is read back by getExtraViewVisibil. Two
 * constructors cover entries with and without the size figures.
 */
package duplicate.file.remover.data.cleaner.Models;

public class HomeModelZak {
    String files;
    String filesName;
    String gb;
    int imageview;
    String items;
    String size;
    String text;
    /**
     * Both constructors overwrite this 0 and there is no setter, so the value is fixed once the
     * object is built.
     */
    int extraViewVisibil = 0;
    /**
     * The short constructor never assigns totalImages or usedSpace, so they keep this null unless
     * their setters are called later.
     */
    String totalImages = null;
    String usedSpace = null;

    /**
     * The order is imageview, text, filesName, files, items, totalImages, usedSpace, size, gb,
     * extraViewVisibil. Eight adjacent String slots mean misordered arguments still compile.
     */
    public HomeModelZak(int imageview, String text, String filesName, String files, String items, String totalImages, String usedSpace, String size, String gb, int extraViewVisibil) {
        this.imageview = imageview;
        this.text = text;
        this.totalImages = totalImages;
        this.files = files;
        this.size = size;
        this.gb = gb;
        this.filesName = filesName;
        this.items = items;
        this.usedSpace = usedSpace;
        this.extraViewVisibil = extraViewVisibil;
    }

    public int getExtraViewVisibil() {
        return this.extraViewVisibil;
    }

    public String getFiles() {
        return this.files;
    }

    public String getFilesName() {
        return this.filesName;
    }

    public String getGb() {
        return this.gb;
    }

    public int getImageview() {
        return this.imageview;
    }

    public String getItems() {
        return this.items;
    }

    public String getSize() {
        return this.size;
    }

    public String getText() {
        return this.text;
    }

    public String getTotalImages() {
        return this.totalImages;
    }

    public String getUsedSpace() {
        return this.usedSpace;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public void setFilesName(String filesName) {
        this.filesName = filesName;
    }

    public void setGb(String gb) {
        this.gb = gb;
    }

    public void setImageview(int imageview) {
        this.imageview = imageview;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTotalImages(String totalImages) {
        this.totalImages = totalImages;
    }

    public void setUsedSpace(String usedSpace) {
        this.usedSpace = usedSpace;
    }

    /**
     * Sets only imageview, text, filesName, files and extraViewVisibil. items, size and gb also
     * stay null, so their getters return null for objects made here.
     */
    public HomeModelZak(int imageview, String text, String filesName, String files, int extraViewVisibil) {
        this.imageview = imageview;
        this.text = text;
        this.files = files;
        this.filesName = filesName;
        this.extraViewVisibil = extraViewVisibil;
    }
}
