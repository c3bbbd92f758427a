/*
 * Backs up and restores the app's database file by copying it between the app's private databases
 * directory and a folder chosen by the caller. exportDb and restoreDb each build a source and a
 * destination path, then pass both to copyFile, which moves the whole file through NIO channels.
 * Both report success as a boolean and log any IOException to Crashlytics rather than throwing.
 */
package com.dravonex.myspeedometer;

import android.os.Environment;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class DbExportImport {

    public static final String TAG = DbExportImport.class.getName();

    public static final String PACKAGE_NAME = "com.dravonex.myspeedometer";
    public static final String DATABASE_NAME = "myWorkOuts";
    /**
     * A folder named after the database on the external storage root, and IMPORT_FILE is a file
     * with the same name inside it.
     */
    public static final File DATABASE_DIRECTORY = new File(
            Environment.getExternalStorageDirectory(), DATABASE_NAME);
    protected static final File IMPORT_FILE = new File(DATABASE_DIRECTORY, DATABASE_NAME);

    /**
     * Absolute path of the live database, for example
     * /data/data/com.dravonex.myspeedometer/databases/myWorkOuts when getDataDirectory() is /data.
     */
    private static final File DATA_DIRECTORY_DATABASE = new File(
            Environment.getDataDirectory() + "/data/" + PACKAGE_NAME+ "/databases/" + DATABASE_NAME);

    protected static boolean exportDb(String folder){
        File currentDB = DATA_DIRECTORY_DATABASE;
        File aDB = new File(currentDB, DATABASE_NAME);

        File DATABASE_DIRECTORY2 = new File(folder);
        File exportDB = new File(DATABASE_DIRECTORY2, DATABASE_NAME);
        boolean result;

        // Creates any missing parent folders so that createNewFile below has a directory to write
        // into.
        if (!DATABASE_DIRECTORY2.exists()) {
            result = DATABASE_DIRECTORY2.mkdirs();
        }

        // The returned value comes from this block alone: true after the copy finishes, false if
        // creating or copying threw.
        try {
            exportDB.createNewFile();
            copyFile(currentDB, exportDB);
            result = true;
        } catch (IOException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    protected static boolean restoreDb(String folder){
        File DATABASE_DIRECTORY2 = DATA_DIRECTORY_DATABASE;
        File saveDB = new File(folder, DATABASE_NAME);
        // With no backup in the folder nothing is copied, and the live database is left as it is.
        if(!saveDB.exists()){
            return false;
        }

        boolean result;
        try {
            // Creates an empty file only if none exists; copyFile's output stream truncates an
            // existing file anyway.
            DATABASE_DIRECTORY2.createNewFile();
            // copy the backup over the app's database file
            copyFile(saveDB, DATABASE_DIRECTORY2);
            result = true;
        } catch (IOException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    private static void copyFile(File source, File dest) throws IOException {
        FileChannel inChannel = new FileInputStream(source).getChannel();
        FileChannel outChannel = null;
        try
        {
            outChannel = new FileOutputStream(dest).getChannel();
            // Copies from byte 0 through the current size of the source in one call.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            // outChannel is still null here if opening the destination threw, so each channel is
            // checked before it is closed.
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
    }

}
