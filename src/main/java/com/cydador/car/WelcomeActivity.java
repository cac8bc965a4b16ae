/*
 * First-run guide with four ViewPager pages: three guide layouts and a home layout holding the
 * start button. initViews inflates the pages and finds the four page dots. initListeners then sets
 * the page-change listener and adapter, fills the pages list the adapter was built on and calls
 * refresh. The start button's listener leads to goToMain.
 */
package com.cydador.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;

public class WelcomeActivity extends Activity{
	private ViewPager viewPager;
	private ArrayList pages;
	private com.cydador.car.adapter.GuidePagerAdapter guideAdapter;
	
	int currentPage = 0;
	
	ImageView pageDot0;
	ImageView pageDot1;
	ImageView pageDot2;
	ImageView pageDot3;
	
	private View guidePage1;
	private View guidePage2;
	private View guidePage3;
	private View homePage;
	
	private Button startButton;
	
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(this);
		guidePage1 = inflater.inflate(R.layout.yindao_1, null);
		guidePage2 = inflater.inflate(R.layout.yindao_2, null);
		guidePage3 = inflater.inflate(R.layout.yindao_3, null);
		homePage = inflater.inflate(R.layout.index, null);
		
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		pages = new ArrayList<View>();
		guideAdapter = new com.cydador.car.adapter.GuidePagerAdapter(pages);
		
		pageDot0 = (ImageView)findViewById(R.id.page0);
		pageDot1 = (ImageView)findViewById(R.id.page1);
		pageDot2 = (ImageView)findViewById(R.id.page2);
		pageDot3 = (ImageView)findViewById(R.id.page3);
		
		startButton = (Button)homePage.findViewById(R.id.startBtn);
		startButton.setVisibility(View.VISIBLE);
	}
	
	private void initListeners() {
		viewPager.setOnPageChangeListener(new WelcomePageChangeListener(this));
		viewPager.setAdapter(guideAdapter);
		
		// Insertion order is the swipe order, with the home page last. refresh runs only after all
		// four pages are in the list.
		pages.add(guidePage1);
		pages.add(guidePage2);
		pages.add(guidePage3);
		pages.add(homePage);
		guideAdapter.refresh();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_welcome);
		
		initViews();
		initListeners();
		
		startButton.setOnClickListener(new WelcomeClickListener(this));
	}

	final void goToMain(){
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		// finish removes the guide from the back stack, so Back from MainActivity does not return
		// here.
		startActivity(intent);
        finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Push SDK lifecycle hooks, paired with the call in onPause.
		cn.jpush.android.api.JPushInterface.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		cn.jpush.android.api.JPushInterface.onPause(this);
	}
}
