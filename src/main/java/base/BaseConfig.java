/*
 * Abstract base whose constructor passes null for all nine BaseTask constructor arguments.
 */
package base;

import app.tasks.BaseTask;

public abstract class BaseConfig extends BaseTask {

    protected BaseConfig() {
        super(null, null, null, null, null, null, null,null, null);
    }
}
