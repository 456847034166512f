package com.ixdelix.greeklegends_odyssey_lite.managers;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

/**
 * All state is static. initDatabase must run before getQuestion or getAnswer, or currentDB is
 * null.
 */
public final class DatabaseManager {

	public static final String DATABASE_NAME = "GreekLegendsOdysseyDB.sqlite";
	public static final String DATABASE_PATH = "/data/data/com.ixdelix.greeklegends_odyssey_lite/databases/";
	public static final int DATABASE_VERSION = 1;
	private static final String QUESTION = "Question";
	private static final String ANSWER_1 = "Answer1";
	private static final String ANSWER_2 = "Answer2";
	private static final String ANSWER_3 = "Answer3";
	private static final String ANSWER_4 = "Answer4";
	private static final String TABLE_EASY = "Easy";
	private static final String TABLE_HARD = "Hard";

	//Current database instance
	private static SQLiteDatabase currentDB;

	//Current screen context
	private static Context currentContext;
	
	/**
	 * Flat lists with five items per row: the question, then answers 1 to 4. Row n sits at indices
	 * 5n to 5n+4, so row 2 uses 10 to 14.
	 */
	private static ArrayList<String> easyList = new ArrayList<String>();
	private static ArrayList<String> hardList = new ArrayList<String>();
	
	//Current Question number
	private static int currentQuestion = 0;

	/**
	 * Failures are only logged, never thrown, so currentDB can stay null after this returns.
	 */
	public static void initDatabase(Context context){
		//Initialise the current screen context
		currentContext = context;
		
		//Initialise the database
		DatabaseManagerHelper databaseHelper = new DatabaseManagerHelper(currentContext);

		//Create the database
		try{
			databaseHelper.createDatabase();
		}catch(IOException e){
			Log.e("An error occured with the initialisation of the Database: ", e.getMessage());
		}

		//Open the database
		try{
			currentDB = databaseHelper.openDatabase();
		}
		catch(Exception e){
			Log.e("An error occured with the opening of the Database: ", e.getMessage());
		}
	}

	//Retrieve all of the database rows for the current difficulty level in random order
	private static Cursor retrieveDBData(boolean isEasy){
		Cursor cursor = null;
		
		// RANDOM() reshuffles every reload, so a refilled list comes in a new order.
		String sqlRequest = "SELECT * FROM " + TABLE_HARD + " ORDER BY RANDOM(); ";
		if(isEasy){
			sqlRequest = "SELECT * FROM " + TABLE_EASY + " ORDER BY RANDOM(); ";
		}

		//Execute the SQL request
		try{
			cursor = currentDB.rawQuery(sqlRequest, null);
		}catch(SQLException e){
			Log.e("An SQL error occured when retrieving data from the database: ", e.getMessage());
		}
		
		//Start the cursor at the beginning of the returned set
		if(cursor != null){
			// On an empty result this leaves the cursor after the last row, so populateList adds
			// nothing.
			cursor.moveToFirst();
		}

		return cursor;
	}
	
	private static void populateList(boolean isEasy){
		//Get the database information
		Cursor cursor = retrieveDBData(isEasy);
		
		//Get the current list of strings
		ArrayList<String> currentList = hardList;
		if(isEasy){
			currentList = easyList;
		}
		
		//Retrieve all of the data items
		if(cursor!=null){			
			// Columns are looked up by name, so both tables need Question and Answer1 to Answer4.
			while(cursor.isAfterLast() == false){
				currentList.add(cursor.getString(cursor.getColumnIndex(QUESTION)));
				currentList.add(cursor.getString(cursor.getColumnIndex(ANSWER_1)));
				currentList.add(cursor.getString(cursor.getColumnIndex(ANSWER_2)));
				currentList.add(cursor.getString(cursor.getColumnIndex(ANSWER_3)));
				currentList.add(cursor.getString(cursor.getColumnIndex(ANSWER_4)));
				cursor.moveToNext();
			}
			cursor.close();
		}
	}
	
	public static String getQuestion(boolean isEasy){
		
		//If we have reached the end of the list then clear it
		ArrayList<String> currentList = hardList;
		if(isEasy){
			currentList = easyList;
		}
		//Update the current question number
		currentQuestion++;
		
		// Once the row would run past the end of the list, the list is cleared, refilled below and
		// read again from row 0. With 50 items, this happens when currentQuestion reaches 10,
		// because 54 ≥ 50.
		if(((currentQuestion*5)+4)>=currentList.size()){
			currentList.clear();
			currentQuestion = 0;
		}
		
		//If the current list of questions is empty then load one
		if(currentList.isEmpty()){
			populateList(isEasy);
			if(isEasy){
				currentList = easyList;
			}else{
				currentList = hardList;
			}
		}
		
		//Return the question (each entry spans five items: question then four answers)
		return currentList.get((currentQuestion*5));
	}
	
	/**
	 * whichAnswer 1 to 4 picks an answer; 0 would return the question. It reads the row chosen by
	 * the last getQuestion call, and one counter serves both difficulties.
	 */
	public static String getAnswer(boolean isEasy, int whichAnswer){		
		ArrayList<String> currentList = hardList;
		if(isEasy){
			currentList = easyList;
		}
	
		return currentList.get((currentQuestion*5)+whichAnswer);
	}
}
