/*
 * Saves one ViewConfigData as a coroutine body. invokeSuspend takes the DaoImpl behind its
 * DatabaseManager and runs the view config insertion adapter inside a transaction, so a
 * conflicting row replaces the stored one. create and invoke start a fresh copy that keeps the
 * same item, while DaoImpl.insertViewConfig calls invokeSuspend directly.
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
@DebugMetadata(c = "com.sytevio.playmediaview.database.DatabaseManager$insert$4", f = "DatabaseManager.kt", l = {}, m = "invokeSuspend")
public final class InsertViewConfigJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create; invokeSuspend never reads it.
    public CoroutineScope scope;

    public final DatabaseManager databaseManager;
    // The row to write; create passes it to every copy of the job.
    public final ViewConfigData item;

    // Copies the job with the same manager and item for the given completion. A null completion
    // fails the Kotlin null-parameter check, which throws.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        if (completion != null) {
            InsertViewConfigJob insertViewConfigJob = new InsertViewConfigJob(this.databaseManager, this.item, completion);
            insertViewConfigJob.scope = (CoroutineScope) obj;
            return (Continuation<Unit>) (Continuation) insertViewConfigJob;
        }
        Intrinsics.checkNotNullParameter(null, "completion");
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertViewConfigJob) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Dao dao = this.databaseManager.database;
        ViewConfigData viewConfigData = this.item;
        // The cast throws ClassCastException if the manager holds another Dao implementation.
        DaoImpl daoImpl = (DaoImpl) dao;
        daoImpl.database.beginTransaction();
        try {
            // The adapter binds the five ints and runs INSERT OR REPLACE.
            daoImpl.viewConfigInsertAdapter.insert(viewConfigData);
            daoImpl.database.setTransactionSuccessful();
        } finally {
            // Runs in finally; without a prior setTransactionSuccessful the insert is rolled back.
            daoImpl.database.endTransaction();
        }
        return Unit.INSTANCE;
    }

    public InsertViewConfigJob(DatabaseManager databaseManager, ViewConfigData viewConfigData, Continuation continuation) {
        // Arity 2 matches Function2: a scope and a continuation.
        super(2, continuation);
        this.databaseManager = databaseManager;
        this.item = viewConfigData;
    }
}
