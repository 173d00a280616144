package com.elvilin.batterysaver.backend.daos;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Parent database class to do all SQLite  db operations.As database created in
 * package and we have to copy it in our system.so we will copy it from assets folder
 */
public abstract class BaseDbHandler extends OrmLiteSqliteOpenHelper {

    /**
     * Subclasses pass the file name and version; the name is also the name of the asset that is
     * copied on first run.
     */
    public BaseDbHandler(Context context, String databaseName, int databaseVersion) {
        // A null cursor factory makes the platform use its default cursors.
        super(context, databaseName, null, databaseVersion);
    }

    /**
     * Check if database exist in database path or not
     */
    private boolean checkDataBase(Context context) {
        // This is the same path that copyDataBase writes to and resetDatabase deletes.
        File dbFile = new File(context.getDatabasePath(getDatabaseName()).getAbsolutePath());
        Log.e("DB PATH: ", dbFile.getAbsolutePath());
        return dbFile.exists();
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transferring byte stream.
     */
    private void copyDataBase(Context context) throws IOException {
        // Open your local db as the input stream
        InputStream myInput = context.getAssets().open(getDatabaseName());

        // The asset and the on-device file share one name, so the asset must be shipped under
        // exactly getDatabaseName().
        String outFileName = context.getDatabasePath(getDatabaseName()).getAbsolutePath();

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream; the last chunk can be shorter than 1024 bytes, so only
        // length bytes are written.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    @Override
    public void close() {
        super.close();
    }


    public void cacheDaoObjects() {
    }

    /**
     * If database does not exist then initialize the database, then cache the dao objects.
     * Note that master and user are both initialized through DbManager.
     */
    public void init(Context context) {
        // Order matters: the database file must be in place before DAOs are created on its
        // connection source.
        initDatabase(context);
        cacheDaoObjects();
    }

    /**
     * Initialize database by copying it from assets when it does not exist yet.
     *
     * @param context
     */
    public void initDatabase(Context context) {
        boolean dbAlreadyExists = checkDataBase(context);
        Log.e("DB Exists: ", dbAlreadyExists + "");
        // The copy runs only when the file is absent, so an existing database is never overwritten
        // here.
        if (!dbAlreadyExists) {
            // By calling this method an empty database will be created into
            // the default system path of your application so we are going to be
            // able to overwrite that database with our database. It is closed before the copy,
            // so the next connection opens the copied file.
            getWritableDatabase();
            close();

            try {
                copyDataBase(context);
            } catch (IOException e) {
                // The IOException becomes an unchecked Error, so a failed copy stops the caller
                // instead of leaving an empty database in use.
                throw new Error("Error copying database");
            }

        }
    }

    public boolean isInitilized() {
        // True once the OrmLite connection source has been set up.
        return this.getConnectionSource() != null;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        if (getNewDBVersion() > oldVersion) {
            for (int j = oldVersion + 1; j <= getNewDBVersion(); j++) {
            }
        }
    }

    public abstract String getDbName();

    public abstract int getNewDBVersion();

    /**
     * Reset database by deleting existing database.
     * Note: this operation can not be reversed.
     *
     * @param context
     * @return reset status
     */
    public boolean resetDatabase(Context context) {
        File dbFile = new File(context.getDatabasePath(getDatabaseName()).getAbsolutePath());
        // Close first so no open handle is left on the file being deleted.
        close();

        boolean result = false;
        // On success the shipped copy is restored at once, so the database goes back to its asset
        // contents rather than staying empty.
        if (dbFile.delete()) {
            initDatabase(context);
            Toast.makeText(context, "Database cleared, Now you can start fresh", 30).show();
            result = true;
        } else {
            Toast.makeText(context, "Please do it manually from Settings option", 30).show();
            result = false;
        }

        return result;
    }

}
