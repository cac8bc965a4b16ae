package com.cydador.car;

import org.apache.http.Header;
import org.json.JSONObject;

import com.b.a.a.g;
import com.cydador.car.util.ApiHelper;

class WashCarDetailAnimConfirmHandler extends g {
    final WashCarDetailAnimConfirmListener listener;
    WashCarDetailAnimConfirmHandler(WashCarDetailAnimConfirmListener l) {
        super();
        listener = l;
    }


    @Override
    public void a(int i, Header[] headers, byte[] bytes) {
        try {
            JSONObject object = new JSONObject(ApiHelper.toResponseString(bytes));
            int code = ApiHelper.getCode(object);
            if (code == 0) {

                listener.activity.finish();
            } else {
                ApiHelper.showMessage(listener.activity,  ApiHelper.getMessage(object));
            }
        } catch (Exception e) {
            ApiHelper.showMessage(listener.activity, "");
            e.printStackTrace();
        }
    }

    @Override
    public void a(int i, Header[] headers, byte[] bytes, Throwable throwable) {

    }
}
