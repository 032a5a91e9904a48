// Stand-in for the maker's helper library admob.libs (not served): work run on the UI thread later.
package admob.libs.myinterface;

public interface IHandlerDelay {
	void doWork();
}
