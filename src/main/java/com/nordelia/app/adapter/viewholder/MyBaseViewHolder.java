/*
 * Base for holders that build their own view. The constructor inflates layoutId() and injects
 * annotated fields with xUtils. It then runs initView and initListener, and tags the root with the
 * holder so callers can get it back from the view.
 */
package com.nordelia.app.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.xutils.x;

public abstract class MyBaseViewHolder<T> {

	protected Context context;
	protected View rootView;
	protected int position;

	public MyBaseViewHolder(Context context) {
		this.context = context;
		// layoutId() is called during construction, before subclass field initializers run.
		// Inflating with a null parent means the root's XML layout params are not applied.
		rootView = LayoutInflater.from(context).inflate(layoutId(), null);
		if (rootView != null) {
			// Injection comes first so that initView and initListener can use the injected fields.
			x.view().inject(this, rootView);
			initView();
			initListener();
			rootView.setTag(this);
		}
	}

	/**
	 * 初始化控件点击监听事件
	 */
	protected void initListener() {

	}

	protected void initView() {

	}

	public int getPosition() {
		return position;
	}

	public View getRootView() {
		return rootView;
	}

	protected abstract int layoutId();

	protected abstract void update(T data);

	protected void onItemChildViewClick(View view, int layoutPosition) {
		// The two-argument form forwards a null object.
		onItemChildViewClick(view, layoutPosition, null);
	}

	protected abstract void onItemChildViewClick(View view,
			int layoutPosition, Object object);
}
