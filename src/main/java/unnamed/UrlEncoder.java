/*
 * Percent-encodes strings in form style. Letters, digits, '-', '_', '.' and '*' are kept, a space
 * becomes '+', and every other character is written into bytes in the requested charset, each byte
 * becoming % and two upper-case hex digits. The static block fills the table of kept characters
 * and picks the fallback charset used when the requested one is unsupported.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public final class UrlEncoder {

	private UrlEncoder() {
	}

	private static boolean safeChars[] = new boolean[256];

	private static String charset = "";
	
	private static boolean isAsciiLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }
	
	/**
	 * Values 10 to 15 map from 'W' onto lower-case 'a' to 'f', so 'W' + 12 gives 'c'; out-of-range
	 * values give char 0.
	 */
	private static char toHexDigit(int p_value, int p_base) {
        if (p_value >= 16 || p_value < 0) {
            return (char)0;
        }
        if (p_value < 10) {
            return (char)('0' + p_value);
        }
        
        return (char)('W' + p_value);
    }

	static {
		for (int i = 'a'; i <= 'z'; i++) {
			safeChars[i] = true;
		}
		for (int i = 'A'; i <= 'Z'; i++) {
			safeChars[i] = true;
		}
		for (int i = '0'; i <= '9'; i++) {
			safeChars[i] = true;
		}
		safeChars[' '] = true;
		safeChars['-'] = true;
		safeChars['_'] = true;
		safeChars['.'] = true;
		safeChars['*'] = true;
		// 设置默认编码格式
		charset = System.getProperty("microedition.encoding");
		if (charset == null || charset.trim().length() == 0) {
			charset = "UTF-8";
		}
	}

	public static String encode(String p_source, String p_enc) {
	    boolean flag = false;
        boolean flgBool1 = false;
	    
        StringBuffer buff = new StringBuffer(p_source.length());
        ByteArrayOutputStream bos = new ByteArrayOutputStream(10);
        OutputStreamWriter out = null;
        try {
            out = new OutputStreamWriter(bos, p_enc);
        } catch (UnsupportedEncodingException uce) {
            // Later writers are made for the fallback too.
            p_enc = charset;
            try {
                out = new OutputStreamWriter(bos, charset);
            } catch (UnsupportedEncodingException uce2) {}
        }
        
        for (int i = 0; i < p_source.length(); i++) {
            int c = p_source.charAt(i);
            
            // The c < 256 test keeps the table lookup in bounds; any character at or above 256 is
            // always encoded.
            if (c < 256 && safeChars[c]) {
                if (c == ' ') {
                    c = '+';
                    flag = true;
                }
                buff.append((char)c);
                
                flgBool1 = true;
            }
            else {
                try {
                    // After a kept character, a fresh writer over the same byte buffer is made
                    // before the next encoded one.
                    if (flgBool1) {
                        out = new OutputStreamWriter(bos, p_enc);
                        flgBool1 = false;
                    }
                    
                    if (out != null) {
                        out.write(c);
                    }
                    // A high surrogate followed by a low one is written as a pair so both become
                    // one character's bytes, and i skips past the low one.
                    if (c >= 0xd800 && c <= 0xdbff && i + 1 < p_source.length()) {
                        int d = p_source.charAt(i + 1);
                        if (d >= 0xdc00 && d <= 0xdfff) {
                            out.write(d);
                            i++;
                        }
                    }
                        
                    out.flush();
                }
                catch (IOException e) {
                    // On a write failure the partial bytes are dropped and that character is left
                    // out of the output.
                    bos.reset();
                    continue;
                }
                
                byte bytes[] = bos.toByteArray();
                for (int j = 0; j < bytes.length; j++) {
                    buff.append('%');
                    char ch;
                    // The & 0xF undoes sign extension of negative bytes: UTF-8 byte 0xC3 is -61,
                    // shifting gives -4, masking gives 12, which becomes c and then C, so é gives
                    // %C3%A9.
                    if (isAsciiLetter(ch = toHexDigit((bytes[j] >> 4) & 0xF, 16))) {
                        ch -= (char)('a' - 'A');
                    }
                    buff.append(ch);
                    if (isAsciiLetter(ch = toHexDigit(bytes[j] & 0xF, 16))) {
                        ch -= (char)('a' - 'A');
                    }
                    buff.append(ch);
                }
                bos.reset();
                flag = true;
            }
        }
        
        // flag is set only by a space or by encoded bytes; when neither happened the source string
        // itself is returned.
        return (flag) ? buff.toString() : p_source;
	}
}
