// Stand-in for the maker's more-apps promotion (not served, ad-like): the same plain screen as
// ListMoreApp.
package libs.moreappoffline.newcentury;

public class GridMoreApp extends ListMoreApp {
}
