/*
 * Extends the holder base with a stored data position and a settable child-click listener. A child
 * click is forwarded with both the stored position and the layout position it was given.
 */
package com.nordelia.app.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.nordelia.app.listener.OnItemChildViewClickListener;

public abstract class BaseViewHolder<T> extends MyBaseViewHolder<T> {
	public BaseViewHolder(Context context) {
		super(context);
	}

	protected OnItemChildViewClickListener onItemChildViewClickListener;

	/**
	 * The position is stored before update(data) runs, so the subclass update and any later child
	 * click see the new index.
	 */
	public void update(int position, T data) {
		this.position = position;
		update(data);
	}

	@Override
	protected void onItemChildViewClick(View view, int layoutPosition,
			Object object) {
		// With no listener set, child clicks are silently dropped.
		if (onItemChildViewClickListener != null) {
			onItemChildViewClickListener.onItemChildViewClick(view, position,
					layoutPosition, object);
		}
	}

	public void setOnItemChildViewClickListener(
			OnItemChildViewClickListener onItemChildViewClickListener) {
		this.onItemChildViewClickListener = onItemChildViewClickListener;
	}

}
