package net.norvavik.util;

public class CharecterType {
    public static final int UNKNOWN = -1;
    public static final int MIX = 0;
    public static final int HANGUL = 1;
    public static final int ASCII = 2;
    public static final int NUMERAL = 3;
    public static final int ETC = 4;
 
    /**
     * 한글, 영어, 숫자 외에 특수문자가 포함되어 있거나, 한글, 영어, 숫자가 섞혀 있다면 MIX 반환
     * @param str 입력 문자열
     * @return 0 : MIX (특수문자, 한글, 영어, 숫자)
     *         1 : 한글만
     *         2 : 영어만
     *         3 : 숫자만
     *         4 : 특수문자만
     *        -1 : 그 외 (빈 문자열)
     */
    public static int check(String str){
        int k=0;//한글
        int e=0;//영어
        int d=0;//숫자
        int z=0;//특수문자
        char c;
         
        for(int i=0;i<str.length();i++){
            c = str.charAt(i);
            // OTHER_LETTER is tested first, so Hangul and other caseless letters such as CJK
            // ideographs all count as k.
            if(Character.getType(c)==Character.OTHER_LETTER){
                k++;
            }else if(('a'<=c && c<='z')|| ('A'<=c && c<='Z')){
                e++;
            }else if('0'<=c && c<='9'){
                d++;
            }else{
                z++;
            }
        }
       
        //한글, 영어, 숫자가 섞혀 있다면 MIX 반환
        if((k>0 && e>0) || (k>0 && d>0) || (k>0 && z>0) || (e>0 && d>0) || (e>0 && z>0) || (d>0 && z>0))return MIX;
        // Examples: "82" gives NUMERAL, while "한 글" gives MIX because the space counts as z.
        if(k>0&&e==0&&d==0&&z==0)return HANGUL;
        if(k==0&&e>0&&d==0&&z==0)return ASCII;
        if(k==0&&e==0&&d>0&&z==0)return NUMERAL;
        if(k==0&&e==0&&d==0&&z>0)return ETC;
        // Reached only for an empty string, since every character raises exactly one counter. A
        // null str throws at str.length().
        return UNKNOWN;
    }
   
   
    public static void main(String args[]){
        String str1 = "한글";
        String str2 = "this";
        String str3 = "82";
        String str4 = "한글12 this i8s english 입2니3다.";
       
        int type = check(str1);
        System.out.println(type);
       
        type = check(str2);
        System.out.println(type);
       
        type = check(str3);
        System.out.println(type);
       
        type = check(str4);
        System.out.println(type);
    }
   
 
}
