/*
 * Holds the state that FileViewerFragment.searchCsv keeps between suspensions: a fragment, a
 * String, a TableAdapter, the resumed result and a step label.
 */
package fileviewer;

import V5.TableAdapter;

import com.teldavo.appinspector.ui.fileviewer.fragment.FileViewerFragment;

import k6.ContinuationImpl;

// Suspension state of FileViewerFragment.searchCsv.
public final class FragmentLoadContinuation extends ContinuationImpl {
    public FileViewerFragment L$0;
    public String L$1;
    public TableAdapter L$2;
    public Object result;
    public int label;
    public final FileViewerFragment this$0;

    public FragmentLoadContinuation(FileViewerFragment fileViewerFragment, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = fileViewerFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets label's top bit, then re-enters searchCsv on the stored fragment, with a null first
        // argument and this object as the continuation.
        return this.this$0.searchCsv(null, this);
    }
}
