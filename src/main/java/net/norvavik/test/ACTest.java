/*
 * Runs one keyword lookup over a fixed multi-line Korean sample and prints each Keyword returned,
 * together with the span of the sample that it covers.
 */
package net.norvavik.test;

import java.util.Vector;

import net.norvavik.util.ac.Ac;
import net.norvavik.util.ac.Keyword;

public class ACTest {
	public void find() {
		String text = "정회원되려고 갑니다.\n" +
				"정회원 되려고요.. 왠지 갈색 단발버리가 맘에 안드네요 ^^\n" +
				"&nbsp;\n" +
				"알바와 협의후.. 최대한 시간에 맞게 가도록 하겠습니다.\n" +
				"협의가 힘들 경우라도 늦게라도 필히 참석하겠습니다.\n" +
				"&nbsp;\n" +
				"닉넴 : 별~☆\n" +
				"이 름 : 홍길동\n" +
				"핸펀 : 010-0000-0000\n" +
				"&nbsp;\n" +
				"그 날 뵙겠습니다. 꾸벅~☆\n" +
				"\n";
		
		Vector<String> keywords = new Vector<String>();
		keywords.add("이름");
		
		Ac ac = new Ac(keywords, false, false);
		Vector<Keyword> result = ac.find(text);
		for(int i = 0; i < result.size(); i++){
			Keyword k = result.get(i);
			System.out.println("keyword    : " + k.getKeyword());
			System.out.println("start      : " + k.getRealStart());
			System.out.println("end        : " + k.getEnd());
			System.out.println("realKeyword: " + k.getRealKeyword());
			// substring treats the real start as inclusive and the end as exclusive, so the
			// printed slice depends on both offsets indexing into text itself.
			System.out.println(text.substring(k.getRealStart(), k.getEnd()));
		}
	}
	
	public static void main(String[] args) {
		ACTest acTest = new ACTest();
		acTest.find();
	}
}
