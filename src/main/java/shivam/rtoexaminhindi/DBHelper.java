/*
 * Gives access to a prebuilt SQLite database named rto that ships in the app's assets.
 * createDatabase copies it into the app's database directory when the file is missing, and
 * openDatabase then opens that file into vDatabase. Every query method needs that order, since
 * each uses vDatabase directly. The bank table holds questions with three options, an answer and
 * an image number; the list methods decode each text column from Base64 as UTF-8. getQuestion
 * instead fills fields that the getters read afterwards, and the user table keeps one stored
 * answer per id.
 */
package shivam.rtoexaminhindi;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper{
	
	private static final int VERSION = 1;
	
	private static String DB_NAME="rto";
	private String DB_PATH;
	SQLiteDatabase vDatabase;
	
	Context CONTEXT;
	String question, opt_a, opt_b, opt_c, ans;
	int img;
	String path;
	ViewForArray view_array;
	ArrayList<ViewForArray> al_main;
	
	public DBHelper(Context context) 
	{
		super(context, DB_NAME, null, VERSION);
		this.CONTEXT = context;
		
		// getDatabasePath gives the file the helper itself would use for this name; path rebuilds
		// that same location from its parent directory.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
		
		path = DB_PATH + DB_NAME;
	}
	
	/**
	 * Left empty because the schema and data come from the copied asset file, not from SQL run
	 * here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
 
		// Reached only when VERSION exceeds the file's stored version; an existing file is then
		// deleted and copied again from the assets.
		if (newVersion > oldVersion) {
			File file = new File(path);
			if (file.exists()) {
				file.delete();
				try {
					createDatabase();
				} catch (Exception e) {
					
					e.printStackTrace();
				}
			}
		}
	}

	// Copies the prebuilt database from the assets to the app's database path
	public void copyDatabase() throws Exception {
		
		InputStream IS =  CONTEXT.getResources().getAssets().open(DB_NAME);
		try {
			OutputStream OS = new FileOutputStream(path);
			try {
				// Copies 1048 bytes at a time until read returns -1 at end of stream; the nested
				// finally blocks close the output, then the input, even when a write fails.
				byte[] buffer = new byte[1048];
				int len;

				while((len = IS.read(buffer)) > 0) {
					OS.write(buffer, 0, len);
				}
				OS.flush();
			} finally {
				OS.close();
			}
		} finally {
			IS.close();
		}
	}

	public boolean checkDatabase() {
		
		return new File(path).exists();
	}
	
	public void createDatabase() {
		
		if(!checkDatabase()) {

			// Opening through the helper creates the database directory and a file first; closing
			// right away releases it so the asset copy can overwrite it.
			this.getReadableDatabase();
			close();
			try {
				copyDatabase();
				Log.i("database has been created","::::::::::::::::::::::::::");
	
			} catch (Exception e) {
				// A failed copy leaves no file behind, so the next start copies again instead of
				// taking a partial or empty file for the database.
				new File(path).delete();
				throw new RuntimeException(e);
			}
		}
	}

	public void openDatabase() {
		
		Log.i("database has been opened","::::::::::::::::::::::::::");
		// CREATE_IF_NECESSARY makes a missing file open as an empty database instead of failing,
		// so queries would then fail on the absent tables.
		vDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.CREATE_IF_NECESSARY);
	}
	
	@Override
	public synchronized void close() {
		
		// Closes the handle from openDatabase and then the helper's own, either of which may be
		// open alone.
		if(vDatabase != null)
			vDatabase.close();
		super.close();
	}
	
	public String getQuestion(int id) {
		String que = "select que, a, b, c, ans, img from bank where id = "+ id;
		Cursor c = vDatabase.rawQuery(que, new String[] {});

		// When no row has this id, the fields keep the previous row and the old question is
		// returned, or null if none was read. Values come back as stored, without the Base64
		// decoding the list methods apply.
		if (c != null && c.moveToFirst()) {
			img = c.getInt(5);
			question = c.getString(0);
			opt_a = c.getString(1);
			opt_b = c.getString(2);
			opt_c = c.getString(3);
			ans =c.getString(4);
		}
		c.close();
		return question;
	}

	public int getimage() {
		
		return img;
	}
	
	public String getOpt_a() {
		
		return opt_a;
	}
	
	public String getOpt_b() {
		
		return opt_b;
	}
	
	public String getOpt_c() {
		
		return opt_c;
	}
	
	public String getAns() {
		
		return ans;
	}
	
	public ArrayList<ViewForArray> getSymbolsInArray() throws Exception{
		
		al_main = new ArrayList<ViewForArray>();

		// Only rows with a nonzero image number; getQuestionInArray takes the rows where it is 0.
		String que = "select que, a, b, c, ans, img from bank where img != 0";
		Cursor c = vDatabase.rawQuery(que, new String[] {});

		try {
			if (c != null && c.moveToFirst()) {
				do {
					// A new object per row is needed because the list keeps every reference;
					// al_main is replaced on each call.
					view_array = new ViewForArray();

					view_array.setQuestion(decodeWithBase(c.getString(0)));
					view_array.setOpt_a(decodeWithBase(c.getString(1)));
					view_array.setOpt_b(decodeWithBase(c.getString(2)));
					view_array.setOpt_c(decodeWithBase(c.getString(3)));
					view_array.setAns(decodeWithBase(c.getString(4)));
					view_array.setImg(c.getInt(5));

					al_main.add(view_array);
				} while (c.moveToNext());
			}
		} finally {
			c.close();
		}
		return al_main;
	}
	
	public ArrayList<ViewForArray> getQuestionInArray() throws Exception{
		
		al_main = new ArrayList<ViewForArray>();

		String que = "select que, a, b, c, ans, img from bank where img = 0";
		Cursor c = vDatabase.rawQuery(que, new String[] {});

		try {
			if (c != null && c.moveToFirst()) {
				do {
					view_array = new ViewForArray();
					
					view_array.setQuestion(decodeWithBase(c.getString(0)));
					view_array.setOpt_a(decodeWithBase(c.getString(1)));
					view_array.setOpt_b(decodeWithBase(c.getString(2)));
					view_array.setOpt_c(decodeWithBase(c.getString(3)));
					view_array.setAns(decodeWithBase(c.getString(4)));
					view_array.setImg(c.getInt(5));

					al_main.add(view_array);
				} while (c.moveToNext());

			}
		} finally {
			c.close();
		}
		return al_main;
	}
	
	public ArrayList<ViewForArray> getRandomQuestion() throws Exception {
		al_main = new ArrayList<ViewForArray>();
		
		// SQLite's random() orders the rows anew on each call, so every call returns all bank rows
		// in a fresh shuffle.
		String que = "select que, a, b, c, ans, img from bank order by Random()";
		Cursor c = vDatabase.rawQuery(que, new String[] {});
		
		try {
			if (c != null && c.moveToFirst()) {
				do {
					view_array = new ViewForArray();
					
					view_array.setQuestion(decodeWithBase(c.getString(0)));
					view_array.setOpt_a(decodeWithBase(c.getString(1)));
					view_array.setOpt_b(decodeWithBase(c.getString(2)));
					view_array.setOpt_c(decodeWithBase(c.getString(3)));
					view_array.setAns(decodeWithBase(c.getString(4)));
					view_array.setImg(c.getInt(5));

					al_main.add(view_array);
				} while (c.moveToNext());

			}
		} finally {
			c.close();
		}
		return al_main;
	}

	public String getUserAnswer(int i) {
		
		// If no user row has this id, the value left in ans by the last getQuestion or
		// getUserAnswer is returned, since both share that field.
		String que = "select ans from user where id = " + i;
		Cursor c = vDatabase.rawQuery(que, new String[] {});
		if (c != null && c.moveToFirst()) {
			ans = c.getString(0);
		}
		c.close();
		return ans;
	}
	
	public void setUserAnswer(String s, int i) {

		// The answer is bound as a parameter, while the id is joined into the statement text.
		String que = "update user set ans = ? where id = " + i;
		vDatabase.execSQL(que, new Object[] { s });
	}
	
	public void resetUserAnswer() {

		// Sets the answer of every user row to 'n' in one statement.
		String que = "update user set ans = 'n'";
		vDatabase.execSQL(que);
	}
	
	public String decodeWithBase(String text) throws Exception{
		
		// Invalid Base64 makes decode throw IllegalArgumentException, which the list methods pass
		// on to their callers.
		byte[] byteQue = Base64.decode(text, Base64.DEFAULT);
		return new String(byteQue, "UTF-8");
	}
	
}
