/*
 * Resolves a data-binding class from a layout id together with the tag on the layout's root view.
 * A binding is built only when both the id and the tag match the same layout. getLayoutId maps a
 * tag back to its layout id. Multi-root layouts and named binding variables are not handled.
 */
package duplicate.file.remover.data.cleaner;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import duplicate.file.remover.data.cleaner.databinding.ActivityMainZakBindingImpl;
import duplicate.file.remover.data.cleaner.databinding.ActivitySplashZakBindingImpl;

/**
 * Maps the two bound layouts to their binding classes, by layout id and by the root's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    static final String MAIN_TAG = "layout/activity_main_zak_0";
    static final String SPLASH_TAG = "layout/activity_splash_zak_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // An untagged root can't be matched against either layout, so it fails loudly instead of
        // returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (layoutId == R.layout.activity_main_zak && MAIN_TAG.equals(tag)) {
            return new ActivityMainZakBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_splash_zak && SPLASH_TAG.equals(tag)) {
            return new ActivitySplashZakBindingImpl(component, view);
        }
        // The id and tag didn't name the same known layout; the caller gets null rather than a
        // wrong binding class.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here has several roots, so the array form always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (MAIN_TAG.equals(tag)) {
            return R.layout.activity_main_zak;
        }
        if (SPLASH_TAG.equals(tag)) {
            return R.layout.activity_splash_zak;
        }
        // 0 means the tag is unknown.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only id 0, the catch-all variable, has a name.
        return id == 0 ? "_all" : null;
    }
}
