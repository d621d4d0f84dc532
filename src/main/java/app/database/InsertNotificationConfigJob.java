package app.database;

import app.sound.CollectionUtilsKt;

import j.a.c0;

import o.r;
import o.w.b.p;

/**
 * Insert item into database
 */
@o.u.j.a.e(c = "com.sytevio.playmediaview.database.DatabaseManager$insert$6", f = "DatabaseManager.kt", l = {}, m = "invokeSuspend")
public final class InsertNotificationConfigJob extends o.u.j.a.i implements p {
    public c0 scope;

    public final DatabaseManager databaseManager;
    public final NotificationConfigData item;

    @Override
    public final o.u.d<r> create(Object obj, o.u.d<?> completion) {
        // A null completion reaches the null-argument throw below and never builds a job.
        if (completion != null) {
            // The item is carried into the copy so that each run inserts the same row.
            InsertNotificationConfigJob insertNotificationConfigJob = new InsertNotificationConfigJob(this.databaseManager, this.item, completion);
            insertNotificationConfigJob.scope = (c0) obj;
            return (o.u.d<r>) (o.u.d) insertNotificationConfigJob;
        }
        o.w.c.i.g("completion");
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertNotificationConfigJob) (Object) create(obj, (o.u.d) obj2)).invokeSuspend(r.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure carried in by the resume value before anything is written.
        CollectionUtilsKt.throwOnFailure(result);
        Dao dao = this.databaseManager.database;
        NotificationConfigData notificationConfigData = this.item;
        DaoImpl daoImpl = (DaoImpl) dao;
        daoImpl.database.c();
        try {
            // The insert uses OR REPLACE, so saving again with the same notificationId overwrites
            // that row.
            daoImpl.notificationInsertAdapter.e(notificationConfigData);
            // Without this success mark, the end call below rolls the insert back.
            daoImpl.database.l();
        } finally {
            daoImpl.database.g();
        }
        return r.a;
    }

    public InsertNotificationConfigJob(DatabaseManager databaseManager, NotificationConfigData notificationConfigData, o.u.d continuation) {
        super(2, continuation);
        this.databaseManager = databaseManager;
        this.item = notificationConfigData;
    }
}
