/*
 * Callback contract through which a finished ResultData is handed to implementers.
 */
package listener;

import result.ResultData;

public interface ResultListener {

    public void onResult(ResultData res);
}
