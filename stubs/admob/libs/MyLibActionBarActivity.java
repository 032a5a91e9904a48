// Stand-in for the maker's helper library admob.libs (not served): the base of its screens with
// support fragments.
package admob.libs;

import android.support.v4.app.FragmentActivity;

public class MyLibActionBarActivity extends FragmentActivity {
}
