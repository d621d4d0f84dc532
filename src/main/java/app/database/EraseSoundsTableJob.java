/*
 * Deletes every row of the sound table as a coroutine body. invokeSuspend takes the DaoImpl behind
 * its DatabaseManager and runs the shared DELETE inside a transaction. create and invoke start a
 * fresh copy bound to a scope, while DaoImpl.eraseSoundsTable calls invokeSuspend directly.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

/**
 * Deletes all rows of the sound default config table.
 */
@DebugMetadata(c = "com.sytevio.playmediaview.database.DatabaseManager$eraseSoundsTable$2", f = "DatabaseManager.kt", l = {}, m = "invokeSuspend")
public final class EraseSoundsTableJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create; invokeSuspend never reads it.
    public CoroutineScope scope;
    public final DatabaseManager databaseManager;

    // Builds a new job for the same manager with the given completion. A null completion fails the
    // Kotlin null-parameter check, which throws.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        if (completion != null) {
            EraseSoundsTableJob eraseSoundsTableJob = new EraseSoundsTableJob(this.databaseManager, completion);
            eraseSoundsTableJob.scope = (CoroutineScope) obj;
            return (Continuation<Unit>) (Continuation) eraseSoundsTableJob;
        }
        Intrinsics.checkNotNullParameter(null, "completion");
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EraseSoundsTableJob) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result is a failure; with Unit, which both shown callers pass,
        // it does nothing.
        ResultKt.throwOnFailure(result);
        Dao dao = this.databaseManager.database;
        // The cast throws ClassCastException if the manager holds some other Dao implementation.
        DaoImpl daoImpl = (DaoImpl) dao;
        // The acquired statement is released in the finally block, so the shared statement can be
        // used again even after a failure.
        SupportSQLiteStatement acquire = daoImpl.deleteSoundsStatement.acquire();
        daoImpl.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Success is marked only after the delete, so an exception skips it and endTransaction
            // rolls the delete back.
            daoImpl.database.setTransactionSuccessful();
        } finally {
            daoImpl.database.endTransaction();
            daoImpl.deleteSoundsStatement.release(acquire);
        }
        return Unit.INSTANCE;
    }

    public EraseSoundsTableJob(DatabaseManager databaseManager, Continuation continuation) {
        // Arity 2 matches Function2: a scope and a continuation.
        super(2, continuation);
        this.databaseManager = databaseManager;
    }
}
