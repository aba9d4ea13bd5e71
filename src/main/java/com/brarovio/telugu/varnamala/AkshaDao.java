/*
 * Gives the screens read access to the aksha table in the bundled database. Callers use the
 * methods in this order: createDatabase, openDatabase, queryAksha, closeDatabase. createDatabase
 * copies the asset file into place if it is absent. openDatabase sets the handle that queryAksha
 * needs, and closeDatabase releases it through the helper.
 */
package com.brarovio.telugu.varnamala;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;

public class AkshaDao {
    /**
     * Null until openDatabase runs, so queryAksha must come after it.
     */
    SQLiteDatabase database;
    AssetDatabaseHelper helper;

    public AkshaDao(Context context){
        helper = new AssetDatabaseHelper(context);
    }

    public void closeDatabase(){
        helper.close();
    }
    /**
     * A failure here ends as an unchecked Error rather than a checked exception, so callers need
     * no try block but the app stops if the file cannot be prepared.
     */
    public AkshaDao createDatabase()  {
        try {
            helper.prepareDatabase();
        } catch (IOException e) {
            Log.e("error", e.toString() + "  UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }

        return this;
    }

    /* Returns a cursor over all rows of the aksha table, already advanced once. */
    public Cursor queryAksha() throws SQLException {
        Cursor mCursor = null;
        String query = "select  *  from aksha";
        try {

            mCursor = database.rawQuery(query, null);
            if (mCursor != null) {
                // Callers that then call moveToFirst are back on the first row, so this step
                // changes nothing for them. On an empty table the cursor simply moves past the
                // end.
                mCursor.moveToNext();
            }

        } catch (SQLException mSQLException) {
            Log.e("ccc", "getTestData >>" + mSQLException.toString());
            throw mSQLException;
        }
        return mCursor;
    }


    /** Opens the database file, closes the helper and then takes a readable handle from it. */
    public AkshaDao openDatabase() throws SQLException {
        try {

            helper.openDatabase();
            // The direct handle from helper.openDatabase is closed here. The handle kept comes
            // from getReadableDatabase, which opens the same file by name in the app's database
            // directory.
            helper.close();
            database = helper.getReadableDatabase();

        } catch (SQLException mSQLException) {
            Log.e("error", "open >>" + mSQLException.toString());

            throw mSQLException;
        }
        return this;
    }
}
