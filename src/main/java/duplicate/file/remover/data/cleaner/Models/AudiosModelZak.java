/*
 * Groups a list of AudioChildZak entries under a header, with a name, a size string and a
 * selection flag that starts false.
 */
package duplicate.file.remover.data.cleaner.Models;

import java.util.List;

public class AudiosModelZak {
    int audiofile;
    String audiofilename;
    String audiofilesize;
    /**
     * Stored by reference, not copied, so edits to the caller's list show up through getChildList.
     */
    List<AudioChildZak> childList;
    String header;
    boolean isselected = false;

    /**
     * Fills the header, name, size and list. audiofile keeps its int default of 0 until
     * setAudiofile is called.
     */
    public AudiosModelZak(String header, String audiofilename, String audiofilesize, List<AudioChildZak> childList) {
        this.header = header;
        this.audiofilename = audiofilename;
        this.audiofilesize = audiofilesize;
        this.childList = childList;
    }

    public int getAudiofile() {
        return this.audiofile;
    }

    public String getAudiofilename() {
        return this.audiofilename;
    }

    public String getAudiofilesize() {
        return this.audiofilesize;
    }

    public List<AudioChildZak> getChildList() {
        return this.childList;
    }

    public boolean isIsselected() {
        return this.isselected;
    }

    public void setAudiofile(int audiofile) {
        this.audiofile = audiofile;
    }

    public void setAudiofilename(String audiofilename) {
        this.audiofilename = audiofilename;
    }

    public void setAudiofilesize(String audiofilesize) {
        this.audiofilesize = audiofilesize;
    }

    public void setChildList(List<AudioChildZak> childList) {
        this.childList = childList;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }

    /**
     * List-only constructor. header, audiofilename and audiofilesize stay null, so callers that
     * read the name or size must handle null.
     */
    public AudiosModelZak(List<AudioChildZak> childList) {
        this.childList = childList;
    }
}
