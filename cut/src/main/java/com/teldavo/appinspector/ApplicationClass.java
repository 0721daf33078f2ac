                /**
                 * Starts the dependency container under a process-wide lock: a fresh application
                 * is created and checked against any already registered one, then registered and
                 * configured through dispatcher.
                 */
                q7.a_2 koinApplication;
                // A second start in the same process throws, so this block must run at most once
                // per process.
                synchronized (s7.a_2.a) {
                    koinApplication = new q7.a_2();
                    if (s7.a_2.b != null) {
                        throw new B1.d_2("A Koin Application has already been started");
                    }
                    s7.a_2.b = koinApplication.a;
                    dispatcher.invoke(koinApplication);
}
