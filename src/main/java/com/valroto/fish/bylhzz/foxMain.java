/*
 * Splash activity that shows the fox layout and passes itself to mcinterface and aext methods. A
 * worker thread sleeps two seconds and then starts DiaoyuActivity.
 */
package com.valroto.fish.bylhzz;

import sdk.aext;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.crforme.myinterface.mcinterface;

public class foxMain extends Activity{
	// show the splash layout for two seconds, then open the game
	Runnable r=new Runnable() {
		
		@Override
		public void run() {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			forwardto();
			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fox);
		new Thread(r).start();
		setmenulogo();
		setes();
		setgv();
	}
	/**
	 * Calling finish takes the splash off the back stack, so Back from the game does not return
	 * here.
	 */
	private void forwardto(){
		Intent intent=new Intent(this,DiaoyuActivity.class);
		startActivity(intent);
		finish();
	}
	private void setmenulogo(){
		mcinterface inf=new mcinterface();
		inf.setmyinterfaceP3(this,2);
	}	
	private void setgv(){
		aext at=new aext();
		at.setpage(this);
	}
	private void setes(){
		mcinterface inf=new mcinterface();
		inf.setmyinterfaceeS3(this);
	}	
}
