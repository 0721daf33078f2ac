import R.d0
        }

        /**
         * A null or empty list completes at once with null. A null element throws before any
         * listener is attached, so no task is partly wired up.
         */
        fun whenAll(tasks: List<L2.q_2?>?): L2.q_2 {
            if (tasks == null || tasks.isEmpty()) {
                return completedTask(null)
            }
            for (task in tasks) {
                if (task == null) {
                    throw NullPointerException("null tasks are not accepted")
                }
            }
            val result = L2.q_2()
            val countDownLatch = L2.j(tasks.size, result)
            for (task in tasks) {
                val executorForListener = L2.i_2.b
                val successListener = L2.m_2(executorForListener, countDownLatch as L2.e_2)
                // The same latch object is attached three times, once per listener interface, and
                // each attachment is followed by task.k().
                task!!.b.apply {
                    f(successListener)
                    task.k()
                    f(L2.m_2(executorForListener, countDownLatch as L2.d_2))
                    task.k()
                    f(L2.m_2(executorForListener, countDownLatch as L2.b_2))
                    task.k()
                }
            }
            return result
        /**
         * The checks run in order: e() returns c(), then the d flag gives CancellationException,
         * and otherwise b() is wrapped in ExecutionException.
         */
        fun getTaskResult(task: L2.q_2): Any? = if (task.e()) {
            task.c()
        } else {
            if (task.d) {
                throw java.util.concurrent.CancellationException("Task is already canceled")
            }
            throw java.util.concurrent.ExecutionException(task.b())
        }

        suspend fun invokeAllSuspend(
            migrations: List<*>,
            api: e0.z_2,
        ) {
            val list: MutableList<suspend () -> Unit> = mutableListOf()
            api.a(e0.g(migrations, list, null))

            // Run every collected block; the first failure is rethrown with later ones suppressed.
            var failure: Throwable? = null
            list.forEach {
                try {
                    it.invoke()
                } catch (e: Throwable) {
                    if (failure == null) {
                        failure = e
                    } else {
                        failure!!.addSuppressed(e)
                    }
                }
            }
            failure?.let { throw it }
        }

        }

        fun asFuture(job: D6.K_2): w.k = a.a_2.m(B1.o_2(17, job))

        fun awaitBlocking(task: L2.q_2): Any? {
            // Blocking here would stall the thread that has to deliver the result. The same
            // applies to the named handler thread below.
            r2.r_2.g("Must not be called on the main application thread")
            Looper.myLooper()?.let {
                if (it.thread.name == "GoogleApiHandler") {
                    throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
                }
            }
            if (task.d()) {
                return getTaskResult(task)
            } else {
                val asyncResult = A2.j(22)
                val executorForListener = L2.i_2.b
                task.b.apply {
                    f(L2.m_2(executorForListener, asyncResult as L2.e_2))
                    task.k()
                    f(L2.m_2(executorForListener, asyncResult as L2.d_2))
                    task.k()
                    f(L2.m_2(executorForListener, asyncResult as L2.b_2))
                    task.k()
                }
                (asyncResult.b_3 as CountDownLatch).await()
                return getTaskResult(task)
            }
        }

        fun awaitBlockingWithTimeout(task: L2.q_2): Any? {
            val timeUnit = TimeUnit.MILLISECONDS
            r2.r_2.g("Must not be called on the main application thread")
            Looper.myLooper()?.let {
                if (it.thread.name == "GoogleApiHandler") {
                    throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
                }
            }
            r2.r_2.i(task, "Task must not be null")
            r2.r_2.i(timeUnit, "TimeUnit must not be null")
            if (task.d()) {
                return getTaskResult(task)
            } else {
                val asyncResult = A2.j(22)
                val executorForListener = L2.i_2.b
                task.b.apply {
                    f(L2.m_2(executorForListener, asyncResult as L2.e_2))
                    task.k()
                    f(L2.m_2(executorForListener, asyncResult as L2.d_2))
                    task.k()
                    f(L2.m_2(executorForListener, asyncResult as L2.b_2))
                    task.k()
                }
                // The wait is capped at 30000 ms, that is 30 s. Expiry throws TimeoutException
                // instead of returning.
                if ((asyncResult.b_3 as CountDownLatch).await(30000L, timeUnit)) {
                    return getTaskResult(task)
                } else {
                    throw java.util.concurrent.TimeoutException("Timed out waiting for Task")
                }
            }
        }

        // Waits for the earliest queued node to time out; returns the head when idle long enough, else null.
        fun takeFromPool(): b7.d_2? {
            val previous = b7.d_2.j!!
            val next = previous.f
            if (next == null) {
                val waitStart = System.nanoTime()
                (b7.d_2::class.java as java.lang.Object).wait(b7.d_2.h)
                // The head is re-read because wait can return early, and the queue may have
                // changed while the monitor was released.
                if (b7.d_2.j!!.f == null &&
                    System.nanoTime() - waitStart >= b7.d_2.i
                ) {
                    return b7.d_2.j
                }
                return null
            }
            val waitNanos = next.g - System.nanoTime()
            if (waitNanos > 0L) {
                // The remainder is split for wait(millis, nanos). For example, 2500000 ns becomes
                // 2 ms plus 500000 ns. Returning null makes the caller check the queue again.
                val waitMillis = waitNanos / 1000000L
                (b7.d_2::class.java as java.lang.Object).wait(waitMillis, (waitNanos - 1000000L * waitMillis).toInt())
                return null
            } else {
                // The expired node is unlinked from the head before it is returned.
                b7.d_2.j!!.f = next.f
                next.f = null
                return next
            }
        }

        fun submitTask(callable: Callable<*>, executor: Executor): L2.q_2 {
            r2.r_2.i(executor, "Executor must not be null")
            val result = L2.q_2()
            // The task is returned before the callable runs; the executor completes it later.
            executor.execute(L2.k(result, callable, 4, false))
            return result
        fun databaseBuilder(context: Context, klass: Class<*>, name: String): n1.m_2 {
            // A name made only of whitespace is rejected along with the empty name.
            require(!name.isBlank()) {
                "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
            }
            return n1.m_2(context, klass, name)
        }

        fun completedTask(value: Any?): L2.q_2 {
            val task = L2.q_2()
            task.h(value)
            return task
        }

        fun headersOf(vararg namesAndValues: String): O6.l_2 {
            require(namesAndValues.size % 2 == 0) { "Expected alternating header names and values" }
            // The array is copied so the caller's array is not changed by the trimming.
            val namesAndValues = namesAndValues.clone() as Array<String>
            for (i in namesAndValues.indices) {
                // This check only catches nulls passed in from Java callers.
                requireNotNull(namesAndValues[i]) { "Headers cannot be null" }
                // Trimming happens before validation, so leading and trailing whitespace is
                // accepted and dropped.
                namesAndValues[i] = namesAndValues[i].trim()
            }
            for (progression in namesAndValues.indices step 2) {
                val name = namesAndValues[progression]
                val value = namesAndValues[progression + 1]
                checkHeaderName(name)
                checkHeaderValue(value, name)
            }
            return O6.l_2(namesAndValues)
        }
