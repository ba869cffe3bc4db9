/*
 * Click callback for a child view of a list item, passing the view, two positions and an item.
 */
package com.nordelia.app.listener;

import android.view.View;

public interface OnItemChildViewClickListener {
    void onItemChildViewClick(View view, int position, int layoutPosition, Object object);
}
