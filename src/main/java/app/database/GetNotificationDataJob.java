package app.database;

import android.database.Cursor;

import app.sound.CollectionUtilsKt;

import j.a.c0;

import java.util.Objects;

import o.r;
import o.w.b.p;

/***
 * Reads the latest notification config row, or null when the table is empty.
 */
@o.u.j.a.e(c = "com.sytevio.playmediaview.database.DatabaseManager$getNotificationDataFromDatabase$2", f = "DatabaseManager.kt", l = {}, m = "invokeSuspend")
public final class GetNotificationDataJob extends o.u.j.a.i implements p {
    public c0 scope;

    public final DatabaseManager databaseManager;

    @Override
    public final o.u.d<r> create(Object obj, o.u.d<?> completion) {
        // A null completion reaches the null-argument throw below and never builds a job.
        if (completion != null) {
            GetNotificationDataJob getNotificationDataJob = new GetNotificationDataJob(this.databaseManager, completion);
            getNotificationDataJob.scope = (c0) obj;
            return (o.u.d<r>) (o.u.d) getNotificationDataJob;
        }
        o.w.c.i.g("completion");
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetNotificationDataJob) (Object) create(obj, (o.u.d) obj2)).invokeSuspend(r.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure carried in by the resume value before the query runs.
        CollectionUtilsKt.throwOnFailure(result);
        Dao dao = this.databaseManager.database;
        DaoImpl daoImpl = (DaoImpl) dao;
        Objects.requireNonNull(daoImpl);
        // Only the row with the highest notificationId is read, so older rows stay in the table
        // but are never returned.
        l.v.h sqlQuery = l.v.h.e("SELECT * FROM playview_notification_data ORDER BY notificationId DESC LIMIT 1", 0);
        Cursor query = daoImpl.database.k(sqlQuery);
        Object obj = null;
        try {
            // Missing columns throw here, before any row is read.
            int columnIndexOrThrow = query.getColumnIndexOrThrow("notificationId");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("icon_resource");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("icon_color");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("title");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("subtext");
            // An empty table skips this block and the job returns null.
            if (query.moveToFirst()) {
                int int_notificationId = query.getInt(columnIndexOrThrow);
                // Icon resource and color are nullable columns and come back as null, not 0.
                Integer num = query.isNull(columnIndexOrThrow2) ? null : query.getInt(columnIndexOrThrow2);
                Integer num2 = query.isNull(columnIndexOrThrow3) ? null : query.getInt(columnIndexOrThrow3);
                obj = new NotificationConfigData(int_notificationId, num, num2, query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5));
            }
        } finally {
            // The cursor and the query are released even when reading a column throws.
            query.close();
            sqlQuery.m();
        }
        return obj;
    }

    public GetNotificationDataJob(DatabaseManager databaseManager, o.u.d continuation) {
        super(2, continuation);
        this.databaseManager = databaseManager;
    }
}
