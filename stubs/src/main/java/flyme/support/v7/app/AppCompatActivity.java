/*
 * Stand-in for the vendor's fork of the support library: AppCompatActivity, the served appcompat-v7 one whose
 * getSupportActionBar() gives the fork's ActionBar (handing on to the served one).
 */
package flyme.support.v7.app;

public class AppCompatActivity extends android.support.v7.app.AppCompatActivity {

    private ActionBar.Impl actionBar;

    @Override
    public ActionBar getSupportActionBar() {
        android.support.v7.app.ActionBar served = super.getSupportActionBar();
        if (served == null) {
            return null;
        }
        if (actionBar == null || actionBar.delegate != served) {
            actionBar = new ActionBar.Impl(served);
        }
        return actionBar;
    }
}
