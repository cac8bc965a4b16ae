package com.cydador.car.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a merchant row's logo, star layout and three text fields for MerchantAdapter.
 */
class MerchantViewHolder {
	ImageView logoView;
	LinearLayout starsLayout;
	TextView nameView, addressView, distanceView;
}
