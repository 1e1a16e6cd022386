package com.lanbevia.runaengine.common;

/**
 * The few commons-lang string helpers the engine uses.
 */
public class BDBApacheLang {

	public static boolean isNotEmpty(CharSequence cs) {
		return cs != null && cs.length() > 0;
	}

	/**
	 * Escapes a string for use inside a JavaScript string literal: quotes, backslash and slash get a
	 * backslash, control characters their short escapes, and everything outside printable ASCII a
	 * \\uXXXX escape.
	 */
	public static String escapeEcmaScript(String str) {
		if (str == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(str.length() * 2);
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			switch (ch) {
				case '\'': out.append("\\'"); break;
				case '"': out.append("\\\""); break;
				case '\\': out.append("\\\\"); break;
				case '/': out.append("\\/"); break;
				case '\b': out.append("\\b"); break;
				case '\n': out.append("\\n"); break;
				case '\t': out.append("\\t"); break;
				case '\f': out.append("\\f"); break;
				case '\r': out.append("\\r"); break;
				default:
					if (ch < 32 || ch > 0x7e) {
						out.append(String.format("\\u%04X", (int) ch));
					} else {
						out.append(ch);
					}
			}
		}
		return out.toString();
	}
}
