// Shim: app.scheduling.IoScheduler = kotlinx.coroutines.Dispatchers (INSTANCE = Dispatchers.IO) (obfuscated name)
package app.scheduling;

public final class IoScheduler {
    private IoScheduler() {
    }

    public static final kotlinx.coroutines.CoroutineDispatcher INSTANCE = kotlinx.coroutines.Dispatchers.getIO();
}
