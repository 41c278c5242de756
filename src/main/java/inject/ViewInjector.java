/*
 * Binds views by reflection. For each field declared on the holder's own class that carries
 * @BindView, it looks up that id in the given view and stores the result, which is null when no
 * view has the id.
 */
package inject;

import android.view.View;

import java.lang.reflect.Field;

import bind.BindView;

/**
 * Fills the @BindView fields of a holder with the views of a row, found by id.
 */
public class ViewInjector {
    private static final ViewInjector INSTANCE = new ViewInjector();

    public static ViewInjector getInstance() {
        return INSTANCE;
    }

    public void inject(Object holder, View view) {
        // getDeclaredFields skips inherited fields, so a @BindView field declared on a superclass
        // is left unset.
        for (Field field : holder.getClass().getDeclaredFields()) {
            BindView bind = field.getAnnotation(BindView.class);
            if (bind == null) continue;
            field.setAccessible(true);
            try {
                field.set(holder, view.findViewById(bind.value()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
