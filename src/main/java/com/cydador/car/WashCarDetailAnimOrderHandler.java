package com.cydador.car;

import android.content.Intent;

import com.b.a.a.g;
import com.cydador.car.util.ApiHelper;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class WashCarDetailAnimOrderHandler extends g {

    final WashCarDetailAnimOrderListener listener;
    WashCarDetailAnimOrderHandler(WashCarDetailAnimOrderListener l) {
        super();
        listener = l;
    }

    @Override
    public void a(int i, Header[] headers, byte[] bytes) {
        listener.activity.firstLoad = true;
        try {
            JSONObject object = new JSONObject(ApiHelper.toResponseString(bytes));
            int code = ApiHelper.getCode(object);
            if (code == 0) {
                JSONArray bodyArray = object.getJSONArray("body");

                int pinglunid=0;
                // the last entry's id wins
                for(int index=0;index<bodyArray.length();index++){
                    JSONObject o = bodyArray.getJSONObject(index);
                    pinglunid = o.getInt("");
                }
                Intent intent = new Intent(MyApplication.instance, SendCommentrActivity.class);
                intent.putExtra("pinglunid",pinglunid);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.instance.startActivity(intent);
                listener.activity.finish();
            } else if (code == -5) {
                ApiHelper.showMessage(listener.activity, ApiHelper.getMessage(object));
                Intent intent = new Intent(listener.activity, PayActivity.class);
                listener.activity.startActivity(intent);
            } else {
                ApiHelper.showMessage(listener.activity, ApiHelper.getMessage(object));
            }
        } catch (Exception e) {
            ApiHelper.showMessage(listener.activity, "");
            e.printStackTrace();
        }
    }

    @Override
    public void a(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        listener.activity.firstLoad = true;
    }
}
