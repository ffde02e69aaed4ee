/*
 * Checks that put stores each value URL-encoded from UTF-8: a space becomes '+', a surrogate pair
 * becomes four escaped bytes, and '-', '_', '.', '*' stay unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CharsetWrapperTest {

	@Test
	public void valuesAreStoredUrlEncodedAsUtf8() {
		CharsetWrapper params = new CharsetWrapper();
		params.put("keyword", "a b/c-d_e.f*\u4e2d\u6587");
		params.put("emoji", "x\ud83d\ude00y");
		params.put("plain", "abc");
		assertEquals("a+b%2Fc-d_e.f*%E4%B8%AD%E6%96%87", params.get("keyword"));
		assertEquals("x%F0%9F%98%80y", params.get("emoji"));
		assertEquals("abc", params.get("plain"));
	}
}
