/*
 * Shows a list of car brands, or the products of one brand, sorted by pinyin initial and indexed
 * by a side letter bar. The brand extra sets the mode: null requests GET_CAR_BRAND_URL and a value
 * requests GET_CAR_PRODUCT_URL, each with its own response handler. parseBrandResponse builds one
 * CarListItem per body item, gives it a sort letter, sorts the whole list and hands it to the
 * adapter. The screen registers with AppManager on create and with ChatUiManager on resume.
 */
package com.cydador.car;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.cydador.car.control.CustomLoading;
import com.cydador.car.control.SideBar;
import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.model.CarListItem;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;
import com.cydador.car.util.AppManager;
import com.cydador.car.util.CarListItemComparator;
import com.cydador.car.util.PinyinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XuanZeCheXingActivity extends Activity {
	
	private SideBar sideBar;
	private TextView dialogText;
	ListView listView;
	@SuppressWarnings("rawtypes")
	com.cydador.car.adapter.CarBrandAdapter adapter;
	
	private Button backButton;
	CustomLoading loading;
	
	/**
	 * Read from the intent in onCreate before initViews. null means brand mode.
	 */
	String brand;
	private PinyinUtil pinyinUtil;  
	private CarListItemComparator pinyinComparator;  
	@SuppressWarnings("rawtypes")
	List carBrands = new ArrayList();
	
	private void initViews(){
		loading = (CustomLoading)findViewById(R.id.customloading);
		loading.setOnClickListener(new CarSelectConfirmListener(this));
		
		pinyinUtil = PinyinUtil.getInstance();
		pinyinComparator = new CarListItemComparator();
		
		backButton = (Button) findViewById(R.id.title_back);
		backButton.setOnClickListener(new CarSelectCloseListener(this));
		
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialogText = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialogText);
		sideBar.setOnTouchingLetterChangedListener(new LetterIndexListener(this));
		
		listView = (ListView) findViewById(R.id.country_lvcountry);
		listView.setOnItemClickListener(new CarSelectItemClickListener(this));
		
		// Called last, once pinyinUtil, the comparator and listView exist, because the reply parse
		// uses all three.
		loadBrands();
	}
	
	/**
	 * Both branches send the same body. Only the URL and response handler differ.
	 */
	final void loadBrands(){
		if (brand==null) {	
			RequestParams params = new RequestParams();
			params.put("data", buildBrandRequest());
			ApiHelper.asyncClient.post(ApiUrls.GET_CAR_BRAND_URL,params, new CarSelectResponseHandler(this));
		}else {
			RequestParams params = new RequestParams();
			params.put("data", buildBrandRequest());
			ApiHelper.asyncClient.post(ApiUrls.GET_CAR_PRODUCT_URL,params, new CarSelectFallbackResponseHandler(this));
		
		}	
	}
	
	/**
	 * Uses head code 10129. The body object is empty in brand mode and holds brand otherwise.
	 */
	private String buildBrandRequest() { 
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            object.put("head", ApiHelper.buildHead("10129"));
            JSONObject bodyObject = new JSONObject();
            if (brand!=null) {
            	bodyObject.put("brand", brand);
			}
            array.put(bodyObject);
            object.put("body", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = object.toString();
        return ApiHelper.desHelper.crypt(param, "DECODE", ApiHelper.DES_KEY);
    }
	
    @SuppressWarnings("unchecked")
	public void parseBrandResponse(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            if (ApiHelper.getErrorCode(obj) == 0) {
            	JSONArray dataArray = obj.getJSONArray("body");
            	int count = dataArray.length();
            	for (int i=0; i<count; i++) {
            		JSONObject dataItem = dataArray.getJSONObject(i);
            		CarListItem model = new CarListItem();
            		if (brand==null) {
            			model.setName(dataItem.getString("brand"));
                		model.setImage(dataItem.getString("carimg"));
					}else {
						model.setName(dataItem.getString("product"));
					}
            		// If the pinyin is empty, substring throws and the parse ends in the catch. A
            		// first letter that fails the match is grouped under #.
            		String pinyin = pinyinUtil.toPinyin(model.getName());  
					String sortString = pinyin.substring(0, 1).toUpperCase();  
					if (sortString.matches("")) {  
	                    model.setSortLetter(sortString.toUpperCase());  
	                } else {  
	                    // 其他的名字放到#列表中  
	                    model.setSortLetter("#");  
	                }  
            		carBrands.add(model);
            	}
            	// Every parse re-sorts the whole accumulated list with CarListItemComparator
            	// before the adapter shows it.
            	Collections.sort(carBrands, pinyinComparator);
            	if(adapter==null){
            	  adapter = new com.cydador.car.adapter.CarBrandAdapter(this,carBrands);
                  listView.setAdapter(adapter);
                }else{
                	adapter.notifyDataSetChanged(); 
                }  
            } 
        } catch (Exception e) {
        	ApiHelper.showToast(this, "");
            e.printStackTrace();
        }
    }
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	 	// The activity is registered with AppManager before the layout is set. brand is read next
	 	// because initViews starts the load.
	 	AppManager.getInstance().addActivity(this);
		this.setContentView(R.layout.activity_xuanzechexing1);
		
		brand = getIntent().getStringExtra("brand");
		
		initViews();
	}
	
	 
		@Override
		protected void onDestroy() {
			super.onDestroy();
			ChatUiManager.getInstance().popActivity(this);
		}

		@Override
		protected void onResume() {
			super.onResume();
			ChatUiManager.getInstance().pushActivity(this);
		}
}
