package app.database;

import app.sound.CollectionUtilsKt;

import j.a.c0;

import o.r;
import o.w.b.p;

/**
 * Deletes all rows of the sound default config table.
 */
@o.u.j.a.e(c = "com.sytevio.playmediaview.database.DatabaseManager$eraseSoundsTable$2", f = "DatabaseManager.kt", l = {}, m = "invokeSuspend")
public final class EraseSoundsTableJob extends o.u.j.a.i implements p {
    public c0 scope;
    public final DatabaseManager databaseManager;

    @Override
    public final o.u.d<r> create(Object obj, o.u.d<?> completion) {
        // A null completion reaches the null-argument throw below and never builds a job.
        if (completion != null) {
            EraseSoundsTableJob eraseSoundsTableJob = new EraseSoundsTableJob(this.databaseManager, completion);
            // Each run works on a fresh copy bound to the given scope, so this instance can be
            // reused.
            eraseSoundsTableJob.scope = (c0) obj;
            return (o.u.d<r>) (o.u.d) eraseSoundsTableJob;
        }
        o.w.c.i.g("completion");
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EraseSoundsTableJob) (Object) create(obj, (o.u.d) obj2)).invokeSuspend(r.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure carried in by the resume value before the table is touched.
        CollectionUtilsKt.throwOnFailure(result);
        Dao dao = this.databaseManager.database;
        DaoImpl daoImpl = (DaoImpl) dao;
        // The shared delete statement is taken here and must be handed back in the finally block,
        // even when the delete throws.
        l.x.a.f.e acquire = daoImpl.deleteSoundsStatement.a();
        daoImpl.database.c();
        try {
            acquire.a();
            // Marks the transaction successful; without it the end call below rolls the delete
            // back.
            daoImpl.database.l();
        } finally {
            daoImpl.database.g();
            daoImpl.deleteSoundsStatement.c(acquire);
        }
        return r.a;
    }

    public EraseSoundsTableJob(DatabaseManager databaseManager, o.u.d continuation) {
        super(2, continuation);
        this.databaseManager = databaseManager;
    }
}
