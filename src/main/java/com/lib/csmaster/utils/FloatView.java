/*
 * Keeps a single floating square label over the app window. getInstance hands back one cached view
 * per context. showFloat attaches the view to the window manager the first time and on later calls
 * only makes it visible again. A click hides the view before forwarding to the listener, so
 * whoever handles the click must call showFloat to bring it back.
 */
package com.lib.csmaster.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Small floating button over the game's window. A click hides it and runs the click listener it
 * was handed; showFloat brings it back.
 */
public class FloatView extends TextView {
	/**
	 * Shared by all callers. It is replaced whenever a different context asks for it.
	 */
	private static FloatView instance;
	/**
	 * Taken from the context the view was built with, and used only to add the view in showFloat.
	 */
	private final WindowManager windowManager;
	private OnClickListener floatClickListener;

	private FloatView(Context context) {
		super(context);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		setText("测试");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
		setGravity(Gravity.CENTER);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hiding comes first, so a listener that calls showFloat leaves the view visible
				// afterwards.
				setVisibility(View.GONE);
				if (floatClickListener != null) {
					floatClickListener.onClick(v);
				}
			}
		});
	}

	/**
	 * One float view per context; a new context gets a new view.
	 */
	public static FloatView getInstance(Context context) {
		// Contexts are compared by identity, not equality.
		if (instance == null || instance.getContext() != context) {
			instance = new FloatView(context);
		}
		return instance;
	}

	public void setFloatClickListener(OnClickListener listener) {
		this.floatClickListener = listener;
	}

	public void showFloat() {
		// A parent means the view is already attached, so later calls skip addView and only change
		// visibility.
		if (getParent() == null) {
			// A 48 dp square, converted to pixels for this screen.
			int size = DisplayUtil.dip2px(getContext(), 48);
			// Not focusable and not touch modal: the view takes no key focus, and touches outside
			// its square go to the window underneath.
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
					WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
							| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
			// Pinned to the top-left corner of the window.
			params.gravity = Gravity.LEFT | Gravity.TOP;
			windowManager.addView(this, params);
		}
		setVisibility(View.VISIBLE);
	}
}
