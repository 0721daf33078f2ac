/*
 * Runs one of several small cleanup actions, chosen by a case number, on the stored target and
 * row, such as cancelling a retry callback or dropping a queued task.
 */
import modules.PendingTask;
import task.ConnectedTask;
import work.ExceptionContext;
import queue.QueueHolder;
import coroutines.DispatcherProvider;
            case 6:
                ((ConnectedTask) this.target).retry.removeCallbacks((ExceptionContext) this.row);
                return Unit.INSTANCE;
            case 9:
                ((DispatcherProvider) this.target).reset(null);
                return Unit.INSTANCE;
                ((QueueHolder) this.target).queue.items.remove((PendingTask) this.row);
