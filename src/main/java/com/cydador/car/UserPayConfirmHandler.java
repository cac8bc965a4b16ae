package com.cydador.car;

import android.content.Intent;

import com.b.a.a.g;
import com.cydador.car.util.ApiHelper;

import org.apache.http.Header;
import org.json.JSONObject;

class UserPayConfirmHandler extends g {


    final UserPayConfirmListener listener;

    UserPayConfirmHandler(UserPayConfirmListener l) {
        super();
        listener = l;
    }

    @Override
    public void a(int i, Header[] headers, byte[] bytes) {


        listener.activity.isFirstLoad = true;

        listener.activity.progressDialog.dismiss();

        try {
            JSONObject object = new JSONObject(ApiHelper.toResponseString(bytes));
            int code = ApiHelper.getCode(object);

            if (code == 0) {



                Intent intent=new Intent();
                intent.putExtra("result","My name is jordanroe");
                listener.activity.setResult(10,intent);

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
        listener.activity.isFirstLoad = true;
        listener.activity.progressDialog.dismiss();
    }
}
