// Stand-in for the maker's helper library admob.libs (not served): work posted to the UI thread.
package admob.libs.myinterface;

public interface IHandler {
	void doWork();
}
