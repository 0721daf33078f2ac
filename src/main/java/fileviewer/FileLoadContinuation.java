/*
 * Holds the state that FileViewerFragment.applySearch keeps between suspensions: a fragment, the
 * resumed result and a step label.
 */
package fileviewer;

import com.teldavo.appinspector.ui.fileviewer.fragment.FileViewerFragment;

import k6.ContinuationImpl;

// Suspension state of FileViewerFragment.applySearch.
public final class FileLoadContinuation extends ContinuationImpl {
    public FileViewerFragment L$0;
    public Object result;
    public int label;
    public final FileViewerFragment this$0;

    public FileLoadContinuation(FileViewerFragment fileViewerFragment, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = fileViewerFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's top bit, then re-enters the static applySearch with a null argument and
        // this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return FileViewerFragment.applySearch(this.this$0, null, this);
    }
}
