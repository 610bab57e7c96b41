/*
 * Stand-in for the vendor's fork of the support library: DiffUtil, handing on to the served recyclerview-v7 one.
 */
package flyme.support.v7.util;

public class DiffUtil {

    private DiffUtil() {
    }

    public static DiffResult calculateDiff(Callback cb, boolean detectMoves) {
        return new DiffResult(android.support.v7.util.DiffUtil.calculateDiff(cb, detectMoves));
    }

    public abstract static class Callback extends android.support.v7.util.DiffUtil.Callback {
    }

    public static class DiffResult {
        private final android.support.v7.util.DiffUtil.DiffResult result;

        DiffResult(android.support.v7.util.DiffUtil.DiffResult result) {
            this.result = result;
        }

        public void dispatchUpdatesTo(ListUpdateCallback updateCallback) {
            result.dispatchUpdatesTo(updateCallback);
        }
    }
}
