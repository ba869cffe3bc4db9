// Stand-in for xUtils3 (org.xutils): view injector interface.
package org.xutils;

import android.view.View;

public interface ViewInjector {
    /** Sets each field of handler marked with ViewInject to the view with that id under view. */
    void inject(Object handler, View view);
}
