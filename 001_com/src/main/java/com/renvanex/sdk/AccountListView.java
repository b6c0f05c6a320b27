/*
 * Shows a list of account names, one of which is checked. Clicking a row moves the selection and
 * redraws the list, and the adapter draws each row with a checked or unchecked icon and colour.
 * The scrollbar maths is overridden to fit a one-unit thumb. init must run before
 * getCurrentSelected, which reads the shared name list and index.
 */
package com.renvanex.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvanex.sdk.util.ViewScaler;

import java.util.List;

public class AccountListView extends ListView implements AdapterView.OnItemClickListener {

	private List<String> accountNames;
	private ArrayAdapter<String> adapter;
	/**
	 * Starts at 0, so the first row is shown checked until the user taps another.
	 */
	private int selectedIndex;

	public AccountListView(Context context) {
		super(context);
	}

	public AccountListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AccountListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int computeVerticalScrollExtent() {
		// A fixed extent of 1 keeps the scrollbar thumb at its smallest size whatever the list
		// length.
		return 1;
	}

	@Override
	protected int computeVerticalScrollOffset() {
		int range = super.computeVerticalScrollRange();
		int scrollable = range - super.computeVerticalScrollExtent();
		if (scrollable == 0)
			return 0;

		int offset = super.computeVerticalScrollOffset();
		// Maps the real offset onto the whole range, because the thumb here takes up just 1 unit.
		// Example: range 1000, extent 200, offset 400 gives 1000*400/800 = 500.
		return (int) (range * offset * 1.0f / scrollable);
	}

	public String getCurrentSelected() {
		// Throws if init has not run (null list) or the list is empty.
		return accountNames.get(selectedIndex);
	}

	public void init(Context context, List<String> data) {
		accountNames = data;

		adapter = new ArrayAdapter<String>(context, R.layout.bf_item_account,
				data) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Read before super.getView, which inflates a new row when convertView is null.
				boolean isNewView = convertView == null;
				TextView v = (TextView) super.getView(position, convertView,
						parent);
				v.setVisibility(View.VISIBLE);
				if (position == selectedIndex) {
					v.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.bf_cbx_checked, 0, 0, 0);
					v.setTextColor(getResources().getColor(
							R.color.bf_default_font_light));
				} else {
					v.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.bf_cbx_unchecked, 0, 0, 0);
					v.setTextColor(getResources().getColor(
							R.color.bf_default_font));
				}

				// recycled views were already scaled when first created
				if (isNewView) {
					ViewScaler.scale(v, BfSdk.getScale());
				}
				return v;
			}
		};
		setAdapter(adapter);
		setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the index changes; notifyDataSetChanged makes getView redraw the icons and colours.
		selectedIndex = position;
		adapter.notifyDataSetChanged();
	}
}
