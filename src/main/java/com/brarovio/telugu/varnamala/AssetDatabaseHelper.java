/*
 * Ships a prebuilt SQLite file inside the app's assets and copies it into the app's database
 * directory on first use. prepareDatabase copies only when the file is missing. openDatabase or
 * the inherited getReadableDatabase then open it. The version stays 1 and onCreate and onUpgrade
 * are empty, so the tables come only from the asset.
 */
package com.brarovio.telugu.varnamala;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Static and overwritten by every constructor with the context's database directory.
     */
    private static String databasePath = "";
    private static String TAG = "_",
            databaseName = "_";
    /**
     * Handle from openDatabase, separate from the one the base class manages; close releases both.
     */
    private SQLiteDatabase database;

    private final Context context;

    public AssetDatabaseHelper(Context context) {
        super(context, databaseName, null, 1);
        databasePath = context.getDatabasePath(databaseName).getParent() + "/";
        this.context = context;
    }

    /* Checks whether the database file is already in place. */
    private boolean databaseExists() {
        File dbFile = new File(databasePath + databaseName);
        return dbFile.exists();
    }

    /* Copy the database from assets*/
    private void copyDatabase() throws IOException {
        // The asset and the file on the device share one name. Data moves 1024 bytes at a time
        // until read returns -1, so a 2500-byte asset is written as 1024, 1024 and 452.
        InputStream mInput = context.getAssets().open(databaseName);
        String outFileName = databasePath + databaseName;
        OutputStream mOutput = new FileOutputStream(outFileName);
        byte[] mBuffer = new byte[1024];
        int mLength;
        while ((mLength = mInput.read(mBuffer)) > 0)
            mOutput.write(mBuffer, 0, mLength);
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    /* Creates a empty database on the system and rewrites it with your own database.*/
    public void prepareDatabase() throws IOException {


        boolean dbExist = databaseExists();
        if (!dbExist) {
            // Opening through the base class first creates the database directory and an empty
            // file, so the output stream has somewhere to write. Closing it before the copy leaves
            // no handle open on a file that is about to be overwritten.
            this.getReadableDatabase();
            this.close();
            try {
                copyDatabase();
                Log.e(TAG, "createDatabase database created");
            } catch (IOException mIOException) {
                // The IOException becomes an unchecked Error, so the checked exception never
                // leaves this method.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    @Override
    public synchronized void close() {
        if (database != null)
            database.close();
        super.close();
    }

    /* Opens the copied database file directly. */
    public boolean openDatabase() {
        String mPath = databasePath + databaseName;
        // With CREATE_IF_NECESSARY a missing file comes back as a new empty database instead of an
        // exception, so this returns true whenever the open succeeds.
        database = SQLiteDatabase.openDatabase(mPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return database != null;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {

    }

}
