/*
 * Declares an empty abstract class that has no fields, methods or behavior.
 */
package duplicate.file.remover.data.cleaner.Activities;

public abstract class ActivityPlaceholderTwo {
}
