/*
 * Saves one NotificationConfigData as a coroutine body. invokeSuspend takes the DaoImpl behind its
 * DatabaseManager and runs the notification insertion adapter inside a transaction, so a
 * conflicting row replaces the stored one. create and invoke start a fresh copy that keeps the
 * same item, while DaoImpl.insertNotificationConfig calls invokeSuspend directly.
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
@DebugMetadata(c = "com.sytevio.playmediaview.database.DatabaseManager$insert$6", f = "DatabaseManager.kt", l = {}, m = "invokeSuspend")
public final class InsertNotificationConfigJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create; invokeSuspend never reads it.
    public CoroutineScope scope;

    public final DatabaseManager databaseManager;
    // The row to write; create passes it to every copy of the job.
    public final NotificationConfigData item;

    // Copies the job with the same manager and item for the given completion. A null completion
    // fails the Kotlin null-parameter check, which throws.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        if (completion != null) {
            InsertNotificationConfigJob insertNotificationConfigJob = new InsertNotificationConfigJob(this.databaseManager, this.item, completion);
            insertNotificationConfigJob.scope = (CoroutineScope) obj;
            return (Continuation<Unit>) (Continuation) insertNotificationConfigJob;
        }
        Intrinsics.checkNotNullParameter(null, "completion");
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertNotificationConfigJob) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Dao dao = this.databaseManager.database;
        NotificationConfigData notificationConfigData = this.item;
        // The cast throws ClassCastException if the manager holds another Dao implementation, and
        // a null Dao throws on the next line.
        DaoImpl daoImpl = (DaoImpl) dao;
        daoImpl.database.beginTransaction();
        try {
            // The adapter binds the item's fields and runs INSERT OR REPLACE.
            daoImpl.notificationInsertAdapter.insert(notificationConfigData);
            // Reached only if the insert did not throw; otherwise endTransaction rolls the write
            // back.
            daoImpl.database.setTransactionSuccessful();
        } finally {
            daoImpl.database.endTransaction();
        }
        return Unit.INSTANCE;
    }

    public InsertNotificationConfigJob(DatabaseManager databaseManager, NotificationConfigData notificationConfigData, Continuation continuation) {
        // Arity 2 matches Function2: a scope and a continuation.
        super(2, continuation);
        this.databaseManager = databaseManager;
        this.item = notificationConfigData;
    }
}
