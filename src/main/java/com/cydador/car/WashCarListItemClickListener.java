/*
 * Opens WashCarDetailActivity for the tapped row, passing that item's id as an extra and using
 * request code 0, so the result returns to WashCarListActivity.
 */
package com.cydador.car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cydador.car.model.WashCarItem;

class WashCarListItemClickListener implements AdapterView.OnItemClickListener {

    final WashCarListActivity activity;

    WashCarListItemClickListener(WashCarListActivity ctx) {
        activity = ctx;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a header row, so positions start at 1
        Intent intent = new Intent(activity.getApplicationContext(), WashCarDetailActivity.class);
        // Position 3 reads dataList index 2; the cast expects each entry to be a WashCarItem.
        intent.putExtra("", ((WashCarItem) activity.dataList.get(position-1)).getId());
        activity.startActivityForResult(intent, 0);
    }
}
