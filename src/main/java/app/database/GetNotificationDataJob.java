/*
 * Runs as a coroutine body. invokeSuspend sorts the notification table by notificationId in
 * descending order, keeps the first row and maps its five columns into a NotificationConfigData.
 * create and invoke start a fresh copy bound to a scope. DaoImpl.getNotificationConfig calls
 * invokeSuspend directly and casts its Object result.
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
 * Reads the latest notification config row, or null when the table is empty.
 */
@DebugMetadata(c = "com.sytevio.playmediaview.database.DatabaseManager$getNotificationDataFromDatabase$2", f = "DatabaseManager.kt", l = {}, m = "invokeSuspend")
public final class GetNotificationDataJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create; invokeSuspend never reads it.
    public CoroutineScope scope;

    public final DatabaseManager databaseManager;

    // Copies the job with the same manager for the given completion. A null completion fails the
    // Kotlin null-parameter check, which throws.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        if (completion != null) {
            GetNotificationDataJob getNotificationDataJob = new GetNotificationDataJob(this.databaseManager, completion);
            getNotificationDataJob.scope = (CoroutineScope) obj;
            return (Continuation<Unit>) (Continuation) getNotificationDataJob;
        }
        Intrinsics.checkNotNullParameter(null, "completion");
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetNotificationDataJob) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A Unit result is not a failure, so this only matters if a failed result were passed in.
        ResultKt.throwOnFailure(result);
        Dao dao = this.databaseManager.database;
        DaoImpl daoImpl = (DaoImpl) dao;
        // The cast above lets null through, so this fails with NullPointerException when the
        // manager holds no Dao.
        Objects.requireNonNull(daoImpl);
        // The query takes no bind arguments, so it is acquired with zero parameters; it must be
        // released after use.
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM playview_notification_data ORDER BY notificationId DESC LIMIT 1", 0);
        Cursor query = daoImpl.database.query(sqlQuery);
        Object obj = null;
        try {
            // Columns are looked up by name, so the mapping does not rely on the column order of
            // SELECT *; a missing column throws IllegalArgumentException.
            int columnIndexOrThrow = query.getColumnIndexOrThrow("notificationId");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("icon_resource");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("icon_color");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("title");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("subtext");
            // moveToFirst is false on an empty result, which leaves obj null, and that null is
            // returned.
            if (query.moveToFirst()) {
                int int_notificationId = query.getInt(columnIndexOrThrow);
                // The isNull checks keep a NULL icon value as null instead of reading it as an
                // int.
                Integer num = query.isNull(columnIndexOrThrow2) ? null : query.getInt(columnIndexOrThrow2);
                Integer num2 = query.isNull(columnIndexOrThrow3) ? null : query.getInt(columnIndexOrThrow3);
                obj = new NotificationConfigData(int_notificationId, num, num2, query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5));
            }
        } finally {
            // Running in finally closes the cursor and returns the query to its pool even when
            // mapping throws.
            query.close();
            sqlQuery.release();
        }
        return obj;
    }

    public GetNotificationDataJob(DatabaseManager databaseManager, Continuation continuation) {
        super(2, continuation);
        this.databaseManager = databaseManager;
    }
}
