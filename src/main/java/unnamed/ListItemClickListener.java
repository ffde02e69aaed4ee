/*
 * On a list event, looks up the ware at the selected row of the owning screen and asks the API
 * client to fetch it by its id.
 */
package unnamed;

final class ListItemClickListener implements ActionListener {
    private CrazyBuyScreen owner;
    
    ListItemClickListener(CrazyBuyScreen screen) {
        owner = screen;
    }
    
    public final void onEvent(Event event) {
        // Any exception, including a bad index passed to elementAt, is swallowed, and its stack
        // trace prints only when debug logging is on.
        try {
            int index=CrazyBuyScreen.getListView(owner).getSelectedIndex();
            OrderWare wareInfo = (OrderWare)CrazyBuyScreen.getWares(owner).elementAt(index);
            ApiClient.fetchWare(wareInfo.getWareId());
        } catch (Exception e) {
            if(Log.debugEnabled) {
                Log.logDebug("carzyList","line 49");
                e.printStackTrace();
            }
        }
    }
}
