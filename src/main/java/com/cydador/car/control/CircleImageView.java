/*
 * A plain ImageView with only the XML inflation constructor, so it can be declared in layouts but
 * not created with just a Context.
 */
package com.cydador.car.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 头像控件
 */
public class CircleImageView extends ImageView {

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
