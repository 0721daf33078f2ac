// Shim: scheduling.IoScheduler = kotlinx.coroutines.Dispatchers (instance = Dispatchers.IO) (obfuscated name)
package scheduling;

public final class IoScheduler {
    private IoScheduler() {
    }

    public static final kotlinx.coroutines.CoroutineDispatcher instance = kotlinx.coroutines.Dispatchers.getIO();
}
