package unnamed;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class TaskThreads {
    /** Runs task listeners on the main thread. */
    public static final Executor MAIN_THREAD = TaskExecutors.MAIN_THREAD;

    private TaskThreads() {
    }
}
