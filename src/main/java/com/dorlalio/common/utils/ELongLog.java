/*
 * Writes messages to the Android log at verbose, debug, info, warning or error priority, splitting
 * long text into 2000-character pieces, each logged under the tag with its piece index appended.
 * Every level repeats the same chunking loop; the one-argument forms use the tag "ELongLog".
 */
package com.dorlalio.common.utils;

import android.util.Log;

public class ELongLog{

    /**
     * Piece size in characters; a 4500-character message logs as 0–2000, 2000–4000 and 4000–4500
     * under tag0, tag1 and tag2.
     */
    private static int LOG_MAXLENGTH = 2000;
	/**
	 * Gate for all output; nothing in this class changes it, so logging stays on.
	 */
	private static boolean isPrintLog = true;

	public static void v(String msg){
        v("ELongLog", msg);
    }
	
	 public static void v(String tag, String msg){

	 	 if(isPrintLog){
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            // At most 100 pieces, so text past 200000 characters is not logged.
            for (int i = 0; i < 100; i++) {
                //剩下的文本还是大于规定长度则继续重复截取并输出
                if (strLength > end) {
                    Log.v(tag + i, msg.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    // Logs the remainder; an empty message still gives one empty entry under tag0.
                    Log.v(tag + i,msg.substring(start, strLength));
                    break;
                }
            }
		 	 
	 	 }
    }

	
	public static void d(String msg){
        d("ELongLog", msg);
    }
	
	 /**
	  * Same chunking as v at debug priority; since the index is part of the tag, a tag filter must
	  * match the suffixed names.
	  */
	 public static void d(String tag, String msg){
		 if(isPrintLog){
	            int strLength = msg.length();
	            int start = 0;
	            int end = LOG_MAXLENGTH;
	            for (int i = 0; i < 100; i++) {
	                //剩下的文本还是大于规定长度则继续重复截取并输出
	                if (strLength > end) {
	                    Log.d(tag + i, msg.substring(start, end));
	                    start = end;
	                    end = end + LOG_MAXLENGTH;
	                } else {
	                    Log.d(tag + i,msg.substring(start, strLength));
	                    break;
	                }
	            }
			 }
    }
	 
	public static void i(String msg){
        i("ELongLog", msg);
    }
	
	 public static void i(String tag, String msg){
		 if(isPrintLog){
	            int strLength = msg.length();
	            int start = 0;
	            int end = LOG_MAXLENGTH;
	            for (int i = 0; i < 100; i++) {
	                //剩下的文本还是大于规定长度则继续重复截取并输出
	                if (strLength > end) {
	                    Log.i(tag + i, msg.substring(start, end));
	                    start = end;
	                    end = end + LOG_MAXLENGTH;
	                } else {
	                    Log.i(tag + i,msg.substring(start, strLength));
	                    break;
	                }
	            }
			 }
    }
	 
	public static void w(String msg){
        w("ELongLog", msg);
    }
	
	 /**
	  * Warning-level copy of the loop; a change to the chunking must be repeated in all five
	  * two-argument level methods.
	  */
	 public static void w(String tag, String msg){
		 if(isPrintLog){
	            int strLength = msg.length();
	            int start = 0;
	            int end = LOG_MAXLENGTH;
	            for (int i = 0; i < 100; i++) {
	                //剩下的文本还是大于规定长度则继续重复截取并输出
	                if (strLength > end) {
	                    Log.w(tag + i, msg.substring(start, end));
	                    start = end;
	                    end = end + LOG_MAXLENGTH;
	                } else {
	                    Log.w(tag + i,msg.substring(start, strLength));
	                    break;
	                }
	            }
			 }
    }
	 
	public static void e(String msg){
        e("ELongLog", msg);
    }
	
	 /**
	  * Error-level copy; like the others it throws on a null message, since msg.length() is read
	  * first.
	  */
	 public static void e(String tag, String msg){
		 if(isPrintLog){
	            int strLength = msg.length();
	            int start = 0;
	            int end = LOG_MAXLENGTH;
	            for (int i = 0; i < 100; i++) {
	                //剩下的文本还是大于规定长度则继续重复截取并输出
	                if (strLength > end) {
	                    Log.e(tag + i, msg.substring(start, end));
	                    start = end;
	                    end = end + LOG_MAXLENGTH;
	                } else {
	                    Log.e(tag + i,msg.substring(start, strLength));
	                    break;
	                }
	            }
			 }
    }
	 
}
