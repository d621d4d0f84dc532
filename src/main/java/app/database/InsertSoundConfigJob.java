/*
 * Adds one SoundDefaultConfigData as a coroutine body. invokeSuspend takes the DaoImpl behind its
 * DatabaseManager and runs the sound insertion adapter inside a transaction. create and invoke
 * start a fresh copy that keeps the same item, while DaoImpl.insertSoundConfig calls invokeSuspend
 * directly.
 */
package app.database;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

/**
 * Insert item into database
 */
@DebugMetadata(c = "com.sytevio.playmediaview.database.DatabaseManager$insert$2", f = "DatabaseManager.kt", l = {}, m = "invokeSuspend")
public final class InsertSoundConfigJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create; invokeSuspend never reads it.
    public CoroutineScope scope;

    public final DatabaseManager databaseManager;
    // The row to add; create carries it into every copy of the job.
    public final SoundDefaultConfigData item;

    // Copies the job with the same manager and item for the given completion. A null completion
    // fails the Kotlin null-parameter check, which throws.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        if (completion != null) {
            InsertSoundConfigJob insertSoundConfigJob = new InsertSoundConfigJob(this.databaseManager, this.item, completion);
            insertSoundConfigJob.scope = (CoroutineScope) obj;
            return (Continuation<Unit>) (Continuation) insertSoundConfigJob;
        }
        Intrinsics.checkNotNullParameter(null, "completion");
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertSoundConfigJob) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Dao dao = this.databaseManager.database;
        SoundDefaultConfigData soundDefaultConfigData = this.item;
        // The cast throws ClassCastException if the manager holds another Dao implementation.
        DaoImpl daoImpl = (DaoImpl) dao;
        daoImpl.database.beginTransaction();
        try {
            // INSERT OR ABORT throws on a conflicting key, which skips setTransactionSuccessful so
            // the transaction rolls back.
            daoImpl.soundInsertAdapter.insert(soundDefaultConfigData);
            daoImpl.database.setTransactionSuccessful();
        } finally {
            // Runs in finally, so the transaction is always closed, committed only when marked
            // successful.
            daoImpl.database.endTransaction();
        }
        return Unit.INSTANCE;
    }

    public InsertSoundConfigJob(DatabaseManager databaseManager, SoundDefaultConfigData soundDefaultConfigData, Continuation continuation) {
        // Arity 2 matches Function2: a scope and a continuation.
        super(2, continuation);
        this.databaseManager = databaseManager;
        this.item = soundDefaultConfigData;
    }
}
