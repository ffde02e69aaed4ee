package unnamed;

import java.util.Vector;

final class ConfigApplyListener implements ActionListener {
private Vector extras;
private Vector items;
private HomeActivity owner;

public ConfigApplyListener(HomeActivity activity, Vector itemList, Vector extraList) {
	owner = activity;
	items = itemList;
	extras = extraList;
}

public final void onClick(Event event) {
	ListPage listPage = new ListPage();
	// All config fields are set before the list page is shown. Crazy lists are copied only when
	// includeCrazy is set; otherwise their old values stay.
	HomeActivity.getConfig(owner).active = true;
	HomeActivity.getConfig(owner).mode = 2;
	HomeActivity.getConfig(owner).itemList = items;
	HomeActivity.getConfig(owner).extraList = extras;
	if(HomeActivity.getConfig(owner).includeCrazy) {
		HomeActivity.getConfig(owner).crazyList = HomeActivity.getCrazyList(owner);
		HomeActivity.getConfig(owner).crazyTitles = HomeActivity.getCrazyTitles(owner);
	}
	Navigator.show(listPage);
}
}
