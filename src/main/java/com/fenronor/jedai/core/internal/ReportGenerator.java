/*
 * Exports database rows that have not been reported yet into a report file, one entity kind per
 * call. generateReport reads the last exported row id for the entity from shared preferences, maps
 * the entity string to a table and column projection, and queries rows with that id as the only
 * selection argument. It writes each row through a record writer chosen by the entity, then stores
 * the advanced id back to preferences, closes the streams and returns the file path. buildVisitKey
 * supplies per-visit keys for report ids, and decodeString builds the class's log messages, entity
 * names, table names and selection string from keyTable and keySeed, which the static initializer
 * sets first.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.contracts.VisitContract;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.visit.Visit;
import com.fenronor.jedai.core.common.PrecDouble;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.reporter.ReportIDCreator;
import com.fenronor.jedai.core.reporter.StreamReport;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * There is one instance per injector scope, but the counters and key fields below are static, so
 * every instance shares them.
 */
@Singleton
public class ReportGenerator {

    private static final JedAILogger logger = JedAILogger.getLogger(ReportGenerator.class);

    /**
     * generateReport, buildVisitKey and decodeString all read and rewrite stateCounter and
     * altStateCounter modulo 128, so both stay in 0..127. Their parity picks branches in some
     * places, such as the choice between table type 0 and 1 for one entity.
     */
    private static int stateCounter = 1;
    private static int altStateCounter = 78 % 128;
    /**
     * decodeString XORs this character table with the seed; initTables fills both from the static
     * block before any method can run.
     */
    private static char[] keyTable;
    private static long keySeed;

    static {
        ReportGenerator.initTables();
    }

    /**
     * Supplies the SQLiteDatabase queried for each report; a null database ends the report with no
     * file.
     */
    private final CoreDatabaseHelper dbHelper;

    /**
     * Passed to StreamReport.createReportFile and to deviceIdProvider.load.
     */
    public final Context context;

    /**
     * Supplies the unique user id for each row and, for visits, a report id per user and place key
     * built by buildVisitKey.
     */
    public final ReportIDCreator reportIdCreator;

    // persistent preferences to store the ids of the last exported rows
    private final LastExportedIdStore prefStore;

    /**
     * The result of its load(context) call becomes the session id in every row's ReportRequest.
     */
    public final KeyValueStore deviceIdProvider;

    /**
     * Report configuration handed to each ReportRequest.
     */
    public final MetadataJsonWriter reportConfig;

    private final Clock session;

    // Activity
    public final LocationRecorder activityConverter;

    // Visit
    private final VisitDao visitRepository;

    /**
     * Only stores the injected collaborators; no database or file work happens until
     * generateReport is called.
     */
    @Inject
    public ReportGenerator(Context context, KeyValueStore deviceId, MetadataJsonWriter reportConfig, Clock session, ReportIDCreator reportIDCreator, LocationRecorder converter, CoreDatabaseHelper dbHelper, VisitDao visitRepository, LastExportedIdStore lastExportedIdStore) {
        this.context = context;
        this.deviceIdProvider = deviceId;
        this.reportConfig = reportConfig;
        this.session = session;
        this.reportIdCreator = reportIDCreator;
        this.activityConverter = converter;
        this.dbHelper = dbHelper;
        this.visitRepository = visitRepository;
        this.prefStore = lastExportedIdStore;
    }

    /**
     * Generates a report according to an entity type. Prepares the file from the source
     * type in the database, only for the rows that have not been reported yet.
     *
     * @return path of created file.
     * null if no file has been created.
     */
    public final String generateReport(String entity) throws IOException {
        // get the last exported id
        LastExportedIdStore store = prefStore;
        // An empty key name means the entity has no stored position, so the export starts from 0
        // and nothing is saved afterward.
        String lastIdKey = LastExportedIdStore.lookupName(entity);
        long presetId;
        if (!lastIdKey.isEmpty()) {
            // Reads the last exported id from the preference file named by LastExportedIdStore; a
            // missing entry reads as 0, so the first export starts after id 0.
            presetId = store.configStore.getSharedPreferences(store.context, LastExportedIdStore.decodeString("").intern()).getLong(lastIdKey, 0L);
        } else {
            presetId = 0L;
        }
        // A negative stored id stops the export: it is logged with the entity, and null is
        // returned without touching the database.
        if (presetId < 0L) {
            logger.error(decodeString(39, '\uecfa', 292).intern(), presetId, entity);
            int i = altStateCounter + 115;
            stateCounter = i % 128;
            int i2 = i % 2;
            return null;
        }
        // the source of the data
        Cursor dbCursor = null;
        int tableType;
        // Switching on hashCode and then confirming with equals maps four entity names to a table
        // type. A hash match with different text, or any other name, gives -1. For hash 797393035,
        // the parity of altStateCounter + 3 decides between type 0 and type 1.
        switch (entity.hashCode()) {
            case -897569972: {
                if (!entity.equals(decodeString(24, '\0', 439).intern())) {
                    tableType = -1;
                    break;
                }
                int i3 = stateCounter + 17;
                altStateCounter = i3 % 128;
                int i4 = i3 % 2;
                tableType = 2;
                break;
            }
            case 797393035: {
                if (entity.equals(decodeString(26, '\0', 91).intern())) {
                    int i3 = altStateCounter + 3;
                    stateCounter = i3 % 128;
                    if (i3 % 2 == 0) {
                        tableType = 0;
                        break;
                    }
                    tableType = 1;
                    break;
                }
                tableType = -1;
                break;
            }
            case 927311848: {
                if (entity.equals(decodeString(25, '\0', 66).intern())) {
                    int i3 = altStateCounter + 1;
                    stateCounter = i3 % 128;
                    tableType = 0;
                    break;
                }
                tableType = -1;
                break;
            }
            case 2060801510:
                if (entity.equals(decodeString(22, '\ub907', 117).intern())) {
                    tableType = 3;
                    break;
                }
                tableType = -1;
                break;
            default:
                tableType = -1;
                break;
        }
        String targetTable;
        // Types 1 and 2 share one table; an unmatched entity leaves targetTable null, which is
        // logged below and yields no file.
        if (tableType == 0) {
            targetTable = decodeString(8, '\u9f70', 463).intern();
        } else if (tableType == 1 || tableType == 2) {
            targetTable = decodeString(8, '\u08d6', 471).intern();
        } else if (tableType == 3) {
            targetTable = decodeString(5, '\0', 479).intern();
            int i5 = stateCounter + 119;
            altStateCounter = i5 % 128;
            int i6 = i5 % 2;
        } else {
            targetTable = null;
        }

        int columnsType;
        // The same name matching, without the counter, picks the projection: location columns for
        // 0, activity columns for 1 and 2, visit columns for 3.
        switch (entity.hashCode()) {
            case -897569972:
                columnsType = entity.equals(decodeString(24, '\0', 439).intern()) ? 2 : -1;
                break;
            case 797393035:
                columnsType = entity.equals(decodeString(26, '\0', 91).intern()) ? 1 : -1;
                break;
            case 927311848:
                columnsType = entity.equals(decodeString(25, '\0', 66).intern()) ? 0 : -1;
                break;
            case 2060801510:
                columnsType = entity.equals(decodeString(22, '\ub907', 117).intern()) ? 3 : -1;
                break;
            default:
                columnsType = -1;
                break;
        }
        String[] targetColumns;
        if (columnsType == 0) {
            targetColumns = LocationHistoryColumns.PROJECTION_ALL;
        } else if (columnsType == 1 || columnsType == 2) {
            targetColumns = ActivityHistoryTables.PROJECTION_ALL;
        } else if (columnsType == 3) {
            targetColumns = VisitContract.PROJECTION_ALL;
        } else {
            targetColumns = null;
        }

        // If either lookup fails, the same message is logged with the entity and dbCursor stays
        // null, so the method returns null.
        if ((targetTable == null)) {
            logger.error(decodeString(29, '\uccde', 331).intern(), entity);
        }
        else {
            int check = altStateCounter + 107;
            stateCounter = check % 128;
            if (check % 2 == 0) {
                ((ReportGenerator) null).superHashCode();
            }
            if ((targetColumns == null)) {
                logger.error(decodeString(29, '\uccde', 331).intern(), entity);
            }
            else {
                SQLiteDatabase database = dbHelper.getDatabase();

                // A null database is logged with the entity and also ends with a null result.
                if ((database == null)) {
                    logger.error(decodeString(39, '\u8c42', 360).intern(), entity);
                }
                else {
                    // Queries only the chosen columns, with the stored id as the single selection
                    // argument; no orderBy is given, so rows arrive in whatever order SQLite
                    // returns.
                    dbCursor = database.query(targetTable, targetColumns, decodeString(5, '\uc326', 399).intern(), new String[]{String.valueOf(presetId)}, null, null, null);

                    if ((dbCursor == null)) {
                        logger.warning(decodeString(35, '\0', 404).intern(), entity, presetId);
                    }
                }
            }
        }
        // A file is created only when rows exist; an empty result returns null and leaves the
        // stored id unchanged.
        if (dbCursor != null && dbCursor.getCount() > 0) {
            // startId is the first id after the stored one, for example 101 when 100 was stored;
            // it is logged and becomes the first currentId.
            long startId = presetId + 1;
            logger.fine(decodeString(66, '\0', 0).intern(), entity, startId);

            File reportFile = StreamReport.createReportFile(context, entity);
            int rowCount = 0;

            // There is one reusable writer object per record kind, and each row overwrites its
            // fields before it is written.
            ActivityRecordAdapter activity = new ActivityRecordAdapter();
            ActivityRecordWriter activityReport = new ActivityRecordWriter();
            VisitRecord visitReport = new VisitRecord();
            // Create the file output stream
            OutputStream outStream = new FileOutputStream(reportFile);
            Writer outSWriter = new OutputStreamWriter(outStream);

            // Apply buffering to the writer
            Writer writer = new BufferedWriter(outSWriter);
            // The session id is loaded once per report and passed into every row's ReportRequest.
            String sessionId = deviceIdProvider.load(context);

            // rowCount is tested before moveToNext, so at most 5000 rows are consumed per call,
            // and the rest stay after the stored id for the next call. currentId advances once per
            // row read, whether or not the write succeeds.
            for (long currentId = startId; rowCount < 5000 && dbCursor.moveToNext(); ++currentId) {
                try {
                    int recordType;
                    // The record kind is chosen per row from the entity: 927311848 gives 0,
                    // 797393035 gives 1, and 2060801510 gives 2 or 3 by the parity of
                    // altStateCounter + 123. Hash -897569972 has no case here, so it gives -1.
                    switch (entity.hashCode()) {
                        case 797393035:
                            if (entity.equals(decodeString(26, '\0', 91).intern())) {
                                int i7 = altStateCounter + 7;
                                stateCounter = i7 % 128;
                                int i8 = i7 % 2;
                                recordType = 1;
                            } else {
                                recordType = -1;
                            }
                            break;
                        case 927311848:
                            if (entity.equals(decodeString(25, '\0', 66).intern())) {
                                int i7 = stateCounter + 5;
                                altStateCounter = i7 % 128;
                                int i8 = i7 % 2;
                                recordType = 0;
                            } else {
                                recordType = -1;
                            }
                            break;
                        case 2060801510:
                            if (entity.equals(decodeString(22, '\ub907', 117).intern())) {
                                int i7 = altStateCounter + 123;
                                stateCounter = i7 % 128;
                                if (i7 % 2 == 0) {
                                    recordType = 3;
                                } else {
                                    recordType = 2;
                                }
                            } else {
                                recordType = -1;
                            }
                            break;
                        default:
                            recordType = -1;
                            break;
                    }

                    if (recordType == 0) {
                        if (dbCursor != null) {
                            // Copies each location column, looked up by name, into the reused
                            // adapter; count has no column and is set to -1 on every row.
                            activity.startTime = dbCursor.getLong(dbCursor.getColumnIndex(ActivityRecordAdapter.decode('\u3570', 12, 0).intern()));
                            activity.endTime = dbCursor.getLong(dbCursor.getColumnIndex(ActivityRecordAdapter.decode('\0', 17, 12).intern()));
                            activity.speed = dbCursor.getDouble(dbCursor.getColumnIndex(ActivityRecordAdapter.decode('\u147e', 8, 29).intern()));
                            activity.distance = dbCursor.getDouble(dbCursor.getColumnIndex(ActivityRecordAdapter.decode('\u53a8', 9, 37).intern()));
                            activity.accuracy = dbCursor.getDouble(dbCursor.getColumnIndex(ActivityRecordAdapter.decode('\0', 8, 46).intern()));
                            activity.bearing = dbCursor.getFloat(dbCursor.getColumnIndex(ActivityRecordAdapter.decode('\u2f9b', 8, 54).intern()));
                            activity.altitude = dbCursor.getFloat(dbCursor.getColumnIndex(ActivityRecordAdapter.decode('\0', 5, 62).intern()));
                            activity.heading = dbCursor.getFloat(dbCursor.getColumnIndex(ActivityRecordAdapter.decode('\0', 7, 67).intern()));
                            activity.label = dbCursor.getString(dbCursor.getColumnIndex(ActivityRecordAdapter.decode('\0', 8, 74).intern()));
                            activity.count = -1;
                            activity.ratio = dbCursor.getDouble(dbCursor.getColumnIndex(ActivityRecordAdapter.decode('\u7c7d', 9, 82).intern()));
                            activity.state = dbCursor.getInt(dbCursor.getColumnIndex(ActivityRecordAdapter.decode('\0', 17, 91).intern()));
                        }
                        // Writes the row with a fresh request carrying the config, the session id
                        // and the unique user id.
                        activity.write(writer, new ReportRequest(reportConfig, sessionId, reportIdCreator.getUniqueUserId()));
                    } else if (recordType == 1) {
                        LocationRecorder activityObject = activityConverter;
                        if (dbCursor != null) {
                            // create activity record
                            Activity activityRecord = new ActivityRecord();
                            // Fills a new ActivityRecord from the current cursor row;
                            // activityReport then takes it together with activityConverter before
                            // writing JSON.
                            activityRecord.restore(dbCursor);
                            activityReport.populate(activityRecord, activityObject);
                        }
                        activityReport.writeJson(writer, new ReportRequest(reportConfig, sessionId, reportIdCreator.getUniqueUserId()));
                    } else if (recordType == 2) {
                        // The visit is looked up by currentId, which is presetId + 1 plus the
                        // number of rows already read, not by a value read from the cursor.
                        Visit visit = visitRepository.loadVisit(currentId);
                        Poi poi;
                        if (visit != null) {
                            poi = visit.getPoiModel();
                        } else {
                            int i7 = altStateCounter + 39;
                            stateCounter = i7 % 128;
                            int i8 = i7 % 2;
                            poi = null;
                        }

                        // When the visit exists, its buildVisitKey key becomes a per-user,
                        // per-place report id; otherwise the request gets null and the restored
                        // record gets a null poi.
                        String uniquePoiForUser = visit == null ? null : reportIdCreator.generateUniqueReportIdPerUserAndPoi(buildVisitKey(visit));

                        ReportRequest visitUtil = new ReportRequest(reportConfig, sessionId, reportIdCreator.getUniqueUserId(), uniquePoiForUser);
                        // create report of visit
                        Visit visitUtilRecord = new StoredVisit();
                        if (dbCursor != null) {
                            // read from the cursor
                            visitUtilRecord.restore(dbCursor, poi);
                        }
                        visitReport.populateFrom(visitUtilRecord);
                        visitReport.write(writer, visitUtil);
                    }

                    // Writes a one-character decoded string after every row, including rows whose
                    // kind wrote nothing.
                    writer.write(decodeString(1, '\0', 139).intern());
                } catch (IOException e) {
                    // A failed write is logged with the entity and currentId; the decrement
                    // cancels the increment below, so the row is not counted but currentId still
                    // moves on.
                    logger.error(decodeString(80, '\u7604', 140).intern(), entity, currentId);
                    // don't count the failed row
                    --rowCount;
                }
                ++rowCount;
            }

            // log summary
            logger.info(decodeString(72, '\0', 220).intern(), entity, startId, rowCount);
            // store the last exported ID in the preferences
            LastExportedIdStore lastIdStore = prefStore;
            // The new position is presetId plus the rows written. With 100 stored and 5000 rows
            // written, 5100 is saved, and each failed row lowers it by one.
            long lastId = presetId + rowCount;
            String lastIdName = LastExportedIdStore.lookupName(entity);
            if (!lastIdName.isEmpty()) {
                // apply() updates the preference in memory at once and writes it to disk in the
                // background.
                lastIdStore.configStore.getSharedPreferences(lastIdStore.context, LastExportedIdStore.decodeString("").intern()).edit().putLong(lastIdName, lastId).apply();
            }

            // close the buffered writer
            writer.close();
            // close outputStreamWriter
            outSWriter.close();
            // close the fileOutputStream
            outStream.close();
            // The streams were closed above, BufferedWriter first so its buffered text is flushed
            // through the wrapped streams; the cursor is released last, just before the path is
            // returned.
            dbCursor.close();

            return reportFile.getAbsolutePath();
        }
        return null;
    }

    /**
     * Builds a text key for a visit. With a Poi attached, the key is the algorithm type followed
     * by the poi id; otherwise it is latitude then longitude, each wrapped in PrecDouble with
     * precision argument 6. The parts are joined with no separator, so algorithm type 2 and poi id
     * 15 give "215".
     */
    public static String buildVisitKey(Visit visit) {
        int i = stateCounter + 115;
        altStateCounter = i % 128;
        int i2 = i % 2;
        Poi poiModel = visit.getPoiModel();
        if (poiModel != null) {
            String key = new StringBuilder().append(poiModel.getAlgorithmType()).append(poiModel.getPoiId()).toString();
            int i3 = altStateCounter + 97;
            stateCounter = i3 % 128;
            if (i3 % 2 == 0) {
                int i4 = 62 / 0;
                return key;
            }
            return key;
        }
        return new StringBuilder().append(new PrecDouble(visit.getLatitude(), 6).toString()).append(new PrecDouble(visit.getLongitude(), 6).toString()).toString();
    }

    /**
     * Builds a string of the given length from keyTable, starting at offset. Each character is
     * keyTable[index + offset] XOR (index * keySeed) XOR xorKey, cut to 16 bits by the char cast.
     * When altStateCounter + 103 is even, the loop starts at index 1 and slot 0 stays the zero
     * character. keyTable must hold at least offset + length entries.
     */
    private static String decodeString(int length, char xorKey, int offset) {
        int stateCheck = altStateCounter + 103;
        stateCounter = stateCheck % 128;
        char[] characters;
        int index;
        if (!(stateCheck % 2 != 0)) {
            characters = new char[length];
            index = 1;
        } else {
            characters = new char[length];
            index = 0;
        }
        do {
            if ((!(index < length)))
                break;
            int stateJump = altStateCounter + 19;
            stateCounter = stateJump % 128;
            int tempState = stateJump % 2;
            characters[index] = (char) (keyTable[index + offset] ^ (index * keySeed) ^ xorKey);
            index++;
        }
        while (true);
        String decodedString = new String(characters);
        int endCheck = altStateCounter + 17;
        stateCounter = endCheck % 128;
        int temp = endCheck % 2;
        return decodedString;
    }

    static void initTables() {
        // Runs once from the static block, so decodeString sees these values; calling it again
        // replaces the table.
        keySeed = 4542996548491149565L;
        keyTable = new char[]{};
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
