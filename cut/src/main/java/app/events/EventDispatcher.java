/*
 * Records a throwable with the q4.c_2 component. The calling thread and current time are captured
 * now, and the task then goes to the controller's worker. A missing component throws
 * NullPointerException.
 */
import H2.X_2;
import u4.o_2;
        q4.c_2 instance = (q4.c_2) j4.f_2.c().b(q4.c_2.class);
        if (instance != null) {
            o_2 controller = instance.a.g;
            Thread currentThread = Thread.currentThread();
            long currentTimeMillis = System.currentTimeMillis();
            m_2 task = new m_2(
                    controller,
                    currentTimeMillis,
                    t,
                    currentThread
            );
            f4.a_2 worker = controller.e;
            worker.h(new X_2(task));
        } else {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
}
