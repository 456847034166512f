/*
 * Main menu screen: on creation it loads the layout, starts the menu music, attaches a click
 * listener to three buttons and gives them a font from the assets. Only on the first creation in
 * the process does it launch the intro screen and set up the question database. A static flag
 * stops later re-creations from repeating this. Resuming restarts the menu track, and the back key
 * stops and removes the music before default handling.
 */
package com.ixdelix.greeklegends_odyssey_lite;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdelix.greeklegends_odyssey_lite.managers.DatabaseManager;
import com.ixdelix.greeklegends_odyssey_lite.managers.MusicManager;
import com.ixdelix.greeklegends_odyssey_lite.screens.CreditsScreen;
import com.ixdelix.greeklegends_odyssey_lite.screens.GameModeScreen;
import com.ixdelix.greeklegends_odyssey_lite.screens.IntroScreen;
import com.ixdelix.greeklegends_odyssey_lite.screens.ScreenView;

public class GreekLegendsOdysseyLite extends ScreenView {

	/**
	 * Static, so it keeps its value across re-creations of this activity while the process lives.
	 */
	private static boolean doneOnce = false;
	
    @Override
    public void onCreate(Bundle icicle) {
    	super.onCreate(icicle);
    	super.setTitle("Greek Legends - Siege of Troy");
        setContentView(R.layout.main_menu_layout);
        
        MusicManager.initSounds(this);
        MusicManager.startMusicTrack(MusicManager.MUSIC_MENU);

        //Buttons
        ((Button) findViewById(R.id.StartGameBtn)).setOnClickListener(onClickListener());
        ((Button) findViewById(R.id.CreditsBtn)).setOnClickListener(onClickListener());
        ((Button) findViewById(R.id.LinkBtn)).setOnClickListener(onClickListener());
		// The three buttons share one loaded font; Button extends TextView, so the casts below are
		// valid.
		Typeface font = Typeface.createFromAsset(getAssets(), "Algerian.ttf");  
        TextView txt = (TextView)findViewById(R.id.StartGameBtn);
        txt.setTypeface(font);
        TextView txt1 = (TextView)findViewById(R.id.CreditsBtn);
        txt1.setTypeface(font);
        TextView txt2 = (TextView)findViewById(R.id.LinkBtn);
        txt2.setTypeface(font);
        
        try{
        	//Start logo
        	if(doneOnce == false){
	        	ScreenView.continueMusic();
	        	Intent logoScreen = new Intent(getApplication(), IntroScreen.class);
	        	// The intro starts without blocking, so the database setup below runs straight
	        	// after this call.
	        	startActivityForResult(logoScreen, 0);

	        	//Initialise database
		        DatabaseManager.initDatabase(this);
		        // Set only after both steps return; if either throws, the flag stays false and the
		        // next onCreate tries again.
		        doneOnce = true;
        	}
        }
        catch(Exception e) {
        	// The error text includes the exception, and the menu stays usable.
        	Toast.makeText(getApplicationContext(), "An error occured with starting the logo: " + e, Toast.LENGTH_LONG).show();
        }
    }
    
	@Override
	protected void onResume() {		
		//Start welcome music
		MusicManager.startMusicTrack(MusicManager.MUSIC_MENU);
		
		super.onResume();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Only the back key is consumed; any other key returns false without reaching the
		// superclass.
		boolean retVal = false;
	
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//Music
			MusicManager.stopMusicTrack();
			MusicManager.removeMusicTrack();
			
			super.onKeyDown(keyCode, event);
			retVal = true;
		}
		return retVal;
	}
	
	@Override
	protected View.OnClickListener onClickListener() {
	    // Each call builds a new listener that picks its action by the clicked view's id.
	    return (new View.OnClickListener() {
		    public void onClick(View v) {
		    	switch(v.getId()){
		    	case R.id.StartGameBtn:
			    	//Start game mode selection screen
			    	try{
			    		ScreenView.continueMusic();

			    		startActivity(new Intent(v.getContext(), GameModeScreen.class));
			    	}
			        catch(Exception e) {
			        	Toast.makeText(getApplicationContext(), "An error occured with starting the game mode selection.", Toast.LENGTH_LONG).show();
			        }
			    	
		    		break;
		    	
		    	case R.id.CreditsBtn:
			    	//Start credits screen
			    	try{
			    		ScreenView.continueMusic();

			    		startActivity(new Intent(v.getContext(), CreditsScreen.class));
			    	}
			        catch(Exception e) {
			        	Toast.makeText(getApplicationContext(), "An error occured with starting the credits screen.", Toast.LENGTH_LONG).show();
			        }

		    		break;
		    	
		    	case R.id.LinkBtn:
		    		//Launch company webpage
		        	try {
		        		String url = "http://www.game-studio.example";
						// ACTION_VIEW lets the system choose an app for the http URI; if none can
						// handle it, startActivity throws and the catch shows a message.
						Intent web = new Intent(Intent.ACTION_VIEW);
						web.setData(Uri.parse(url));
		        		startActivity(web);
		        	} catch (Exception e) {
		        		Toast.makeText(getApplicationContext(), "Could not display the web page. Please check your settings.", Toast.LENGTH_LONG).show();
		        	}
		        	
		    		break;
		    	}
		    }
	    });
	}
}
