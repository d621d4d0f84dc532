/*
 * Loads the whole sound-defaults table as a coroutine body. invokeSuspend runs an unfiltered
 * SELECT, maps each row into a SoundDefaultConfigData and returns the rows in an ArrayList. An
 * empty table gives an empty list, never null. create and invoke start a fresh copy bound to a
 * scope, while DaoImpl.getAllSounds calls invokeSuspend directly and casts the result to a list.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

/***
 * Reads all rows of the sound default config table.
 */
@DebugMetadata(c = "com.sytevio.playmediaview.database.DatabaseManager$getSoundsConfigDataFromDataBase$2", f = "DatabaseManager.kt", l = {}, m = "invokeSuspend")
public final class GetSoundsConfigDataJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create; invokeSuspend never reads it.
    public CoroutineScope scope;

    public final DatabaseManager databaseManager;

    // Copies the job with the same manager for the given completion. A null completion fails the
    // Kotlin null-parameter check, which throws.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        if (completion != null) {
            GetSoundsConfigDataJob getSoundsConfigDataJob = new GetSoundsConfigDataJob(this.databaseManager, completion);
            getSoundsConfigDataJob.scope = (CoroutineScope) obj;
            return (Continuation<Unit>) (Continuation) getSoundsConfigDataJob;
        }
        Intrinsics.checkNotNullParameter(null, "completion");
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetSoundsConfigDataJob) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Dao dao = this.databaseManager.database;
        DaoImpl daoImpl = (DaoImpl) dao;
        // The cast above lets null through, so this fails with NullPointerException when the
        // manager holds no Dao.
        Objects.requireNonNull(daoImpl);
        // There is no ORDER BY, so the list keeps whatever row order SQLite returns.
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM playview_sound_default_config_data", 0);
        Cursor query = daoImpl.database.query(sqlQuery);
        try {
            // Columns are looked up by name, so the mapping does not rely on the order of SELECT
            // *; a missing column throws IllegalArgumentException.
            int columnIndexOrThrow = query.getColumnIndexOrThrow("soundId");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("name");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("resource_int");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("volume");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("enabled");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("iconDrawable");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("uiTitle");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("delayBeforeFirstRepeatDefault");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("delayBeforeOtherRepeatsDefault");
            // Sized to the row count up front, so the list does not grow while it is filled.
            ArrayList arrayList = new ArrayList(query.getCount());
            // The cursor starts before the first row, so moveToNext visits every row, and on an
            // empty result the loop body never runs.
            while (query.moveToNext()) {
                // Arguments follow the constructor's order. enabled is true for any nonzero stored
                // value, and a row whose name reads as null makes the constructor throw.
                arrayList.add(new SoundDefaultConfigData(query.getLong(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5) != 0, query.getInt(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7), query.getLong(columnIndexOrThrow8), query.getLong(columnIndexOrThrow9)));
            }
            // The return still runs the finally block, so the cursor is closed and the query
            // released before the list reaches the caller.
            return arrayList;
        } finally {
            query.close();
            sqlQuery.release();
        }
    }

    public GetSoundsConfigDataJob(DatabaseManager databaseManager, Continuation continuation) {
        // Arity 2 matches Function2: a scope and a continuation.
        super(2, continuation);
        this.databaseManager = databaseManager;
    }
}
