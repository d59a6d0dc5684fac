/*
 * Converts between precomposed syllables and their component letters. split turns a character's
 * offset from 44032 into three indices, and combine reverses that arithmetic. The arrays first,
 * middle and last map those indices to characters; index 0 of last is a space meaning no final.
 * get, toString, split1 and split2 go from syllable to parts, while get(char,char,char) and the
 * combine overloads look parts up and rebuild a syllable. Whether a character counts as a syllable
 * is decided by Str.checkHangul.
 */
package net.norvavik.util.string;

public class Hangul {
	/**
	 * first has 19 entries, middle 21 and last 28, matching the divisors in split.
	 */
	final char[] first = { '\u3131', '\u3132', '\u3134', '\u3137', '\u3138',
			'\u3139', '\u3141', '\u3142', '\u3143', '\u3145', '\u3146',
			'\u3147', '\u3148', '\u3149', '\u314a', '\u314b', '\u314c',
			'\u314d', '\u314e' };
	final char[] middle = { '\u314f', '\u3150', '\u3151', '\u3152', '\u3153',
			'\u3154', '\u3155', '\u3156', '\u3157', '\u3158', '\u3159',
			'\u315a', '\u315b', '\u315c', '\u315d', '\u315e', '\u315f',
			'\u3160', '\u3161', '\u3162', '\u3163' };
	final char[] last = { ' ', '\u3131', '\u3132', '\u3133', '\u3134',
			'\u3135', '\u3136', '\u3137', '\u3139', '\u313a', '\u313b',
			'\u313c', '\u313d', '\u313e', '\u313f', '\u3140', '\u3141',
			'\u3142', '\u3144', '\u3145', '\u3146', '\u3147', '\u3148',
			'\u314a', '\u314b', '\u314c', '\u314d', '\u314e' };
	
	// Splits a precomposed syllable into initial, medial and final indices
	public int[] split(char c) {
		int[] sub = new int[3];
		// For c = 44679 the offset is 647: 647/588 = 1, 647%588 = 59, 59/28 = 2 and 59%28 = 3,
		// giving {1,2,3}.
		sub[0] = (c - 44032) / (21 * 28);
		sub[1] = ((c - 44032) % (21 * 28)) / 28;
		sub[2] = (c - 44032) % 28;
		return sub;
	}

	public char[] combine(int[] sub) {
		char[] ch = new char[1];
		// Indices are not range-checked. The one-element array lets callers wrap the result with
		// new String.
		ch[0] = (char) (44032 + sub[0] * 21 * 28 + sub[1] * 28 + sub[2]);
		return ch;
	}

	public char[] get(char str) {
		if (str == ' ')
			return null;
		char[] arr = new char[3];
		int[] x = null;
		if (Str.checkHangul(str)) {
			x = split(str);
			arr[0] = first[x[0]];
			arr[1] = middle[x[1]];
			arr[2] = last[x[2]];
		}
		return arr;
	}

	public char[] get(char str1, char str2, char str3) {
		int pos1 = -1;
		int pos2 = -1;
		int pos3 = -1;
		// Each scan leaves -1 when the character is absent, and combine uses that -1 unchanged in
		// its arithmetic.
		for (int i = 0; i < first.length; i++) {
			if (first[i] == str1)
				pos1 = i;
		}
		for (int i = 0; i < middle.length; i++) {
			if (middle[i] == str2)
				pos2 = i;
		}
		for (int i = 0; i < last.length; i++) {
			if (last[i] == str3)
				pos3 = i;
		}
		return combine(new int[] { pos1, pos2, pos3 });
	}

	public String[] split1(String str) {
		if (str.equals(""))
			return null;
		String[] arr = null;
		int[] x = null;
		// Only the first character is read; anything outside the syllable block returns null. With
		// no final the array has two elements, otherwise three.
		if (Str.checkHangul(str.charAt(0))) {
			x = split(str.charAt(0));
			// A final index of 0 means no final, so the space in last[0] is left out.
			if (x[2] == 0) {
				arr = new String[2];
				arr[0] = Character.toString(first[x[0]]);
				arr[1] = Character.toString(middle[x[1]]);
			} else {
				arr = new String[3];
				arr[0] = Character.toString(first[x[0]]);
				arr[1] = Character.toString(middle[x[1]]);
				arr[2] = Character.toString(last[x[2]]);
			}
		}
		return arr;
	}

	public String[] split2(String str) {
		if (str.equals(""))
			return null;
		if (str.length() != 1)
			return null;
		String[] arr = null;
		int[] x = null;
		// Rebuilding with final index 0 gives the syllable without its final; the final alone goes
		// in the second element, or a space if there is none.
		char c = str.charAt(0);
		if (Str.checkHangul(c)) {
			x = split(c);
			arr = new String[2];
			arr[0] = new String(combine(new int[]{x[0],x[1],0}));
			arr[1] = Character.toString(last[x[2]]);
		}
		return arr;
	}

	public String toString(char str) {
		StringBuffer sb = new StringBuffer();
		// For a space, get returns null, so arr[0] throws NullPointerException.
		char[] arr = get(str);
		sb.append(arr[0]);
		sb.append("/");
		sb.append(arr[1]);
		sb.append("/");
		sb.append(arr[2]);
		return sb.toString();
	}
	
	public char[] combine(char str1, char str2, char str3) {
		return get(str1, str2, str3);
	}
	
	public String combine(String str1, String str2) {
		return combine(str1, str2, "");
	}
	
	public String combine(String str1, String str2, String str3) {
		// An empty third part becomes a space so it matches last[0], meaning no final; only the
		// first char of each string is read.
		if(str3.equals(""))
			str3 = " ";
		return new String(get(str1.charAt(0), str2.charAt(0), str3.charAt(0)));
	}
	
	public static void main(String[] agrs){
		Hangul oHangul = new Hangul();
		System.out.println(oHangul.toString('\ubc1d'));
		System.out.println(oHangul.combine('ㄴ', 'ㅏ', 'ㄴ'));
		String[] res = oHangul.split1("갔");
		// res[2] exists only when split1 found a final.
		System.out.println(res[0] + "/" + res[1] + "/" + res[2]);
		res = oHangul.split2("갔");
		System.out.println(res[0] + "/" + res[1]);
	}
}
