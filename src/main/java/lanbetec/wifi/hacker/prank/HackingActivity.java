/*
 * Plays a timed fake "hacking" log and then shows a randomly generated password in a dialog. A
 * java.util.Timer fires every second on its own thread, and each tick is posted through a Handler
 * so the views are changed on the UI thread. nCounter and logText are shared between ticks: each
 * tick appends the next entry of hackingstr until the array runs out, then cancels the task,
 * builds the password and opens the dialog. A banner ad stays hidden until it loads, and an
 * interstitial is requested through the application object when the screen opens.
 */
package lanbetec.wifi.hacker.prank;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class HackingActivity extends Activity {
	String AllChar="0123@#$456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ(*%!~)";
	String logText="";
	String[] hackingstr={"Processing","intializing.....","intro: Aircrack-ng is an 802.11 WEP and WPA-PSK keys cracking program that can recover keys once enough data packets have been captured. It implements the standard FMS attack along with some optimizations like KoreK attacks, as well as the PTW attack, thus making the attack much faster compared to other WEP cracking tools.",
			"wfgz xhj compat-wireless 4.1","qb8-1.jar.tz2","airplay-mn-0-21-z","airplay-mn-0 11","tying PIN 72347913","Sending EAPOL start request",
			"Receiving identify request",
			"sending indentity response",
			"Sending WSC NAck","Analyzing...","mdk3 mano f-t","airplay-0-0 a rbo","aireplay -10-e 'ubnt","Sending Authentication Request","                                        ",
			"intializing...Please wait","Analyzing...please wait","if config wlam0 hw ether","ifconfig wlan0 down","ifconfig wlan0 up","Congratulations! Hacked successfully!!"};
	
	TextView textview1,textview2,textview3,textview4,textview5;
	
	Handler handler = new Handler();
	String password="";
	
	int nCounter;
	
	private MyApplication globV;
	AdView adView;
	
	TimerTask mTimerTask;
	Timer t = new Timer();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature (Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hacking);
		
		// The cast throws ClassCastException unless the manifest's application class is
		// MyApplication.
		globV = (MyApplication) getApplicationContext();
		globV.showInterstitial();
		
		   adView = (AdView) this.findViewById(R.id.adView);
		   // Keeps the banner out of the layout until onAdLoaded reports an ad, so no empty slot
		   // is shown.
		   adView.setVisibility(View.GONE);
		   AdRequest adRequest = new AdRequest.Builder()
		        .build();
		    adView.loadAd(adRequest);
		    adView.setAdListener(new AdListener() {
		    	  public void onAdLoaded() {
		    		  adView.setVisibility(View.VISIBLE);
		    	 }
		      });
		textview5=(TextView)findViewById(R.id.textView5_hackinginprogress);
		// Lets the log, which grows by one line per tick, be scrolled inside the TextView.
		textview5.setMovementMethod(new ScrollingMovementMethod());

		Bundle extra = getIntent().getExtras();
		if(extra!=null){
			// The network name passed by the caller is appended to the first log line shown.
			text1 += extra.getString("wifiname");
		}
		 doTimerTask();
		
	
	}
	String text1 = "Processing ";
	String text2 = "intializing.....";
	String text3 = "intro: Aircrack-ng is an 802.11 WEP and WPA-PSK keys cracking program that can recover keys once enough data packets have been captured. It implements the standard FMS attack along with some optimizations like KoreK attacks, as well as the PTW attack, thus making the attack much faster compared to other WEP cracking tools.";
	String text11 = "wfgz xhj compat-wireless 4.1";
	String text12 ="qb8-1.jar.tz2";
	String text13 = "airplay-mn-0-21-z";
	String text14 ="airplay-mn-0 11";
	String text15 = "tying PIN 72347913";
	String text16 ="Sending EAPOL start request";
	String text17 ="Receving identify request";
	String text18 = "Sending identity request";
	String text19 ="sending indentity response";
	String text20 ="Sending WSC NAck";
	String text21 ="Analyzing...";
	String text22 ="mdk3 mano f-t";
	String text23 ="airplay-0-0 a rbo";
	String text24 ="aireplay -10-e 'ubnt";
	String text25 ="Sending Authentication Request";

	String text4 ="intializing...Please wait";
	String text5 ="Analyzing...please wait";
	String text6 ="if config wlam0 hw ether";
	String text7 ="ifconfig wlan0 down";
	String text8 ="ifconfig wlan0 up";
	String text9 ="Congratulation!! Hacked successfully!!";

	public void doTimerTask()
	  {
		// Restarts the log from its first line each time a task is scheduled.
		nCounter = 0; 
		
		
		
		  mTimerTask = new TimerTask() {
             @Override
             public void run() {
                 // TimerTask.run executes on the Timer's background thread, so the work is posted
                 // to the Handler created with the activity, where touching views is allowed.
                 handler.post( new Runnable() {
                     @Override
                     public void run() {
                     
                   	  // With the 24 entries in hackingstr, ticks 0 to 23 show lines and tick 24,
                   	  // about 24.5 seconds after scheduling, ends the run.
                   	  if(nCounter >= hackingstr.length){
                   		  
                   		  stopTask();
                   		// nextInt(7) yields 0 to 6, so the password is 5 to 11 characters long.
                   		getRandomString(new Random().nextInt(7) + 5);
                   		Dialog();
                   	  }
                   	  else{
                   		  // The first line is shown without a leading newline, and each later line
                   		  // is joined with "\n" to the accumulated text in logText.
                   		  if(nCounter==0){
		                   		textview5.setText(text1);
		                   		logText=text1;
                   		  }
                   		  else{
		                   		logText=logText+"\n"+hackingstr[nCounter];
		                   		textview5.setText(logText);
                   		  }
                   	  }
                   	  // Runs on every tick, including the final one, so the index only moves
                   	  // forward.
                   	  nCounter++;
                    
                     }
                 });
             }
         };
         
         // First tick after 500 ms, then one every 1000 ms.
         t.schedule(mTimerTask, 500, 1000);
 
	  }
	
	@SuppressWarnings("deprecation")
	public void getRandomString(int sizeOfRandomString)
	  {
	      // Fills the password field rather than returning a value, so Dialog must run after this
	      // method.
	      Random random=new Random();  
	      StringBuilder sb=new StringBuilder();  
	      for(int i=0;i<sizeOfRandomString;++i)  
	        sb.append(AllChar.charAt(random.nextInt(AllChar.length())));   
	      password= sb.toString();
	  }
	
	public void Dialog(){
		LayoutInflater layoutInflater = LayoutInflater.from(HackingActivity.this);
		View promptView = layoutInflater.inflate(R.layout.custom_dialog, null);
		// Declared final so the button listeners below can dismiss it.
		final AlertDialog alertD = new AlertDialog.Builder(this).create();

		TextView passwordText = (TextView) promptView.findViewById(R.id.successMsg);
		passwordText.setText("Password : "+password);
		Button Copy = (Button) promptView.findViewById(R.id.copy);
		Button Cancel = (Button) promptView.findViewById(R.id.cancel);
		
		

		Copy.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Before Honeycomb only the older android.text.ClipboardManager with setText
				// exists; later versions take a ClipData.
				if(android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.HONEYCOMB){
						android.text.ClipboardManager clipboard = (android.text.ClipboardManager)
								getSystemService(Context.CLIPBOARD_SERVICE);
						clipboard.setText(password);
				}else{
						android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
								getSystemService(Context.CLIPBOARD_SERVICE);
					android.content.ClipData clip = android.content.ClipData
								.newPlainText("WiFi Password Hacker", password);
						clipboard.setPrimaryClip(clip);
					
				}
				Toast.makeText(getApplicationContext(),
						 R.string.pswdcopied, Toast.LENGTH_SHORT).show();
				alertD.dismiss();
			}
		});
		Cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				alertD.dismiss();
			}
		});
		
		// The inflated layout replaces the dialog's default content, and it must be set before
		// show.
		alertD.setView(promptView);
		
		alertD.show();
	}
	
	@Override
	public void onBackPressed() {
		// Besides finishing the screen, cancels the task so no later tick opens the dialog after
		// the user has left.
		super.onBackPressed();
		stopTask();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the Timer's thread, which would otherwise outlive the activity.
		t.cancel();
	}
	
	/**
	 * Cancels only the current task; the Timer itself stays alive until onDestroy.
	 */
	public void stopTask(){
		if(mTimerTask!=null)
			mTimerTask.cancel();
	}
	
}
