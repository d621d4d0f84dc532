package app.database;

import app.sound.CollectionUtilsKt;

import j.a.c0;

import o.r;
import o.w.b.p;

/**
 * Insert item into database
 */
@o.u.j.a.e(c = "com.sytevio.playmediaview.database.DatabaseManager$insert$2", f = "DatabaseManager.kt", l = {}, m = "invokeSuspend")
public final class InsertSoundConfigJob extends o.u.j.a.i implements p {
    public c0 scope;

    public final DatabaseManager databaseManager;
    public final SoundDefaultConfigData item;

    @Override
    public final o.u.d<r> create(Object obj, o.u.d<?> completion) {
        // A null completion reaches the null-argument throw below and never builds a job.
        if (completion != null) {
            // The item is carried into the copy so that each run inserts the same row.
            InsertSoundConfigJob insertSoundConfigJob = new InsertSoundConfigJob(this.databaseManager, this.item, completion);
            insertSoundConfigJob.scope = (c0) obj;
            return (o.u.d<r>) (o.u.d) insertSoundConfigJob;
        }
        o.w.c.i.g("completion");
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertSoundConfigJob) (Object) create(obj, (o.u.d) obj2)).invokeSuspend(r.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure carried in by the resume value before anything is written.
        CollectionUtilsKt.throwOnFailure(result);
        Dao dao = this.databaseManager.database;
        SoundDefaultConfigData soundDefaultConfigData = this.item;
        DaoImpl daoImpl = (DaoImpl) dao;
        daoImpl.database.c();
        try {
            // The insert uses OR ABORT, so a soundId that already exists throws and nothing is
            // committed.
            daoImpl.soundInsertAdapter.e(soundDefaultConfigData);
            // Without this success mark, the end call below rolls the insert back.
            daoImpl.database.l();
        } finally {
            daoImpl.database.g();
        }
        return r.a;
    }

    public InsertSoundConfigJob(DatabaseManager databaseManager, SoundDefaultConfigData soundDefaultConfigData, o.u.d continuation) {
        super(2, continuation);
        this.databaseManager = databaseManager;
        this.item = soundDefaultConfigData;
    }
}
