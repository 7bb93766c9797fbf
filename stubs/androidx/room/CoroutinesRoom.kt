/* Stand-in for androidx.room.CoroutinesRoom (Google's repository is out of reach here): runs a DAO block off the main thread. */
package androidx.room

import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CoroutinesRoom {
    /**
     * Ignores inTransaction, where the library then uses its transaction executor.
     */
    @JvmStatic
    suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R =
        withContext(Dispatchers.IO) { callable.call() }

    @JvmStatic
    suspend fun <R> execute(
        db: RoomDatabase,
        inTransaction: Boolean,
        cancellationSignal: CancellationSignal?,
        callable: Callable<R>
    ): R = withContext(Dispatchers.IO) { callable.call() }
}
