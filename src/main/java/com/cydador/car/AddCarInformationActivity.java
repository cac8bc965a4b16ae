/*
 * Shows a form for creating or editing a car record (plate province, number, colour, brand,
 * product and address) and sends it to the server. The province comes from a grid that slides in
 * over the form. Colour, brand and product come back from other activities through
 * onActivityResult, which tells them apart by result code. buildRequestJson wraps the current
 * field values in a head/body JSON envelope and passes it through ApiHelper.desHelper.crypt.
 * submitCarInfo or submitCarInfoEdit posts that text, and handleSubmitResult reads the server
 * reply. A successful reply also refreshes the stored default car if it is the record being
 * edited.
 */
package com.cydador.car;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.cydador.car.adapter.GridAdapter;
import com.cydador.car.control.CustomTitlebar;
import com.cydador.car.hx.chatuidemo.ChatUiManager;
import com.cydador.car.model.CarInformationModel;
import com.cydador.car.model.ProvinceModel;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;
import com.cydador.car.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCarInformationActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private CustomTitlebar titlebar;

    private Button backButton;
    private Button submitButton;
    private LinearLayout provinceLayout;

    private LinearLayout provinceNameView;
    private GridView provinceGrid;
    LinearLayout provinceListLayout;

    private TextView provinceText;
    EditText numberEdit;

    private LinearLayout colorLayout;

    private TextView colorText;
    EditText addressEdit;
    private LinearLayout brandLayout;
    private TextView brandText;
    private LinearLayout productLayout;
    private TextView productText;

    /**
     * These are the values buildRequestJson sends. All five can be filled from the edit bundle,
     * and onActivityResult also replaces brand, product and color.
     */
    String brand;
    String product;
    String address;
    String number;
    String color;
    /**
     * Guards both submit methods, so only one request is sent while it is false.
     */
    boolean canSubmit = true;
    /**
     * Type 1 is the edit mode: it changes the title and adds carinformationid to the request body.
     */
    int type = 0;
    private String district = "";
    /**
     * Stays 0 unless the edit bundle supplies an id. handleSubmitResult compares it with the
     * stored "carinformationid".
     */
    private int carInformationId = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcarinformation);

        initViews();
    }

    private void initViews() {
        provinceLayout = (LinearLayout) findViewById(R.id.province_ll);

        titlebar = (CustomTitlebar) findViewById(R.id.title);
        backButton = (Button) findViewById(R.id.title_back);
        submitButton = (Button) findViewById(R.id.car_submit);

        provinceNameView = (LinearLayout) findViewById(R.id.province_name);
        provinceListLayout = (LinearLayout) findViewById(R.id.province_name_ll);
        provinceGrid = (GridView) findViewById(R.id.province);
        provinceText = (TextView) findViewById(R.id.car_province_name);
        provinceText.setText("");
        numberEdit = (EditText) findViewById(R.id.et_carnumber);
        colorLayout = (LinearLayout) findViewById(R.id.car_color);
        colorText = (TextView) findViewById(R.id.carcolor);
        addressEdit = (EditText) findViewById(R.id.et_caraddress);
        brandLayout = (LinearLayout) findViewById(R.id.ll_brand);
        brandText = (TextView) findViewById(R.id.tv_brand);
        productLayout = (LinearLayout) findViewById(R.id.ll_product);
        productText = (TextView) findViewById(R.id.tv_product);
        // Makes one ProvinceModel per entry of the province_name array, in array order, so grid
        // positions match array indexes.
        List<ProvinceModel> dataList = new ArrayList<ProvinceModel>();
        String[] provinceNames = getResources().getStringArray(R.array.province_name);
        for (int j = 0; j < provinceNames.length; j++) {
            ProvinceModel provinceModel = new ProvinceModel();
            provinceModel.setName(provinceNames[j]);
            dataList.add(provinceModel);
        }
        GridAdapter gridAdapter = new GridAdapter(dataList, getApplicationContext());
        provinceGrid.setAdapter(gridAdapter);
        provinceNameView.setOnClickListener(this);
        provinceGrid.setOnItemClickListener(this);
        colorLayout.setOnClickListener(this);
        brandLayout.setOnClickListener(this);
        productLayout.setOnClickListener(this);

        // When editing, the existing car information is passed in the extras
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Any non-null extras are taken to hold a "CarInformationModel". Each value is copied into
        // both its field and its view, so what is shown matches what will be sent.
        if (bundle != null) {
            CarInformationModel carInformationModel = (CarInformationModel) bundle.getSerializable("CarInformationModel");
            carInformationId = carInformationModel.getId();
            district = carInformationModel.getDistrict();
            provinceText.setText(district);
            color = carInformationModel.getColor();
            colorText.setText(color);
            brand = carInformationModel.getBrand();
            brandText.setText(brand);
            product = carInformationModel.getProduct();
            productText.setText(product);
            number = carInformationModel.getNumber();
            numberEdit.setText(number);
            address = carInformationModel.getAddress();
            addressEdit.setText(address);
        }

        // This is read apart from the bundle, so the title and the id in the request depend only
        // on this extra.
        type = intent.getIntExtra("type", 0);
        if(type == 1) {
            titlebar.setTitleText("");
        }
        backButton.setOnClickListener(new AddCarInformationClickListener(this));
        submitButton.setOnClickListener(new SubmitCarInfoClickListener(this));
    }

    /**
     * The request is a "head" from ApiHelper.buildHead plus a "body" array with exactly one
     * object. A JSONException is only printed, so a partly built request is still encoded and
     * returned.
     */
    private String buildRequestJson() {
        JSONObject request = new JSONObject();
        JSONArray requestBody = new JSONArray();
        try {
            request.put("head", ApiHelper.buildHead("10131"));
            JSONObject jb = new JSONObject();
            if(type == 1) {
                jb.put("carinformationid", carInformationId);
            }
            jb.put("district", district);
            // On Android, org.json's put with a null value removes the key, so any of these still
            // null is left out of the body.
            jb.put("brand", brand);
            jb.put("product", product);
            jb.put("number", number);
            jb.put("address", address);
            jb.put("color", color);
            requestBody.put(jb);
            request.put("body", requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestString = request.toString();
        // The plain JSON is logged before it is passed through crypt with the "DECODE" mode and
        // DES_KEY. The crypt result is what gets posted as "data".
        LogUtil.info(requestString);
        requestString = ApiHelper.desHelper.crypt(requestString, "DECODE", ApiHelper.DES_KEY);
        return requestString;
    }

    /**
     * Posts to the save URL. submitCarInfoEdit sends the same body to the update URL, and both
     * pass their reply to the same response handler class.
     */
    public void submitCarInfo() {
        if (!canSubmit) return;
        // The flag is cleared before the post, so a double tap sends one request.
        canSubmit = false;
        RequestParams params = new RequestParams();
        String requestString = buildRequestJson();
        params.put("data", requestString);
        ApiHelper.asyncClient.post(ApiUrls.SAVE_CAR_INFO_URL, params, new AddCarInformationResponseHandler(this));

    }

    /**
     * An error code of 0 from ApiHelper.getErrorCode means success. Any other code shows the
     * server's message. Any exception, such as a reply that is not JSON, shows a toast and leaves
     * the activity open.
     */
    public void handleSubmitResult(String responseString) {
        try {
            JSONObject response = new JSONObject(responseString);
            int status = ApiHelper.getErrorCode(response);
            if (status == 0) {
                // Keep the stored default car in sync when it is the one being edited
                if(carInformationId == ApiHelper.preferences.getInt("carinformationid", -1)) {
                    SharedPreferences.Editor editor = ApiHelper.preferences.edit();
                    editor.putString("carbrand", brand);
                    editor.putString("carproduct", product);
                    editor.putString("cardistrict", district);
                    editor.putString("carnumber", number);
                    editor.putString("caraddress", address);
                    editor.putString("carcolor", color);
                    editor.putInt("carinformationid", carInformationId);
                    editor.commit();
                }
                // The caller receives RESULT_OK. overridePendingTransition comes after finish so
                // the exit uses the push animations.
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
            } else {
                ApiHelper.showToast(this, ApiHelper.getErrorMessage(response));
            }
        } catch (Exception e) {
                ApiHelper.showToast(this, "");
                e.printStackTrace();
        }

    }

    public void submitCarInfoEdit() {
        if (!canSubmit) return;
        canSubmit = false;
        RequestParams params = new RequestParams();
        String requestString = buildRequestJson();
        params.put("data", requestString);
        ApiHelper.asyncClient.post(ApiUrls.UPDATE_CAR_INFO_URL, params, new AddCarInformationResponseHandler(this));

    }

    /**
     * All three pickers start with request code 0, so the result code alone picks the branch:
     * RESULT_OK for colour, 2 for brand and 3 for product.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            color = data.getStringExtra("color");
            colorText.setText(color);
        }
        if (resultCode == 2) {
            brand = data.getStringExtra("brand");
            brandText.setText(brand);
            // A new brand clears the product, because the product picker is started with the brand
            // shown at that moment.
            product = "";
            productText.setText("");
        }

        if (resultCode == 3) {
            product = data.getStringExtra("product");
            productText.setText(product);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.province_name:
                provinceListLayout.setVisibility(View.VISIBLE);

                // Slide the province list in below the title bar
                provinceListLayout.clearAnimation();
                // The offsets are relative to the list's laid-out position. For example, a 100px
                // title bar and an 80px province row make the list slide from 180 to 100 over 500
                // ms.
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, provinceLayout.getHeight() + titlebar.getHeight(), titlebar.getHeight());
                translateAnimation.setDuration(500);
                provinceListLayout.startAnimation(translateAnimation);
                break;
            case R.id.car_color:
                Intent intent_color = new Intent(this, CarColorActivity.class);
                startActivityForResult(intent_color, 0);
                break;
            case R.id.ll_brand:
                // The same activity class handles brand and product. The product request differs
                // only in the "brand" extra.
                Intent intent_brand = new Intent(this, XuanZeCheXingActivity.class);
                startActivityForResult(intent_brand, 0);
                break;
            case R.id.ll_product:
                // No product can be picked until a brand is shown. An empty brand only shows a
                // toast.
                if(brandText.getText().toString().isEmpty()) {
                    ApiHelper.showToast(this, "");
                } else {
                    Intent intent_product = new Intent(this, XuanZeCheXingActivity.class);
                    intent_product.putExtra("brand", brandText.getText().toString());
                    startActivityForResult(intent_product, 0);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        provinceListLayout.clearAnimation();
        // Runs the opening slide in reverse, from titlebar height down to provinceLayout plus
        // titlebar height. ProvinceListAnimationListener receives the animation's events.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, titlebar.getHeight(), provinceLayout
                .getHeight() + titlebar.getHeight());
        translateAnimation.setDuration(500);
        translateAnimation.setAnimationListener(new ProvinceListAnimationListener(this));
        provinceListLayout.startAnimation(translateAnimation);
        // The district is read from the tapped cell's pn text view, not from the adapter's list.
        district = ((TextView) view.findViewById(R.id.pn)).getText().toString();
        provinceText.setText(district);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the pushActivity done in onResume, so ChatUiManager stops tracking this
        // activity once it is destroyed.
        ChatUiManager.getInstance().popActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChatUiManager.getInstance().pushActivity(this);
    }
}
