/*
 * Stand-in for the shrunk support library's activity base (android.support.v7.app.c): the toolbar
 * becomes the framework action bar of a plain android.app.Activity.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class c extends Activity {

    /** Sets the toolbar as this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar that a(Toolbar) set. */
    public ActionBar g() {
        return new ActionBar(getActionBar());
    }
}
