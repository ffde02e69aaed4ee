/*
 * Turns requests into HttpTask objects and feeds them to a subclass's dispatch. send numbers the
 * request and may attach a loading indicator for the owner screen. It then either hands the task
 * to AsyncDispatch or runs applyDefaults, which fills host, reply type and status from the
 * configuration before dispatch. Class-wide statics hold the settings read from ConfigHolder at
 * class load, the session cookie and the secret that HttpTask reads and writes. initialize sends a
 * POST named key whose reply handler gets the caller's callback, and buildUrl appends query pairs
 * to a URL.
 */
package unnamed;

public abstract class HttpManager implements HttpExecutor {
	private static String proxyHost;
	/**
	 * Supplies the defaults in the constructor and holds the owner screen that send reads on each
	 * call and detach clears.
	 */
	private PagingParams config;
	/**
	 * Copied from the page index and used by applyDefaults when a request's status is 0.
	 */
	private int defaultStatus;
	/**
	 * Copied from the page size and used by applyDefaults when a request's reply type is 0.
	 */
	private int defaultReplyType;
	private int startedCount;
	@SuppressWarnings("unused")
	private int bytesSent;
	@SuppressWarnings("unused")
	private int bytesReceived;
	@SuppressWarnings("unused")
	private int errorCount;
	@SuppressWarnings("unused")
	private int timeoutCount;
	private static int requestCount;
	/**
	 * Holds only the name=value part of the last Set-Cookie header, written by
	 * HttpTask.handleResponse and dropped by clearCookie.
	 */
	private static String cookie;
	
	/**
	 * Receives each task after applyDefaults has filled its host, reply type and status.
	 */
	protected abstract void dispatch(HttpTask httptask);
	
	/**
	 * Numbers every request from one counter shared by all managers and stores it through
	 * setTimeout. A loading indicator handler is attached only for priority 1, mode 0 and a
	 * non-null request owner. With a list handler the task goes through AsyncDispatch; otherwise applyDefaults runs
	 * on the caller's thread.
	 */
	public final HttpTask send(HttpRequest request) {
		requestCount++;
		request.setTimeout(requestCount);
		RequestOwner owner = config.getListener();

		if (1 == request.getPriority()) {
			if (request.getMode() == 0
					&& owner != null) {
				LoadingIndicatorHandler loadingHandler = new LoadingIndicatorHandler(request, owner);
				request.attachHandler(loadingHandler);
			}
		}
		if (Log.warnEnabled)
			Log.logInfo("HttpGroup", (new StringBuffer("id:")).append(
					request.getRetryCountValue()).append("- onStart -->> ")
					.toString());
		// Runs before the task exists and on the caller's thread, whichever dispatch path follows.
		request.fireResult();
		HttpTask httptask = new HttpTask(this, request);
		ActionHandler actionhandler;
		if ((actionhandler = request.getListHandler()) != null)
			(new AsyncDispatch(this, actionhandler, request, httptask)).start();
		else
			applyDefaults(httptask);
		return httptask;
	}

	public final void applyDefaults(HttpTask httptask) {
		HttpRequest request = httptask.getRequest();
		if (Log.warnEnabled && request.getName() != null)
			Log.logInfo("HttpGroup", (new StringBuffer("id:")).append(
					request.getRetryCountValue()).append("- functionId -->> ")
					.append(request.getName()).toString());
		if (Log.warnEnabled && request.getUrl() != null)
			Log.logInfo("HttpGroup", (new StringBuffer("id:")).append(
					request.getRetryCountValue()).append("- url -->> ").append(
					request.getUrl()).toString());
		// Fills unset fields: a null host takes the configured host, a zero reply type takes the
		// page size, and a zero status takes the page index.
		if (request.getHost() == null)
			request.setHost(HttpManager.host);
		if (request.getReplyType() == 0)
			request.setReplyType(defaultReplyType);
		if (request.getStatus() == 0)
			request.setStatus(defaultStatus);
		// A status still at zero copies the reply type only for 5000, 1000 or 500. E.g. reply type
		// 1000 gives status 1000, while 2000 leaves status 0.
		if (request.getStatus() == 0) {
			switch (request.getReplyType()) {
			case 5000: // '\u1388'
				request.setStatus(5000);
				break;

			case 1000: // '\u03E8'
				request.setStatus(1000);
				break;

			case 500: // '\u01F4'
				request.setStatus(500);
				break;
			}
		}
		dispatch(httptask);
	}

	// The owner screen is released: later requests no longer show its loading indicator.
	public final void detach() {
		config.setListener(null);
	}

	protected final void recordStart() {
		startedCount++;
		pending.getCount();
	}

	/**
	 * HttpTask.handleResponse passes the reply's content length here.
	 */
	protected final void addBytesSent(int i) {
		bytesSent += i;
	}

	protected final void addBytesReceived(int i) {
		bytesReceived += i;
	}

	protected final void recordError(int i) {
		errorCount++;
	}

	protected final void recordTimeout(int i) {
		timeoutCount++;
	}

	/**
	 * pagingparams must be non-null, since its page index and page size are read at the end.
	 */
	public HttpManager(PagingParams pagingparams) {
		defaultStatus = 0;
		defaultReplyType = 0;
		startedCount = 0;
		bytesSent = 0;
		bytesReceived = 0;
		errorCount = 0;
		timeoutCount = 0;
		pending = new ObjectArrayList();
		config = pagingparams;
		defaultStatus = pagingparams.getPageIndex();
		defaultReplyType = pagingparams.getPageSize();
	}

	/**
	 * Created per manager; recordStart reads its count.
	 */
	protected ObjectArrayList pending;
	/**
	 * Stays null until setSecret is called. While it is null, HttpTask.encryptRequest calls
	 * initialize and waits before appending it to the hashed params.
	 */
	private static String secret = null;
	/**
	 * HttpTask checks this for null before each use and then reads or writes per-function integers
	 * in it.
	 */
	private static ConfigStore sharedJson;

	static {
		requestCount = 0;
		cookie = null;
	}

	static int getAttempts() {
		return attempts;
	}

	static int getAttemptsTime() {
		return attemptsTime;
	}

	static String getEncoding() {
		return encoding;
	}

	static int getConnectTimeout() {
		return connectTimeout;
	}

	static int getReadTimeout() {
		return readTimeout;
	}

	static String getSecret() {
		return secret;
	}

	public static void setSecret(String string) {
		secret = string;
	}

	static void setProxyHost(String string) {
		proxyHost = string;
	}

	static String getProxyHost() {
		return(proxyHost);
	}

	static String getCookie() {
		return cookie;
	}

	static void setCookie(String string) {
		cookie = string;
	}

	public static void clearCookie() {
		cookie = null;
	}

	/**
	 * Each call builds new paging params (page index 1000) and a new PushReceiver, and sends a
	 * POST named key with empty Json params. If the request's status is still 0, applyDefaults
	 * sets it from page index 1000. The KeyResponseHandler gets the callback, which HttpTask
	 * passes in while it waits for the secret.
	 */
	public static void initialize(Callback callback) {
		PagingParams pagingparams = new PagingParams();
		pagingparams.setPageIndex(1000);
		pagingparams.applyDefaults(1000);
		PushReceiver pushreceiver = new PushReceiver(pagingparams);
		Callback callback2 = callback;
		HttpManager httpmanager = pushreceiver;
		KeyResponseHandler keyhandler = new KeyResponseHandler(callback2);
		HttpRequest httprequest;
		(httprequest = new HttpRequest()).setName("key");
		Json json;
		httprequest.setParams(json = new Json());
		httprequest.attachHandler(keyhandler);
		httprequest.setPostMethod(true);
		httpmanager.send(httprequest);
	}

	static ConfigStore getSharedJson() {
		return sharedJson;
	}

	/**
	 * This field and the numeric settings below are read once when the class initializes. A value
	 * that is not a decimal integer makes Integer.parseInt throw, which fails class
	 * initialization.
	 */
	private static final String host = ConfigHolder.getString("host");

	private static String encoding = "UTF-8";

	private static final int attempts = Integer.parseInt(ConfigHolder
			.getString("attempts"));

	private static final int connectTimeout = Integer
			.parseInt(ConfigHolder.getString("connectTimeout"));

	private static final int readTimeout = Integer.parseInt(ConfigHolder
			.getString("readTimeout"));

	private static final int attemptsTime = Integer.parseInt(ConfigHolder
			.getString("attemptsTime"));

	/**
	 * Appends each entry as key=value, exactly as stored, and joins the entries with &. For
	 * example, "a" gives "a?k=v", "a?x=1" gives "a?x=1&k=v", and both "a?" and "a?x=1&" gain no
	 * extra &. A null or empty map returns source unchanged. A value that is not a String throws
	 * ClassCastException.
	 */
	public static String buildUrl(String source, SimpleMap params) {
		if (null == params) {
			return source;
		}
		final SizedCollection keys = params.keySet();
		if (null == keys || keys.isEmpty()) {
			return source;
		}
		final StringBuffer sb = new StringBuffer(source);

		int idx = source.indexOf("?");
		if (-1 == idx) {
			sb.append("?");
		} else {
			final String lastStr = source.substring(idx + 1);
			if (!StringUtil.isBlank(lastStr) && !lastStr.endsWith("&")) {
				sb.append("&");
			}
		}

		Iterator cursor = keys.getSource();
		while (cursor.hasMore()) {
			String key = (String) cursor.current();
			String value = (String) params.get(key);
			sb.append(key).append("=").append(value);
			// & is added only when hasMore reports another key, so none trails the last pair.
			if (cursor.hasMore()) {
				sb.append("&");
			}
		}

		return sb.toString();
	}
}
