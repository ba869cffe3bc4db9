// Stand-in for xUtils3 (org.xutils): only the view injector.
package org.xutils;

import android.view.View;

import org.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public final class x {
    private static final ViewInjector VIEW = new ViewInjector() {
        @Override
        public void inject(Object handler, View view) {
            // Only ViewInject fields are filled; xUtils' own injector also binds methods marked
            // with its Event annotation.
            for (Class<?> c = handler.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    ViewInject in = f.getAnnotation(ViewInject.class);
                    if (in == null) continue;
                    try {
                        f.setAccessible(true);
                        f.set(handler, view.findViewById(in.value()));
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    };

    public static ViewInjector view() {
        return VIEW;
    }
}
