/*
 * Confirmation dialog for deleting a car shown by CarInformationListActivity. onCreate sets the
 * layout and wires its two text buttons to this dialog. Cancel only closes the dialog. Confirm
 * posts the delete request that the activity builds, and DeleteCarResponseHandler reports the
 * result. Both buttons and the cancel override clear the activity's deleteMode.
 */
package com.cydador.car;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.cydador.car.util.ApiHelper;
import com.cydador.car.util.ApiUrls;

public class DeleteCarDialog extends Dialog implements View.OnClickListener{
	final CarInformationListActivity activity;
	private TextView confirmText,cancelText;
    public DeleteCarDialog(CarInformationListActivity activity,Context context) {
        super(context, R.style.Dialog_bocop);
        this.activity = activity;
    }
    
    private void initViews() {
    	cancelText = (TextView)findViewById(R.id.quxiao);
		confirmText = (TextView)findViewById(R.id.queding);
		cancelText.setOnClickListener(this);
		confirmText.setOnClickListener(this);
	}
    
    private void deleteCar(){
		// The progress dialog stays up until DeleteCarResponseHandler dismisses it, on success or
		// failure.
		activity.progressDialog.show();
		
		RequestParams params = new RequestParams();
		params.put("data", activity.buildDeleteRequest());
		ApiHelper.asyncClient.post(ApiUrls.DELETE_CAR_INFO_URL,params, new DeleteCarResponseHandler(this));
	}

    @Override
   	public void onClick(View v) {
   		switch (v.getId()) {
   		case R.id.quxiao:
   			dismiss();
   			activity.deleteMode = false;
   			break;
   		case R.id.queding:
   			// The request is only queued here. The reply reaches the activity later through this
   			// dialog's activity field, so the dialog can be dismissed straight away.
   			deleteCar();
   			activity.deleteMode = false;
   			dismiss();
   			break;
   		default:
   			break;
   		}	
   	}
    /**
     * Back press and outside touches come through cancel, so delete mode is cleared even when no
     * button is used.
     */
    @Override
    public void cancel() {
    	activity.deleteMode = false;
    	super.cancel();
    }
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.dialog_delete_layout);  
        
        initViews();
    }  
}
