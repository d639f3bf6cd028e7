/*
 * Callback with one method that hands an int to its implementer.
 */
package duplicate.file.remover.data.cleaner.Interfaces;

public interface EventListenerZak {
    void clicklistener(int i);
}
