package app.database;

import android.database.Cursor;

import app.sound.CollectionUtilsKt;

import j.a.c0;

import java.util.Objects;

import o.r;
import o.w.b.p;

/***
 * Reads the latest view config row, or null when the table is empty.
 */
@o.u.j.a.e(c = "com.sytevio.playmediaview.database.DatabaseManager$getViewConfigDataFromDataBase$2", f = "DatabaseManager.kt", l = {}, m = "invokeSuspend")
public final class GetViewConfigDataJob extends o.u.j.a.i implements p {
    public c0 scope;

    public final DatabaseManager databaseManager;

    @Override
    public final o.u.d<r> create(Object obj, o.u.d<?> completion) {
        // A null completion reaches the null-argument throw below and never builds a job.
        if (completion != null) {
            GetViewConfigDataJob getViewConfigDataJob = new GetViewConfigDataJob(this.databaseManager, completion);
            getViewConfigDataJob.scope = (c0) obj;
            return (o.u.d<r>) (o.u.d) getViewConfigDataJob;
        }
        o.w.c.i.g("completion");
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetViewConfigDataJob) (Object) create(obj, (o.u.d) obj2)).invokeSuspend(r.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure carried in by the resume value before the query runs.
        CollectionUtilsKt.throwOnFailure(result);
        Dao dao = this.databaseManager.database;
        DaoImpl daoImpl = (DaoImpl) dao;
        Objects.requireNonNull(daoImpl);
        // Only the row with the highest viewConfigId is read, so the newest config wins.
        l.v.h sqlQuery = l.v.h.e("SELECT * FROM playview_viewconfig_data ORDER BY viewConfigId DESC LIMIT 1", 0);
        Cursor query = daoImpl.database.k(sqlQuery);
        Object obj = null;
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("viewConfigId");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("bottomViewColor");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("itemColor");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("textColor");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("playButtonColor");
            // An empty table leaves obj null, so callers must handle a missing config.
            if (query.moveToFirst()) {
                obj = new ViewConfigData(query.getInt(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5));
            }
            return obj;
        } finally {
            // The cursor and the query are released even when reading a column throws.
            query.close();
            sqlQuery.m();
        }
    }

    public GetViewConfigDataJob(DatabaseManager databaseManager, o.u.d continuation) {
        super(2, continuation);
        this.databaseManager = databaseManager;
    }
}
