/*
 * Checks export and restore of the workout database against the file under
 * Environment.getDataDirectory(). The test stores one workout, copies the resulting database to
 * that platform path and keeps its bytes. Export into a new folder must give a byte-identical
 * copy. Restore from an empty folder must fail and leave the file as it was. Restore from the
 * backup must bring back the exact bytes.
 */
package com.dravonex.myspeedometer;

import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbExportImportTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void exportCopiesDatabaseOutAndRestoreOnlyFromABackup() throws Exception {
        // surefire sets ANDROID_DATA (pom.xml): the platform's /data lies in target/android-data
        assertEquals(System.getenv("ANDROID_DATA"), Environment.getDataDirectory().getPath());
        WorkoutsTest.addWorkout(WorkoutsTest.freshDb(), "20240101080000", "Commute", 12000);
        // The database Robolectric made lives at getDatabasePath, so it is copied to this platform
        // path, the one whose bytes export and restore are checked against.
        File platformDb = new File(Environment.getDataDirectory(), "data/com.dravonex.myspeedometer/databases/myWorkOuts");
        platformDb.getParentFile().mkdirs();
        // Without REPLACE_EXISTING, Files.copy throws FileAlreadyExistsException when
        // target/android-data already holds the file.
        Files.copy(RuntimeEnvironment.getApplication().getDatabasePath("myWorkOuts").toPath(), platformDb.toPath(), REPLACE_EXISTING);
        byte[] saved = Files.readAllBytes(platformDb.toPath());

        File folder = new File(tmp.getRoot(), "backup");
        assertTrue(DbExportImport.exportDb(folder.getPath()));
        assertArrayEquals(saved, Files.readAllBytes(new File(folder, "myWorkOuts").toPath()));

        // A one-byte file makes any change visible: a failed restore must leave it alone, and a
        // restore from the backup must replace it.
        Files.write(platformDb.toPath(), new byte[] {1});
        // The new "empty" folder holds no myWorkOuts file, so there is nothing to restore and
        // restoreDb must return false.
        assertFalse(DbExportImport.restoreDb(tmp.newFolder("empty").getPath()));
        assertArrayEquals(new byte[] {1}, Files.readAllBytes(platformDb.toPath()));
        assertTrue(DbExportImport.restoreDb(folder.getPath()));
        assertArrayEquals(saved, Files.readAllBytes(platformDb.toPath()));
    }
}
