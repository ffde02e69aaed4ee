/*
 * Builds the home screen and fills its crazy-buy and news sections from cached lists or HTTP
 * requests. onEvent must run before onClose, because onClose reads config to pick section images
 * and toggle states. onClose builds the search bar, both header buttons with their title and list
 * panels, and starts InitialLoadTask on a new thread. The load methods show cached vectors when
 * both are non-empty and otherwise send a request, while the show methods rebuild a list panel and
 * fall back to loading on empty data. Static accessors expose private state to the listener and
 * task classes.
 */
package unnamed;

import java.util.Vector;

public class HomeActivity extends MainWindow {

	/**
	 * Set by onEvent; read by onClose to choose each section's header image and initial toggle
	 * state.
	 */
	private HomeConfig config;
	private ColorButton crazyBuyButton;
	private ColorButton newsButton;
	private LayoutContainer crazyTitlePanel;
	private LayoutContainer crazyListPanel;
	private LayoutContainer newsTitlePanel;
	private LayoutContainer newsListPanel;
	private LayoutContainer sectionPanel;
	private LayoutContainer mainPanel;

	// store the images
	protected Drawable topImage;
	protected Drawable bottomImage;

	private boolean firstLoad = true;
	// store news titles
	private Vector newsTitles;
	// store news data
	private Vector newsList;
	// store crazy-buy titles
	private Vector crazyTitles;
	// store crazy-buy list data
	private Vector crazyList;

	/**
	 * Builds the whole screen into the center panel before starting the load thread, so every
	 * panel exists before any data arrives.
	 */
	public final void onClose() {

		this.addNorthTitle(0, "首页");

		mainPanel = getCenterPanel();
		mainPanel.setLayout(new StackLayout(2));

		mainPanel.setScrollableY(true);

		// Search Edit and Search Button Panel
		SearchInput searchInput = new SearchInput(this);
		// The same SearchAction type serves the input's listener and the button below, so both
		// start a search from searchInput.
		searchInput.setInputListener(new SearchAction(this, searchInput));
		searchInput.setBordered(false);
		searchInput.setMultiline(false);
		Drawable searchImage = ThemeLoader.getTheme().getDrawable("search");
		SearchBar searchBar = new SearchBar(this);
		ColorButton searchButton = new ColorButton("搜索");
		SideLayout searchLayout = new SideLayout();
		searchLayout.setFixedComponent(searchButton);
		searchBar.setLayout(searchLayout);
		styleButton(searchButton);
		searchButton.setImage(searchImage);
		searchButton.setColors(0, 0x777777);
		searchButton.setFocusColors(0xd17b07, 0xf79b1c, 0xffc30d);
		searchButton.setActionListener(new SearchAction(this, searchInput));
		searchBar.add(searchInput);
		searchBar.add(searchButton);
		searchBar.getInsets().setMargins(5, 5, 5, 5);
		mainPanel.add(searchBar);

		sectionPanel = new LayoutContainer(new StackLayout(2));
		mainPanel.add(sectionPanel);

		// showCrazy selects the "top" drawable for the first image, otherwise "bottom"; showNews
		// makes the same choice for the second image.
		if (this.config.showCrazy)
			topImage = ThemeLoader.getTheme().getDrawable("top");
		else
			topImage = ThemeLoader.getTheme().getDrawable("bottom");

		if (this.config.showNews)
			bottomImage = ThemeLoader.getTheme().getDrawable("top");
		else
			bottomImage = ThemeLoader.getTheme().getDrawable("bottom");

		LayoutContainer titlePanel = new LayoutContainer(new StackLayout(2));

		crazyBuyButton = new CrazyBuyHeaderButton(this, "疯狂抢购");
		crazyBuyButton.hide(crazyBuyButton.isHidden());
		crazyBuyButton.setRadius(1);

		newsButton = new NewsHeaderButton(this, "商城快报");
		// Takes its hidden state from the crazy-buy button, so both headers start alike.
		newsButton.hide(crazyBuyButton.isHidden());
		newsButton.setRadius(1);

		styleButton(crazyBuyButton);
		styleButton(newsButton);

		crazyTitlePanel = new LayoutContainer(new StackLayout(2));
		newsTitlePanel = new LayoutContainer(new StackLayout(2));
		
		titlePanel.setScrollableX(false);

		crazyTitlePanel.setScrollableX(false);

		crazyListPanel = new LayoutContainer(new StackLayout(2));
		newsListPanel = new LayoutContainer(new StackLayout(2));

		// Each list panel sits inside its title panel, and each mode toggle receives both panels
		// of its section.
		crazyTitlePanel.add(crazyListPanel);
		newsTitlePanel.add(newsListPanel);

		// Until a section button was pressed (showSections), both sections start open.
		crazyBuyButton.setActionListener(new CrazyBuyModeToggle(this, crazyTitlePanel,
				crazyListPanel, config.showSections ? config.showCrazy : true));

		newsButton.setActionListener(new NewsModeToggle(this, newsTitlePanel,
				newsListPanel, config.showSections ? config.showNews : true));

		titlePanel.add(crazyBuyButton);
		titlePanel.add(crazyTitlePanel);
		titlePanel.add(newsButton);
		titlePanel.add(newsTitlePanel);

		mainPanel.add(titlePanel);

		// InitialLoadTask receives only this activity and runs off the calling thread.
		new Thread(new InitialLoadTask(this)).start();

	}

	/**
	 * Builds a rounded "more" button wired to the given listener, passing vcentered on to
	 * MoreButton; when debug is on it passes a fresh Throwable to Log.logError.
	 */
	private ColorButton createMoreButton(String caption,
			ActionListener actionListener, boolean vcentered) {
		if (Log.debugEnabled)
			Log.logError("HomeActivity", "buttonMore", new Throwable());
		MoreButton moreButton = new MoreButton(this, caption, vcentered);
		moreButton.setRadius(3);
		moreButton.setColors(0, 0);
		moreButton.setFocusColors(0xffe16a, 0xffe16a, 0xffe16a);
		moreButton.setHighlightColors(0xffffff, 0xffffff, 0xffffff);
		moreButton.setRounded(true);

		moreButton.setActionListener(actionListener);
		return moreButton;
	}

	/**
	 * Reuses cached crazy-buy data when both vectors are non-empty; otherwise posts a "crazy"
	 * request for page 1 with 12 items, handled by CrazyBuyListener. Exceptions while building or
	 * sending are swallowed and printed only in debug.
	 */
	private void loadCrazyBuy() {

		if (Log.debugEnabled)
			Log.logDebug("doCrazyBuy()", " -->> ");
		if ((null != crazyTitles && null != crazyList && crazyList.size() > 0
				&& crazyTitles.size() > 0)) {
			showCrazyBuy(crazyList, crazyTitles);
		} else {
			try {
				HttpRequest request = new HttpRequest();
				request.setPostMethod(true);
				request.setName("crazy");
				request.setProperty("page", "1");
				request.setProperty("pagesize", "12");
				request.attachHandler(new CrazyBuyListener(this));
				getHttpManager().send(request);
			} catch (Exception e) {
				if (Log.debugEnabled)
					e.printStackTrace();
			}
		}
	}

	/**
	 * Reuses cached news when both vectors are non-empty; otherwise posts a "jdNews" request for
	 * page 1 with 3 items, handled by JdNewsListener, swallowing exceptions as loadCrazyBuy does.
	 */
	private void loadNews() {

		if (Log.debugEnabled)
			Log.logDebug("doNews()", " -->> ");
		if (null != newsList && null != newsTitles
				&& newsList.size() > 0 && newsTitles.size() > 0) {
			showNews(newsList, newsTitles);
		} else {
			try {
				HttpRequest request = new HttpRequest();
				request.setPostMethod(true);
				request.setName("jdNews");
				request.setProperty("page", "1");
				request.setProperty("pagesize", "3");
				request.attachHandler(new JdNewsListener(this));
				getHttpManager().send(request);
			} catch (Exception e) {
				if (Log.debugEnabled)
					e.printStackTrace();
			}
		}
	}

	/**
	 * Clears the list panel and builds a form whose selection listener holds both vectors. With
	 * non-empty data it adds the form, adds a "more" button when there are more than two items,
	 * and lays out again; with null or empty data it calls loadCrazyBuy. loadCrazyBuy only calls
	 * back here with non-empty cached data, so the two calls cannot loop.
	 */
	private void showCrazyBuy(final Vector carzyVector,
			final Vector carzyTitleVector) {

		crazyListPanel.removeAll();

		final Form form = new Form();
		form.getInsets().setPadding(0, 0, 0, 0);
		form.getInsets().setMargins(0, 0, 0, 0);
		form.setContent(new FormContent());
		form.addListener(new SelectionListener(this, form,
				carzyVector, carzyTitleVector));

		if (null != carzyTitleVector && null != carzyVector
				&& carzyTitleVector.size() > 0 && carzyVector.size() > 0) {
			System.out
					.println("carzyTitleVector != null && carzyVector != null && carzyTitleVector.size() > 0 && carzyVector.size() > 0");
			form.setModel(new ListModel(carzyTitleVector));

			if (crazyListPanel.getChildCount() == 0)
				crazyListPanel.add(form);

			// Only more than two items add the "more" button: three items show it, two do not.
			if (carzyVector.size() > 2) {
				System.out.println("carzyVector.size() > 2");
				crazyListPanel.add(this.createMoreButton("更多",new CrazyMoreListener(this, carzyVector,
								carzyTitleVector), true));
			}
			
			// The inner list panel is refreshed first, then the main panel is laid out and
			// refreshed.
			crazyListPanel.refreshLayout();
			mainPanel.layoutNow();
			mainPanel.refreshLayout();
		} else {
			System.out
					.println("carzyTitleVector == null && carzyVector == null");
			loadCrazyBuy();
		}
	}

	/**
	 * Follows the same steps as showCrazyBuy for news, but the form content is a KeyPadPanel,
	 * selection goes to NewsSelectionListener, and the "more" button is not vertically centred.
	 */
	private void showNews(final Vector newsVector,
			Vector newsTitle) {

		newsListPanel.removeAll();

		final Form form = new Form();
		form.getInsets().setPadding(0, 0, 0, 0);
		form.getInsets().setMargins(0, 0, 0, 0);
		form.setContent(new KeyPadPanel());
		form.addListener(new NewsSelectionListener(this, form,
				newsVector, newsTitle));

		if (Log.debugEnabled)
			System.out.println("createNewsLis");

		if (null != newsTitle && null != newsVector
				&& newsTitle.size() > 0 && newsVector.size() > 0) {
			System.out
					.println("newsTitle != null && newsVector != null && newsTitle.size() > 0 && newsVector.size() > 0");
			form.setModel(new ListModel(newsTitle));

			if (newsListPanel.getChildCount() == 0)
				newsListPanel.add(form);

			if (newsVector.size() > 2) {
				System.out.println("newsVector.size() > 2");
				
				newsListPanel.add(
						this.createMoreButton("更多",new NewsMoreListener(this, newsVector,
								newsTitle),false));
			}

			newsListPanel.refreshLayout();
			mainPanel.layoutNow();
			mainPanel.refreshLayout();
		} else {
			System.out.println("newsTitle == null || newsVector == null");
			loadNews();
		}
	}

	/**
	 * Applies the shared colour scheme to a button.
	 * 
	 * @param button
	 */
	public static void styleButton(ColorButton button) {
		button.setFocusColors(0xd17b07, 0xf79b1c, 0xffc30d);
		button.setHighlightColors(0xbfbfbf, 0xf0f0f0, 0xd6d6d6);
		button.setColors(0xcc0000, 0xcc0000);
	}

	/**
	 * The home tab's task (HomeTask) brings no HomeConfig; home then starts from a fresh one.
	 */
	public final void onEvent(TimedTask event) {
		// A TimedTask that is not a HomeConfig replaces any earlier config with fresh defaults;
		// the println echoes showCrazy and showNews.
		config = event instanceof HomeConfig ? (HomeConfig) event : new HomeConfig();
		System.out.println(new StringBuffer(String.valueOf(config.showCrazy))
				.append("\n").append(config.showNews).toString());

	}

	/**
	 * The static accessors below let other classes in this package read and replace this
	 * activity's panels, config and cached vectors.
	 */
	static LayoutContainer getMainPanel(HomeActivity owner) {
		return owner.mainPanel;
	}

	static HomeConfig getConfig(HomeActivity owner) {
		return owner.config;
	}

	static Vector getCrazyList(HomeActivity owner) {
		return owner.crazyList;
	}

	static Vector getCrazyTitles(HomeActivity owner) {
		return owner.crazyTitles;
	}

	static Vector getNewsList(HomeActivity owner) {
		return owner.newsList;
	}

	static Vector getNewsTitles(HomeActivity owner) {
		return owner.newsTitles;
	}

	static boolean isFirstLoad(HomeActivity owner) {
		return owner.firstLoad;
	}

	/**
	 * Once both vectors of a pair are set and non-empty, later loadCrazyBuy and loadNews calls
	 * reuse them instead of sending requests.
	 */
	static void setCrazyTitles(HomeActivity owner, Vector titles) {
		owner.crazyTitles = titles;
	}

	static void setCrazyList(HomeActivity owner, Vector list) {
		owner.crazyList = list;
	}

	static void setNewsTitles(HomeActivity owner, Vector titles) {
		owner.newsTitles = titles;
	}

	static void setNewsList(HomeActivity owner, Vector list) {
		owner.newsList = list;
	}

	static void showCrazyBuy(HomeActivity owner, Vector carzyVector,
			Vector carzyTitleVector) {
		owner.showCrazyBuy(carzyVector, carzyTitleVector);
	}

	static void showNews(HomeActivity owner, Vector newsVector,
			Vector newsTitle) {
		owner.showNews(newsVector, newsTitle);
	}

	static void loadCrazyBuy(HomeActivity owner) {
		owner.loadCrazyBuy();
	}

	static void loadNews(HomeActivity owner) {
		owner.loadNews();
	}

	/**
	 * Posts a "jdNews" request that carries jdNewsId instead of paging fields, handled by
	 * HomeNewsDetailListener; e.g. newsId 42 is sent as the string "42".
	 */
	static void loadNewsDetail(HomeActivity owner, int newsId) {
		if (Log.debugEnabled)
			Log.logDebug("doNewsDetail()", " -->> ");
		try {
			HttpRequest request = new HttpRequest();
			request.setPostMethod(true);
			request.setName("jdNews");
			request.setProperty("jdNewsId", new StringBuffer().append(newsId).toString());
			request.attachHandler(new HomeNewsDetailListener(owner));
			owner.getHttpManager().send(request);
		} catch (Exception e) {
			if (Log.debugEnabled)
				e.printStackTrace();
		}
	}

	static ColorButton getCrazyBuyButton(HomeActivity owner) {
		return owner.crazyBuyButton;
	}
}
