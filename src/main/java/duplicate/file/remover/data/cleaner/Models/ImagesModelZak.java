/*
 * An image group holding either a list of ImageChildZak entries or a single Uri with a name and
 * size.
 */
package duplicate.file.remover.data.cleaner.Models;

import android.net.Uri;

import java.util.List;

public class ImagesModelZak {
    List<ImageChildZak> imageChildList;
    String filename;
    String filesize;
    Uri uri = null;

    /**
     * List-only constructor. uri, filename and filesize stay null.
     */
    public ImagesModelZak(List<ImageChildZak> imageChildList) {
        this.imageChildList = imageChildList;
    }

    public String getFilename() {
        return this.filename;
    }

    public String getFilesize() {
        return this.filesize;
    }

    public List<ImageChildZak> getImageChildList() {
        return this.imageChildList;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * Leaves imageChildList null, so getImageChildList returns null for objects built this way.
     */
    public ImagesModelZak(Uri uri, String filename, String filesize) {
        this.uri = uri;
        this.filename = filename;
        this.filesize = filesize;
    }
}
