package com.renvanex.sdk.util;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewScaler {

	/** Multiplies the current text size of the view, or of every TextView inside it, by the factor. */
	public static void scale(View view, float factor) {
		// Covers TextView subclasses such as Button and EditText too.
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// Sizes are in pixels, so a factor of 1.5 turns 20px text into 30px. Scaling the same
			// view twice compounds.
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * factor);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				scale(group.getChildAt(i), factor);
			}
		}
	}
}
