// Stand-in for the maker's helper library admob.libs (not served): the base Activity of its screens.
package admob.libs;

import android.app.Activity;

public class MyLibActivity extends Activity {
}
