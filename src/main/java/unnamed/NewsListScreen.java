/*
 * Shows a paged list of news titles with previous and next buttons. onClose builds the layout and
 * loads the first page. loadPage either renders the page cached under pageIndex or sends a
 * "jdNews" POST request whose PageLoadListener takes the response. renderPage turns the array into
 * a selectable Form and then decides which buttons to show, prefetching the next page when the
 * current one is full and the next one is not cached. The static accessors give the listener
 * classes access to the page index, cache and buttons.
 */
package unnamed;

import java.util.Vector;

public class NewsListScreen extends MainWindow {
	private LayoutContainer listPanel;
	private NavButton prevButton;
	private NavButton nextButton;
	private final String nextText = "\u4E0B\u4E00\u9875";
	private final String prevText = "\u4E0A\u4E00\u9875";
	private final String emptyText = "\u6682\u65E0\u6570\u636E";
	private final String title = "\u4EAC\u4E1C\u5FEB\u62A5";
	private Form newsList;
	private PageArgs pageData;
	/**
	 * 1-based page number that also serves as the cache key; it is changed by onEvent and by the
	 * listeners through setPageIndex.
	 */
	private int pageIndex = 1;
	private int pageSize = 5;
	private LayoutContainer southPanel;
	private LayoutContainer mainPanel;
	/**
	 * Created on the first rendered page that needs navigation, then emptied and dropped in
	 * release.
	 */
	private LruCache cache;

	public NewsListScreen() {
	}

	@Override
	public final void onClose() {
		setTitle("\u4EAC\u4E1C\u5FEB\u62A5");
		mainPanel = getCenterPanel();
		mainPanel.setLayout(new BorderLayout());
		nextButton = new NavButton("\u4E0B\u4E00\u9875", 3);
		prevButton = new NavButton("\u4E0A\u4E00\u9875", 1);
		southPanel = new LayoutContainer(new BorderLayout());
		mainPanel.add("South", southPanel);
		listPanel = new LayoutContainer();
		listPanel.setLayout(new BorderLayout());
		mainPanel.add("Center", listPanel);
		mainPanel.setValid(false);
		nextButton.setActionListener(new CounterIncrementListener(this));
		prevButton.setActionListener(new PageUpListener(this));

		southPanel.getStyle().setPainter(new TopLinePainter(this));
		// Loads with code 21, so whether a next button appears depends on the page size check in
		// renderPage.
		loadPage(21);

	}

	private void loadPage(int pageup) {
		if (nextButton != null) {
			nextButton.setEnabled(true);
		}
		if (prevButton != null) {
			prevButton.setEnabled(true);
		}
		listPanel.removeAll();
		southPanel.removeAll();
		JsonArrayWrapper result;
		HttpRequest request;
		final HttpManager manager = getHttpManager();
		System.gc();
		System.gc();
		// A cache hit renders at once with the same code and manager; a miss, or no cache yet,
		// goes to the network.
		if ((cache == null)
				|| ((result = (JsonArrayWrapper) cache.get(pageIndex)) == null)) {
			request = new HttpRequest();
			request.setName("jdNews");
			request.setPostMethod(true);
			request.attachHandler(new PageLoadListener(this, pageup, manager));
			manager.send(request);
		} else {
			renderPage(result, pageup, manager);
		}
	}

	protected final void showEmptyState() {
		mainPanel.add("North", new TextLabel("\u6682\u65E0\u6570\u636E"));
		refreshLayout();
	}

	protected final void renderPage(final JsonArrayWrapper page, int pageup,
			HttpManager manager) {
		final Vector categoryList;
		final NewsListPainter callback;
		Vector items;
		try {
			// Parse failures raise WrappedException, which ends rendering in the catch block below
			// and leaves the panels as loadPage cleared them.
			categoryList = NewsItem.parseList(page, 0);
			final NewsListScreen owner = this;
			final Vector list = categoryList;
			listPanel.removeAll();
			callback = new NewsListPainter(this);
			items = new Vector();
			for (int i = 0; i < list.size(); i++) {
				items
						.addElement(((NewsItem) list
								.elementAt(i)).getTitle());
			}

			Form panel;
			(panel = new Form(items))
					.setSelectedIndex(0);
			panel.setRenderer(callback);
			panel.setWrapAround(true);
			panel.setCircular(true);
			panel.setClickListener(new NewsClickListener(
					owner, panel, list));
			newsList = panel;
			System.gc();
			System.gc();
			listPanel.add("Center", newsList);
			if (nextButton != null) {
				nextButton.setEnabled(false);
			}
			if (prevButton != null) {
				prevButton.setEnabled(false);
			}
			refreshLayout();
			// Example: a first page of 3 items needs no navigation, so this returns before the
			// cache is created and before any button is added.
			if ((categoryList == null)
					|| ((pageIndex == 1) && (categoryList.size() < pageSize))) {
				return;
			}
			if (cache == null) {
				cache = new LruCache();
			}
			if (pageIndex != 1) {
				southPanel.add("West", prevButton);
				mainPanel.remove(listPanel);
				mainPanel.add("Center", listPanel);
				prevButton.reveal();
				mainPanel.refreshLayout();
			}
			// Code 22 shows the next button without a check; otherwise only a page of exactly
			// pageSize items can have one. Example: page 2 with 4 items under code 21 shows no
			// next button.
			if (pageup == 22) {
				showNextButton();
			} else if (categoryList.size() == pageSize) {
				// a cached next page means the next button can be shown without a request
				JsonArrayWrapper array1;

				// A cached next page counts only if it holds an element.
				if ((owner.cache != null)
						&& ((array1 = (JsonArrayWrapper) owner.cache
								.get(owner.pageIndex + 1)) != null)
						&& (array1.length() > 0)) {
					owner.showNextButton();
					return;
				}

				// The cache holds no usable next page, so a jdNews request is sent at priority 0
				// and PageParamsListener decides whether to show the button.
				final HttpRequest pageRequest;
				(pageRequest = new HttpRequest()).setName("jdNews");
				pageRequest.setPostMethod(true);
				pageRequest.resetPriority(0);

				pageRequest.attachHandler(new PageParamsListener(owner));

				manager.send(pageRequest);
				return;
			}

			System.gc();
		} catch (WrappedException e) {
			if (Log.consoleEnabled) {
				e.printStackTrace();
			}
			return;
		}
	}

	public final void release() {
		if (cache != null) {
			cache.clear();
			cache = null;
		}
		super.release();
	}

	private void showNextButton() {
		southPanel.add("East", nextButton);
		mainPanel.remove(listPanel);
		mainPanel.add("Center", listPanel);
		nextButton.reveal();
		mainPanel.refreshLayout();
	}

	/**
	 * Only a positive page number replaces pageIndex; 0 or a negative value keeps the current
	 * page.
	 */
	public final void onEvent(TimedTask task) {
		pageData = (PageArgs) task;
		int pageNumber = pageData.pageNumber;
		if (pageNumber > 0) {
			this.pageIndex = pageNumber;
		}
	}

	static int getPageIndex(NewsListScreen screen) {
		return screen.pageIndex;
	}

	/**
	 * Changes only the index; the list is reloaded only when loadPage is called after it.
	 */
	static void setPageIndex(NewsListScreen screen, int pageIndex) {
		screen.pageIndex = pageIndex;
	}

	static void loadPage(NewsListScreen screen, int pageup) {
		screen.loadPage(pageup);
	}

	static int getPageSize(NewsListScreen screen) {
		return screen.pageSize;
	}

	static NavButton getNextButton(NewsListScreen screen) {
		return screen.nextButton;
	}

	static NavButton getPrevButton(NewsListScreen screen) {
		return screen.prevButton;
	}

	static LruCache getCache(NewsListScreen screen) {
		return screen.cache;
	}

	static void setCache(NewsListScreen screen, LruCache cache) {
		screen.cache = cache;
	}

	static void showNextButton(NewsListScreen screen) {
		screen.showNextButton();
	}

	static PageArgs getPageData(NewsListScreen screen) {
		return screen.pageData;
	}

	/**
	 * Sends a POST jdNews request with the id as a decimal string, so 42 becomes "42", for
	 * NewsDetailListener to handle; any exception is swallowed and printed only under debug
	 * logging.
	 */
	static void openNewsDetail(NewsListScreen screen, int i) {
		int newsId = i;
		NewsListScreen target = screen;
		if (Log.debugEnabled) {
			Log.logInfo("doJDNewsDetail()", " -->> ");
		}
		try {
			HttpRequest request;
			(request = new HttpRequest()).setPostMethod(true);
			request.setName("jdNews");
			request.setProperty("jdNewsId", (Object) new StringBuffer().append(newsId)
					.toString());
			request.attachHandler(new NewsDetailListener(target));
			target.getHttpManager().send(request);

		} catch (Exception exception) {
			if (Log.debugEnabled) {
				exception.printStackTrace();
			}
		}

		return;
	}

}
