/*
 * Registers the app's own binding mapper with the merged mapper, so binding lookups go to the
 * app's classes.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by name; it hands on to the app's own mapper, as the
 * data-binding compiler's generated one does.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new duplicate.file.remover.data.cleaner.DataBinderMapperImpl());
    }
}
