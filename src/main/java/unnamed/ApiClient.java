/*
 * Sends API calls through a token step: the helper methods put their arguments into a
 * CharsetWrapper and hand an action name to callApi. callApi reads the static sessionId; while it
 * is null it sends a "sid" request and gives the pending action and parameters to a
 * UrlRequestHandler, otherwise it adds the sid to the parameters and sends the action with a
 * UrlOpener. Every send goes out as an HttpRequest named "genToken" that carries the action as a
 * property and a TokenUrlCallback holding the parameters and handler. setSessionId and
 * clearSession are the only writers of the session state.
 */
package unnamed;

public final class ApiClient {

	private static String sessionId;

	public static void runInBackground(String url) {
		new Thread(new BrowserOpener(url)).start();
	}

	public static void searchProducts(String keyword) {
		CharsetWrapper params;
		(params = new CharsetWrapper()).put("keyword", keyword);
		callApi("search", params);
	}

	public static void fetchWare(String wareId) {

		CharsetWrapper params;
		(params = new CharsetWrapper()).put("wareId", wareId);

		callApi("ware", params);

	}

	public static void fetchWareList(String c1, String c2, String id) {

		CharsetWrapper params;

		(params = new CharsetWrapper()).put("c1", c1);
		params.put("c2", c2);
		params.put("categoryId", id);

		callApi("warelist", params);

	}

	public static void callApi(String action, CharsetWrapper params)
	{
		PushReceiver receiver;
		if (sessionId == null) {
			// fetch a session id first, then repeat the call
			PagingParams target;

			(target = new PagingParams()).setListener(Navigator
					.getCurrentScreen());
			target.applyDefaults(1000);
			receiver = new PushReceiver(target);
			sendApiRequest("sid", new CharsetWrapper(),
					new UrlRequestHandler(receiver, action, params));
		} else {
			// The caller's parameter object is changed in place, so it still carries the sid after
			// this call.
			params.put("sid", sessionId);
			sendApiRequest(action, params, new UrlOpener());
		}
	}

	private static void sendApiRequest(String action, CharsetWrapper params,
			ResponseHandler handler) {
		PagingParams pagingParams;
		(pagingParams = new PagingParams()).setListener(Navigator
				.getCurrentScreen());
		pagingParams.applyDefaults(1000);
		HttpManager manager = new PushReceiver(pagingParams);

		HttpRequest request;
		(request = new HttpRequest()).setName("genToken");

		request.setProperty("action", action);
		request.attachHandler(new TokenUrlCallback(params, handler));
		request.enableCache(true);
		manager.send(request);
	}

	public static void clearSession() {
		sessionId = null;
	}

	public static void openRegisterPage() {
		runInBackground("http://mobile.shop.example/help/j2me/register.html");
	}

	public static void openHelpPage() {
		runInBackground("http://mobile.shop.example/help/j2me/index.html");
	}

	static void setSessionId(String sessionId) {
		ApiClient.sessionId = sessionId;
	}
}
