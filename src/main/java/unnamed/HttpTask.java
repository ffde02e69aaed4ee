/*
 * Carries one request through a fixed chain of six handlers that the constructor binds to this
 * task, which nextHandler and advance run one inside another. Package-level static helpers work on
 * a given task: buildGetUrl, prepare and encryptRequest shape the URL, and sendRequest sends a GET
 * or POST and hands off to handleResponse. handleResponse reads headers, status and cookie, opens
 * the body stream and runs the rest of the chain before closing the connection. handleJson and
 * handleImage turn the body into a ConfigStore or an Image. Failures are recorded through setError
 * and the failed flag, and key exchange blocks on this task's monitor.
 */
package unnamed;

import java.io.DataOutputStream;

import javax.microedition.io.Connection;
import javax.microedition.io.ContentConnection;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.lcdui.Image;

/**
 * One HTTP exchange run as a chain of handlers. Every error is appended to a list, and the list's
 * length feeds the retry decision in isLastError.
 */
public final class HttpTask {
	protected HttpRequest request;
	/**
	 * closeConnection closes it and sets it to null, so it must be opened again for another send.
	 */
	protected HttpConnection connection;
	/**
	 * sendRequest creates a new one on each send, wrapping the manager and the current connection.
	 */
	protected HttpTransfer response;
	protected boolean cancelled;
	/**
	 * Set to true by the failure paths in handleResponse, handleJson and handleImage. A retryable
	 * JSON or image error leaves it unchanged.
	 */
	protected boolean failed;
	/**
	 * Written by markFinished and read by isFinished.
	 */
	private boolean finished;
	/**
	 * A per-task value reached through the static setCookie and getCookie. It is separate from
	 * HttpManager's shared session cookie.
	 */
	private String cookie;
	/**
	 * Created lazily by getErrorList, so isLastError checks it for null itself.
	 */
	private ObjectArrayList errorList;
	private ObjectArrayList handlers;
	/**
	 * Position of the next handler to run. nextHandler restores it after each run, so nested
	 * advance calls see the right slot.
	 */
	private int handlerIndex;
	private Handler connectHandler;
	private Handler requestHandler;
	private Handler responseHandler;
	private Handler queryUrlHandler;
	private Handler errorHandler;
	private Handler retryHandler;
	/**
	 * Passed as the progress listener to both the JSON and the image body reads.
	 */
	private ProgressListener jsonFormatter;
	/**
	 * A NotifyListener bound to this task and handed to HttpManager.initialize, while
	 * encryptRequest and handleJson wait on this task's monitor.
	 */
	private Callback cryptoSetup;
	final HttpManager manager;
	/**
	 * Runs the handler at handlerIndex. The index is bumped before run() so a handler that
	 * calls advance() reaches the next one, and it is put back to i once run() returns.
	 * Example: at index 0, handler 0 runs with the index at 1, its nested advance() runs handler
	 * 1, and afterwards the index reads 0 again. Past the end nothing runs; an entry that is not a
	 * Handler ends the chain.
	 */
	private void nextHandler()
	{
		int i = handlerIndex;
		if(Log.debugEnabled)
		{
			Log.logDebug("HttpGroup", new StringBuffer("id:").append(request.getRetryCountValue())
					.append("- nextHandler() i -->> ")
					.append(handlerIndex)
					.toString());
		}
		handlerIndex++;
		if(i < handlers.getCount())
		{
			Object obj;
			// When the index is past the end or the entry is not a Handler, nothing runs and
			// handlerIndex stays at i + 1.
			if((obj = handlers.getItem(i)) instanceof Handler)
			{
				((Handler)obj).run();
				handlerIndex = i;
			} else
			if(Log.debugEnabled)
				Log.logDebug("HttpGroup", new StringBuffer("id:").append(request.getRetryCountValue())
						.append("- nextHandler() i -->> ")
						.append(handlerIndex)
						.append(" handlers.get(i) is not istanceof PooledThread")
						.toString());
		}
	}
	private void handleResponse()
	{
		try
		{
			if(Log.debugEnabled)
				Log.logDebug("HttpGroup", new StringBuffer("id:").append(request.getRetryCountValue())
						.append("- connectionHandler2() -->> ")
						.toString());
			if(Log.debugEnabled)
				Log.logDebug("HttpGroup", new StringBuffer("id:").append(request.getRetryCountValue())
						.append("- ResponseCode() -->> ")
						.toString());
			// Everything from here to the remaining handlers runs inside this try, so the finally
			// closes the streams and connection however it ends, an early return included; errors
			// on close are ignored.
			try
			{
			SimpleMap headers = new ChainedHashMap();
			try
			{
				// Header keys are read by index until the connection returns "". If it returns
				// null, s.equals throws NullPointerException, which the catch below absorbs,
				// keeping the headers gathered so far. For example, keys "A", "B" and then null
				// give a map of A and B. A null value is stored as the text "null".
				int i = 0;
				String s = "";
				while(s != null && !(s = connection.getHeaderFieldKey(i)).equals(""))
				{
					String s1 = connection.getHeaderField(s);
					headers.put(s, new StringBuffer(String.valueOf(s1)).toString());
					i++;
					if(Log.debugEnabled)
						Log.logDebug("HttpGroup", new StringBuffer(" -->> key:").append(s).append(";value:").append(s1).toString());
				}

			}
			catch(NullPointerException _ex)
			{
				if(Log.debugEnabled)
					Log.logDebug("HttpGroup", " -->> connectionHandler2 getHeaderFieldKey is Null");
			}
			response.setHeaders(headers);
			response.setCode(connection.getResponseCode());
			// ContentConnection.getLength gives -1 when the server sends no length.
			response.setContentLength(((ContentConnection)connection).getLength());
			manager.addBytesSent((int)response.getContentLength());
			response.setContentType(((ContentConnection)connection).getType());
			// Any code other than 200, even another 2xx, records a type 2 error carrying the code
			// and stops the chain. The finally still closes the connection.
			if(response.getCode() != 200)
			{
				HttpError httperror;
				(httperror = new HttpError()).setType(2);
				httperror.setCode(response.getCode());
				setError(httperror);
				failed = true;
				return;
			}
			if(Log.debugEnabled)
				Log.logDebug("HttpGroup", new StringBuffer("id:").append(request.getRetryCountValue())
						.append("- ResponseCode() -->> ok")
						.toString());
			String s2;
			if((s2 = connection.getHeaderField("Set-Cookie")) != null)
			{
				if(Log.debugEnabled)
					Log.logDebug("HttpGroup", new StringBuffer("id:").append(request.getRetryCountValue())
							.append("- cookies get -->> ")
							.toString());
				// Only the part before the first ';' is kept, e.g. "sid=ab; Path=/" stores
				// "sid=ab"; a cookie with no ';' is kept whole.
				HttpManager.setCookie(s2.indexOf(";") == -1 ? s2 : s2.substring(0, s2.indexOf(";")));
			}
			// The body stream is stored on the reply before the chain continues, so later handlers
			// must read it within nextHandler. The stream is closed as soon as that call returns.
			response.setInputStream(((InputConnection)connection).openInputStream());
				if(Log.debugEnabled)
					Log.logDebug("HttpGroup", new StringBuffer("id:").append(request.getRetryCountValue())
							.append("- ResponseCode() -->> ok nextHandler()")
							.toString());
				nextHandler();
			}
			finally
			{
				closeConnection();
			}
		} catch(Exception e) {
			if(Log.debugEnabled)
			{
				Log.logError("connectionHandler2()", " -->> ", e);
				e.printStackTrace();
			}
			// A cancelled transfer records a type 1 error with no code. Any other exception,
			// including one thrown by a later handler in the chain, is wrapped as it stands.
			if(e instanceof CancelledIOException)
			{
				HttpError httperror1;
				(httperror1 = new HttpError()).setType(1);
				setError(httperror1);
			} else
			{
				setError(new HttpError(e));
			}
			failed = true;
			return;
		}
	}
	private ObjectArrayList getErrorList()
	{
		if(errorList == null)
			errorList = new ObjectArrayList();
		return errorList;
	}

	/**
	 * Returns the most recently added error, or null when none has been recorded.
	 */
	private HttpError getLastError()
	{
		ObjectArrayList errList;
		int i;
		if((i = (errList = getErrorList()).getCount()) > 0)
			return(HttpError)errList.getItem(i - 1);
		else
			return null;
	}

	/**
	 * Example with 3 attempts: two errors with the last retryable gives true, two errors with the
	 * last not retryable gives false, and three errors give true whatever the last one is.
	 */
	public final boolean isLastError()
	{
		boolean flag=false;
		HttpError lastError;
		if(!(flag = errorList != null && errorList.getCount() >= HttpManager.getAttempts()) && (lastError = getLastError()) != null && lastError.isRetryable())
			flag = true;
		if(Log.debugEnabled)
			Log.logDebug("HttpGroup", new StringBuffer("id:").append(request.getRetryCountValue())
					.append("- isLastError() -->> ")
					.append(flag)
					.toString());
		return flag;
	}
	public final void setError(HttpError httperror) {
		ObjectArrayList errList;
		(errList = getErrorList()).add(httperror);
		// The index is the error's 1-based position, so the first error gets 1.
		httperror.setIndex(errList.getCount());
		if(Log.warnEnabled)
			Log.logInfo("HttpGroup", new StringBuffer("id:").append(request.getRetryCountValue())
					.append("- HttpError -->> ")
					.append(httperror)
					.toString());

	}
	public final HttpRequest getRequest()
	{
		return request;
	}

	/**
	 * Looks up the request name in the shared store, and a missing entry counts as 0. So
	 * matchesFunctionId(0) is true for an unknown name when the store exists. The result is false
	 * whenever the name or the store is null.
	 */
	protected final boolean matchesFunctionId(int i)
	{
		if (request.getName() == null || HttpManager.getSharedJson() == null) {
			return(false);
		}
		Integer integer = HttpManager.getSharedJson().getInteger(request.getName());
		int i1;
		if(integer == null)
			i1 = 0;
		else
			i1 = integer;
		return i == i1;
	}
	static void advance(HttpTask httptask) {
		httptask.nextHandler();
	}

	static void setCookie(HttpTask httptask, String s) {
		httptask.cookie = s;
	}

	static String getCookie(HttpTask httptask) {
		return httptask.cookie;
	}

	/**
	 * For POST only functionId goes into the URL, since sendRequest leaves it out of the body. For
	 * GET every header entry becomes a query pair in key-set order. With no headers the url is
	 * left unchanged.
	 */
	static void buildGetUrl(HttpTask httptask) {
		if(httptask.request.isPostMethod())
		{
			if(httptask.request.getHeaders() != null)
			{
				// POST appends "?functionId=" and the header's value, followed directly by the
				// user agent text. For example, url "u" with functionId "f" gives "u?functionId=f"
				// followed by that text. A null url becomes "null".
				httptask.request.setUrl(new StringBuffer(String.valueOf(httptask.request.getUrl())).append("?")
						.append("functionId=")
						.append(httptask.request.getHeaders().get("functionId"))
						.append(DeviceInfo.getUserAgent())
						.toString());
				return;
			}
		} else
		if(httptask.request.getHeaders() != null)
		{
			// For GET with headers {a:1, b:2}, url "u" becomes "u?a=1&b=2", followed by the user
			// agent text. Each value goes through toString.
			Object obj = new StringBuffer(httptask.request.getUrl());
			((StringBuffer) (obj)).append("?");
			SimpleMap simplemap = httptask.request.getHeaders();
			SizedCollection collection;
			Iterator cursor2 = (collection = simplemap.keySet()).getSource();
			do
			{
				if(!cursor2.hasMore())
					break;
				String s = (String)cursor2.current();
				String s1 = simplemap.get(s).toString();
				((StringBuffer) (obj)).append(s)
				.append("=").append(s1);
				if(cursor2.hasMore())
					((StringBuffer) (obj)).append("&");
			} while(true);
			httptask.request.setUrl(new StringBuffer(String.valueOf(obj.toString())).append(DeviceInfo.getUserAgent())
					.toString());
			return;
		}
	}

	static HttpError fetchLastError(HttpTask httptask)
	{
		return httptask.getLastError();
	}
	static void encryptRequest(HttpTask httptask) {
		// Only runs for requests whose name maps to 3 in the shared store, which handleJson writes
		// when the server replies with code 10.
		if(httptask.matchesFunctionId(3))
		{
			if(Log.debugEnabled)
				Log.logDebug("HttpGroup", new StringBuffer("id:").append(httptask.request.getRetryCountValue())
						.append("- encrypt -->> ")
						.toString());
			if(HttpManager.getSecret() == null)
			{
				// With no secret yet, starts the key request and blocks on this task's monitor
				// until another thread notifies it. An interrupt only prints a trace and the
				// method carries on.
				HttpManager.initialize(httptask.cryptoSetup);
				synchronized(httptask) {
					try
					{
						if(Log.debugEnabled)
							Log.logDebug("HttpGroup", new StringBuffer("id:").append(httptask.request.getRetryCountValue())
									.append("- encrypt wait start -->> ")
									.toString());
						httptask.wait();
						if(Log.debugEnabled)
							Log.logDebug("HttpGroup", new StringBuffer("id:").append(httptask.request.getRetryCountValue())
									.append("- encrypt wait end -->> ")
									.toString());
					}
					catch(InterruptedException interruptedexception)
					{
						interruptedexception.printStackTrace();
					}
				}
			}
			// The final url is the request url plus "&hash=" and the hash of the params text
			// followed by the secret. For example, params "p" and secret "s" hash "ps".
			httptask.request.setDescription((new StringBuffer(String.valueOf(httptask.request.getUrl()))).append("&hash=")
					.append(HashUtil.hash((new StringBuffer(String.valueOf(httptask.request.getParams().toString()))).append(HttpManager.getSecret()).toString()))
					.toString());
		}
	}
	/**
	 * Drops the final url of an earlier run; encryptRequest sets it again when needed.
	 */
	static void prepare(HttpTask httptask)
	{
		httptask.request.setDescription(null);
	}

	static boolean isFinished(HttpTask httptask)
	{
		return httptask.finished;
	}

	/** Closes the reply's streams and the connection and forgets them; errors on close are ignored. */
	private void closeConnection()
	{
		// All three closes share one try, so an exception while closing the input stream skips the
		// output stream and the connection.
		try
		{
			if(response.getInputStream() != null)
			{
				response.getInputStream()
				.close();
				response.setInputStream(null);
			}
			if(response.getOutputStream() != null)
			{
				response.getOutputStream()
				.close();
				response.setOutputStream(null);
			}
			if(connection != null)
			{
				((Connection)connection).close();
				connection = null;
			}
		}
		catch(Exception closeException) { }
	}

	static void sendRequest(HttpTask httptask){
		try
		{
			if(httptask.request.isPostMethod())
			{
				Object destream;
				if(Log.debugEnabled)
					Log.logDebug("HttpGroup", new StringBuffer("id:").append(httptask.request.getRetryCountValue())
							.append("- post() -->> ")
							.toString());
				httptask.response = new HttpTransfer(httptask.manager, httptask.connection);
				httptask.connection.setRequestMethod("POST");
				byte abyte1[];
				// Every header except functionId is joined as key=value with &. For example, {a:1,
				// b:2} gives the body "a=1&b=2". functionId travels in the URL instead, through
				// buildGetUrl.
				if(httptask.request.getHeaders() != null)
				{
					StringBuffer stringbuffer = new StringBuffer();
					SimpleMap simplemap = httptask.request.getHeaders();
					SizedCollection collection;
					Iterator cursor2 = (collection = simplemap.keySet()).getSource();
					do
					{
						if(!cursor2.hasMore())
							break;
						String s = (String)cursor2.current();
						if(!"functionId".equals(s))
						{
							String s1 = simplemap.get(s).toString();
							if(Log.warnEnabled)
								Log.logInfo("HttpGroup", new StringBuffer("id:").append(httptask.request.getRetryCountValue())
										.append("- param key and value -->> ")
										.append(s)
										.append(":")
										.append(s1)
										.toString());
							stringbuffer.append(s).append("=").append(s1);
							if(cursor2.hasMore())
								stringbuffer.append("&");
						}
					} while(true);
					// String.getBytes uses the platform default charset, and Content-Length counts
					// those bytes, not characters.
					abyte1 = stringbuffer.toString().getBytes();
					if(Log.debugEnabled)
						Log.logDebug("HttpGroup", (new StringBuffer(" -->> data = ")).append(stringbuffer)
								.toString());
				} else
				{
					// With no headers, the fixed body "body=" is sent.
					abyte1 = "body=".getBytes();
				}
				// The method and headers are set before the output stream is opened and flushed,
				// while HttpConnection still accepts setup calls.
				httptask.connection.setRequestProperty("Content-Length", String.valueOf(abyte1.length));
				httptask.connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				if(Log.debugEnabled)
					Log.logDebug("HttpGroup", new StringBuffer("id:").append(httptask.request.getRetryCountValue())
							.append("- post() -->> 1")
							.toString());
				destream = new DataOutputStream(((OutputConnection)httptask.connection).openDataOutputStream());
				httptask.response.setOutputStream((DataOutputStream) destream);
				if(Log.debugEnabled)
					Log.logDebug("HttpGroup", new StringBuffer("id:").append(httptask.request.getRetryCountValue())
							.append("- post() -->> 2")
							.toString());
				((DataOutputStream) (destream)).write(abyte1);
				if(Log.debugEnabled)
					Log.logDebug("HttpGroup", new StringBuffer("id:").append(httptask.request.getRetryCountValue())
							.append("- post() -->> ready")
							.toString());
				((DataOutputStream) (destream)).flush();
				if(Log.debugEnabled)
					Log.logDebug("HttpGroup", new StringBuffer("id:").append(httptask.request.getRetryCountValue())
							.append("- post() -->> ok")
							.toString());
			} else
			{
				if(Log.debugEnabled)
					Log.logDebug("HttpGroup", new StringBuffer("id:").append(httptask.request.getRetryCountValue())
							.append("- get() -->> ")
							.toString());
				httptask.response = new HttpTransfer(httptask.manager, httptask.connection);
				// GET sends no body; its query is already part of the URL through buildGetUrl.
				httptask.connection.setRequestMethod("GET");
				if(Log.debugEnabled)
					Log.logDebug("HttpGroup", new StringBuffer("id:").append(httptask.request.getRetryCountValue())
							.append("- get() -->> ok")
							.toString());
			}
			// Runs only after a POST body is flushed, so the response code is read after the full
			// request is sent.
			httptask.handleResponse();
		}
		catch(Throwable throwable)
		{
			// handleResponse closes the streams and connection itself; a failure before it, while
			// opening or writing the POST stream, closes them here.
			httptask.closeConnection();
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static void markFinished(HttpTask httptask, boolean flag)
	{
		httptask.finished = true;
	}
	/**
	 * Empties the error list, so the attempt count in isLastError starts again from zero.
	 */
	static void clearErrors(HttpTask httptask)
	{
		httptask.getErrorList().clear();
	}
	static void handleJson(HttpTask httptask) {
		// The content type only has to contain "application/json", so "application/json;
		// charset=utf-8" passes. Otherwise a type 2 error with code 404 is recorded.
		if(httptask.response.getContentType() == null || httptask.response.getContentType().indexOf("application/json") == -1)
		{
			HttpError httperror;
			(httperror = new HttpError()).setType(2);
			httperror.setCode(404);
			httptask.setError(httperror);
			httptask.failed = true;
			return;
		}
		try {
			// Reads the body using the reply's content length and the manager's encoding,
			// reporting progress through jsonFormatter.
			httptask.response.setText(StreamUtil.readString((int)httptask.response.getContentLength(), httptask.response.getInputStream(), HttpManager.getEncoding(), httptask.jsonFormatter));
			if(Log.warnEnabled)
				Log.logInfo("HttpGroup", new StringBuffer("id:").append(httptask.request.getRetryCountValue())
						.append("- response string -->> ").append(httptask.response.getText()).toString());
		} catch(Exception exception) {
			if(Log.debugEnabled)
			{
				Log.logError("HttpGroup", new StringBuffer("id:").append(httptask.request.getRetryCountValue())
						.append("- json content connection read error -->> ")
						.toString(), exception);
				exception.printStackTrace();
			}
			httptask.setError(new HttpError(exception));
			httptask.failed = true;
			return;
		}
		try
		{
			if(false) {
				throw (WrappedException) null;
			}
			httptask.response.setStore(new ConfigStore(new Json(httptask.response.getText())));
		}
		catch(WrappedException wrappedexception)
		{
			if(Log.debugEnabled)
				Log.logError("HttpGroup", new StringBuffer("id:").append(httptask.request.getRetryCountValue())
						.append("- Can not format json -->> ").toString(), wrappedexception);
			httptask.setError(new HttpError(wrappedexception));
			httptask.failed = true;
			return;
		}
		Integer integer;
		try
		{
			String s;
			// The reply's "code" field must be present and a decimal integer. A missing field
			// records a "no json code" error, and a non-numeric one records the
			// NumberFormatException.
			if((s = httptask.response.getStore().getString("code")) == null)
			{
				if(Log.debugEnabled)
					Log.logDebug("HttpGroup", new StringBuffer("id:").append(httptask.request.getRetryCountValue())
							.append("- not find jsonCode -->> ").toString());
				httptask.setError(new HttpError(new Exception("no json code")));
				httptask.failed = true;
				return;
			}
			integer = Integer.valueOf(s);
		} catch(NumberFormatException numberformatexception) {
			if(Log.debugEnabled)
				Log.logError("HttpGroup", new StringBuffer("id:").append(httptask.request.getRetryCountValue())
						.append("- Can not format jsonCode -->> ").toString(), numberformatexception);
			httptask.setError(new HttpError(numberformatexception));
			httptask.failed = true;
			return;
		}
		// Code 0 leaves no error and does not touch failed.
		if(integer == null || integer == 0)
			return;
		// Code 9 requests a new key, waits on this task's monitor, then marks the task failed
		// without adding an error, so the error count is unchanged.
		if(integer == 9)
		{
			HttpManager.initialize(httptask.cryptoSetup);
			synchronized(httptask) {
				try
				{
					if(Log.debugEnabled)
						Log.logDebug("HttpGroup", new StringBuffer("id:").append(httptask.request.getRetryCountValue())
								.append("- encrypt wait start -->> ")
								.append(httptask.request.getUrl())
								.toString());
					httptask.wait();
					if(Log.debugEnabled)
						Log.logDebug("HttpGroup", new StringBuffer("id:").append(httptask.request.getRetryCountValue())
								.append("- encrypt wait end -->> ")
								.append(httptask.request.getUrl())
								.toString());
				}
				catch(InterruptedException interruptedexception)
				{
					interruptedexception.printStackTrace();
				}
			}
			httptask.failed = true;
			return;
		}
		// Code 10 writes 3 under the request name, so from then on encryptRequest adds a hash to
		// this function's URL. The task is marked failed with no error recorded.
		if(integer == 10)
		{
			int state = 3;
			if(httptask.request.getName() != null && HttpManager.getSharedJson() != null)
			{
				try
				{
					if(false) {
						throw (WrappedException) null;
					}
					(HttpManager.getSharedJson()).putInt(httptask.request.getName(), 3);
				} catch(WrappedException wrappedexception1) {
					wrappedexception1.printStackTrace();
				}
			}
			httptask.failed = true;
			return;
		}
		// Codes -1 and -2 record a non-retryable type 3 error carrying the code and the reply, and
		// mark the task failed.
		if(integer == -1 || integer == -2)
		{
			HttpError httperror1;
			(httperror1 = new HttpError()).setType(3);
			httperror1.setJsonCode(integer);
			httperror1.setTransfer(httptask.response);
			httptask.setError(httperror1);
			httptask.failed = true;
			return;
		}
		// Codes 30, 1 and 2 record a retryable type 3 error but leave failed unchanged. For
		// example, "2" adds an error that makes isLastError true. Every other nonzero code returns
		// with nothing recorded.
		if(integer == 30 || integer == 1 || integer == 2)
		{
			HttpError httperror2;
			(httperror2 = new HttpError()).setType(3);
			httperror2.setJsonCode(integer);
			httperror2.setTransfer(httptask.response);
			httperror2.setRetryable(true);
			httptask.setError(httperror2);
			return;
		} else
		{
			return;
		}
	}

	static void handleImage(HttpTask httptask) {
		// The content type must contain "image/". Otherwise a type 2 error with code 404 is
		// recorded.
		if(httptask.response.getContentType() == null || httptask.response.getContentType().indexOf("image/") == -1)
		{
			HttpError httperror;
			(httperror = new HttpError()).setType(2);
			httperror.setCode(404);
			httptask.setError(httperror);
			httptask.failed = true;
			return;
		}
		try {
			httptask.response.setBody(StreamUtil.readBytes(httptask.response.getInputStream(), httptask.jsonFormatter));
			byte abyte0[] = httptask.response.getBody();
			httptask.response.setImage(Image.createImage(abyte0, 0, abyte0.length));
		} catch(Throwable throwable) {
			if(Log.debugEnabled)
				Log.logDebug("HttpGroup", new StringBuffer("id:").append(httptask.request.getRetryCountValue())
						.append("- image content connection read error -->> ")
						.toString());
			HttpError httperror1;
			(httperror1 = new HttpError(throwable)).setRetryable(true);
			httptask.setError(httperror1);
			return;
		}
		return;
	}

	public HttpTask(HttpManager httpmanager, HttpRequest httprequest) {
		manager = httpmanager;
		finished=false;
		handlerIndex = 0;
		handlers = new ObjectArrayList();
		// The handlers and listeners are all built with this task while request is still null, and
		// request is assigned only afterwards.
		connectHandler = new FunctionCallback(this);
		requestHandler = new HttpHostResolver(this);
		responseHandler = new HttpResponseTask(this);
		queryUrlHandler = new QueryUrlHandler(this);
		errorHandler = new HttpRetryConnector(this);
		retryHandler = new HttpContentHandler(this);
		jsonFormatter = new HttpProgressListener(this);
		cryptoSetup = new NotifyListener(this);
		request = httprequest;
		// The order of these adds is the run order, because nextHandler steps through the list by
		// index.
		handlers.add(requestHandler);
		handlers.add(connectHandler);
		handlers.add(responseHandler);
		handlers.add(queryUrlHandler);
		handlers.add(errorHandler);
		handlers.add(retryHandler);
	}
}
