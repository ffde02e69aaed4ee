package unnamed;

final class ServerListClickListener implements ActionListener {
    private ServerListScreen owner;

    ServerListClickListener(ServerListScreen owner) {
        this.owner = owner;
    }

    /**
     * Fetches the ware for the selected row. A bad index or a non-OrderWare item is caught, and
     * the stack trace is printed only in debug.
     */
    public final void onItemSelected(Event e) {
        int selectedIndex = ServerListScreen.getList(owner).getSelection().getIndex();
        try {
            OrderWare server = (OrderWare) ServerListScreen.getItems(owner)
                    .elementAt(selectedIndex);
            ApiClient.fetchWare(server.getWareId());
        } catch (Exception e1) {
            if (Log.debugEnabled) {
                e1.printStackTrace();
            }
        }
    }
}
