package unnamed;

import java.util.Vector;

final class NewsMoreListener implements ActionListener {
private Vector extras;
private Vector items;
private HomeActivity owner;

public NewsMoreListener(HomeActivity activity, Vector itemList, Vector extraList) {
	owner = activity;
	items = itemList;
	extras = extraList;
}

public final void onEvent(Event event) {
	PageArgs listPage = new PageArgs();
	// All config fields are set before the list page is shown. Crazy lists are copied only when
	// hasCache is set; otherwise their old values stay.
	HomeActivity.getConfig(owner).loaded = true;
	HomeActivity.getConfig(owner).mode = 2;
	HomeActivity.getConfig(owner).newsList = items;
	HomeActivity.getConfig(owner).newsTitles = extras;
	if(HomeActivity.getConfig(owner).hasCache) {
		HomeActivity.getConfig(owner).crazyList = HomeActivity.getCrazyList(owner);
		HomeActivity.getConfig(owner).crazyTitles = HomeActivity.getCrazyTitles(owner);
	}
	Navigator.pushPage(listPage);
}
}
