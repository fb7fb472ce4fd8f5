/*
 * Receives a broadcast whose "cost" extra picks an SMS order through the MMCostDemo singleton:
 * "kaitong" starts order 0, "fuhuo" order 1, and any other value does nothing.
 */
package com.valroto.fish.bylhzz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valroto.fish.bylhzzbilling.MMCostDemo;

public class CostRecieve extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String str=intent.getExtras().getString("cost");
		if(str.equals("kaitong")){
			MMCostDemo.getInstance().sms(0);
		}else if(str.equals("fuhuo")){
			MMCostDemo.getInstance().sms(1);
		}
		
	}

}
