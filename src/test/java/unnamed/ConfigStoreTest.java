/*
 * Checks ConfigStore reading a parsed JSON reply: scalars read as text or numbers whatever their
 * JSON type, a JSON null reads as null, and every getter returns null for a missing key even with
 * info logging on. Nested lists and sections are read too, and values put into Json must print as
 * JSON that parses back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConfigStoreTest {

	/**
	 * The reply holds a numeric balance as a JSON string, a JSON null, a list of one object and a
	 * nested object, the cases the tests read.
	 */
	private static final String REPLY = "{\"code\":0,\"balance\":\"12.5\",\"score\":7,\"nick\":null,"
			+ "\"logInfo\":[{\"failure\":\"bad\",\"id\":3,\"ok\":true}],\"userInfoSns\":{\"uclass\":\"gold\"}}";

	@Test
	public void scalarsReadAsText() {
		ConfigStore reply = new ConfigStore(new Json(REPLY));
		assertEquals("0", reply.getString("code"));
		// The balance is a JSON string yet reads as a Float, and the JSON number score reads as an
		// Integer, while the number code reads as the text "0".
		assertEquals(new Float(12.5f), reply.getFloat("balance"));
		assertEquals(new Integer(7), reply.getInteger("score"));
		assertNull(reply.getString("nick"));
	}

	@Test
	public void missingKeysGiveNullWithInfoLogOn() {
		// The flag is restored in finally so a failed assertion does not leave info logging on for
		// later tests.
		boolean was = Log.infoEnabled;
		Log.infoEnabled = true;
		try {
			ConfigStore reply = new ConfigStore(new Json(REPLY));
			assertNull(reply.getString("missing"));
			assertNull(reply.getInteger("missing"));
			assertNull(reply.getFloat("missing"));
			assertNull(reply.getBoolean("missing"));
			assertNull(reply.getList("missing"));
			assertNull(reply.getSection("missing"));
		} finally {
			Log.infoEnabled = was;
		}
	}

	@Test
	public void nestedArraysAndObjects() {
		ConfigStore reply = new ConfigStore(new Json(REPLY));
		JsonArrayWrapper log = reply.getList("logInfo");
		assertEquals(1, log.length());
		assertEquals("bad", log.getJsonObject(0).getString("failure"));
		assertTrue(log.getJsonObject(0).toJsonValue().toString().indexOf("failure") > 0);
		assertEquals(new Integer(3), log.getJsonObject(0).getInteger("id"));
		assertEquals(Boolean.TRUE, log.getJsonObject(0).getBoolean("ok"));
		// An index past the list's single element gives null rather than an exception.
		assertNull(log.getJsonObject(1));
		assertEquals("gold", reply.getSection("userInfoSns").getString("uclass"));
	}

	@Test
	public void putValuesPrintAsJson() {
		Json params = new Json();
		params.put("pin", "p1");
		params.putInt("page", 2);
		// A ConfigStore put as a value must print as a nested object, so readJson can read its key
		// back after reparsing.
		params.put("inner", new ConfigStore(new Json("{\"a\":1}")));
		Json back = new Json(params.toString());
		assertEquals("p1", back.readString("pin"));
		assertEquals(2, back.readInt("page"));
		assertEquals(1, back.readJson("inner").readInt("a"));
	}
}
