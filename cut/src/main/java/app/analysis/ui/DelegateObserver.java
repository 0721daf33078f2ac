/*
 * Wraps an ExcludedAppsFinishedListener for kind 1. Values go to its invoke, and equality holds
 * only against another Observer and FunctionAdapter whose function delegate equals that listener,
 * which matches the hash code.
 */
import app.callbacks.ExcludedAppsFinishedListener;
            case 1:
                return (ExcludedAppsFinishedListener) this.delegate;
            case 1:
                ((ExcludedAppsFinishedListener) this.delegate).invoke(obj);
                return;
            case 1:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((ExcludedAppsFinishedListener) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 1:
                return ((ExcludedAppsFinishedListener) this.delegate).hashCode();
