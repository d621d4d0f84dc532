/*
 * Runs as a coroutine body. invokeSuspend sorts the view config table by viewConfigId in
 * descending order, keeps the first row and maps its five int columns into a ViewConfigData.
 * create and invoke start a fresh copy bound to a scope. DaoImpl.getViewConfig calls invokeSuspend
 * directly and casts its Object result.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

/***
 * Reads the latest view config row, or null when the table is empty.
 */
@DebugMetadata(c = "com.sytevio.playmediaview.database.DatabaseManager$getViewConfigDataFromDataBase$2", f = "DatabaseManager.kt", l = {}, m = "invokeSuspend")
public final class GetViewConfigDataJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create; invokeSuspend never reads it.
    public CoroutineScope scope;

    public final DatabaseManager databaseManager;

    // Copies the job with the same manager for the given completion. A null completion fails the
    // Kotlin null-parameter check, which throws.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        if (completion != null) {
            GetViewConfigDataJob getViewConfigDataJob = new GetViewConfigDataJob(this.databaseManager, completion);
            getViewConfigDataJob.scope = (CoroutineScope) obj;
            return (Continuation<Unit>) (Continuation) getViewConfigDataJob;
        }
        Intrinsics.checkNotNullParameter(null, "completion");
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetViewConfigDataJob) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Dao dao = this.databaseManager.database;
        DaoImpl daoImpl = (DaoImpl) dao;
        // The cast above lets null through, so this fails with NullPointerException when the
        // manager holds no Dao.
        Objects.requireNonNull(daoImpl);
        // The query has no bind arguments, hence zero parameters; the pooled query is released in
        // finally.
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM playview_viewconfig_data ORDER BY viewConfigId DESC LIMIT 1", 0);
        Cursor query = daoImpl.database.query(sqlQuery);
        Object obj = null;
        try {
            // Columns are looked up by name; a missing column throws IllegalArgumentException
            // before any row is read.
            int columnIndexOrThrow = query.getColumnIndexOrThrow("viewConfigId");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("bottomViewColor");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("itemColor");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("textColor");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("playButtonColor");
            // An empty table leaves moveToFirst false, and obj stays null.
            if (query.moveToFirst()) {
                // All columns are read with getInt, since every field of ViewConfigData is a plain
                // int.
                obj = new ViewConfigData(query.getInt(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5));
            }
            // The finally block still runs after this return, closing the cursor and releasing the
            // query.
            return obj;
        } finally {
            query.close();
            sqlQuery.release();
        }
    }

    public GetViewConfigDataJob(DatabaseManager databaseManager, Continuation continuation) {
        super(2, continuation);
        this.databaseManager = databaseManager;
    }
}
