/*
 * Holds the settings for one HTTP call, such as URL, host, JSON params, encoded headers, timeouts
 * and flags, along with the handler objects that receive its outcome. attachHandler assigns a
 * handler to roles by the interfaces it implements. fireResult, handleResponse and handleError
 * later call whichever roles are filled. Because setProperty makes the request a PropertyListener,
 * request fillers can write parameters straight into its params object.
 */
package unnamed;

public final class HttpRequest implements PropertyListener
{
	private int timeout;
	private String url;
	private String host;
	private String name;
	private String description;
	private Json params;
	private SimpleMap headers;
	private ResultHandler resultHandler;
	private HomeListener dataHandler;
	private Listenable opHandler;
	private ResultListener lifecycle;
	private ActionHandler listHandler;
	private int retryCount;
	private int resultCode;
	// How the reply is read: 1000 as JSON, 5000 as an image; any other type only completes it.
	private int replyType;
	private int status;
	private boolean postMethod;
	private boolean useCache;
	private boolean ignoreErrors;
	private boolean showProgress;
	private boolean secure;
	private boolean sendCookies;
	private int priority;
	private int mode;
	private int retryDelay;
	private int connectTimeout;
	private int readTimeout;

	public HttpRequest()
	{
		// The method comes from the configuration key requestMethod and defaults to "post"; any
		// other configured value sets postMethod to false.
		this.postMethod = "post".equals(ConfigReader.read("requestMethod", "post"));
		this.useCache = false;
		this.ignoreErrors = false;
		this.showProgress = false;
		this.secure = false;
		// Defaults: cookies are sent, priority is 1 and mode is 0 until attachHandler or
		// resetPriority change them.
		this.sendCookies = true;
		this.priority = 1;
		this.mode = 0;
		this.retryDelay = 0;
	}

	public final String getName()
	{
		return this.name;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final String getDescription()
	{
		return this.description;
	}

	public final void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * Creates an empty Json on first use, so it never returns null and callers can add entries to
	 * the result directly.
	 */
	public final Json getParams()
	{
		if (this.params == null)
			this.params = new Json();
		return this.params;
	}

	/**
	 * Copies by serialising source and parsing the text into a new Json, so later edits to source
	 * do not reach this request. A null source or a parse failure leaves the previous params in
	 * place.
	 */
	public final void setParams(Json source)
	{
		if (source == null)
			return;
		try
		{
			this.params = new Json(source.toString());
			return;
		}
		catch (WrappedException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Request fillers call this through PropertyListener, e.g. PageInfoListener's page and
	 * pagesize values. A put that throws is logged only in debug mode, and the pair is dropped.
	 */
	public final void setProperty(String key, Object value)
	{
		if (this.params == null)
			this.params = new Json();
		try
		{
			this.params.put(key, value);
			return;
		}
		catch (WrappedException e)
		{
			if (Log.debugEnabled)
				Log.logError("HttpGroup", "JSONException -->> ", e);
			return;
		}
	}

	public final SimpleMap getHeaders()
	{
		return this.headers;
	}

	/**
	 * Values are URL-encoded with HttpManager's encoding before storage; keys are kept as given.
	 * The map is created on the first call, so getHeaders returns null until a header is added.
	 */
	public final void addHeader(String key, String value)
	{
		if (this.headers == null)
			this.headers = new ChainedHashMap();
		String encoded = UrlEncoder.encode(value, HttpManager.getEncoding());
		this.headers.put(key, encoded);
	}

	public final int getRetryCount()
	{
		return this.retryCount;
	}

	public final void setRetryCount(int count)
	{
		this.retryCount = count;
	}

	public final ResultHandler getResultHandler()
	{
		return this.resultHandler;
	}

	public final Listenable getOpHandler()
	{
		return this.opHandler;
	}

	public final ResultListener getLifecycle()
	{
		return this.lifecycle;
	}

	public final ActionHandler getListHandler()
	{
		return this.listHandler;
	}

	/**
	 * Each check is separate, so one object can fill several roles at once, and a later handler
	 * replaces an earlier one in the same role. A ResponseListener is wrapped in a ResponseAdapter
	 * first, so the remaining checks test the adapter rather than the original object.
	 * SilentHandler drops priority to 0, and LoadingIndicatorHandler sets mode to 1.
	 */
	public final void attachHandler(Attachable handler)
	{
		if ((handler instanceof ResponseListener))
			handler = new ResponseAdapter((ResponseListener) handler);
		if ((handler instanceof SilentHandler))
			this.priority = 0;
		if ((handler instanceof LoadingIndicatorHandler))
			this.mode = 1;
		if ((handler instanceof ResultListener))
			this.lifecycle = ((ResultListener) handler);
		if ((handler instanceof ResultHandler))
			this.resultHandler = ((ResultHandler) handler);
		if ((handler instanceof HomeListener))
			this.dataHandler = ((HomeListener) handler);
		if ((handler instanceof Listenable))
			this.opHandler = ((Listenable) handler);
		if ((handler instanceof ActionHandler))
			this.listHandler = ((ActionHandler) handler);
	}

	/**
	 * Runs onStart on the calling thread, unlike the reply and error paths; with no result handler
	 * nothing happens.
	 */
	public final void fireResult()
	{
		if (this.resultHandler != null)
			this.resultHandler.onStart();
	}

	/**
	 * The transfer goes to the op handler's addListener; with no op handler the reply is dropped.
	 */
	public final void handleResponse(final HttpTransfer transfer)
	{
		if (this.opHandler != null)
			onEventThread(new Runnable() {
				public void run() {
					opHandler.addListener(transfer);
				}
			});
	}

	/**
	 * Errors reach only the lifecycle handler's onResult; without one they are dropped.
	 */
	public final void handleError(final HttpError error)
	{
		if (this.lifecycle != null)
			onEventThread(new Runnable() {
				public void run() {
					lifecycle.onResult(error);
				}
			});
	}

	// Replies change screens, so they run on the toolkit's event thread, which also paints; this
	// thread waits for them. Without a display (no MIDlet running) they run here.
	private static void onEventThread(Runnable r)
	{
		Device d = Device.getInstance();
		if (d == null)
			r.run();
		else
			d.invokeLater(r);
	}

	public final int getStatus()
	{
		return this.status;
	}

	public final void setStatus(int status)
	{
		this.status = status;
	}

	public final boolean isPostMethod()
	{
		return this.postMethod;
	}

	public final void setPostMethod(boolean postMethod)
	{
		this.postMethod = postMethod;
	}

	public final int getResultCode()
	{
		return this.resultCode;
	}

	public final void setResultCode(int resultCode)
	{
		this.resultCode = resultCode;
	}

	public final void enableCache(boolean enabled)
	{
		this.useCache = true;
	}

	public final void enableSecure(boolean enabled)
	{
		this.secure = true;
	}

	public final void setEncrypt(boolean encrypt)
	{
		this.secure = encrypt;
	}

	public final void setShowProgress(boolean showProgress)
	{
		this.showProgress = showProgress;
	}

	public final int getReplyType()
	{
		return this.replyType;
	}

	public final void setReplyType(int replyType)
	{
		this.replyType = replyType;
	}

	public final void disableSendCookies(boolean disabled)
	{
		this.sendCookies = false;
	}

	public final int getTimeout()
	{
		return this.timeout;
	}

	// The request id that HttpManager.send stores through setTimeout.
	public final int getId()
	{
		return this.timeout;
	}

	public final int getRetryCountValue()
	{
		return this.timeout;
	}

	public final void setTimeout(int timeout)
	{
		this.timeout = timeout;
	}

	public final String getUrl()
	{
		return this.url;
	}

	public final void setUrl(String url)
	{
		this.url = url;
	}

	public final String getHost()
	{
		return this.host;
	}

	public final void setHost(String host)
	{
		this.host = host;
	}

	public final int getConnectTimeout()
	{
		return this.connectTimeout;
	}

	public final void setConnectTimeout(int connectTimeout)
	{
		this.connectTimeout = connectTimeout;
	}

	public final int getReadTimeout()
	{
		return this.readTimeout;
	}

	public final void setReadTimeout(int readTimeout)
	{
		this.readTimeout = readTimeout;
	}

	public final int getPriority()
	{
		return this.priority;
	}

	public final void resetPriority(int value)
	{
		this.priority = 0;
	}

	public final int getMode()
	{
		return this.mode;
	}
}
