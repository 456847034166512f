/*
 * Lets the player pick easy or hard for the game mode already stored in GameManager, then starts
 * the game. onCreate fills the scrolling text with the description of that stored mode. Each
 * difficulty button sets its difficulty, calls GameManager.clearData and opens GamePlayScreen.
 * This screen does not finish itself, so it stays under the game screen on the back stack.
 */
package com.ixdelix.greeklegends_odyssey_lite.screens;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdelix.greeklegends_odyssey_lite.R;
import com.ixdelix.greeklegends_odyssey_lite.managers.GameManager;
import com.ixdelix.greeklegends_odyssey_lite.managers.MusicManager;

public class DifficultyScreen extends ScreenView {
    @Override
    public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
        super.setTitle("Greek Legends - Difficulty Selection");
        setContentView(R.layout.difficulty_selection_layout);
        
        ((Button) findViewById(R.id.EasyBtn)).setOnClickListener(onClickListener());
        ((Button) findViewById(R.id.HardBtn)).setOnClickListener(onClickListener());
        
        Typeface font = Typeface.createFromAsset(getAssets(), "Algerian.ttf");
        TextView txt = (TextView)findViewById(R.id.EasyBtn);
        txt.setTypeface(font);
        txt = (TextView)findViewById(R.id.HardBtn);
        txt.setTypeface(font);
        
        // If the stored mode matches none of the cases below, this view keeps the text from its
        // layout.
        TextView scroll = (TextView)findViewById(R.id.ScrollTextView);
        
        try
        {
	        switch(GameManager.getGameMode())
			{
			case GameManager.MODE_MARATHON:
				scroll.setText(R.string.marathon_descr);
				break;
				//add more modes here
				//add descriptions in Strings.xml file...
			case GameManager.MODE_ENDURANCE:
				scroll.setText(R.string.endurance_descr);
				break;
			case GameManager.MODE_LEISURE:
				scroll.setText(R.string.leisure_descr);
				break;
			}  	
        }
        catch(Exception e)
        {
        	// An exception while reading the mode or setting the text ends here as a long toast,
        	// and the screen stays open with the buttons still working.
        	Toast.makeText(getApplicationContext(), "There was a problem with detecting the selected mode.", Toast.LENGTH_LONG).show();
        }
    }
    
    @Override
    protected void onResume(){
		MusicManager.startMusicTrack(MusicManager.MUSIC_MENU);
		super.onResume();
	}
    
	@Override
	protected View.OnClickListener onClickListener() {
		return new View.OnClickListener() {
        public void onClick(View v) {
        	// Both branches run the same three steps in the same order and differ only in the
        	// difficulty setter. An exception in any step is caught with no message, so the tap
        	// then shows nothing and the player stays on this screen.
        	switch(v.getId()) {
	        	case R.id.EasyBtn:
	        		try{ 
	        			//set easy
	        			GameManager.setEasyDifficulty();
	        			//clear old data
	        			GameManager.clearData();
	        			//transition to the game play screen
	        			startActivity(new Intent(v.getContext(), GamePlayScreen.class));
	        			} 
	        		catch(Exception e){}
		        	break;
	
	        	case R.id.HardBtn:
	        		try{ 
	        			//set hard
	        			GameManager.setHardDifficulty();
	        			//clear old data
	        			GameManager.clearData();
	        			//transition to the game play screen
	        			startActivity(new Intent(v.getContext(), GamePlayScreen.class));
	        			} 
	        		catch(Exception e){}
		        	break;
        	}
        }
		};
	}

}
