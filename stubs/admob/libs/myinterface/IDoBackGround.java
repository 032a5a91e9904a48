// Stand-in for the maker's helper library admob.libs (not served): work run off the UI thread.
package admob.libs.myinterface;

public interface IDoBackGround {
	void onDoBackGround(boolean isCancelled);

	void onComplelted();
}
