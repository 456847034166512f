package com.ixdelix.greeklegends_odyssey_lite.managers;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The schema and rows come from a prebuilt asset copied into the app's database folder, which is
 * why onCreate and onUpgrade are empty.
 */
public class DatabaseManagerHelper extends SQLiteOpenHelper{ 
	//Context used to access the assets
	private final Context currentContext;
	
	//Database object
	private SQLiteDatabase activeDatabase;
	
	DatabaseManagerHelper(Context context) { 
		super(context, DatabaseManager.DATABASE_NAME, null, DatabaseManager.DATABASE_VERSION);
		currentContext = context;
	}

	//Creates a empty database on the system and rewrites it with your own database.
	public void createDatabase() throws IOException{
		// Any failure to open the file counts as missing, and the asset is then copied over the
		// path.
		boolean dbExist = checkDatabase();
		if(dbExist == false){
		//By calling this method and empty database will be created into the default system path
		//of your application so we are going to be able to overwrite that database with our database.
			try{
				// Makes the helper create the databases folder and an empty file, so the path
				// below can be opened for writing.
				this.getReadableDatabase();
			} catch (Exception e){
				Log.e("An error occured when creating the blank database: ", e.getMessage());
			}
			try{
				//Only try to copy the database if the current version has not already been installed
				copyDatabase();
			} catch (IOException e){
				// A copy failure reaches initDatabase, which logs it and still tries to open the
				// file.
				throw new IOException("Error copying database");
			}
			try{
				this.getReadableDatabase().close();
			} catch (Exception e){
				Log.e("An error occured when closing the blank database: ", e.getMessage());
			}
		}
	}

	//Check if the database already exist to avoid re-copying the file each time you open the application.
	private boolean checkDatabase(){
		SQLiteDatabase checkDB = null;
		try{
			String myPath = currentContext.getDatabasePath(DatabaseManager.DATABASE_NAME).getPath();
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		}	
		catch(SQLiteException e){			
			Log.e("An error occured when checking the database: ", e.getMessage());
		}

		//Close the current database
		if(checkDB != null){
			checkDB.close();
		}

		// True only when the file opened. It is closed again before returning.
		return checkDB != null;
	}

	//Copies your database from your local assets-folder to the just created empty database in the
	//system folder, from where it can be accessed and handled.
	//This is done by transferring byte stream.
	private void copyDatabase() throws IOException{
		//Open the local db as the input stream
		InputStream myInput = currentContext.getAssets().open(DatabaseManager.DATABASE_NAME);

		OutputStream myOutput = null;
		try{
			//Path to the just created empty db
			String outFileName = currentContext.getDatabasePath(DatabaseManager.DATABASE_NAME).getPath();

			//Open the empty db as the output stream
			myOutput = new FileOutputStream(outFileName);

			//Transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;					
			// read returns -1 at end of stream, which ends the loop. The last chunk writes only length
			// bytes of the 1024-byte buffer.
			while ((length = myInput.read(buffer))>0){
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
		}finally{
			//Close the streams, also when the copy fails
			if(myOutput != null){
				myOutput.close();
			}
			myInput.close();
		}
	}

	public SQLiteDatabase openDatabase() throws SQLException{
		//Open the database
		String myPath = currentContext.getDatabasePath(DatabaseManager.DATABASE_NAME).getPath();
		
		try{
			// Opened read-only because the game only reads questions. On failure this returns
			// null, so callers must expect null.
			activeDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		}catch(SQLiteException e){
			Toast.makeText(currentContext, "Error opening database: " + e, Toast.LENGTH_LONG).show();
			Log.e("Error opening database: ", e.getMessage());
			activeDatabase = null;
		}
		
		return activeDatabase;
	}

	/**
	 * Also closes the database opened directly in openDatabase, which the base helper does not
	 * track.
	 */
	@Override
	public synchronized void close() {
		if(activeDatabase != null){
			activeDatabase.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
