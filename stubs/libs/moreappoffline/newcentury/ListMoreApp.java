// Stand-in for the maker's more-apps promotion (not served, ad-like): a plain screen with one line.
package libs.moreappoffline.newcentury;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ListMoreApp extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("More apps");
		setContentView(text);
	}
}
