/*
 * Two-method callback in which each method passes one int to the implementer.
 */
package duplicate.file.remover.data.cleaner.Interfaces;

public interface OnDataChangeListenerZak {
    void ondatachange(int i);

    void setsize(int i);
}
